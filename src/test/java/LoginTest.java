import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoginTest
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
	public void typeAlice()
	{
		LoginFrame.usernameField.setText("alice");
		LoginFrame.passwordField.setText("secret");
	}

	@After
	public void logOut()
	{
		if (!LoginFrame.canLogin)
			Client.pressLogin();
	}

	@Test
	public void theButtonLogsInAndOut() throws Exception
	{
		assertNull(Client.answering(JOptionPane.OK_OPTION, Client::pressLogin));
		assertEquals("Connected", Client.status());
		assertFalse(LoginFrame.usernameField.isEnabled());
		assertFalse(LoginFrame.passwordField.isEnabled());
		assertEquals("Corporate Client (Connected)", LoginFrame.instance.trayIcon.getToolTip());
		assertTrue(server.isLoggedIn("alice"));

		Client.pressLogin();
		assertEquals("Not Connected", Client.status());
		assertTrue(LoginFrame.usernameField.isEnabled());
		assertTrue(LoginFrame.passwordField.isEnabled());
		assertFalse(server.isLoggedIn("alice"));
	}

	@Test
	public void theTrayLogsInAndOut() throws Exception
	{
		Client.tray("Log In");
		assertTrue(server.isLoggedIn("alice"));
		assertEquals("Connected", Client.status());
		Client.tray("Log Out");
		assertFalse(server.isLoggedIn("alice"));
		assertEquals("Not Connected", Client.status());
	}

	@Test
	public void savePasswordStoresTheFlagUsernameAndToken() throws Exception
	{
		LoginFrame.instance.savePasswordBox.doClick();
		assertTrue(PrefsStore.isPasswordSaved());
		Client.pressLogin();
		assertEquals("alice", PrefsStore.getUsername());
		assertTrue(PrefsStore.getPassword().matches("\\d{28}"));
		Client.pressLogin();
		LoginFrame.instance.savePasswordBox.doClick();
		assertFalse(PrefsStore.isPasswordSaved());
	}

	@Test
	public void missingOrWrongCredentialsAreRefused() throws Exception
	{
		LoginFrame.usernameField.setText("");
		assertEquals("Error : Username Required: Please Enter Your Username", Client.answering(JOptionPane.OK_OPTION, Client::pressLogin));
		LoginFrame.usernameField.setText("alice");
		LoginFrame.passwordField.setText("");
		assertEquals("Error : Password Required: Please Enter Your Password", Client.answering(JOptionPane.OK_OPTION, Client::pressLogin));
		LoginFrame.passwordField.setText("wrong");
		assertTrue(Client.answering(JOptionPane.OK_OPTION, Client::pressLogin).contains("Make sure your password is correct"));
		assertEquals("Not Connected", Client.status());
		assertTrue(LoginFrame.canLogin);
		assertFalse(server.isLoggedIn("alice"));
	}

	@Test
	public void noServerAnsweringIsReported() throws Exception
	{
		server.stop();
		try
		{
			assertEquals("Server is not reachable: Sorry could not contact server", Client.answering(JOptionPane.OK_OPTION, Client::pressLogin));
			assertEquals("Not Connected", Client.status());
		} finally
		{
			server = Client.server();
		}
	}
}
