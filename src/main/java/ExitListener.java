/*
 * Runs when the user chooses to exit. If the "ask on exit" preference is set it asks first, logs
 * off an active session, removes the tray icon and ends the JVM.
 */
import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class ExitListener implements ActionListener {
	// Used for exiting the client
	private SystemTray tray;
	private LoginFrame owner;

	ExitListener(LoginFrame loginFrame, SystemTray tray) {
		this.owner = loginFrame;
		this.tray = tray;
	}

	public final void actionPerformed(ActionEvent e) {
		if (PrefsStore.isOnExit()) {
			owner.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

			// Only an explicit No cancels the exit; closing the dialog any other way returns a
			// different code and the exit goes ahead.
			if (JOptionPane.showConfirmDialog(LoginFrame.instance,
					"Are you sure you want to exit Cyberoam Client?",
					"Exit Cyberoam Client?", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
				return;
		}
		// When canLogin is false a session is treated as active, so it is logged off using the
		// name in the username field.
		if (!LoginFrame.canLogin) {
			// Log off the user if it was logged in
			LoginFrame.logout(LoginFrame.usernameField.getText());
		}
		tray.remove(owner.trayIcon);
		System.exit(0);
	}
}
