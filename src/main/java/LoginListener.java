/*
 * When its action fires, it passes the text of the shared username and password fields to the
 * owning frame's login attempt.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoginListener implements ActionListener {

	// This handles the login attempt

	private LoginFrame owner;

	LoginListener(LoginFrame loginFrame) {
		this.owner = loginFrame;
	}

	public final void actionPerformed(ActionEvent e) {
		//Attempt Login
		owner.attemptLogin(LoginFrame.usernameField.getText(),
				LoginFrame.passwordField.getText());
	}
}
