/*
 * Holds one simulated client's view of the game world and exposes it to the AIs through IClient.
 * AutoClient feeds add, move and delete messages into AddObject, PosChange and DelObject, which
 * keep the ObjectMaster in step. Run then ticks each registered AI whose interval has passed, but
 * only after the self object has arrived. Requests from AIs (Custom, SelectNpc) are built as
 * PlatObjects and sent through the owning AutoClient. SetConfig has to run before GetConfigValue,
 * as AutoClient's constructor does before loading AIs.
 */
package com.d2.load.auto.AI;

import com.d2.client.PlatObject;
import com.d2.load.ln.Config;
import com.d2.serv.game.Kernel.Tools.VarList;
import com.d2.serv.game.Public.LogicTool;
import com.d2.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

//作为客户端的对象
public class Client implements IClient{

	ObjectMaster m_ObjectMaster = new ObjectMaster();	
	HeartMaster m_HeartMaster = new HeartMaster();//控制AI执行 频率
	AutoClient m_AutoClient;
	
	//是否开始运行 指于服务器发同步主角之后
	boolean m_Start = false;
	
	Config m_Config;
	
	Client(AutoClient c)
	{
		m_AutoClient = c;
	}
	
	void SetConfig(Config config)
	{
		m_Config = config;
	}
	
	public String GetConfigValue(String key)
	{
		return m_Config.get(key);
	}
	
	//添加一个AI,带执行频率
	public void AddAI(IAI ai,int frequency)
	{
		//0-20000的随机数
		int rand = LogicTool .RandInt(0,20000);
		m_HeartMaster.AddHeart(ai,frequency+rand);
	}
	
	//执行客户端
	void Run()
	{
		// Nothing runs until AddObject stores the self object, and DelAll stops it again;
		// CanRunHeart restarts the timer of each AI it lets run.
		if(m_Start)
		{
		  for(int i=0;i<m_HeartMaster.GetHeartCount();i++)
		  {
		   if(m_HeartMaster.CanRunHeart(i))
		   {
			 m_HeartMaster.GetAI(i).Run(this);
		   }
		  }
		}
	}
	
	public float PosX(OBJID id)
	{
		return m_ObjectMaster.PosX(id);
	}
	
	public float PosZ(OBJID id)
	{
		return m_ObjectMaster.PosZ(id);
	}
	
	OBJID ToOBJID(PlatObject obj)
	{
		// Reads the three id parts from obj1, obj2 and obj3; ToPo writes the same keys, so the two
		// convert back and forth.
		OBJID id = new OBJID();
		id.m_Obj1 = obj.getInt("obj1");
		id.m_Obj2 = obj.getInt("obj2");
		id.m_Obj3 = obj.getInt("obj3");
		return id;
	}
	
	PlatObject ToPo(OBJID id)
	{
		PlatObject po = new PlatObject();
		po.put("obj1", id.m_Obj1);
		po.put("obj2", id.m_Obj2);
		po.put("obj3", id.m_Obj3);
		
		return po;
	}
	
	//添加对象 这里添加对象附带了对象的所有属性 记录 盒子
	boolean AddObject(PlatObject info)
	{
		boolean isself = info.getBoolean("isself");
		OBJID objid = ToOBJID(PlatObject.fromObject(info.get("objid")));
			
		int objtype = info.getInt("objtype");
			
		// Objects of any type but 4 are kept only when they are the self object; the rest return
		// false before anything is stored.
		if(objtype != 4)//不是NPC不管
			if(!isself)
				return false;
			
		String classname = info.getString("classname");
		// Config stays an empty string when the message has no config key.
		String config = "";
		if(info.containsKey("config"))
			config = info.getString("config");
		
		PlatObject parent = PlatObject.fromObject(info.get("parent"));
		PlatObject box = PlatObject.fromObject(info.get("box"));
			
	    float x = (float)info.getDouble("x");
		float z = (float)info.getDouble("z");
			
		PlatObject property = PlatObject.fromObject(info.get("property"));
		PlatObject record = PlatObject.fromObject(info.get("record"));
			
		ObjectEntity obj = new ObjectEntity();
		obj.m_ID = objid;
		obj.m_ObjectType = objtype;
		obj.m_ClassName = classname;
		obj.m_Config = config;
		obj.m_Parent = ToOBJID(parent);
		obj.m_X = x;
		obj.m_Z = z;
			
		Set boxro = box.entrySet();
		if(!CollectionUtils.isEmpty(boxro))
		{
			Iterator it =   boxro.iterator();
			while(it.hasNext())
			{
				Map.Entry v = (Map.Entry)it.next();
				String name = (String) v.getKey();
				Object value = v.getValue();
				obj.AddBox(name, ToOBJID(PlatObject.fromObject(value)));
			}
		}
			
		Set setpro = property.entrySet();
		if(!CollectionUtils.isEmpty(setpro))
		{
			Iterator it =   setpro.iterator();
			while(it.hasNext())
			{
				Map.Entry v = (Map.Entry)it.next();
				String name = (String) v.getKey();
				Object value = v.getValue();
				obj.AddProperty(name, value);
			}
		}
			
		Set recpro = record.entrySet();
		if(!CollectionUtils.isEmpty(recpro))
		{
			Iterator it =   recpro.iterator();
			while(it.hasNext())
			{
				Map.Entry v = (Map.Entry)it.next();
				String recname = (String) v.getKey();
				PlatObject recvalue = PlatObject.fromObject(v.getValue());
				obj.AddRecord(recname);
				// Rows are read from keys r0 up to r(n-1) and cells from c0 up to c(m-1), where n
				// and m are the sizes of the row map and of each row; every row is handed over
				// with -1 as its row index.
				for(int j=0;j<recvalue.size();j++)
				{	
					PlatObject rowsvalue = PlatObject.fromObject(recvalue.get("r"+j));
						
					ArrayList<Object> rv = new  ArrayList<Object>();
					for(int k=0;k<rowsvalue.size();k++)
					{
						Object value = rowsvalue.get("c"+k);
						rv.add(value);
					}
					obj.SetRecordRows(recname, -1, rv);
				}
			}
		}
			
			
		// Type 16 objects first get cap empty child slots, then each child entry's key is parsed
		// as its slot, e.g. key "3" fills slot 3.
		if(objtype == 16)
		{
			int cap = info.getInt("cap");
			obj.SetCap(cap);
				
			PlatObject childpo = PlatObject.fromObject(info.get("child"));
			Set setchild = childpo.entrySet();
			if(!CollectionUtils.isEmpty(setchild))
			{
				Iterator it =   setchild.iterator();
				while(it.hasNext())
				{
					Map.Entry v = (Map.Entry)it.next();
					Integer index = Integer.valueOf(v.getKey().toString());
					OBJID child = ToOBJID(PlatObject.fromObject(v.getValue()));
					obj.SetChild(index, child);
				}
			}
		}
		// The self object goes through SetSelf, which also indexes it by id, and starts the AI
		// loop; every other object goes into ObjectMaster's type lists.
		if(isself)
		{
			m_ObjectMaster.SetSelf(obj);
			m_Start = true;
		}
			
		else
			m_ObjectMaster.AddObject(objid, obj);
		return true;
	}

