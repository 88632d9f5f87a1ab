/*
 * Sequential reader over a received buffer. The constructor takes the first int as the message
 * type; GetInt and GetString then read fields in order, returning 0 or an empty string when too
 * few bytes remain.
 */
package com.d2.load.ln;

import com.d2.serv.game.Kernel.Tools.Tools;

public class RecvMsg
{
	byte[] m_Buf;
	int m_Type;
	int m_Len;
	int m_ReadPos = 0;
	
	RecvMsg(byte[] buf, int len)
	{
		m_Len = len;
		m_Type = Tools.ReadInt(buf, 0);
		m_Buf = buf;
		m_ReadPos += 4;
	}
	
	int GetLen()
	{
		return m_Len;
	}
	
	public int GetType()
	{
		return m_Type;
	}
	
	int GetInt()
	{
		if (m_ReadPos+4 > m_Len)
		{
			return 0;
		}
		
		int value = Tools.ReadInt(m_Buf, m_ReadPos);
		m_ReadPos += 4;
		return value;
	}
	
	public String GetString()
	{
		// A string needs at least its 4-byte length and one more byte.
		if (m_ReadPos+5 > m_Len)
		{
			return "";
		}
		
		int len = Tools.ReadInt(m_Buf, m_ReadPos);
		m_ReadPos += 4;
		// Passes len-1 to ReadString but advances by the full len, matching SendMsg.AddString,
		// which writes the length as character count plus one.
		String value = Tools.ReadString(m_Buf, m_ReadPos, len-1); 
		m_ReadPos += len;
		return value;
	}
}
