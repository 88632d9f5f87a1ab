/*
 * Drives one simulated game client on a load-test connection. Another thread hands received
 * messages in through add, which queues them under a lock; Run first ticks the AI client, then
 * swaps the queue out and feeds each message to read. read answers type 1 with credentials and
 * parses every other type into a PlatObject for LogicMsg. LogicMsg updates the Client's object
 * view or sends replies through SendToServer. Message 100 stores new credentials, sets the switch
 * flag and reconnects.
 */
package com.d2.load.auto.AI;

import com.d2.client.PlatObject;
import com.d2.core.client.service.ServiceException;
import com.d2.load.auto.AiLogic.AIMain;
import com.d2.load.ln.Config;
import com.d2.load.ln.LoadTestThread;
import com.d2.load.ln.RecvMsg;
import com.d2.load.ln.SendMsg;
import com.d2.serv.game.Public.LogicTool;

import java.util.LinkedList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

//AI功能管理 执行客户端模拟函数,
public class AutoClient {

	//角色名字序列
	static int m_NameSerial = 0;
	
	public LoadTestThread m_Send;
	
	Client m_Client = new Client(this);
	Config m_Config;	
	long m_Time;
	boolean m_SwitchFlag = false;
	String m_Account;
	String m_Psw;
	int m_Index;
	
	static long m_MsgCount = 0;
	static long m_AllTime = 0;
	static long m_MaxTime = 0;
	
	//消息链表 读取消息之前被加入
	Lock m_Lock = new ReentrantLock();
	LinkedList<RecvMsg> m_MsgList = new LinkedList<RecvMsg>();
	
	public AutoClient(LoadTestThread send,Config config,String account,int index)
	{
		this.m_Client.SetConfig(config);		
		AIMain aic = new AIMain();
		aic.SetClient(m_Client);//建立client
		aic.AI_Main();//加载所有AI 时间为配置文件指定 配置文件的时间为毫秒
		
		m_Account = account;
		m_Send = send;
		m_Config = config;
		m_Index = index;
		
	}
	
	/**
	 * Sends the object's text form as one string field, in a buffer sized at text length plus 5,
	 * e.g. 10 bytes of text gives 15.
	 */
	void SendToServer(int type,PlatObject po)
	{
		byte[] temp = po.toString().getBytes();
		SendMsg sm = new SendMsg(temp.length + 5);
		sm.AddString(temp, temp.length);
		m_Send.send(m_Index, type, sm);
		
	}
	
	//执行客户端 主函数
	public void Run()
	{
		m_Client.Run();
		try{
			LinkedList<RecvMsg> msg = null;
			// The list is swapped for a fresh one while the lock is held, so add keeps filling the
			// new list while this batch is read outside the lock; an empty queue leaves msg null
			// and nothing is read.
			m_Lock.lock();
			if(m_MsgList.size() > 0)
			{
				msg = m_MsgList;
				m_MsgList = new LinkedList<RecvMsg>();
			}
			m_Lock.unlock();
			
			if(msg != null)
			{
				for(RecvMsg aMsg:msg)
				{				
					read(aMsg);
				}
				msg.clear();
				msg = null;
			}
		}
		catch(Throwable e)
		{
			// A throw from any message ends the loop, and the rest of that swapped-out batch is
			// not read again.
			e.printStackTrace();
		}		
	}
	
	//往链表中加入消息
	public void add(RecvMsg rp)
	{
		m_Lock.lock();
		m_MsgList.add(rp);
		m_Lock.unlock();
	}
	
