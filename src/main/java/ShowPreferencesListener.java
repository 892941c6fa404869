/*
 * Opens the shared preferences window when its action fires, building it first if getInstance has
 * no current window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowPreferencesListener implements ActionListener {

	// Shows the preference window

	ShowPreferencesListener(LoginFrame loginFrame) {
	}

	public final void actionPerformed(ActionEvent e) {
		PreferencesFrame.getInstance().setVisible(true);
	}
}
