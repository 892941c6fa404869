import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class RestoreMainWindowListener implements ActionListener {

	// Shows the main window and restores it if it is minimized

	RestoreMainWindowListener(LoginFrame loginFrame) {
	}

	public final void actionPerformed(ActionEvent e) {
		LoginFrame.instance.setVisible(true);
		// NORMAL clears a minimized state that setVisible alone leaves in place.
		LoginFrame.instance.setExtendedState(JFrame.NORMAL);
	}
}
