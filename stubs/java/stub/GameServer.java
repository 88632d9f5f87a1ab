// Stand-in for the game's server: a plain server on 127.0.0.1 that lets the load tester's clients
// log in, make a role, enter the world, send customs and switch to the second port. It keeps the
// roles in memory and prints one line for each message it gets.
package stub;

import com.d2.serv.game.Kernel.Tools.Tools;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class GameServer
{
	/** Roles by account, shared by both ports. */
	Map<String, List<JSONObject>> m_Roles = new ConcurrentHashMap<String, List<JSONObject>>();
	AtomicInteger m_ObjectSerial = new AtomicInteger(1);

	public static void main(String[] args) throws IOException
	{
		GameServer server = new GameServer();
		int port = Integer.parseInt(args[0]);
		int otherPort = Integer.parseInt(args[1]);
		server.listen(port, otherPort);
		server.listen(otherPort, port);
	}

	public void listen(int port, int otherPort) throws IOException
	{
		ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("game server stand-in listening on 127.0.0.1:" + port);
		new Thread(() -> {
			while (true)
			{
				try
				{
					Socket s = ss.accept();
					new Thread(() -> new Connection(s, port, otherPort).serve()).start();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					return;
				}
			}
		}, "accept:" + port).start();
	}

	class Connection
	{
		Socket m_Socket;
		OutputStream m_Out;
		int m_Port;
		int m_OtherPort;
		String m_Account = "?";
		int m_SelfId;
		double m_X;
		double m_Z;

		Connection(Socket s, int port, int otherPort)
		{
			m_Socket = s;
			m_Port = port;
			m_OtherPort = otherPort;
		}

		void serve()
		{
			try (Socket s = m_Socket)
			{
				m_Out = s.getOutputStream();
				DataInputStream in = new DataInputStream(s.getInputStream());
				send(1, null);
				byte[] head = new byte[4];
				while (true)
				{
					in.readFully(head);
					byte[] body = new byte[Tools.ReadInt(head, 0)];
					in.readFully(body);
					handle(Tools.ReadInt(body, 0), body);
				}
			}
			catch (IOException e)
			{
				System.out.println("[" + m_Port + "] " + m_Account + " disconnected");
			}
		}

		/** The string at pos: a 4-byte length, then the bytes, trailing zeros left out. */
		String string(byte[] body, int pos)
		{
			int len = Tools.ReadInt(body, pos);
			while (len > 0 && body[pos + 3 + len] == 0)
			{
				len--;
			}
			return Tools.ReadString(body, pos + 4, len);
		}

		void handle(int type, byte[] body) throws IOException
		{
			if (type == 2 || type == 4)
			{
				m_Account = string(body, 4);
				String psw = string(body, 8 + Tools.ReadInt(body, 4));
				System.out.println("[" + m_Port + "] " + m_Account + " type " + type + " psw " + psw);
				if (type == 4)
				{
					enter();
				}
				else
				{
					sendRoleCount();
				}
				return;
			}
			JSONObject msg = new JSONObject(string(body, 4));
			System.out.println("[" + m_Port + "] " + m_Account + " type " + type + " " + msg);
			if (type == 51)
			{
				m_Roles.computeIfAbsent(m_Account, k -> new CopyOnWriteArrayList<JSONObject>()).add(msg);
				sendRoleCount();
			}
			else if (type == 52)
			{
				enter();
			}
			else if (type == 54 && msg.getInt("customid") == 50)
			{
				// back to town: the own object moves
				m_X = ThreadLocalRandom.current().nextInt(1, 500);
				m_Z = ThreadLocalRandom.current().nextInt(1, 500);
				JSONObject move = new JSONObject();
				move.put("objid", id(m_SelfId));
				move.put("x", m_X);
				move.put("z", m_Z);
				send(54, move);
			}
			else if (type == 54 && msg.getInt("customid") == 53)
			{
				// go to a scene that the other server holds
				JSONObject sw = new JSONObject();
				sw.put("account", m_Account);
				sw.put("psw", "switch" + m_SelfId);
				sw.put("ip", "127.0.0.1");
				sw.put("port", String.valueOf(m_OtherPort));
				send(100, sw);
			}
		}

		void sendRoleCount() throws IOException
		{
			JSONObject po = new JSONObject();
			po.put("rolecount", m_Roles.getOrDefault(m_Account, List.of()).size());
			send(51, po);
		}

		/** The own object, two or three NPCs, then the time for the latency. */
		void enter() throws IOException
		{
			List<JSONObject> roles = m_Roles.get(m_Account);
			if (roles == null)
			{
				return;
			}
			JSONObject role = roles.get(0);
			JSONObject property = new JSONObject();
			property.put("Name", role.getString("name"));
			property.put("Nation", role.getInt("nation"));
			m_SelfId = m_ObjectSerial.getAndIncrement();
			m_X = ThreadLocalRandom.current().nextInt(1, 500);
			m_Z = ThreadLocalRandom.current().nextInt(1, 500);
			send(53, object(true, m_SelfId, 2, property));
			int npcs = ThreadLocalRandom.current().nextInt(2, 4);
			for (int i = 0; i < npcs; i++)
			{
				send(53, object(false, m_ObjectSerial.getAndIncrement(), 4, new JSONObject()));
			}
			JSONObject time = new JSONObject();
			time.put("time1", System.currentTimeMillis());
			send(70, time);
		}

		JSONObject object(boolean isself, int id, int objtype, JSONObject property)
		{
			JSONObject po = new JSONObject();
			po.put("isself", isself);
			po.put("objid", id(id));
			po.put("objtype", objtype);
			po.put("classname", isself ? "player" : "npc");
			po.put("parent", id(0));
			po.put("box", new JSONObject());
			po.put("x", isself ? m_X : m_X + id);
			po.put("z", m_Z);
			po.put("property", property);
			po.put("record", new JSONObject());
			return po;
		}

		JSONObject id(int id)
		{
			JSONObject po = new JSONObject();
			po.put("obj1", id);
			po.put("obj2", 0);
			po.put("obj3", 0);
			return po;
		}

		/** A 4-byte length, the type, then the body as one string with its trailing zero. */
		void send(int type, JSONObject body) throws IOException
		{
			byte[] text = body == null ? new byte[0] : body.toString().getBytes();
			int len = body == null ? 4 : 8 + text.length + 1;
			byte[] buf = new byte[4 + len];
			Tools.IntToByte(buf, 0, len);
			Tools.IntToByte(buf, 4, type);
			if (body != null)
			{
				Tools.IntToByte(buf, 8, text.length + 1);
				System.arraycopy(text, 0, buf, 12, text.length);
			}
			m_Out.write(buf);
		}
	}
}
