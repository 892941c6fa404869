/*
 * Runs the client's periodic live check directly from the test thread. It covers a session the
 * server still holds, a server restarted with no sessions, and a user disconnected by the admin.
 * One client started for the class serves both tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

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
		// canLogin true means logged out. The admin test leaves the client that way, so whichever
		// test runs next logs in again first.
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
		// A new server instance holds no sessions, so the live check after the restart must log in
		// again for the user to show as logged in.
		server.stop();
		server = server();
		liveRequest();
		assertTrue(server.isLoggedIn("alice"));
		assertEquals("Connected", status());
	}

	@Test
	public void disconnectedByAdminLogsOutAndResets() throws Exception
	{
		// In the server, kick drops the session and marks the user. The next live request is then
		// refused instead of being answered as simply not logged in.
		server.kick("alice");
		AtomicBoolean onEventThread = new AtomicBoolean();
		// Records on which thread the reset re-enables the username field. The assert at the end
		// checks it.
		LoginFrame.usernameField.addPropertyChangeListener("enabled", e -> onEventThread.set(SwingUtilities.isEventDispatchThread()));
		assertEquals("Disconnection found: You have been disconnected by Admin", answering(JOptionPane.OK_OPTION, LiveRequestTest::liveRequest));
		assertEquals("Not Connected", status());
		assertTrue(LoginFrame.canLogin);
		assertTrue(LoginFrame.usernameField.isEnabled());
		assertEquals("", LoginFrame.usernameField.getText());
		assertTrue(LoginFrame.instance.savePasswordBox.isEnabled());
		assertEquals("Corporate Client (Not Connected)", LoginFrame.instance.trayIcon.getToolTip());
		assertFalse(server.isLoggedIn("alice"));
		// the timer's thread hands the dialog, the logout and the reset to the event thread
		assertTrue(onEventThread.get());
	}
}
