// Stand-in for the maker's PlatObject: a JSON object and its text form, handed on to org.json.
package com.d2.client;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PlatObject
{
	JSONObject m_Object;

	public PlatObject()
	{
		m_Object = new JSONObject();
	}

	public PlatObject(String text)
	{
		m_Object = new JSONObject(text);
	}

	PlatObject(JSONObject object)
	{
		m_Object = object;
	}

	/**
	 * A nested object value, or JSON text.
	 */
	public static PlatObject fromObject(Object value)
	{
		if (value instanceof PlatObject)
		{
			return (PlatObject)value;
		}
		if (value instanceof JSONObject)
		{
			return new PlatObject((JSONObject)value);
		}
		return new PlatObject(String.valueOf(value));
	}

	public void put(String key, Object value)
	{
		m_Object.put(key, value);
	}

	public void put(int key, Object value)
	{
		m_Object.put(String.valueOf(key), value);
	}

	/**
	 * Null when the key is absent.
	 */
	public Object get(String key)
	{
		return m_Object.opt(key);
	}

	public int getInt(String key)
	{
		return m_Object.getInt(key);
	}

	public long getLong(String key)
	{
		return m_Object.getLong(key);
	}

	public double getDouble(String key)
	{
		return m_Object.getDouble(key);
	}

	public String getString(String key)
	{
		return m_Object.getString(key);
	}

	public boolean getBoolean(String key)
	{
		return m_Object.getBoolean(key);
	}

	public boolean containsKey(String key)
	{
		return m_Object.has(key);
	}

	public int size()
	{
		return m_Object.length();
	}

	public Set<Map.Entry<String, Object>> entrySet()
	{
		Set<Map.Entry<String, Object>> entries = new LinkedHashSet<Map.Entry<String, Object>>();
		for (String key : m_Object.keySet())
		{
			entries.add(new AbstractMap.SimpleEntry<String, Object>(key, m_Object.get(key)));
		}
		return entries;
	}

	@Override
	public String toString()
	{
		return m_Object.toString();
	}
}
