/*
 * Bot behaviour that sends random chat lines. Init reads five channel switches from the client
 * config and builds the list of enabled channel numbers. Each Run, from the third call on, picks a
 * random enabled channel and one of the canned lines, appends the call count, and sends them
 * through client.Custom with id 40. Messages on channel 1 also carry a generated name.
 */
package com.d2.load.auto.AiLogic;

import com.d2.load.auto.AI.IAI;
import com.d2.load.auto.AI.IClient;
import com.d2.serv.game.Kernel.Tools.VarList;
import com.d2.serv.game.Public.LogicTool;

public class AIChat implements IAI
{
	
	
	int m_Count = 0;
	
	
	/**
	 * Canned chat lines; Run indexes them with RandInt(0, 6), so the array needs at least seven
	 * entries.
	 */
	String[] m_Str = 
		{
			"asdfasdfasdfasf ",
			"asdkljf;lasjdfkl;43252345 ",
			"示例数字工作室1示例数字 ",
			"asdkl;fj;asdjkfl;a工作室1示例数字工作室2示例数字工作室3示例数字工作室4 ",
			"df ",
			"示例数字工作室1示例数字工作室2示例数字工作室3示例数字工作室4示例数字工作室5: ",
			"asklfasjdfajslk;dfj;alsjdfjasl;dfj;asjdfl;jasl;dfjal;sjdf;ajs;dfj; ",
		};
	
	// 1 = channel enabled
	int[] m_Channel = {1, 1, 1, 1, 1};
	/**
	 * Filled by Init with the 1-based numbers of the enabled channels; m_NowChannelCount is its
	 * length.
	 */
	int[] m_NowChannel;
	int m_NowChannelCount = 0;
	
	
	public boolean Init(IClient client)
	{
		   
	      // An absent or empty key keeps the default of 1; a non-numeric value makes
	      // Integer.valueOf throw NumberFormatException.
	      String str = client.GetConfigValue("chatchannel1");
	      if (str != null && !str.equals(""))
	      {
	          m_Channel[0] = Integer.valueOf(str);
	      }
	      str = client.GetConfigValue("chatchannel2");
	      if (str != null && !str.equals(""))
	      {
	        m_Channel[1] = Integer.valueOf(str);
	      }
	      str = client.GetConfigValue("chatchannel3");
	      if (str != null && !str.equals(""))
	      {
	        m_Channel[2] = Integer.valueOf(str);
	      }
	      str = client.GetConfigValue("chatchannel4");
	      if (str != null && !str.equals(""))
	      {
	        m_Channel[3] = Integer.valueOf(str);
	      }
	      str = client.GetConfigValue("chatchannel5");
	      if (str != null && !str.equals(""))
	      {
	        m_Channel[4] = Integer.valueOf(str);
	      }
	        
	      
	      // Only exactly 1 enables a channel; any other value, such as 0 or 2, leaves it out.
	      for (int i = 0; i < 5; i++)
	      {
	        if (m_Channel[i] == 1)
	        {
	          m_NowChannelCount++;
	        }
	      }
	      
	      // enabled channels, numbered from 1
	      m_NowChannel = new int[m_NowChannelCount];
	      int j = 0;
	      for (int i = 0; i < 5; i++)
	      {
	        if (m_Channel[i] == 1)
	        {
	          // Stores the 1-based channel number; switches 1,0,1,0,0 give {1, 3}.
	          m_NowChannel[j++] = i + 1;
	        }
	      }
		
		return true;
	}
	
	public void Run(IClient client)
	{
		// With no channel enabled the bot never chats.
		if (m_NowChannelCount <=0 )
		{
			return;
		}
		
		m_Count++;
		// The first two calls only count, so chatting starts on the third Run.
		if (m_Count < 3)
		{
			return;
		}
		
		int mode = 0;
		// With one channel the random draw is skipped.
		if (m_NowChannelCount > 1)
		{
			mode = m_NowChannel[LogicTool.RandInt(0, m_NowChannelCount - 1)];
		}
		else
		{
			mode = m_NowChannel[0];
		}
		
		VarList chatvalue = new VarList();
		
		chatvalue.AddInt(mode);
		
		int index = LogicTool.RandInt(0, 6);
		// Appending m_Count makes repeated lines differ; the third call's line ends in 3.
		chatvalue.AddString(m_Str[index] + m_Count);
		// Channel 1 messages carry an extra string, "loadtest" followed by the number from
		// RandInt(0, 1000).
		if (mode == 1)
		{
			int nameid = LogicTool.RandInt(0, 1000);
			chatvalue.AddString("loadtest"+nameid);
		}

		client.Custom(40, chatvalue);
		
	}
	
}
