import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

final class LabelMouseListener extends MouseAdapter {
	// Opens the server's pages ("My Account") or the maker's site
	// (footer logo) in the default browser

	private LoginFrame owner;

	LabelMouseListener(LoginFrame loginFrame) {
		this.owner = loginFrame;
	}

	public final void mouseClicked(MouseEvent e) {
		// Any label other than "My Account", such as the footer logo, which has no text, opens
		// this fixed site.
		String url = "http://www.elitecore.com";
		if ("My Account".equals(((JLabel) e.getSource()).getText())) {
			url = "http://" + PrefsStore.getIp();
		}
		try {
			// A desktop without browser support or a malformed saved address only prints the
			// exception, so the click does nothing.
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}
}
