// Stand-in for the maker's com.d2.util.PropsFile: settings read from a properties file.
package com.d2.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class PropsFile
{
	Properties m_Props = new Properties();

	public PropsFile(String path)
	{
		try (InputStream in = new FileInputStream(path))
		{
			m_Props.load(in);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException("cannot read properties file " + path, e);
		}
	}

	/**
	 * Null when the key is absent.
	 */
	public String get(String key)
	{
		return m_Props.getProperty(key);
	}

	public String get(String key, String def)
	{
		return m_Props.getProperty(key, def);
	}

	public int getInt(String key, int def)
	{
		String value = get(key);
		return value == null ? def : Integer.parseInt(value.trim());
	}

	public long getLong(String key, long def)
	{
		String value = get(key);
		return value == null ? def : Long.parseLong(value.trim());
	}
}
