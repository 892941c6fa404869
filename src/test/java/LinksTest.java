import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Objects;

import javax.swing.JLabel;

import org.junit.Test;

public class LinksTest extends Client
{
	/**
	 * System.getenv gives null when BROWSER_LOG is unset, and new File(null) throws, so the class
	 * cannot load without it.
	 */
	private static final File BROWSER_LOG = new File(System.getenv("BROWSER_LOG"));

	// the link label with the given text (the footer logo has none)
	private static JLabel link(String text)
	{
		return (JLabel) find(LoginFrame.instance, c -> c instanceof JLabel && Objects.equals(text, ((JLabel) c).getText())
				&& Arrays.stream(c.getMouseListeners()).anyMatch(LabelMouseListener.class::isInstance));
	}

	// clicks the label and returns the URL that the stand-in browser was asked to open
	private static String click(Component label) throws Exception
	{
		// Deleting first means the wait below ends only on a file written for this click, not one
		// left by an earlier click.
		BROWSER_LOG.delete();
		label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
		// Polls at most 100 times at 100 ms, about 10 s. If the file never appears, readAllBytes
		// throws.
		for (int i = 0; i < 100 && !BROWSER_LOG.exists(); i++)
			Thread.sleep(100);
		return new String(Files.readAllBytes(BROWSER_LOG.toPath())).trim();
	}

	@Test
	public void myAccountAndTheLogoOpenTheirPagesInTheBrowser() throws Exception
	{
		PrefsStore.setIp("127.0.0.1");
		LoginDemo.main(new String[0]);
		logInAlice();
		assertTrue(link("My Account").isVisible());
		assertEquals("http://127.0.0.1", click(link("My Account")));
		assertEquals("http://www.elitecore.com", click(link(null)));
	}
}
