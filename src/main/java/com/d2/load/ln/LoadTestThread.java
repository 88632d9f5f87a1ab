/*
 * Worker that holds a group of AutoClient instances and calls Run on each in turn, sleeping 1 ms
 * between passes, until CloseThread clears m_Start. It also routes received messages to the right
 * client and forwards sends and server switches to JavaDmClient.
 */
package com.d2.load.ln;

import com.d2.load.auto.AI.AutoClient;

import java.util.ArrayList;
import java.util.List;

public class LoadTestThread implements Runnable
{
	Thread m_Thread = null;
	/**
	 * volatile so the loop sees a write made by CloseThread from another thread.
	 */
	volatile boolean m_Start = false;
	
	List<AutoClient> m_Client = new ArrayList<AutoClient>();
	int m_Count;
	int m_Index;
	
	public LoadTestThread(int count, int index)
	{
		m_Count = count;
		m_Index = index;
	}
	
	/**
	 * JavaDmClient adds every client in index order before calling Start, which the index
	 * arithmetic in read relies on.
	 */
	public void AddClient(Config config, String un, int index)
	{
		AutoClient client = new AutoClient(this, config, un, index);
		m_Client.add(client);
	}
	
	void Start()
	{
		// A second Start is ignored.
		if (m_Start)
		{
			return;
		}
		
		m_Start = true;
		m_Thread = new Thread(this, "LoadTestThread:"+m_Index);
		m_Thread.start();
	}
	
	/**
	 * The loop ends only after its current pass; join waits for that, unless this is called from
	 * the loop's own thread, as AutoClient does in create mode.
	 */
	public void CloseThread() throws InterruptedException
	{
		m_Start = false;
		
		if (Thread.currentThread() != m_Thread)
			m_Thread.join();
	}
	
	public void send(int index, int type, SendMsg sm)
	{
		JavaDmClient.send(index, type, sm);
	}
	
	public void run() 
	{
 		while (m_Start)
		{
			for (int i = 0; i < m_Client.size(); i++)
			{
				m_Client.get(i).Run();
			}
			
			try
			{
				Thread.sleep(1);
			} 
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		
	}
	
	public void SwitchServer(int index, String ip, int port)
	{
		JavaDmClient.SwitchServer(index, ip, port);
	}
	
	public void read(int index, RecvMsg rp)
	{
		// Turns the global client index into a position within this thread; with m_Count 64, index
		// 130 is position 2 of thread 2.
		m_Client.get(index%m_Count).add(rp);
	}
	
}
