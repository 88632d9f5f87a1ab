/*
 * Calls each AI that an AutoClient registers directly and checks what it would send. client()
 * builds the AutoClient from config lines over the SentMessages recorder and gives it an own
 * object through message 53, so the AIs have a self to act for. ai() finds one AI among the
 * client's hearts by class, and customIds() and parm() read the recorded bodies in send order.
 */
package com.d2.load.auto.AI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.d2.client.PlatObject;
import com.d2.load.auto.AiLogic.AIChat;
import com.d2.load.auto.AiLogic.AIGoScene;
import com.d2.load.auto.AiLogic.AISelectNpc;
import com.d2.load.auto.AiLogic.AISendMail;
import com.d2.load.auto.AiLogic.AISwitchScene;
import com.d2.load.ln.SentMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The AIs that AIMain registers in each AutoClient's Client, run directly.
 */
public class AIBehaviourTest
{
	/**
	 * JUnit makes a new instance for each test method, so each test gets an empty recorder; two
	 * clients made in one test share it, and the second client's messages follow the first's.
	 */
	SentMessages m_Sent = new SentMessages();

	AutoClient client(String... config) throws Exception
	{
		AutoClient c = new AutoClient(m_Sent, SentMessages.config(config), "loadtest7", 0);
		c.LogicMsg(53, AutoClientMessagesTest.object(true, 1, 2, 10, "{\"Name\":\"robot7\",\"Nation\":1}"));
		return c;
	}

	/**
	 * The first heart whose AI is of the given type, or null when there is none, which
	 * createLeavesOutAnAISetTo0 relies on.
	 */
	static IAI ai(AutoClient c, Class<?> type)
	{
		for (Heart h : c.m_Client.m_HeartMaster.m_Heart)
		{
			if (type.isInstance(h.m_AI))
			{
				return h.m_AI;
			}
		}
		return null;
	}

	List<Integer> customIds()
	{
		List<Integer> ids = new ArrayList<Integer>();
		for (PlatObject po : m_Sent.m_Bodies)
		{
			ids.add(po.getInt("customid"));
		}
		return ids;
	}

	PlatObject parm(int i)
	{
		// The parm field is itself JSON text, so it is parsed again; i counts every send in
		// m_Sent.
		return new PlatObject(m_Sent.m_Bodies.get(i).getString("parm"));
	}

	@Test
	public void sendMailCyclesMailFiveTimesThen142Then144() throws Exception
	{
		AutoClient c = client();
		IAI mail = ai(c, AISendMail.class);
		for (int i = 0; i < 8; i++)
		{
			mail.Run(c.m_Client);
		}
		// Custom 145 five times, then 142, then 144, and the eighth run starts the cycle again
		// with 145.
		assertEquals(Arrays.asList(145, 145, 145, 145, 145, 142, 144, 145), customIds());
		assertEquals("robot7", parm(0).getString("0"));
	}

	@Test
	public void chatSendsFromItsThirdRunOnEnabledChannelsOnly() throws Exception
	{
		AutoClient c = client("chatchannel2=0", "chatchannel3=0", "chatchannel4=0", "chatchannel5=0");
		IAI chat = ai(c, AIChat.class);
		chat.Run(c.m_Client);
		chat.Run(c.m_Client);
		assertTrue(m_Sent.m_Types.isEmpty());
		chat.Run(c.m_Client);
		// Only channel 1 is left on, so the third run sends one custom 40 whose field 0 names that
		// channel.
		assertEquals(Arrays.asList(40), customIds());
		assertEquals(1, parm(0).getInt("0"));
		assertTrue(parm(0).getString("2").startsWith("loadtest"));

		c = client("chatchannel1=0", "chatchannel2=0", "chatchannel3=1", "chatchannel4=0", "chatchannel5=0");
		chat = ai(c, AIChat.class);
		for (int i = 0; i < 3; i++)
		{
			chat.Run(c.m_Client);
		}
		// This client writes into the same recorder, so its message is at index 1; with only
		// channel 3 on, field 0 is 3 and the parm holds two fields.
		assertEquals(3, parm(1).getInt("0"));
		assertEquals(2, parm(1).size());
	}

	@Test
	public void switchSceneGoesBackToTownThenToASceneOnceMoved() throws Exception
	{
		AutoClient c = client();
		IAI sw = ai(c, AISwitchScene.class);
		sw.Run(c.m_Client);
		assertEquals(Arrays.asList(50), customIds());
		// Message 54 moves the own object to x 40, z 7; only after that does the next run send
		// custom 53 with a positive scene id.
		c.LogicMsg(54, new PlatObject("{\"objid\":{\"obj1\":1,\"obj2\":0,\"obj3\":0},\"x\":40,\"z\":7}"));
		sw.Run(c.m_Client);
		assertEquals(Arrays.asList(50, 53), customIds());
		assertTrue(parm(1).getInt("0") > 0);
	}

	@Test
	public void selectNpcSelectsAKnownNpc() throws Exception
	{
		AutoClient c = client();
		c.LogicMsg(53, AutoClientMessagesTest.object(false, 21, 4, 3, "{}"));
		c.LogicMsg(53, AutoClientMessagesTest.object(false, 22, 4, 4, "{}"));
		ai(c, AISelectNpc.class).Run(c.m_Client);
		assertEquals(Arrays.asList(53), m_Sent.m_Types);
		int npc = new PlatObject(m_Sent.m_Bodies.get(0).getString("objid")).getInt("obj1");
		assertTrue(npc == 21 || npc == 22);
		assertEquals(1, m_Sent.m_Bodies.get(0).getInt("type"));
	}

	@Test
	public void goSceneAsksForGoSceneIdOnce() throws Exception
	{
		AutoClient c = client("GoSceneId=2101");
		IAI go = ai(c, AIGoScene.class);
		go.Run(c.m_Client);
		go.Run(c.m_Client);
		assertEquals(Arrays.asList(53), customIds());
		assertEquals(2101, parm(0).getInt("0"));
	}

	@Test
	public void createLeavesOutAnAISetTo0() throws Exception
	{
		AutoClient c = client("AISelectNpc=0");
		assertNull(ai(c, AISelectNpc.class));
		assertNotNull(ai(c, AISwitchScene.class));
		assertNotNull(ai(c, AIGoScene.class));
	}
}
