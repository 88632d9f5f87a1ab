package com.d2.load.ln;

import com.d2.client.PlatObject;
import com.d2.serv.game.Kernel.Tools.Tools;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: a LoadTestThread that keeps what its clients send instead of sending it.
 */
public class SentMessages extends LoadTestThread
{
	public List<Integer> m_Types = new ArrayList<Integer>();
	public List<PlatObject> m_Bodies = new ArrayList<PlatObject>();
	public boolean m_Closed = false;

	public SentMessages()
	{
		super(64, 0);
	}

	@Override
	public void send(int index, int type, SendMsg sm)
	{
		m_Types.add(type);
		// Parses the message's first string, whose length is at byte 4 and whose text starts at
		// byte 8.
		m_Bodies.add(new PlatObject(Tools.ReadString(sm.GetData(), 8, Tools.ReadInt(sm.GetData(), 4))));
	}

	@Override
	public void CloseThread()
	{
		// Only records the close, so tests can check it and the recorder stays usable.
		m_Closed = true;
	}

	/**
	 * A Config read from these lines, as LoadTestMain has it read its properties file.
	 */
	public static Config config(String... lines) throws IOException
	{
		File file = File.createTempFile("loadtest", ".properties");
		file.deleteOnExit();
		Files.write(file.toPath(), Arrays.asList(lines));
		// Config reads the file named by this static field, so it must be set before new Config().
		// The last call wins for every later Config.
		LoadTestMain.pro = file.getPath();
		return new Config();
	}
}
