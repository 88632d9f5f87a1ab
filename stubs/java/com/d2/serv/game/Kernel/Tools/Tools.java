// Stand-in for the maker's byte helpers: little-endian ints, strings in the default charset.
package com.d2.serv.game.Kernel.Tools;

public class Tools
{
	public static void IntToByte(byte[] buf, int pos, int value)
	{
		for (int i = 0; i < 4; i++)
		{
			buf[pos + i] = (byte)(value >>> (8 * i));
		}
	}

	public static int ReadInt(byte[] buf, int pos)
	{
		int value = 0;
		for (int i = 0; i < 4; i++)
		{
			value |= (buf[pos + i] & 0xff) << (8 * i);
		}
		return value;
	}

	public static String ReadString(byte[] buf, int pos, int len)
	{
		return new String(buf, pos, len);
	}
}