	//位置改变
	boolean PosChange(PlatObject info)
	{
		OBJID objid = ToOBJID(PlatObject.fromObject(info.get("objid")));
		
		float x = (float)info.getDouble("x");
		float z = (float)info.getDouble("z");
		
		// An unknown id returns false. When the self object moves, every NPC and player is deleted
		// and only self's position is updated; any other object that moves is deleted rather than
		// moved.
		ObjectEntity obj = m_ObjectMaster.GetObject(objid);
		if(obj == null)
			return false;
		
		if(m_ObjectMaster.IsSelf(obj))
		{
			for(int i=m_ObjectMaster.GetNpcCount()-1;i >= 0;i--)
			{
				m_ObjectMaster.DelObject(m_ObjectMaster.GetNpc(i));
			}
			for(int i=m_ObjectMaster.GetPlayerCount()-1;i >= 0;i--)
			{
				m_ObjectMaster.DelObject(m_ObjectMaster.GetPlayer(i));
			}
			m_ObjectMaster.m_Self.m_X = x;
			m_ObjectMaster.m_Self.m_Z = z;			
		}
		else
		{
			m_ObjectMaster.DelObject(obj);
		}
		
		return true;
	}
	
	//删除对象
	boolean DelObject(PlatObject info)
	{
		OBJID objid = ToOBJID(PlatObject.fromObject(info.get("objid")));
		ObjectEntity obj = m_ObjectMaster.GetObject(objid);
		if(obj == null)
			return false;
		
		m_ObjectMaster.DelObject(obj);
			
		return true;
	}
	
	
	void DelAll()
	{
		// Replacing the ObjectMaster also discards m_Self, which ObjectMaster.Clear leaves set.
		m_Start = false;
		m_ObjectMaster.Clear();
		m_ObjectMaster = new ObjectMaster();
	}
	
	//自定义消息
	public boolean Custom(int customid, VarList args)
	{
		PlatObject po = new PlatObject();
		po.put("customid", customid);
		PlatObject parm = new PlatObject();
		PlatObject type = new PlatObject();
		
		// Argument i goes under key i in parm and its type under key i in type; both maps are sent
		// as strings in a type 54 message, and null args send two empty maps.
		if(args != null)
		{
			for(int i=0;i<args.Size();i++)
			{
				parm.put(i, args.GetValue(i));
				type.put(i, args.Type(i));
			}
		}
		po.put("parm", parm.toString());
		po.put("type",type.toString());
		m_AutoClient.SendToServer(54, po);
		
		return true;
	} 
	
	public OBJID GetSelf()
	{
		return m_ObjectMaster.m_Self.m_ID;
	}
	
	public  int GetNpcCount()
	{
		return m_ObjectMaster.GetNpcCount();
	}
	
	public OBJID GetNpc(int index)
	{
		ObjectEntity obj = m_ObjectMaster.GetNpc(index);
		// An out-of-range index gives a fresh OBJID instead of null.
		if(obj == null)
			return new OBJID();
		return obj.m_ID;
	}
	
	public void SelectNpc(OBJID id)
	{
		//同步属性
		PlatObject po = new PlatObject();
		// The id travels as its string form under objid, with type 1, as message 53.
		po.put("objid", ToPo(id).toString());
		po.put("type", 1);
		m_AutoClient.SendToServer(53, po);
	}
	
	public int QueryInt(OBJID id,String pro)
	{
		ObjectEntity obj = m_ObjectMaster.GetObject(id);
		if(obj == null)
			return 0;
		// A missing object or property reads as 0; a stored value that is not an Integer throws
		// ClassCastException at the cast.
		Object v = obj.QueryProperty(pro);
		if(v == null)
			return 0;
		
		return (Integer)v;
	}
	
	public String QueryString(OBJID id,String pro)
	{
		ObjectEntity obj = m_ObjectMaster.GetObject(id);
		if(obj == null)
			return "";
		Object v = obj.QueryProperty(pro);
		// A missing object or property reads as an empty string.
		if(v == null)
			return "";
		
		return (String)v;
	}
}
