// Stand-in for the maker's VarList: an ordered list of values, each with a type code.
package com.d2.serv.game.Kernel.Tools;

import java.util.ArrayList;
import java.util.List;

public class VarList
{
	public static final int VTYPE_INT = 2;
	public static final int VTYPE_STRING = 6;

	List<Object> m_Value = new ArrayList<Object>();
	List<Integer> m_Type = new ArrayList<Integer>();

	public void AddInt(int value)
	{
		m_Value.add(value);
		m_Type.add(VTYPE_INT);
	}

	public void AddString(String value)
	{
		m_Value.add(value);
		m_Type.add(VTYPE_STRING);
	}

	public int Size()
	{
		return m_Value.size();
	}

	public Object GetValue(int index)
	{
		return m_Value.get(index);
	}

	public int Type(int index)
	{
		return m_Type.get(index);
	}
}
