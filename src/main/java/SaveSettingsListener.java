/*
 * Handles Save in the preferences window. A non-empty server address is stored and checked with a
 * probe of type 0x17, and any non-zero result restores the previous address. Checkbox settings are
 * always saved, then the frame is closed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SaveSettingsListener implements ActionListener
{
	private PreferencesFrame frame;
	
	SaveSettingsListener(PreferencesFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		PreferencesFrame.resetInstance();
		if((PreferencesFrame.serverAddressField.getText().equals(""))|(PreferencesFrame.serverAddressField.getText().equals(null)))
		{
			JOptionPane.showMessageDialog(frame.saveButton,
					"Current server settings is not checked, so update with last checked server settings",
					"Current server settings is not checked",JOptionPane.ERROR_MESSAGE);
			
		}
		else
		{
			String previousIp = PrefsStore.getIp();
			PrefsStore.setIp(PreferencesFrame.serverAddressField.getText());
			// The new address is stored before probing and replaced by previousIp if the probe
			// does not return 0.
			if (ServerProbe.probe("", "", '\u0017') != 0)
			{
				JOptionPane.showMessageDialog(frame.saveButton,
						"Current server settings is not checked, so update with last checked server settings",
						"Current server settings is not checked",JOptionPane.ERROR_MESSAGE);
				PrefsStore.setIp(previousIp);
			}		
		}
		
		// Runs on every path, so checkbox settings are saved even when the address was rejected.
		PrefsStore.saveSettings();

		frame.dispose();
		
	}

}
