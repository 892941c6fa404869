/*
 * Checks that start shows the window titled Corporate Client with the stored username filled in,
 * and puts the icon in the system tray.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Client
{
	@Test
	public void startOpensTheWindowAndTrayIconWithTheSavedUsername() throws Exception
	{
		PrefsStore.setUsername("alice");
		LoginDemo.main(new String[0]);
		assertTrue(LoginFrame.instance.isVisible());
		assertEquals("Corporate Client", LoginFrame.instance.getTitle());
		assertEquals("alice", LoginFrame.usernameField.getText());
		assertTrue(trayIconShown());
	}
}
