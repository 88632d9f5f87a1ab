/*
 * Writes a string and an int with SendMsg, reads them back in order with RecvMsg from the same
 * bytes, and expects 0 and an empty string from reads past the end.
 */
package com.d2.load.ln;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MsgTest
{
	@Test
	public void sentBytesReadBackAndReadsPastTheEndGiveEmptyValues()
	{
		byte[] acc = "loadtest3".getBytes();
		SendMsg sm = new SendMsg(acc.length + 5 + 4);
		sm.AddString(acc, acc.length + 1);
		sm.AddInt(42);
		sm.SetType(2);

		RecvMsg rm = new RecvMsg(sm.GetData(), sm.GetSize());
		assertEquals(2, rm.GetType());
		assertEquals("loadtest3", rm.GetString());
		assertEquals(42, rm.GetInt());
		assertEquals(0, rm.GetInt());
		assertEquals("", rm.GetString());
	}
}
