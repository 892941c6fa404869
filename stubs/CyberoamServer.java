// Stand-in for the Cyberoam server: answers the client's UDP requests on loopback.
// Start it beside the client: java -cp target/classes stubs/CyberoamServer.java [PORT] NAME=PASSWORD ...
// A line "kick NAME" on its standard input disconnects that user, as an Admin would.
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CyberoamServer implements Runnable
{
	private static final byte REFUSED = 0x03;
	private final DatagramSocket socket;
	private final Map<String, String> users;
	private final Set<String> loggedIn = ConcurrentHashMap.newKeySet();
	private final Set<String> kicked = ConcurrentHashMap.newKeySet();
	private final Thread thread = new Thread(this);

	public CyberoamServer(int port, Map<String, String> users) throws IOException
	{
		this.users = users;
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		thread.start();
	}

	public static void main(String[] args) throws Exception
	{
		int port = 6060;
		Map<String, String> users = new HashMap<>();
		for (String arg : args)
		{
			int eq = arg.indexOf('=');
			if (eq < 0)
				port = Integer.parseInt(arg);
			else
				users.put(arg.substring(0, eq), arg.substring(eq + 1));
		}
		CyberoamServer server = new CyberoamServer(port, users);
		System.out.println("Cyberoam server stand-in on UDP port " + port + ", users " + users.keySet());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
		{
			if (line.startsWith("kick "))
				server.kick(line.substring(5).trim());
		}
	}

	public void run()
	{
		byte[] buf = new byte[512];
		while (!socket.isClosed())
		{
			try
			{
				DatagramPacket request = new DatagramPacket(buf, buf.length);
				socket.receive(request);
				byte answer = answer(buf, request.getLength());
				System.out.println("Request " + (int) buf[0] + " from '" + text(buf, 5, request.getLength()) + "', answer " + answer);
				socket.send(new DatagramPacket(new byte[] { answer }, 1, request.getSocketAddress()));
			} catch (IOException e)
			{
				System.out.println("Cyberoam server stand-in stopped: " + e);
			}
		}
	}

	// type byte, length in 4 bytes, then username at 0, encoded password at 60 and session at 120
	private byte answer(byte[] data, int length)
	{
		String name = text(data, 5, length);
		switch (data[0])
		{
		case 0x17:
			return 0x18;
		case 'F':
			String password = users.get(name);
			if (password == null || !password.equals(decode(text(data, 65, length))))
				return REFUSED;
			loggedIn.add(name);
			return 0x02;
		case 0x07:
			loggedIn.remove(name);
			return 0x08;
		case 0x04:
			if (loggedIn.contains(name))
				return 0x05;
			return kicked.remove(name) ? REFUSED : 0x0e;
		}
		return REFUSED;
	}

	private static String text(byte[] data, int from, int length)
	{
		int end = from;
		while (end < length && end < from + 60 && data[end] != 0)
			end++;
		return new String(data, from, Math.max(0, end - from));
	}

	// as LoginDemo reads a saved password back: a 10-character key, then three digits a character
	static String decode(String token)
	{
		if (token.length() < 10)
			return null;
		TokenEncoder.state = new short[5];
		TokenEncoder.keyBuffer = new char[11];
		TokenEncoder.seedA = 0;
		TokenEncoder.seedB = 0;
		TokenEncoder.index = 0;
		token.getChars(0, 10, TokenEncoder.keyBuffer, 0);
		StringBuilder plain = new StringBuilder();
		for (int pos = 10; pos + 3 <= token.length(); pos += 3)
		{
			TokenEncoder.currentChar = Short.parseShort(token.substring(pos, pos + 3));
			TokenEncoder.mixKey();
			char c = (char) ((TokenEncoder.currentChar ^ (TokenEncoder.mixedKey >> 8) ^ TokenEncoder.mixedKey) & 0xff);
			for (TokenEncoder.loopIndex = 0; TokenEncoder.loopIndex <= 9; TokenEncoder.loopIndex++)
				TokenEncoder.keyBuffer[TokenEncoder.loopIndex] ^= c;
			plain.append(c);
		}
		TokenEncoder.resetState();
		return plain.toString();
	}

	public void kick(String name)
	{
		if (loggedIn.remove(name))
			kicked.add(name);
	}

	public boolean isLoggedIn(String name)
	{
		return loggedIn.contains(name);
	}

	// the port is free again only once the receiving thread has left the closed socket
	public void stop() throws InterruptedException
	{
		socket.close();
		thread.join();
	}
}
