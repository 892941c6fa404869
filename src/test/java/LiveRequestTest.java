import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LiveRequestTest
{
	private static CyberoamServer server;

	@BeforeClass
	public static void start() throws Exception
	{
		Preferences.userRoot().clear();
		server = Client.server();
		LoginDemo.main(new String[0]);
	}

	@AfterClass
	public static void stop()
	{
		server.stop();
	}

	@Before
	public void logIn()
	{
		if (LoginFrame.canLogin)
		{
			LoginFrame.usernameField.setText("alice");
			LoginFrame.passwordField.setText("secret");
			Client.pressLogin();
		}
	}

	private static void liveRequest() throws Exception
	{
		((LiveCheckTask) Client.field(LoginFrame.class, "liveTask")).run();
	}

	@Test
	public void acknowledgedStaysConnectedAndARestartedServerLogsInAgain() throws Exception
	{
		liveRequest();
		assertEquals("Connected", Client.status());
		server.stop();
		server = Client.server();
		liveRequest();
		assertTrue(server.isLoggedIn("alice"));
		assertEquals("Connected", Client.status());
	}

	@Test
	public void disconnectedByAdminLogsOutAndResets() throws Exception
	{
		server.kick("alice");
		assertEquals("Disconnection found: You have been disconnected by Admin", Client.answering(JOptionPane.OK_OPTION, LiveRequestTest::liveRequest));
		assertEquals("Not Connected", Client.status());
		assertTrue(LoginFrame.canLogin);
		assertTrue(LoginFrame.usernameField.isEnabled());
		assertEquals("", LoginFrame.usernameField.getText());
		assertFalse(server.isLoggedIn("alice"));
	}
}
