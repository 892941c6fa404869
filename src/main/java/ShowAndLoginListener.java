import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAndLoginListener implements ActionListener {

	// This listener will restore main window and make a login
	// attempt

	private LoginFrame owner;

	ShowAndLoginListener(LoginFrame loginFrame) {
		this.owner = loginFrame;
	}

	public final void actionPerformed(ActionEvent e) {
		// Shown first, so the login result appears on a visible window.
		LoginFrame.instance.setVisible(true); // Restores the main window
		// Uses whatever the fields currently hold.
		owner.attemptLogin(LoginFrame.usernameField.getText(),
				LoginFrame.passwordField.getText());
	}
}
