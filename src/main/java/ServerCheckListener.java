/*
 * Lets the preferences window test the typed server address. It rejects an empty entry, swaps the
 * typed address into PrefsStore for a single probe, and reports the result in a dialog. It then
 * puts the previous address back.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ServerCheckListener implements ActionListener {
	// Changes the server address temporarily and probes that server
	// and restores the previous server after the server probe is complete

	private PreferencesFrame owner;

	ServerCheckListener(PreferencesFrame preferenceFrame) {
		this.owner = preferenceFrame;
	}

	public final void actionPerformed(ActionEvent e) {
		if (PreferencesFrame.serverAddressField.getText().equals("")||
			PreferencesFrame.serverAddressField.getText().equals(null))
		{
			JOptionPane.showMessageDialog(owner.saveButton,
					"Server setting is not working fine", "Server not found",
					JOptionPane.ERROR_MESSAGE);			
			return;
		}
		String currentIp = PrefsStore.getIp();
		PrefsStore.setIp(PreferencesFrame.serverAddressField.getText());

		// Only a probe result of 0 counts as found; negative error or timeout results and any
		// other code show the failure dialog.
		if (ServerProbe.probe("", "", '\u0017') == 0)
			JOptionPane.showMessageDialog(owner.saveButton,
					"Cyberoam server found", "Server Found",
					JOptionPane.INFORMATION_MESSAGE);
		else
			JOptionPane.showMessageDialog(owner.saveButton,
					"Server setting is not working fine", "Server not found",
					JOptionPane.ERROR_MESSAGE);

		// Restores the saved address, so checking a server does not change the stored one; saving
		// is left to the save button.
		PrefsStore.setIp(currentIp);
	}
}
