import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.prefs.Preferences;

import org.junit.Test;

public class AutoLoginTest
{
	@Test
	public void startLogsInWithTheSavedPassword() throws Exception
	{
		Preferences.userRoot().clear();
		PrefsStore.setUsername("alice");
		PrefsStore.setPassword(TokenEncoder.encode("secret"));
		PrefsStore.setPasswordSaved(true);
		Preferences.userRoot().put("AutoLogin", "true");
		CyberoamServer server = Client.server();
		try
		{
			LoginDemo.main(new String[0]);
			assertTrue(server.isLoggedIn("alice"));
			assertEquals("Connected", Client.status());
		} finally
		{
			server.stop();
		}
	}
}
