/*
 * Checks that starting with a saved password and AutoLogin stored as true logs the user in at
 * once, with no button pressed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.prefs.Preferences;

import org.junit.Test;

public class AutoLoginTest extends Client
{
	@Test
	public void startLogsInWithTheSavedPassword() throws Exception
	{
		SavedPasswordTest.savePassword();
		Preferences.userRoot().put("AutoLogin", "true");
		LoginDemo.main(new String[0]);
		assertTrue(server.isLoggedIn("alice"));
		assertEquals("Connected", status());
	}
}
