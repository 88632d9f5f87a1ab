/*
 * Holds one object's client-side state: id, type, position, parent, child slots, and its
 * properties, records and boxes, each kept by its own manager. Client.AddObject fills it,
 * ObjectMaster indexes it, and Clear empties the child list and all three managers when the object
 * is deleted.
 */
package com.d2.load.auto.AI;

import java.util.ArrayList;
import java.util.List;

public class ObjectEntity {
	OBJID m_ID;
	String m_ClassName;
	String m_Config;
	int m_ObjectType;
	float m_X;
	float m_Z;
	OBJID m_Parent;
	
	int m_Cap;
	List<OBJID> m_Child = new ArrayList<OBJID>();
	
	PropertyMaster m_PropertyMaster = new PropertyMaster();
	RecordMaster m_RecordMaster = new RecordMaster();
	BoxMaster m_BoxMaster = new BoxMaster();
	
	float PosX()
	{
		return m_X;
	}
	
	float PosZ()
	{
		return m_Z;
	}
	
	void AddBox(String name,OBJID obj)
	{
		m_BoxMaster.AddBox(name,obj);
	}
	
	void AddProperty(String name,Object value)
	{
		m_PropertyMaster.AddProperty(name, value);
	}
	
	void AddRecord(String name)
	{
		m_RecordMaster.AddRecord(name);
	}
	
	void AddRecordRows(String name,int rows)
	{
		m_RecordMaster.AddRecordRows(name, rows);
	}
	
	void SetRecordRows(String name,int row,ArrayList<Object> value)
	{
		m_RecordMaster.SetRecordRows(name, row, value);
	}
	
	void AddRecordValue(String name,int row,int col,Object value)
	{
		m_RecordMaster.AddRecordValue(name, row, col, value);
	}
	
	/**
	 * Appends cap empty slots, so SetChild accepts only indexes below the slots added so far, e.g.
	 * cap 4 allows 0 to 3.
	 */
	void SetCap(int cap)
	{
		m_Cap = cap;
		for(int i=0;i<cap;i++)
			m_Child.add(null);
	}
	
	void SetChild(int index,OBJID id)
	{
		m_Child.set(index, id);
	}
	
	void AddChild(OBJID id)
	{
		m_Child.add(id);
	}
	
	Object QueryProperty(String name)
	{
		return m_PropertyMaster.QueryProperty(name);
	}
	
	void Clear()
	{
		 m_Child.clear();
		 m_PropertyMaster.Clear();
		 m_RecordMaster.Clear();
		 m_BoxMaster.Clear();
	}

	/**
	 * Equality compares ids only, which the List.remove calls in ObjectMaster rely on; a
	 * non-ObjectEntity argument throws at the cast.
	 */
	@Override
	public boolean equals(Object obj) {
		ObjectEntity o = (ObjectEntity)obj;
		return m_ID.equals(o.m_ID);
		
	}
	
	
}
