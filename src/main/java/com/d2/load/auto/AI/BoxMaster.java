/*
 * Keeps an object's boxes both in arrival order, for indexed access, and by name;
 * ObjectMaster.DelObject walks the list to delete each box.
 */
package com.d2.load.auto.AI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxMaster {
		
	List<OBJID> m_Box = new ArrayList<OBJID>();
	Map<String,OBJID> m_BoxString = new HashMap<String,OBJID>();
	
	void AddBox(String name,OBJID id)
	{
		m_Box.add(id);
		m_BoxString.put(name,id);
	}
	
	int GetBoxCount()
	{
		return m_Box.size();
	}
	
	OBJID GetBoxID(int index)
	{
		return m_Box.get(index);
	}
	
	void Clear()
	{
		m_Box.clear();
		m_BoxString.clear();
	}
}
