import java.awt.Component;
import java.awt.Container;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;

// Each test class runs in a JVM of its own, with empty preferences and a Cyberoam server stand-in that
// knows alice; it starts the client with LoginDemo.main and drives it as a user would
public abstract class Client
{
	static CyberoamServer server;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// Removes only the root node's own keys, not child nodes, so each test class starts with
		// those settings unset.
		Preferences.userRoot().clear();
		server = server();
	}

	@AfterClass
	public static void stopServer() throws Exception
	{
		server.stop();
	}

	static CyberoamServer server() throws Exception
	{
		// Listens on the client's own port so its requests arrive here; only alice with password
		// secret is accepted.
		return new CyberoamServer(PrefsStore.serverPort, Collections.singletonMap("alice", "secret"));
	}

	// the login button, which is also the window's default button (Enter)
	static void pressLogin()
	{
		// Throws NullPointerException if called before LoginDemo.main has built the frame.
		LoginFrame.instance.getRootPane().getDefaultButton().doClick();
	}

	static void typeAlice()
	{
		LoginFrame.usernameField.setText("alice");
		LoginFrame.passwordField.setText("secret");
	}

	static void logInAlice()
	{
		typeAlice();
		pressLogin();
	}

	static boolean trayIconShown()
	{
		// Compares against this frame's icon, so other tray icons on the desktop do not count.
		return Arrays.asList(SystemTray.getSystemTray().getTrayIcons()).contains(LoginFrame.instance.trayIcon);
	}

	static void tray(String label)
	{
		PopupMenu menu = LoginFrame.instance.trayIcon.getPopupMenu();
		for (int i = 0; i < menu.getItemCount(); i++)
		{
			MenuItem item = menu.getItem(i);
			// Every item with this label fires, each with all its listeners, on the test thread
			// rather than the event thread.
			if (item.getLabel().equals(label))
				for (ActionListener listener : item.getActionListeners())
					listener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
		}
	}

	// the first component under the container that passes the test
	static Component find(Container container, Predicate<Component> test)
	{
		for (Component child : container.getComponents())
		{
			// A matching child is returned before anything inside it is searched, and earlier
			// siblings are searched fully before later ones.
			Component found = test.test(child) ? child : child instanceof Container ? find((Container) child, test) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	// clicks the button under the container that has a listener of the given type
	static void press(Container container, Class<?> listenerType)
	{
		((AbstractButton) find(container, c -> c instanceof AbstractButton
				&& Arrays.stream(((AbstractButton) c).getActionListeners()).anyMatch(listenerType::isInstance))).doClick();
	}

	interface Action
	{
		void run() throws Exception;
	}

	// runs the action, answering the option panes it opens with the value; "title: message" of the first, or null
	static String answering(Object value, Action action) throws Exception
	{
		// Keeps only the first dialog's text, because compareAndSet below never overwrites it.
		AtomicReference<String> seen = new AtomicReference<>();
		Thread watcher = new Thread(() -> {
			try
			{
				JDialog dialog = null;
				while (true)
				{
					// Polls every 100 ms, so a dialog that opens and closes within one poll is
					// never seen or answered.
					Thread.sleep(100);
					if (dialog != null)
					{
						// an option pane resets its value once shown, and a modal dialog shown off the event
						// thread can miss a hide that comes early: answer and hide it until the action returns
						JDialog shown = dialog;
						// Only option-pane dialogs may appear: any other JDialog fails this cast
						// and ends the watcher.
						JOptionPane pane = (JOptionPane) shown.getContentPane().getComponent(0);
						seen.compareAndSet(null, shown.getTitle() + ": " + pane.getMessage());
						SwingUtilities.invokeLater(() -> {
							pane.setValue(value);
							shown.setVisible(false);
						});
					}
					// If several dialogs are showing, the last one in the window list is answered.
					for (Window window : Window.getWindows())
						if (window instanceof JDialog && window.isShowing())
							dialog = (JDialog) window;
				}
			} catch (InterruptedException e)
			{
			}
		});
		watcher.start();
		try
		{
			action.run();
		} finally
		{
			watcher.interrupt();
			// Joining ensures the watcher has stopped before the result is read, even when the
			// action throws.
			watcher.join();
		}
		// Null when no dialog appeared, which tests assert for actions that must stay silent.
		return seen.get();
	}

	static Object field(Class<?> owner, String name) throws Exception
	{
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		// Reads static fields only; get(null) fails for an instance field.
		return field.get(null);
	}

	static String status() throws Exception
	{
		// Read by reflection, so renaming the field breaks this only at run time.
		return ((JLabel) field(LoginFrame.class, "statusLabel")).getText();
	}
}
