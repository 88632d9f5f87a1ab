/*
 * Stores an object's properties by name; adding a name again replaces its earlier value, and
 * QueryProperty returns null for an unknown name.
 */
package com.d2.load.auto.AI;

import java.util.HashMap;
import java.util.Map;

public class PropertyMaster{
	
	Map<String,Property> m_Property = new HashMap<String,Property>();
	
	void AddProperty(String name,Object value)
	{
		Property pro = new Property();
		pro.m_Name = name;
		pro.m_Value = value;
		
		m_Property.put(name, pro);
	}
	
	Object QueryProperty(String name)
	{
		Property pro = m_Property.get(name);
		if(pro == null)
			return null;
		
		return pro.m_Value;
	}
	
	void Clear()
	{
		m_Property.clear();
	}
}
