/*
 * Drives the tray's Exit item twice. Answering No must leave the session and tray icon as they
 * were. Answering Yes must log out, remove the icon and exit with status 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.Permission;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import org.junit.Test;

public class ExitTest extends Client
{
	/**
	 * A SecurityException subclass, so checkExit may throw it and carry the requested status back
	 * to the catch below.
	 */
	private static final class ExitTrapped extends SecurityException
	{
		final int status;

		ExitTrapped(int status)
		{
			this.status = status;
		}
	}

	@Test
	public void exitAsksThenLogsOutRemovesTheTrayIconAndExits() throws Exception
	{
		Preferences.userRoot().put("OnExit", "true");
		LoginDemo.main(new String[0]);
		logInAlice();

		assertEquals("Exit Cyberoam Client?: Are you sure you want to exit Cyberoam Client?",
				answering(JOptionPane.NO_OPTION, () -> tray("Exit")));
		assertTrue(server.isLoggedIn("alice"));
		assertTrue(trayIconShown());

		// checkPermission is left empty so the manager denies nothing else. Only checkExit throws,
		// which turns System.exit into an exception that unwinds out of the tray action.
		System.setSecurityManager(new SecurityManager()
		{
			public void checkPermission(Permission permission)
			{
			}

			public void checkExit(int status)
			{
				throw new ExitTrapped(status);
			}
		});
		try
		{
			answering(JOptionPane.YES_OPTION, () -> tray("Exit"));
			fail("Exit did not exit");
		} catch (ExitTrapped exit)
		{
			assertEquals(0, exit.status);
		} finally
		{
			// Done in finally so the manager is gone whether or not the exit was trapped.
			System.setSecurityManager(null);
		}
		assertFalse(server.isLoggedIn("alice"));
		assertFalse(trayIconShown());
	}
}