	int m_ReadCount = 0;
	//消息读取
	public void read(RecvMsg rp) throws ServiceException
	{
		int type = rp.GetType();
		if(type == 1)//登录服发送的
		{
			// Before any switch the account goes out with the password "1" as message type 2;
			// after message 100 the stored account and password go out as type 4.
			if(!m_SwitchFlag)
			{
				byte[] acc = m_Account.getBytes();
				byte[] psw = "1".getBytes();
				SendMsg sm = new SendMsg(acc.length + 5 + psw.length + 5);
				// The length passed is one more than the byte count, e.g. an 8-byte account is
				// added with 9.
				sm.AddString(acc, acc.length + 1);
				sm.AddString(psw, psw.length + 1);
				m_Send.send(m_Index, 2, sm);
			}
			else//切换地图时 发送给驱动服务器的消息
			{
				byte[] acbyte = m_Account.getBytes();
				byte[] pswbyte = m_Psw.getBytes();
				SendMsg sm = new SendMsg(acbyte.length + 5 + pswbyte.length + 5);
				sm.AddString(acbyte, acbyte.length + 1);
				sm.AddString(pswbyte, pswbyte.length + 1);
				m_Send.send(m_Index, 4, sm);
			}
		}
		else
		{		
			String str = rp.GetString();
			// Logs only every 20000th non-login message of this client, starting with the first,
			// since the count is 0 then.
			if((m_ReadCount++)%20000 == 0)
			{
				System.out.println("name:"+m_Account+" type:"+type+",obj:"+str);
			}
			PlatObject parmObject;
			// A body that fails to parse is logged with account and type and dropped before
			// LogicMsg.
			try{
				parmObject = new PlatObject(str);		
			}
			catch(Throwable e)
			{
				e.printStackTrace();
				System.out.println("!!!!!!!!!!!!!!!!!!name:"+m_Account + " type:"+type+",obj:"+str);				
				return;
			}

			LogicMsg(type, parmObject);
		}
	}
	
	//逻辑消息 客户端自己额外处理的
	void LogicMsg(int type,PlatObject pomsg)
	{
		switch(type)
		{		
		case 51:
		{
			// A rolecount of 0 or less sends a create request named after the account with nation
			// from LogicTool.RandInt(0, 4); otherwise mode "create" closes the send thread, and
			// any other mode echoes the message back as type 52.
			int roledata = pomsg.getInt("rolecount");
			if(roledata <= 0)//如果角色总数为0 即没有角色 发送创建角色
			{
				PlatObject sendobj = new PlatObject();
				sendobj.put("type", 2);
				m_NameSerial++;
				sendobj.put("name", m_Account);
				sendobj.put("sex", 1);
				sendobj.put("clothing", 0);
				int na = LogicTool .RandInt(0, 4);
				sendobj.put("nation", na);
				SendToServer(51, sendobj);
			}
			else 
			{	
				String mode = m_Config.get("mode");
				if(mode != null && mode.equals("create"))
				{
					try {
						m_Send.CloseThread();
					} catch (InterruptedException e) {
						
						e.printStackTrace();
					}
				}
				else // 否则 请求角色id;
				{
					SendToServer(52, pomsg);
				}
			}
			break;
		}
		case 53://添加对象
		{
			m_Client.AddObject(pomsg);
			break;
		}		    
		case 54://移动对象
		{
			m_Client.PosChange(pomsg);
			break;
		}
		case 57:
		{
			m_Client.DelObject(pomsg);
			break;
		}
		case 70://用于延时
		{
			// Stores now minus the time1 value, e.g. a time1 taken 40 ms earlier gives m_Time 40.
			long time = pomsg.getLong("time1");
			m_Time = System.currentTimeMillis() - time;
			break;
		}
		case 100:
		{
			// Drops all known objects and stops the AI ticking before reconnecting; the flag makes
			// the next type 1 message send the new account and password as type 4, and the
			// 3-second sleep blocks this client's Run meanwhile.
			m_Client.DelAll();
			m_SwitchFlag = true;
			
			m_Account = pomsg.getString("account");
			m_Psw = pomsg.getString("psw");
			String ip = pomsg.getString("ip");
			int port = Integer.valueOf(pomsg.getString("port"));

			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			m_Send.SwitchServer(m_Index, ip, port);
			break;
		}
		}
		pomsg = null;
	}
}
