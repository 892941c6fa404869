/*
 * Starts the client: it sets up the single login frame, fills the username from stored preferences
 * and adds the tray icon. If a password was saved, it decodes it back into the password field and
 * ticks the save box. If auto-login is also enabled, it logs in at once.
 */
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.UIManager;

class LoginDemo
{
	public static void main(String[] args)
	{
		try
		{
			LoginFrame loginFrame = LoginFrame.getInstance();
			loginFrame.setSize(400, 275);
			loginFrame.setVisible(true);
			loginFrame.setResizable(false);
			loginFrame.setLocation(300, 250);
			loginFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			LoginFrame.usernameField.setText(PrefsStore.getUsername());
			BufferedImage icon = null;
			try
			{
				icon = ImageIO.read(loginFrame.getClass().getResource("images/logo.jpg"));
			} catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
			loginFrame.setIconImage(icon);
			loginFrame.setBackground(Color.WHITE);
			loginFrame.createTrayIcon();
			if (PrefsStore.isPasswordSaved())
			{
				String saved = PrefsStore.getPassword();
				int length = saved.length();
				// the saved password holds a 10-character key followed by three digits per encoded byte
				TokenEncoder.state = new short[5];
				TokenEncoder.keyBuffer = new char[11];
				TokenEncoder.seedA = 0;
				TokenEncoder.index = 0;
				TokenEncoder.seedB = 0;
				String keyPart = saved.substring(0, 10);
				keyPart.getChars(0, keyPart.length(), TokenEncoder.keyBuffer, 0);
				byte[] decoded = new byte[1024];
				int last = 0;
				int pos = 10;
				int count = 0;
				while (pos < length)
				{
					// Each group is mixed with the key, XORed with the high and low bytes of
					// mixedKey and masked to 0..255. The result is then XORed into all ten key
					// characters, so every byte depends on the ones before it and the groups must
					// be decoded in order.
					TokenEncoder.currentChar = new Integer(saved.substring(pos, pos + 3)).shortValue();
					TokenEncoder.mixKey();
					TokenEncoder.keyHigh = (short) (TokenEncoder.mixedKey >> 8);
					TokenEncoder.keyLow = (short) (TokenEncoder.mixedKey & 0xff);
					TokenEncoder.currentChar = (short) ((TokenEncoder.currentChar ^= TokenEncoder.keyHigh ^ TokenEncoder.keyLow) & 0xff);
					TokenEncoder.loopIndex = 0;
					while (TokenEncoder.loopIndex <= 9)
					{
						TokenEncoder.keyBuffer[TokenEncoder.loopIndex] = (char) (TokenEncoder.keyBuffer[TokenEncoder.loopIndex] ^ TokenEncoder.currentChar);
						TokenEncoder.loopIndex++;
					}
					decoded[count] = (byte) TokenEncoder.currentChar;
					last = count;
					pos += 3;
					count++;
				}
				// last holds the index of the final decoded byte, so the string covers bytes 0
				// through last.
				String plain = new String(decoded, 0, last + 1);
				// Clears the encoder's static state so that later encode calls start fresh.
				TokenEncoder.resetState();
				LoginFrame.passwordField.setText(plain);
				loginFrame.savePasswordBox.setSelected(true);
			}
			// Auto-login runs only when a password is also saved; without one the fields would be
			// empty.
			if (PrefsStore.isAutoLogin() && PrefsStore.isPasswordSaved())
			{
				loginFrame.attemptLogin(LoginFrame.usernameField.getText(), LoginFrame.passwordField.getText());
			}
			try
			{
				// The look and feel is set after the frame was built, so it only affects
				// components created afterwards.
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} catch (Exception e)
			{
				System.out.println("Failed loading Look & Feel: " + e);
			}
		} catch (Exception exep)
		{
			System.out.println("LoginDemo:-Exception occured." + exep);
		}
	}

}
