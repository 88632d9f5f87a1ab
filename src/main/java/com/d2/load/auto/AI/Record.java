/*
 * Holds a named table of rows, each a growable list of objects; rows are appended or inserted by
 * position, and values are appended to the end of an existing row.
 */
package com.d2.load.auto.AI;

import java.util.ArrayList;
import java.util.List;

public class Record 
{
	String m_Name;
	int m_Cols;
	List<ArrayList<Object>> m_Object = new ArrayList<ArrayList<Object>>();
	
	void AddRows(int rows)
	{
		// A row index of -1 appends at the end; any other index inserts there and shifts later
		// rows down, so it must lie between 0 and the current size.
		if (rows ==  -1)
		{
			m_Object.add(new ArrayList<Object>());
		}
		else
		{
			m_Object.add(rows, new ArrayList<Object>());
		}
		
	}
	
	void SetRows(int rows, ArrayList<Object> value)
	{
		if (rows == -1)
		{
			m_Object.add(value);
		}
		else
		{
			m_Object.set(rows, value);
		}
	}
	
	void AddRowsValue(int row, int col, Object obj)
	{
		// The value always goes to the end of the given row, which must already exist, or get
		// throws.
		m_Object.get(row).add(obj);
	}
	
	void Clear()
	{
		for (int i = 0; i < m_Object.size(); i++)
		{
			m_Object.get(i).clear();
		}
		
		m_Object.clear();
	}
}
