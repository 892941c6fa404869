import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideMainWindowListener implements ActionListener {
	// Hides the main window and does not remove the icon from the
	// system tray
	HideMainWindowListener(LoginFrame loginFrame) {

	}

	public final void actionPerformed(ActionEvent e) {
		// Only hides the frame; the tray icon stays so the window can be restored.
		LoginFrame.instance.setVisible(false);
	}
}
