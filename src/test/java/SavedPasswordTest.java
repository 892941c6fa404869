import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.prefs.Preferences;

import org.junit.Test;

public class SavedPasswordTest
{
	@Test
	public void startFillsTheSavedPasswordWithoutLoggingIn() throws Exception
	{
		Preferences.userRoot().clear();
		PrefsStore.setUsername("alice");
		PrefsStore.setPassword(TokenEncoder.encode("secret"));
		PrefsStore.setPasswordSaved(true);
		LoginDemo.main(new String[0]);
		assertEquals("secret", LoginFrame.passwordField.getText());
		assertTrue(LoginFrame.instance.savePasswordBox.isSelected());
		assertTrue(LoginFrame.canLogin);
	}
}
