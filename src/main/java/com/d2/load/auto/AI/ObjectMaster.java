package com.d2.load.auto.AI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectMaster {

    
    //全部对象 在这上面找的对象
 	Map<OBJID,ObjectEntity> m_Object = new HashMap<OBJID,ObjectEntity>();
 	
 	//NPC类 类型4
 	List<ObjectEntity> m_Npc = new ArrayList<ObjectEntity>();
 	//角色类 类型2
 	List<ObjectEntity> m_Player = new ArrayList<ObjectEntity>();
 	//物品类 类型8
 	List<ObjectEntity> m_Item = new ArrayList<ObjectEntity>();
 	//场景
 	ObjectEntity m_Scene;
 	
 	//主角
 	ObjectEntity m_Self;
 	
 	//设置主角
 	void SetSelf(ObjectEntity obj)
 	{
 		m_Self = obj;
 		m_Object.put(obj.m_ID, obj);
 	}
 	
 	float PosX(OBJID id)
 	{
 		ObjectEntity obj = m_Object.get(id);
 		if(obj == null)
 			return 0;
 	    return obj.PosX();
 	}
 	
 	float PosZ(OBJID id)
 	{
 		ObjectEntity obj = m_Object.get(id);
 		if(obj == null)
 			return 0;
 		
 	    return obj.PosZ();
 	}
 	
 	
 	 //添加对象 这里添加对象附带了对象的所有属性 记录 盒子
 	 void AddObject(OBJID id,ObjectEntity obj)
 	{
 		// An id already known replaces the map entry but is not added to a type list again.
 		if(m_Object.get(id) == null)
 		{
	 		switch(obj.m_ObjectType)
	 		{
	 		case 1://场景
	 			// Only one scene is kept; the earlier one is deleted together with its children
	 			// and boxes.
	 			if(m_Scene != null)
	 			{
	 				DelObject(m_Scene);
	 			}
	 			m_Scene = obj;
	 			break;
	 		case 2://角色
	 			m_Player.add(obj);
	 			break;
	 		case 4: //NPC
	 			m_Npc.add(obj);
	 			break;
	 		case 8: //物品
	 			m_Item.add(obj);
	 			break;
	 		
	 		}
 		}		
 		m_Object.put(id, obj);
 	}
 	
 	ObjectEntity GetObject(OBJID id)
 	{
 		return m_Object.get(id); 		
 	}
 	
 	boolean IsSelf(ObjectEntity obj)
 	{
 		 return obj == m_Self;
 	}
  	
 	int GetNpcCount()
 	{
 		return m_Npc.size();
 	}
 	
 	//获取NPC 假如有越界的Index 返回Null
 	ObjectEntity GetNpc(int index)
 	{
 		if(index < 0 || index >= m_Npc.size())
 		    return null;
 		
 		return m_Npc.get(index);
 	}
 	
 	
 	int GetPlayerCount()
 	{
 		return m_Player.size();
 	}
 	
 	ObjectEntity GetPlayer(int index)
 	{
 		return m_Player.get(index);
 	}
 	
 	//删除对象
 	boolean DelObject(ObjectEntity obj)
 	{
 		//从列表中删除
 		switch(obj.m_ObjectType)
 		{
 		case 2://角色
 			// Type 1 and other types have no list to remove from here, so m_Scene is not cleared
 			// by this.
 			m_Player.remove(obj);
 			break;
 		case 4: //NPC
 			m_Npc.remove(obj);
 			break;
 		case 8: //物品
 			m_Item.remove(obj);
 			break;
 		}
 		
 		//从父亲的里面移除
 		if(obj.m_Parent != null)//假如不是孤儿
 		{
 			ObjectEntity parent = GetObject(obj.m_Parent);//找父亲
 			if(parent != null)
 			{
 				// The parent's slot list loses the first matching id, which shifts any later slots
 				// down.
 				parent.m_Child.remove(obj.m_ID);//移除孩子 false是没有移除成功
 			}
 		}
 		
 		//当有小孩时 删除所有小孩
 		for(int i=obj.m_Child.size()-1;i>=0;i--)
 		{
 			// Children and boxes are deleted recursively, but only those still present in
 			// m_Object; children go backwards, as each one's delete removes it from this list.
 			ObjectEntity child = m_Object.get(obj.m_Child.get(i));
 			if(child != null)
 				DelObject(child);
 		}
 		
 		//当有盒子时删除所有盒子
 		for(int i=0;i<obj.m_BoxMaster.GetBoxCount();i++)
 		{
 			ObjectEntity box = m_Object.get(obj.m_BoxMaster.GetBoxID(i));
 			if(box != null)
 				DelObject(box);
 		}
 		
 		//从全部里面移除
 		m_Object.remove(obj.m_ID);
 		obj.Clear();
 		obj = null;
 		
 		return true;
 	}
 	
 	void Clear()
 	{
 		// m_Self and m_Scene are not reset here.
 		m_Object.clear();
 		m_Npc.clear();
 		m_Player.clear();
 		m_Item.clear();
 	}
}
