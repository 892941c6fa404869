import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

final class HideOnCloseListener extends WindowAdapter {
	// Makes closing the main window hide it instead of
	// disposing it
	private LoginFrame frame;

	HideOnCloseListener(LoginFrame frame) {
		this.frame = frame;
	}

	public final void windowClosing(WindowEvent e) {
		// Set during windowClosing, so the close already in progress hides the frame instead of
		// disposing it.
		frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	}
}
