/*
 * Builds the preferences window. The server address and three option check boxes are filled from
 * PrefsStore, and the save, cancel and server-check buttons are wired to their listeners. The
 * address field and check boxes are static, so those listeners read them through the class, and
 * each newly built window replaces them. getInstance builds a window only on its first call after
 * startup or after resetInstance, so until a reset every caller gets the same window. Closing the
 * window disposes it, and a window listener also receives its events.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

final class PreferencesFrame extends JFrame {
	private JPanel serverPanel, contentPanel, optionsPanel, buttonPanel;
	private JLabel serverLabel, notifyLabel, exitLabel, autoLoginLabel,
			spacerLabel;
	/**
	 * Static so listeners such as ServerCheckListener can read the typed address without a frame
	 * reference; building another frame overwrites it.
	 */
	static JTextField serverAddressField;
	/**
	 * Package-visible because ServerCheckListener uses it as the parent of its result dialogs.
	 */
	JButton saveButton;
	private JButton cancelButton, checkButton;
	static JCheckBox notifyCheckBox, exitCheckBox, autoLoginCheckBox;
	/**
	 * created and instance form a lazily built single window. resetInstance clears only the flag,
	 * so instance keeps pointing at the old window until the next getInstance call replaces it.
	 */
	private static boolean created = false;
	private static PreferencesFrame instance = null;

	// Returns a single instance of PreferencesFrame
	static PreferencesFrame getInstance() {
		if (!created) {
			created = true;
			instance = new PreferencesFrame();
		}
		return instance;
	}

	// Lets the next getInstance() call build a new window
	static void resetInstance() {
		created = false;
	}

	// This GUI is used to save the settings given by the user via
	// the preference window
	PreferencesFrame() {
		// --Setting Up The Windows
		addWindowListener(new WindowCloseListener(this));

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Client Preferences");
		setSize(400, 220);
		setLocation(320, 270);
		setResizable(false);

		// An IOException while reading the icon is only printed, so the window is still built
		// without a custom icon.
		try {
			setIconImage(ImageIO.read(this.getClass().getResource(
					"images/logo.jpg")));
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// --Setting Up The Components

		spacerLabel = new JLabel("        ");

		saveButton = new JButton(new ImageIcon(this.getClass()
				.getClassLoader().getResource("images/save.png")));
		saveButton.setPreferredSize(new Dimension(50, 27));
		saveButton.setBackground(Color.WHITE);
		// Save is the root pane's default button, so pressing Enter in the window triggers a save.
		getRootPane().setDefaultButton(saveButton);

		saveButton.addActionListener(new SaveSettingsListener(this));

		cancelButton = new JButton(new ImageIcon(this.getClass()
				.getClassLoader().getResource("images/cancel.png")));
		cancelButton.setPreferredSize(new Dimension(55, 27));

		cancelButton.addActionListener(new CancelSettingsListener(this));

		checkButton = new JButton(new ImageIcon(this.getClass()
				.getClassLoader().getResource("images/check.png")));
		checkButton.setPreferredSize(new Dimension(55, 27));

		checkButton.addActionListener(new ServerCheckListener(this));

		// --The Server Address Panel-- starts here

		Border border = BorderFactory.createLineBorder(Color.black);

		serverPanel = new JPanel();
		serverPanel.setPreferredSize(new Dimension(400, 35));
		serverPanel.setBackground(Color.white);
		serverPanel.setBorder(border);
		serverPanel.setBackground(new Color(198, 206, 231));

		serverLabel = new JLabel("Cyberoam Server Address");

		serverAddressField = new JTextField(12);

		serverAddressField.setText(PrefsStore.getIp());

		// The address cannot be edited while canLogin is false, which the client treats as a
		// logged-in state. The check button stays enabled and probes whatever address is shown.
		if (LoginFrame.canLogin == false) {
			serverAddressField.setEnabled(false);
		}

		serverPanel.add(serverLabel);
		serverPanel.add(serverAddressField);
		serverPanel.add(checkButton);

		// --The Server Address Panel-- ends here

		// --The Options Panel-- starts here

		optionsPanel = new JPanel();
		optionsPanel.setPreferredSize(new Dimension(400, 100));
		optionsPanel.setBorder(border);
		optionsPanel.setBackground(new Color(198, 206, 231));

		notifyCheckBox = new JCheckBox();
		notifyCheckBox.setBackground(Color.WHITE);
		notifyCheckBox.setSelected(PrefsStore.isNotification());
		// The tab order runs from the address field to the notify box and then to the exit box;
		// the auto-login box keeps the default order.
		serverAddressField.setNextFocusableComponent(notifyCheckBox);

		notifyLabel = new JLabel("Show Notification Messages");
		// A 350-pixel label leaves no room in the 400-pixel panel's flow layout for a second pair,
		// so each check box and its label get a row of their own.
		notifyLabel.setPreferredSize(new Dimension(350, 25));
		notifyLabel.setAlignmentX(CENTER_ALIGNMENT);

		exitCheckBox = new JCheckBox();
		exitCheckBox.setBackground(Color.WHITE);
		// ExitListener reads the same preference to decide whether to ask for confirmation before
		// exiting.
		exitCheckBox.setSelected(PrefsStore.isOnExit());
		notifyCheckBox.setNextFocusableComponent(exitCheckBox);

		exitLabel = new JLabel("Ask on Exit");
		exitLabel.setPreferredSize(new Dimension(350, 25));

		autoLoginCheckBox = new JCheckBox();
		autoLoginCheckBox.setBackground(Color.white);
		autoLoginCheckBox.setSelected(PrefsStore.isAutoLogin());

		autoLoginLabel = new JLabel("Auto Login on Client Startup");
		autoLoginLabel.setPreferredSize(new Dimension(350, 25));

		optionsPanel.add(notifyCheckBox);
		optionsPanel.add(notifyLabel);
		optionsPanel.add(exitCheckBox);
		optionsPanel.add(exitLabel);
		optionsPanel.add(autoLoginCheckBox);
		optionsPanel.add(autoLoginLabel);

		// --The Options Panel-- ends here

		// --The Button Panel-- starts here

		buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(198, 206, 231));
		buttonPanel.setPreferredSize(new Dimension(400, 38));

		buttonPanel.add(saveButton);
		// The blank label only adds a gap between the save and cancel buttons.
		buttonPanel.add(spacerLabel);
		buttonPanel.add(cancelButton);

		buttonPanel.setBorder(border);

		// --The Button Panel-- ends here

		// --Finally adding all the sub panels to the main
		// window--

		contentPanel = new JPanel();
		contentPanel.setBackground(Color.WHITE);
		// Each sub-panel asks for the full 400-pixel width, so the content panel's default flow
		// layout puts them on separate rows.
		contentPanel.add(serverPanel);
		contentPanel.add(optionsPanel);
		contentPanel.add(buttonPanel);

		add(contentPanel);
	}
}
