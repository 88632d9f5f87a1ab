package com.d2.load.auto.AI;

//用于控制AI执行 频率
public class Heart {
	IAI m_AI;
	
	/**
	 * Time of the last run in milliseconds.
	 */
	long m_OldTime;
	//多长时间执行一次
	long m_Frequency;
}
