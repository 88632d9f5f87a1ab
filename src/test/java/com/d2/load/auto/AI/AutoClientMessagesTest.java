/*
 * Feeds an AutoClient server messages by type through LogicMsg and checks what it sends to the
 * SentMessages recorder and what its Client keeps. object() builds a message-53 body with an objid
 * triple, a type, a position, property text and an empty box and record. id() gives the objid
 * text, and objid() gives the matching OBJID for Client queries. AIBehaviourTest reuses object().
 */
package com.d2.load.auto.AI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.d2.client.PlatObject;
import com.d2.load.ln.SentMessages;

import java.util.Arrays;

import org.junit.Test;

/**
 * What AutoClient does with the server's messages: roles, objects and latency.
 */
public class AutoClientMessagesTest
{
	SentMessages m_Sent = new SentMessages();

	AutoClient client(String... config) throws Exception
	{
		return new AutoClient(m_Sent, SentMessages.config(config), "loadtest7", 0);
	}

	/**
	 * property is pasted into the text as it is, so it must be JSON object text; z is always 2.
	 */
	static PlatObject object(boolean isself, int id, int objtype, float x, String property)
	{
		return new PlatObject("{\"isself\":" + isself + ",\"objid\":" + id(id) + ",\"objtype\":" + objtype
				+ ",\"classname\":\"c\",\"parent\":" + id(0) + ",\"box\":{},\"x\":" + x + ",\"z\":2"
				+ ",\"property\":" + property + ",\"record\":{}}");
	}

	static String id(int id)
	{
		return "{\"obj1\":" + id + ",\"obj2\":0,\"obj3\":0}";
	}

	static OBJID objid(int id)
	{
		OBJID o = new OBJID();
		o.m_Obj1 = id;
		return o;
	}

	@Test
	public void rolesAreMadeEnteredOrInCreateModeTheGroupStops() throws Exception
	{
		AutoClient c = client();
		// A role count of 0 makes the client send 51, a role named after the account with a nation
		// from 0 to 4; a count of 1 makes it send 52.
		c.LogicMsg(51, new PlatObject("{\"rolecount\":0}"));
		c.LogicMsg(51, new PlatObject("{\"rolecount\":1}"));
		assertEquals(Arrays.asList(51, 52), m_Sent.m_Types);
		PlatObject role = m_Sent.m_Bodies.get(0);
		assertEquals("loadtest7", role.getString("name"));
		assertTrue(role.getInt("nation") >= 0 && role.getInt("nation") <= 4);

		// The second client shares the recorder, so the size stays 2: in create mode a role count
		// of 1 closes the thread and sends nothing.
		c = client("mode=create");
		c.LogicMsg(51, new PlatObject("{\"rolecount\":1}"));
		assertTrue(m_Sent.m_Closed);
		assertEquals(2, m_Sent.m_Types.size());
	}

	@Test
	public void ownObjectKeepsPropertiesRecordsBoxesAndChildren() throws Exception
	{
		AutoClient c = client();
		PlatObject self = object(true, 1, 16, 10, "{\"Name\":\"robot7\",\"Nation\":3}");
		// Rows r0 and r1 become one list each, with their columns c0 and c1 in order.
		self.put("record", new PlatObject("{\"bag\":{\"r0\":{\"c0\":5,\"c1\":\"sword\"},\"r1\":{\"c0\":6}}}"));
		self.put("box", new PlatObject("{\"pack\":" + id(9) + "}"));
		self.put("cap", 3);
		// cap 3 with child key 2 gives three slots: id 8 is in the last one and the others are
		// null.
		self.put("child", new PlatObject("{\"2\":" + id(8) + "}"));
		c.LogicMsg(53, self);

		Client client = c.m_Client;
		assertTrue(client.m_Start);
		assertEquals(objid(1), client.GetSelf());
		assertEquals(3, client.QueryInt(objid(1), "Nation"));
		assertEquals("robot7", client.QueryString(objid(1), "Name"));
		assertEquals(10f, client.PosX(objid(1)), 0);
		ObjectEntity entity = client.m_ObjectMaster.m_Self;
		assertEquals(Arrays.asList(Arrays.asList(5, "sword"), Arrays.asList(6)),
				entity.m_RecordMaster.m_Record.get("bag").m_Object);
		assertEquals(objid(9), entity.m_BoxMaster.GetBoxID(0));
		assertEquals(Arrays.asList(null, null, objid(8)), entity.m_Child);
	}

