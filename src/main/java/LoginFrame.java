import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public final class LoginFrame extends JFrame implements ActionListener
{
	private static JButton loginButton;
	private JPanel credentialsPanel, mainPanel, buttonPanel, accountPanel, sidePanel, savePanel, headerPanel, statusPanel, rightPanel,spacerPanel;
	private JLabel usernameLabel, passwordLabel, savePasswordLabel, spacerLabel,logoLabel, footerLogoLabel,rightCornerLabel;
	static JTextField usernameField, passwordField;
	private static JLabel statusLabel, accountLabel;
	JCheckBox savePasswordBox;
	public static boolean canLogin = true;
	private static LiveCheckTask liveTask = null;
	static LoginFrame instance = null;
	private MenuItem showItem, hideItem, exitItem, prefsItem, loginItem, logoutItem;
	TrayIcon trayIcon = new TrayIcon(new ImageIcon(getClass().getClassLoader().getResource("images/trayicon.jpg")).getImage());
	
	static LoginFrame getInstance()
	{
		if (instance == null)
		{
			instance = new LoginFrame();
		}
		return instance;
	}

	private LoginFrame()
	{
		instance = this;
		addWindowListener(new HideOnCloseListener(this));
		spacerLabel = new JLabel("             ");
		
		// for header panel
		headerPanel = new JPanel(new BorderLayout());
		headerPanel.setBackground(Color.white);
		headerPanel.setPreferredSize(new Dimension(400, 70));

		logoLabel = new JLabel(new ImageIcon(getClass().getClassLoader().getResource("images/cyberoamlogo.jpg")));
		rightCornerLabel = new JLabel(new ImageIcon(getClass().getClassLoader().getResource("images/report_rightcorner.jpg")));
		headerPanel.add(logoLabel);
		headerPanel.add(rightCornerLabel,BorderLayout.EAST);
		
		// for right panel
		credentialsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,10,2));
		credentialsPanel.setBackground(Color.white);
		credentialsPanel.setPreferredSize(new Dimension(250, 92));

		usernameLabel = new JLabel();
		usernameLabel.setText("Username:");
		usernameField = new JTextField(10);

		passwordLabel = new JLabel();
		passwordLabel.setText("Password:");
		passwordField = new JPasswordField(10);

		credentialsPanel.add(usernameLabel);
		credentialsPanel.add(usernameField);
		credentialsPanel.add(passwordLabel);
		credentialsPanel.add(passwordField);

		savePanel = new JPanel();
		savePanel.setBackground(Color.white);
		savePanel.setPreferredSize(new Dimension(250, 25));

		savePasswordBox = new JCheckBox();
		savePasswordBox.setBackground(Color.WHITE);
		savePasswordLabel = new JLabel("Save Password");

		savePanel.add(new JLabel("                   "));
		savePanel.add(savePasswordBox);
		savePanel.add(savePasswordLabel);

		credentialsPanel.add(savePanel);

		buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,10,0));
		buttonPanel.setBackground(Color.white);
		buttonPanel.setPreferredSize(new Dimension(250, 20));

		loginButton = new JButton(new ImageIcon(getClass().getClassLoader().getResource("images/login.png")));
		loginButton.setPreferredSize(new Dimension(50, 20));
		loginButton.addActionListener(this);
		getRootPane().setDefaultButton(loginButton);

		buttonPanel.add(loginButton);
		
		//for status panel
		statusLabel = new JLabel("Not Connected");
		statusLabel.setFont(new Font("arial", Font.PLAIN, 12));
		statusLabel.setForeground(Color.red);
		
		trayIcon.setToolTip("Corporate Client (" + statusLabel.getText() +")");
		
		footerLogoLabel = new JLabel(new ImageIcon(getClass().getClassLoader().getResource("images/elitecore_logo.jpg")));
		footerLogoLabel.addMouseListener(new LabelMouseListener(this));
		footerLogoLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		statusPanel = new JPanel();
		statusPanel.setBackground(Color.white);
		statusPanel.setPreferredSize(new Dimension(200, 45));
		statusPanel.add(statusLabel,0.0f);
		statusPanel.add(spacerLabel);
		statusPanel.add(footerLogoLabel,1.0f);
		
		// for left Side Panel
		accountPanel = new JPanel();
		accountPanel.setBackground(new Color(198, 206, 231));
		accountPanel.setPreferredSize(new Dimension(150, 30));
		
		accountLabel = new JLabel("My Account");
		accountLabel.setVisible(false);
		accountLabel.addMouseListener(new LabelMouseListener(this));
		accountLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		accountPanel.add(accountLabel,0.5f);
		
		spacerPanel = new JPanel();
		spacerPanel.setBackground(new Color(198, 206, 231));
		spacerPanel.setPreferredSize(new Dimension(150, 70));
		
		sidePanel = new JPanel();
		sidePanel.setPreferredSize(new Dimension(150, 100));
		sidePanel.setBackground(Color.white);
		sidePanel.add(accountPanel);
		
		
		// for Right Side Panel
		rightPanel = new JPanel();
		rightPanel.setPreferredSize(new Dimension(250, 50));
		rightPanel.setBackground(Color.white);
		rightPanel.add(credentialsPanel);
		rightPanel.add(buttonPanel);

		// for main panel
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBackground(Color.WHITE);
		mainPanel.add(headerPanel, BorderLayout.NORTH);
		mainPanel.add(sidePanel, BorderLayout.WEST);
		mainPanel.add(rightPanel, BorderLayout.EAST);
		mainPanel.add(statusPanel, BorderLayout.SOUTH);

		add(mainPanel);
		setTitle("Corporate Client");
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		attemptLogin(usernameField.getText(), passwordField.getText());
	}

	// 'F' requests a login
	public static int authenticate(String username, String password)
	{
		
		return ServerProbe.probe(username, password,
				'F');
	}

	// 7 requests a logout
	public static int logout(String username)
	{
		return ServerProbe.probe(username, "",
				'\u0007');
	}

	public static void showDisconnectMessage()
	{
		JOptionPane.showMessageDialog(LoginFrame.instance,
				"You have been disconnected by Admin",
				"Disconnection found",
				JOptionPane.ERROR_MESSAGE);
	}

	public static void resetToLoginState()
	{
		passwordField.setEnabled(true);
		usernameField.setEnabled(true);
		instance.savePasswordBox.setEnabled(true);
		passwordField.setText("");
		usernameField.setText("");
		loginButton.setIcon(new ImageIcon(instance.getClass().getClassLoader().getResource("images/login.png")));
		statusLabel.setText("Not Connected");
		statusLabel.setForeground(Color.red);
		accountLabel.setVisible(false);
		instance.logoutItem.setEnabled(false);
		instance.loginItem.setEnabled(true);
		instance.trayIcon.setToolTip("Corporate Client (" + statusLabel.getText() +")");
		
		// clear any maximized state, then restore and iconify the frame
		int state = instance.getExtendedState();
		instance.setExtendedState(state & ~JFrame.MAXIMIZED_BOTH);
		instance.setExtendedState(JFrame.NORMAL);
		instance.setExtendedState(JFrame.ICONIFIED);
		
		canLogin = true;
	}

	// ---------------------login related-----------------------
	
	public void attemptLogin(String username, String password) 
	{
		// if the username is not sent
		if((usernameField.isEnabled())&&(username.equals("")||username.equals(null)))
		{
			JOptionPane.showMessageDialog(this,"Please Enter Your Username","Error : Username Required",JOptionPane.ERROR_MESSAGE);
			usernameField.requestFocus(true);
			statusLabel.setText("Not Connected");
			statusLabel.setForeground(Color.red);
			return;
		}
		else if((passwordField.isEnabled())&&(password.equals("")||password.equals(null)))
		{
			JOptionPane.showMessageDialog(this,"Please Enter Your Password","Error : Password Required",JOptionPane.ERROR_MESSAGE);
			passwordField.requestFocus(true);
			statusLabel.setText("Not Connected");
			statusLabel.setForeground(Color.red);
			return;
		}
		if(canLogin)
		{
			
			statusLabel.setForeground(Color.blue);
			statusLabel.setText("Connecting...");
			int response = 0;
			response = LoginFrame.authenticate(username, password);
			if (response == 0)
			{
				if(PrefsStore.isNotification())
				{
					JOptionPane.showMessageDialog(this,"You have successfully logged in","Message From Server",JOptionPane.INFORMATION_MESSAGE);
				}
				usernameField.setEnabled(false);
				passwordField.setEnabled(false);
				savePasswordBox.setEnabled(false);
				canLogin = false;
				loginButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/logout.png")));
				liveTask = LiveRequestTimer.startLiveRequest(username, password);
				//save to preference------------------------------------
				if(savePasswordBox.isSelected())
				{
					//if checkbox ticked up
					PrefsStore.setUsername(username);
					PrefsStore.setPassword(TokenEncoder.encode(password));
				}
				//set the button state
				statusLabel.setText("Connected");
				statusLabel.setForeground(new Color(0,125,0));
				accountLabel.setVisible(true);
				loginItem.setEnabled(false);
				logoutItem.setEnabled(true);
				instance.setVisible(false);
				
				// clear any maximized state, then restore and iconify the frame
				int state = instance.getExtendedState();
				instance.setExtendedState(state & ~JFrame.MAXIMIZED_BOTH);
				instance.setExtendedState(JFrame.NORMAL);
				instance.setExtendedState(JFrame.ICONIFIED);
				
			} 
			else if (response == -1)
			{
				JOptionPane.showMessageDialog(this,
						"The system could not log you on. Make sure your password is correct",
						"Error : Not Authenticated",
						JOptionPane.ERROR_MESSAGE);
			
				if(!savePasswordBox.isSelected())
				{
					passwordField.setText("");
				}
				statusLabel.setText("Not Connected");
				statusLabel.setForeground(Color.red);
			} 
			else
			{
				JOptionPane.showMessageDialog(this, "Sorry could not contact server", "Server is not reachable", JOptionPane.ERROR_MESSAGE);
				statusLabel.setText("Not Connected");
				statusLabel.setForeground(Color.red);
			}
		}
		else
		{
			int response = 0;
			
			response = logout(username);
			if (response == 0)
			{
				if(PrefsStore.isNotification())
				{
					JOptionPane.showMessageDialog(this,"You have successfully logged off","Message From Server", JOptionPane.INFORMATION_MESSAGE);
				}
			} 
			else
			{
				JOptionPane.showMessageDialog(this, "Sorry could not contact server", "Server is not reachable", JOptionPane.INFORMATION_MESSAGE);
			}
			LiveRequestTimer.cancelLiveRequest(liveTask);
			usernameField.setEnabled(true);
			passwordField.setEnabled(true);
			savePasswordBox.setEnabled(true);
			if(!savePasswordBox.isSelected())
			{
				passwordField.setText("");
			}
			passwordField.requestFocus();
			loginButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/login.png")));
			canLogin = true;
			
			accountLabel.setVisible(false);
			statusLabel.setText("Not Connected");
			statusLabel.setForeground(Color.red);
			logoutItem.setEnabled(false);
			loginItem.setEnabled(true);
			instance.setVisible(false);
			
			// clear any maximized state, then restore and iconify the frame
			int state = instance.getExtendedState();
			instance.setExtendedState(state & ~JFrame.MAXIMIZED_BOTH);
			instance.setExtendedState(JFrame.NORMAL);
			instance.setExtendedState(JFrame.ICONIFIED);
		}
		trayIcon.setToolTip("Corporate Client (" + statusLabel.getText() +")");
		
	}//end of attemptLogin()
	
	
	// ----------------------end login related-----------------------------------------

	// -----------------------tray related-----------------------------

	public final void createTrayIcon()
	{
		if (SystemTray.isSupported())
		{
			PopupMenu popMenu = new PopupMenu();
			SystemTray tray = SystemTray.getSystemTray();

			showItem = new MenuItem("Show Client");
			hideItem = new MenuItem("Hide Client");
			loginItem = new MenuItem("Log In");
			logoutItem = new MenuItem("Log Out");
			prefsItem = new MenuItem("Preferences");
			exitItem = new MenuItem("Exit");
			
			popMenu.add(showItem);
			popMenu.add(hideItem);
			popMenu.addSeparator();
			popMenu.add(prefsItem);
			popMenu.add(loginItem);
			popMenu.add(logoutItem);
			popMenu.addSeparator();
			popMenu.add(exitItem);
			
			logoutItem.setEnabled(false);

			trayIcon.setPopupMenu(popMenu);

			try
			{
				tray.add(trayIcon);
			} catch (AWTException awte)
			{
				System.out.println("TrayIcon could not be added.");
				return;
			}

			// ----------add listeners-----------
			trayIcon.addActionListener(new ShowMainWindowListener(this));
			showItem.addActionListener(new RestoreMainWindowListener(this));
			hideItem.addActionListener(new HideMainWindowListener(this));
			loginItem.addActionListener(new ShowAndLoginListener(this));
			logoutItem.addActionListener(new LoginListener(this));
			prefsItem.addActionListener(new ShowPreferencesListener(this));
			exitItem.addActionListener(new ExitListener(this, tray));
			savePasswordBox.addActionListener(new SavePasswordListener(this));
		} 
		else
		{
			System.out.println("SystemTray is not supported");
		}

	}//end of createTrayIcon 
	
	
	// --------------------end tray related--------------------------------------
}
