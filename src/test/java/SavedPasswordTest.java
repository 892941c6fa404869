/*
 * Shows that at start a saved password is decoded into the password field and the box is ticked.
 * The client stays logged out while AutoLogin is unset.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SavedPasswordTest extends Client
{
	/**
	 * Stores what a login with the box ticked would: the name, the encoded token and the flag.
	 * AutoLoginTest reuses it.
	 */
	static void savePassword()
	{
		PrefsStore.setUsername("alice");
		PrefsStore.setPassword(TokenEncoder.encode("secret"));
		PrefsStore.setPasswordSaved(true);
	}

	@Test
	public void startFillsTheSavedPasswordWithoutLoggingIn() throws Exception
	{
		savePassword();
		LoginDemo.main(new String[0]);
		assertEquals("secret", LoginFrame.passwordField.getText());
		assertTrue(LoginFrame.instance.savePasswordBox.isSelected());
		assertTrue(LoginFrame.canLogin);
		assertFalse(server.isLoggedIn("alice"));
	}
}
