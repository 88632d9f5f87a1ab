/*
 * Keeps each AI with its interval and last run time; Client.Run polls CanRunHeart by index, which
 * returns true at most once per interval and restarts the timer.
 */
package com.d2.load.auto.AI;

import java.util.ArrayList;
import java.util.List;

public class HeartMaster {
	
	List<Heart> m_Heart = new ArrayList<Heart>();
	
	//添加AI 同时设置执行频率 毫秒
	void  AddHeart(IAI ai,int frequency)
	{
		Heart heart = new Heart();
		
		heart.m_AI = ai;
		heart.m_OldTime = System.currentTimeMillis();
		heart.m_Frequency = frequency;
		
		m_Heart.add(heart);
	}
	
	int GetHeartCount()
	{
		return m_Heart.size();
	}
	
	boolean CanRunHeart(int index)
	{
		Heart h = m_Heart.get(index);
		long now =  System.currentTimeMillis();
		
		// The timer restarts at the actual run time, e.g. interval 6200 registered at 0 and first
		// polled at 6250 next passes at 12450.
		if(now - h.m_OldTime >= h.m_Frequency)
		{
			h.m_OldTime = now;
			return true;
		}
		
		return false;
	}
	
	IAI GetAI(int index)
	{
		return m_Heart.get(index).m_AI;
	}
}
