/*
 * Registers an AI with the client after SetClient: the config key '<name>Time' overrides the given
 * frequency, and '<name>' set to anything but "1", or a false Init, skips it.
 */
package com.d2.load.auto.AI;

//AI创建器  配置文件里以AI名字为字段,记录哪些AI会被运行
public class AICreate {
	Client m_Client;
	public void SetClient(Client c)
	{
		m_Client = c;
	}
	
	//配置文件有对每个AI配置的运行频率的修改,名字结尾加Time
	public void AddAI(int fre, IAI ai,String name)
	{
		String timestr = m_Client.GetConfigValue(name+"Time");
		int time = fre;
		if(timestr != null)
		{
			time = Integer.valueOf(timestr);
		}	
		
		String config = m_Client.GetConfigValue(name);
		if(config == null || config.equals("1"))
	    {
		  if(ai.Init(m_Client))
		  {
			m_Client.AddAI(ai, time);
		  }
		}
	}
}