	@Test
	public void npcsAreCountedAndForgottenWhenTheyMoveAreDeletedOrTheOwnObjectMoves() throws Exception
	{
		AutoClient c = client();
		Client client = c.m_Client;
		c.LogicMsg(53, object(true, 1, 2, 10, "{}"));
		c.LogicMsg(53, object(false, 21, 4, 3, "{}"));
		c.LogicMsg(53, object(false, 22, 4, 4, "{}"));
		c.LogicMsg(53, object(false, 23, 4, 5, "{}"));
		// Objects of type 4 count as NPCs, in the order they arrive; object 30 has type 2 and does
		// not count.
		c.LogicMsg(53, object(false, 30, 2, 5, "{}"));
		assertEquals(3, client.GetNpcCount());
		assertEquals(objid(21), client.GetNpc(0));

		c.LogicMsg(54, new PlatObject("{\"objid\":" + id(21) + ",\"x\":1,\"z\":1}"));
		c.LogicMsg(57, new PlatObject("{\"objid\":" + id(22) + "}"));
		assertEquals(1, client.GetNpcCount());
		assertEquals(objid(23), client.GetNpc(0));

		// A move of the own object drops every NPC and updates the object's position.
		c.LogicMsg(54, new PlatObject("{\"objid\":" + id(1) + ",\"x\":40,\"z\":7}"));
		assertEquals(0, client.GetNpcCount());
		assertEquals(40f, client.PosX(objid(1)), 0);
		assertEquals(7f, client.PosZ(objid(1)), 0);
	}

	@Test
	public void childrenOfTheOwnObjectLeaveItsSlotsAndAllGoWithIt() throws Exception
	{
		AutoClient c = client();
		Client client = c.m_Client;
		PlatObject self = object(true, 1, 16, 10, "{}");
		self.put("cap", 3);
		// 21 and 22 fill slots 1 and 2; 23 names object 1 as its parent but has no slot.
		self.put("child", new PlatObject("{\"1\":" + id(21) + ",\"2\":" + id(22) + "}"));
		c.LogicMsg(53, self);
		for (int npc = 21; npc <= 23; npc++)
		{
			PlatObject child = object(false, npc, 4, 3, "{}");
			child.put("parent", new PlatObject(id(1)));
			c.LogicMsg(53, child);
		}

		c.LogicMsg(57, new PlatObject("{\"objid\":" + id(23) + "}"));
		assertEquals(2, client.GetNpcCount());
		c.LogicMsg(57, new PlatObject("{\"objid\":" + id(1) + "}"));
		assertEquals(0, client.GetNpcCount());
	}

	@Test
	public void delAllStopsTheAIsUntilTheOwnObjectComesAgain() throws Exception
	{
		AutoClient c = client("AISwitchSceneTime=0", "AISelectNpcTime=0", "AIChatTime=0", "AIGoSceneTime=0",
				"AISendMailTime=0");
		c.LogicMsg(53, object(true, 1, 2, 10, "{\"Name\":\"robot7\",\"Nation\":1}"));
		c.m_Client.DelAll();
		for (Heart h : c.m_Client.m_HeartMaster.m_Heart)
		{
			// With every AI time at 0 and every heart's time reset, each AI is due at Run, so an
			// empty send list means the AIs were stopped.
			h.m_OldTime = 0;
		}
		c.Run();
		assertTrue(m_Sent.m_Types.isEmpty());
		assertFalse(c.m_Client.m_Start);

		c.LogicMsg(53, object(true, 1, 2, 10, "{\"Name\":\"robot7\",\"Nation\":1}"));
		c.Run();
		assertFalse(m_Sent.m_Types.isEmpty());
	}

	@Test
	public void latencyIsNowMinusTime1() throws Exception
	{
		AutoClient c = client();
		c.LogicMsg(70, new PlatObject("{\"time1\":" + (System.currentTimeMillis() - 1000) + "}"));
		// time1 lies one second in the past, so m_Time is at least 1000; the upper bound leaves
		// room for a slow run.
		assertTrue(c.m_Time >= 1000 && c.m_Time < 60000);
	}
}
