/*
 * Checks the tray's Hide Client and Show Client items and activation of the tray icon itself. It
 * also checks that closing the window only hides it, keeping it displayable.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import org.junit.Test;

public class WindowTest extends Client
{
	@Test
	public void trayShowsAndHidesTheWindowAndClosingHidesIt() throws Exception
	{
		LoginDemo.main(new String[0]);
		LoginFrame frame = LoginFrame.instance;

		tray("Hide Client");
		assertFalse(frame.isVisible());
		assertTrue(trayIconShown());
		tray("Show Client");
		assertTrue(frame.isVisible());

		tray("Hide Client");
		// Firing the icon's own action listeners, as activating the icon does, must bring the
		// hidden window back.
		for (ActionListener listener : frame.trayIcon.getActionListeners())
			listener.actionPerformed(new ActionEvent(frame.trayIcon, ActionEvent.ACTION_PERFORMED, null));
		assertTrue(frame.isVisible());

		// with EXIT_ON_CLOSE still in force this would end the test JVM
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		assertFalse(frame.isVisible());
		assertTrue(frame.isDisplayable());
	}
}
