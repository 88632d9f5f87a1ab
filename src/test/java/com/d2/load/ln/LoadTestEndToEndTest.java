/*
 * Runs the whole load tester against GameServer on two free local ports and waits until
 * GameServer's printout shows every step for both accounts. Standard output is sent to a buffer
 * because GameServer prints one line per message it gets. The finally block restores it and closes
 * each LoadTestThread in JavaDmClient.m_LoadTest.
 */
package com.d2.load.ln;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;

import stub.GameServer;

/**
 * Two clients through the DmNetClient stand-in against the game server stand-in: log in, make a
 * role, enter, send an AI's custom and switch to the second port.
 */
public class LoadTestEndToEndTest
{
	static int freePort() throws Exception
	{
		try (ServerSocket s = new ServerSocket(0))
		{
			return s.getLocalPort();
		}
	}

	@Test
	public void clientsLogInMakeRolesEnterAndSwitchServer() throws Exception
	{
		int port = freePort();
		int otherPort = freePort();
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		try
		{
			GameServer server = new GameServer();
			// Each port names the other as the one to switch to.
			server.listen(port, otherPort);
			server.listen(otherPort, port);

			// Two threads starting at account 5 give loadtest5 and loadtest6, as the expected
			// lines show.
			Config config = SentMessages.config("PROXY.LOADTEST.SERVERADDRESS=127.0.0.1",
					"PROXY.LOADTEST.SERVERPORT=" + port, "PROXY.LOADTEST.THREADNUMBERS=2",
					"PROXY.LOADTEST.ACCOUNTBEGIN=5", "AIGoSceneTime=100", "GoSceneId=2101");
			new JavaDmClient().Init(config);

			// Lines that end in { or a space match only up to where the body starts.
			String[] expected = {
				"[" + port + "] loadtest5 type 2 psw 1", "[" + port + "] loadtest6 type 2 psw 1",
				"[" + port + "] loadtest5 type 51 {", "[" + port + "] loadtest6 type 51 {",
				"[" + port + "] loadtest5 type 52 ", "[" + port + "] loadtest6 type 52 ",
				"[" + port + "] loadtest5 type 54 {", "[" + port + "] loadtest6 type 54 {",
				"[" + otherPort + "] loadtest5 type 4 ", "[" + otherPort + "] loadtest6 type 4 " };
			long end = System.currentTimeMillis() + 60000;
			String seen = "";
			boolean all = false;
			// Polls every 200 ms for up to a minute; the asserts below then report a line that is
			// still missing, along with the whole output.
			while (!all && System.currentTimeMillis() < end)
			{
				Thread.sleep(200);
				seen = printed.toString();
				all = true;
				for (String line : expected)
				{
					all &= seen.contains(line);
				}
			}
			for (String line : expected)
			{
				assertTrue(line + " missing from:\n" + seen, seen.contains(line));
			}
		}
		finally
		{
			System.setOut(out);
			for (LoadTestThread t : JavaDmClient.m_LoadTest)
			{
				t.CloseThread();
			}
		}
	}
}
