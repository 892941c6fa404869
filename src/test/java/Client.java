import java.awt.Component;
import java.awt.Container;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

// Drives the running client as a user would: its buttons, its tray menu and the dialogs it opens
final class Client
{
	// a Cyberoam server stand-in on the client's port that knows alice
	static CyberoamServer server() throws Exception
	{
		return new CyberoamServer(PrefsStore.serverPort, Collections.singletonMap("alice", "secret"));
	}

	// the login button, which is also the window's default button (Enter)
	static void pressLogin()
	{
		LoginFrame.instance.getRootPane().getDefaultButton().doClick();
	}

	static void tray(String label)
	{
		PopupMenu menu = LoginFrame.instance.trayIcon.getPopupMenu();
		for (int i = 0; i < menu.getItemCount(); i++)
		{
			MenuItem item = menu.getItem(i);
			if (item.getLabel().equals(label))
				for (ActionListener listener : item.getActionListeners())
					listener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
		}
	}

	// clicks the buttons under the container that have a listener of the given type
	static void press(Container container, Class<?> listenerType)
	{
		for (Component child : container.getComponents())
		{
			if (child instanceof AbstractButton)
				for (ActionListener listener : ((AbstractButton) child).getActionListeners())
					if (listenerType.isInstance(listener))
						((AbstractButton) child).doClick();
			if (child instanceof Container)
				press((Container) child, listenerType);
		}
	}

	interface Action
	{
		void run() throws Exception;
	}

	// runs the action, answering the first option pane it opens with the value; "title: message" of that pane, or null
	static String answering(Object value, Action action) throws Exception
	{
		AtomicReference<String> seen = new AtomicReference<>();
		Thread watcher = new Thread(() -> {
			try
			{
				while (true)
				{
					for (Window window : Window.getWindows())
						if (window instanceof JDialog && window.isShowing())
						{
							JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
							seen.set(((JDialog) window).getTitle() + ": " + pane.getMessage());
							SwingUtilities.invokeLater(() -> pane.setValue(value));
							return;
						}
					Thread.sleep(50);
				}
			} catch (InterruptedException e)
			{
			}
		});
		watcher.start();
		action.run();
		watcher.interrupt();
		watcher.join();
		return seen.get();
	}

	static Object field(Class<?> owner, String name) throws Exception
	{
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	static String status() throws Exception
	{
		return ((JLabel) field(LoginFrame.class, "statusLabel")).getText();
	}
}
