/*
 * Closing the preferences window clears PreferencesFrame's stored instance and disposes it, just
 * as Cancel does.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {
	private PreferencesFrame frame;

	WindowCloseListener(PreferencesFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void windowClosing(WindowEvent we)
	{
		PreferencesFrame.resetInstance();
		frame.dispose();
	}
}
