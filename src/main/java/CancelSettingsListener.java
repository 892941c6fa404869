/*
 * Cancel on the preferences window clears PreferencesFrame's stored instance and then disposes the
 * frame, discarding unsaved changes.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelSettingsListener implements ActionListener {
	private PreferencesFrame frame;

	CancelSettingsListener(PreferencesFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		PreferencesFrame.resetInstance();
		frame.dispose();
	}
}
