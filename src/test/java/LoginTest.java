/*
 * Exercises login and logout through the button and the tray menu, saving the password, refused
 * credentials and an unreachable server. All of these run on one client started once for the
 * class. Each test starts with the name and password typed and ends logged out, so the tests do
 * not depend on their order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoginTest extends Client
{
	@BeforeClass
	public static void startClient()
	{
		LoginDemo.main(new String[0]);
	}

	@Before
	public void typeCredentials()
	{
		typeAlice();
	}

	@After
	public void logOut()
	{
		// The login button toggles: while canLogin is false, pressing it logs out.
		if (!LoginFrame.canLogin)
			pressLogin();
	}

	@Test
	public void theButtonLogsInAndOut() throws Exception
	{
		// assertNull means no dialog appeared while logging in.
		assertNull(answering(JOptionPane.OK_OPTION, Client::pressLogin));
		assertEquals("Connected", status());
		assertFalse(LoginFrame.usernameField.isEnabled());
		assertFalse(LoginFrame.passwordField.isEnabled());
		assertEquals("Corporate Client (Connected)", LoginFrame.instance.trayIcon.getToolTip());
		assertTrue(server.isLoggedIn("alice"));

		pressLogin();
		assertEquals("Not Connected", status());
		assertTrue(LoginFrame.usernameField.isEnabled());
		assertTrue(LoginFrame.passwordField.isEnabled());
		assertFalse(server.isLoggedIn("alice"));
	}

	@Test
	public void theTrayLogsInAndOut() throws Exception
	{
		tray("Log In");
		assertTrue(server.isLoggedIn("alice"));
		assertEquals("Connected", status());
		tray("Log Out");
		assertFalse(server.isLoggedIn("alice"));
		assertEquals("Not Connected", status());
	}

	@Test
	public void savePasswordStoresTheFlagUsernameAndToken() throws Exception
	{
		// Ticking the box stores the flag at once. The username and token are stored only by the
		// login that follows.
		LoginFrame.instance.savePasswordBox.doClick();
		assertTrue(PrefsStore.isPasswordSaved());
		pressLogin();
		assertEquals("alice", PrefsStore.getUsername());
		// The decode in the server reads a 10-character key and then three digits for each
		// character. For the six characters of "secret" that is 10 + 18 = 28 digits.
		assertTrue(PrefsStore.getPassword().matches("\\d{28}"));
		// Logs out and then unticks the box, so the flag ends cleared for later tests.
		pressLogin();
		LoginFrame.instance.savePasswordBox.doClick();
		assertFalse(PrefsStore.isPasswordSaved());
	}

	@Test
	public void missingOrWrongCredentialsAreRefused() throws Exception
	{
		LoginFrame.usernameField.setText("");
		assertEquals("Error : Username Required: Please Enter Your Username", answering(JOptionPane.OK_OPTION, Client::pressLogin));
		LoginFrame.usernameField.setText("alice");
		LoginFrame.passwordField.setText("");
		assertEquals("Error : Password Required: Please Enter Your Password", answering(JOptionPane.OK_OPTION, Client::pressLogin));
		LoginFrame.passwordField.setText("wrong");
		// Only part of the wrong-password message is checked.
		assertTrue(answering(JOptionPane.OK_OPTION, Client::pressLogin).contains("Make sure your password is correct"));
		assertEquals("Not Connected", status());
		assertTrue(LoginFrame.canLogin);
		assertFalse(server.isLoggedIn("alice"));
	}

	@Test
	public void noServerAnsweringIsReported() throws Exception
	{
		// With the server closed, nothing answers the login request. The finally block starts a
		// fresh server on the same port for the next test.
		server.stop();
		try
		{
			assertEquals("Server is not reachable: Sorry could not contact server", answering(JOptionPane.OK_OPTION, Client::pressLogin));
			assertEquals("Not Connected", status());
		} finally
		{
			server = server();
		}
	}
}
