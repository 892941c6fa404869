import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LiveRequestTest extends Client
{
	@BeforeClass
	public static void startClient()
	{
		LoginDemo.main(new String[0]);
	}

	@Before
	public void logIn()
	{
		if (LoginFrame.canLogin)
			logInAlice();
	}

	// what the timer runs every 30 s
	private static void liveRequest() throws Exception
	{
		((LiveCheckTask) field(LoginFrame.class, "liveTask")).run();
	}

	@Test
	public void acknowledgedStaysConnectedAndARestartedServerLogsInAgain() throws Exception
	{
		liveRequest();
		assertEquals("Connected", status());
		server.stop();
		server = server();
		liveRequest();
		assertTrue(server.isLoggedIn("alice"));
		assertEquals("Connected", status());
	}

	@Test
	public void disconnectedByAdminLogsOutAndResets() throws Exception
	{
		server.kick("alice");
		assertEquals("Disconnection found: You have been disconnected by Admin", answering(JOptionPane.OK_OPTION, LiveRequestTest::liveRequest));
		assertEquals("Not Connected", status());
		assertTrue(LoginFrame.canLogin);
		assertTrue(LoginFrame.usernameField.isEnabled());
		assertEquals("", LoginFrame.usernameField.getText());
		assertFalse(server.isLoggedIn("alice"));
	}
}
