import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.SystemTray;
import java.util.Arrays;
import java.util.prefs.Preferences;

import org.junit.Test;

public class StartTest
{
	@Test
	public void startOpensTheWindowAndTrayIconWithTheSavedUsername() throws Exception
	{
		Preferences.userRoot().clear();
		PrefsStore.setUsername("alice");
		LoginDemo.main(new String[0]);
		LoginFrame frame = LoginFrame.instance;
		assertTrue(frame.isVisible());
		assertEquals("Corporate Client", frame.getTitle());
		assertEquals("alice", LoginFrame.usernameField.getText());
		assertTrue(Arrays.asList(SystemTray.getSystemTray().getTrayIcons()).contains(frame.trayIcon));
	}
}
