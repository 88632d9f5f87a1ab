/*
 * Connects the load test to a native networking library through JNA. Init creates one
 * LoadTestThread per 64 clients, registers the static callback fp, then configures and starts a
 * native connection per client before starting the threads. Native events arrive in from, which
 * wraps user data in a RecvMsg and routes it by client index to the owning thread. Outgoing
 * messages go through send, which stamps the type and hands the buffer to SendData.
 */
package com.d2.load.ln;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

public class JavaDmClient 
{
	public interface DmNetClient extends Library
	{
		/**
		 * Loaded when the interface is first used; if the native library cannot be found, class
		 * initialization fails.
		 */
		DmNetClient ins = Native.loadLibrary("DmNetClient",DmNetClient.class);
	
		void Init(int count, com.d2.load.ln.JavaDmClient.FpAdd callback);
		//设置参数 dwIndex 连接序号 recvMinSize 接收缓冲最小size  recvMaxSize 接收缓冲最大size sendMinSize 发送
		//缓冲最小size sendMaxSize 发送缓冲最大size mtu 传输单元
		void SetConfig(int dwIndex, int recvMinSize, int recvMaxSize, int sendMinSize, int sendMaxSize, int mtu ) ;
		boolean ClientStart(int dwIndex, String ip, int port);
		boolean ClientConnect(int dwIndex, String ip, int port);
		void SendData(int dwIndex, byte[] data, int datalen);
		
		
	}

	
	/**
	 * Set first in Init; from reaches FromDmEnte through it.
	 */
	static JavaDmClient m_JavaDmClient;
	
	public static class FpAdd implements Fp
	{

		public void invoke(int index, int type, int len, Pointer buf)
		{
			from(index, type, len, buf);
			
		}
		
		
	}
	
	public static interface Fp extends Callback { 
		// 定义一个回调函数
	   public static final String METHOD_NAME = "LogicFunc";
	
	   public void invoke(int index, int type, int len, Pointer buf);     
	}
	
	static int scount = 0;
	static LoadTestThread m_LoadTest[];
	
	static void send(int index, int type,SendMsg sm)
	{
		// Writes the type into the buffer's first four bytes, then sends the first GetSize()
		// bytes.
		sm.SetType(type);
		DmNetClient.ins.SendData(index, sm.GetData(), sm.GetSize());
		sm = null;
	}

	/**
	 * Held in a static field so the callback object stays reachable for as long as the native side
	 * may call it.
	 */
	public static FpAdd fp = new FpAdd();
	
	public JavaDmClient()
	{

	}

	void Init(Config config)
	{
		m_JavaDmClient = this;
		
		int count = config.getThreads();
		// One thread per 64 clients plus one: 100 clients give 2 threads, and 128 give 3, the last
		// of them empty.
		int threadcount = count/64+1;
		m_LoadTest = new LoadTestThread[threadcount];
		
		DmNetClient.ins.Init(count, fp);
		
		for (int i = 0; i < threadcount; i++)
		{
			m_LoadTest[i] = new LoadTestThread(64, i);
			
		}
		int ab = config.getAccountBegin();
		for (int i = 0; i < count; i++)
		{
			// Client i goes to thread i/64 at position i%64, which read relies on when routing
			// replies.
			m_LoadTest[i/64].AddClient(config,"loadtest"+(ab+i), i);
			DmNetClient.ins.SetConfig(i, 1024, 20480, 512, 5120, 512);
			DmNetClient.ins.ClientStart(i, config.getServerAddress(), config.getServerPort());
		}
		
		for (int i = 0; i < threadcount; i++)
		{
			m_LoadTest[i].Start();
		}
	}
	
	public static void SwitchServer(int index, String ip, int port)
	{
		DmNetClient.ins.ClientConnect(index, ip, port);
	}
	
	static int count = 0;
	public static void from(int index, int type, int len, Pointer msg) {
		// Copies the native bytes into a Java array before the callback returns.
		byte[] buf = msg.getByteArray(0, len);
		count++;
		
		// Connect and disconnect events are ignored; only user data is decoded.
		switch(type)
		{
		case CLIENT_MSG_TYPE_CONNECT:
			break;
		case CLIENT_MSG_TYPE_DISCONNECT:
			break;
		case CLIENT_MSG_TYPE_USER:
			RecvMsg rm = new RecvMsg(buf, len);
			m_JavaDmClient.FromDmEnte(index, rm);
			break;
		
		}
		
	}
	
	public static final int CLIENT_MSG_TYPE_USER = 0;		/* 用户数据消息*/
	public static final int CLIENT_MSG_TYPE_CONNECT = 1;	/* 连上*/
	public static final int CLIENT_MSG_TYPE_DISCONNECT = 2;	/* 断开连接*/
	
	void FromDmEnte(int index, RecvMsg msg)
	{
		// index/64 picks the thread that holds this client, matching the placement in Init.
		m_LoadTest[index/64].read(index, msg);
	}
}
