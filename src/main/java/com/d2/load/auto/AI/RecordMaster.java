/*
 * Keeps Record tables by name in a hash map and forwards row and value edits to the named table.
 * AddRecord must come first for a name, because the other methods call methods on the map's
 * result, which is null for an unknown name.
 */
package com.d2.load.auto.AI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecordMaster 
{
	Map<String, Record> m_Record;
	
	public RecordMaster()
	{
		m_Record = new HashMap<String, Record>();
	}
	
	void AddRecord(String name)
	{
		Record rec = new Record();
		rec.m_Name = name;
		
		// Adding an existing name replaces the earlier table.
		m_Record.put(name, rec);
	}
	
	void AddRecordRows(String name, int row)
	{
		m_Record.get(name).AddRows(row);
	}
	
	void SetRecordRows(String name, int row, ArrayList<Object> value)
	{
		m_Record.get(name).SetRows(row, value);
	}
	
	void AddRecordValue(String name, int row, int col, Object value)
	{
		m_Record.get(name).AddRowsValue(row, col, value);
	}
	
	void Clear()
	{
		// Drops the map entries only; the Records themselves are not cleared.
		m_Record.clear();
	}
}
