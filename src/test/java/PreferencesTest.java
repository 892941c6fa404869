import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PreferencesTest extends Client
{
	@BeforeClass
	public static void startClient()
	{
		LoginDemo.main(new String[0]);
	}

	@Before
	public void clear() throws Exception
	{
		// Clearing drops options stored by an earlier Save, such as notify or auto-login, so each
		// test starts from defaults.
		Preferences.userRoot().clear();
		PrefsStore.setIp("127.0.0.1");
	}

	private static PreferencesFrame open()
	{
		tray("Preferences");
		PreferencesFrame frame = PreferencesFrame.getInstance();
		assertTrue(frame.isVisible());
		return frame;
	}

	@Test
	public void checkFindsTheServerOrSaysTheSettingIsNotWorking() throws Exception
	{
		PreferencesFrame frame = open();
		assertEquals("Server Found: Cyberoam server found", answering(JOptionPane.OK_OPTION, () -> press(frame, ServerCheckListener.class)));
		// An empty address is checked and reported as not working, but the check stores nothing.
		// The assert after it shows the saved address is still 127.0.0.1.
		PreferencesFrame.serverAddressField.setText("");
		assertEquals("Server not found: Server setting is not working fine", answering(JOptionPane.OK_OPTION, () -> press(frame, ServerCheckListener.class)));
		assertEquals("127.0.0.1", PrefsStore.getIp());
		press(frame, CancelSettingsListener.class);
	}

	@Test
	public void saveStoresTheAddressAndOptions() throws Exception
	{
		PrefsStore.setIp("");
		PreferencesFrame frame = open();
		PreferencesFrame.serverAddressField.setText("127.0.0.1");
		PreferencesFrame.notifyCheckBox.setSelected(true);
		PreferencesFrame.exitCheckBox.setSelected(true);
		PreferencesFrame.autoLoginCheckBox.setSelected(true);
		// No dialog is expected when the address answers. Save then disposes the window, so it is
		// no longer displayable.
		assertNull(answering(JOptionPane.OK_OPTION, () -> press(frame, SaveSettingsListener.class)));
		assertEquals("127.0.0.1", PrefsStore.getIp());
		assertTrue(PrefsStore.isNotification());
		assertTrue(PrefsStore.isOnExit());
		assertTrue(PrefsStore.isAutoLogin());
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void saveWithNoServerAnsweringKeepsThePreviousAddress() throws Exception
	{
		PreferencesFrame frame = open();
		PreferencesFrame.serverAddressField.setText("127.0.0.2");
		String message = answering(JOptionPane.OK_OPTION, () -> press(frame, SaveSettingsListener.class));
		assertTrue(message.startsWith("Current server settings is not checked"));
		assertEquals("127.0.0.1", PrefsStore.getIp());
	}

	@Test
	public void cancelOrClosingStoresNothing() throws Exception
	{
		PreferencesFrame frame = open();
		// Changes are made in the window and then dropped, once by Cancel and once by the closing
		// event. The final asserts show that neither path stored the address or the notify option.
		PreferencesFrame.serverAddressField.setText("localhost");
		PreferencesFrame.notifyCheckBox.setSelected(true);
		press(frame, CancelSettingsListener.class);
		assertFalse(frame.isDisplayable());

		PreferencesFrame again = open();
		PreferencesFrame.serverAddressField.setText("localhost");
		PreferencesFrame.notifyCheckBox.setSelected(true);
		again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING));
		assertFalse(again.isDisplayable());
		assertEquals("127.0.0.1", PrefsStore.getIp());
		assertFalse(PrefsStore.isNotification());
	}
}
