/*
 * Builds an outgoing buffer. Four bytes at the front are reserved for the type, which SetType
 * writes later. AddInt and AddString append fields, and m_Len tracks the used size that send
 * transmits.
 */
package com.d2.load.ln;

import com.d2.serv.game.Kernel.Tools.Tools;

public class SendMsg
{
	int m_Type;
	int m_Len;
	int m_MaxLen;

	byte[] m_Data;
	
	SendMsg(){}
	
	public SendMsg(int size)
	{
		m_Len = 4;
		m_MaxLen = size+4;
		// size excludes the type slot; callers must size for every field, because writing past the
		// array throws.
		m_Data = new byte[size+4];
	}
	
	public void AddInt(int value)
	{
		Tools.IntToByte(m_Data, m_Len, value);
		m_Len += 4;
	}
	
	public void AddString(byte[] str, int len)
	{
		Tools.IntToByte(m_Data, m_Len, len);
		m_Len += 4;
		System.arraycopy(str, 0, m_Data, m_Len, str.length);
		m_Len += len;
		
	}
	
	public void AddString(String value)
	{
		// The length written is the character count plus one: "abc" writes 4 and its bytes, and
		// m_Len advances by 4, leaving a zero byte after the text.
		int len = value.length()+1;
		Tools.IntToByte(m_Data, m_Len, len);
		m_Len += 4;
		
		byte[] temp = value.getBytes();
		System.arraycopy(temp, 0, m_Data, m_Len, temp.length);
		m_Len += len;
	}
	
	public void SetType(int type)
	{
		Tools.IntToByte(m_Data, 0, type);
	}

	byte[] GetData()
	{
		return m_Data;
	}
	
	int GetSize()
	{
		return m_Len;
	}
}
