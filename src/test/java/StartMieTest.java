/*
 * Drives StartMie inside AppletHost as a page would: the host loads it with the startup parameter
 * set to water_scan.txt, a synthetic click opens a MieSimulator, and the test checks it through
 * the static StartMie.ms. A second applet's click must keep that same simulator and show a
 * WarnMsg. Leaving the first page must clear the static, hide the simulator and re-enable the
 * button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Event;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

/** MieCalc as an applet, in the stand-in applet host of stubs/. */
public class StartMieTest {

	@After
	public void close() {
		// Disposes every window so frames and dialogs cannot carry over into the next test.
		for (Window w : Window.getWindows()) w.dispose();
	}

	private static AppletHost page(StartMie applet) throws Exception {
		Properties p = new Properties();
		p.setProperty("startup", "water_scan.txt");
		AppletHost host = new AppletHost(applet, new File(".").getCanonicalFile().toURI().toURL(), p);
		host.open();
		return host;
	}

	private static void press(StartMie applet) {
		// Posts an AWT 1.0 ACTION_EVENT with the button's label, as a click would.
		applet.bt.postEvent(new Event(applet.bt, Event.ACTION_EVENT, applet.bt.getLabel()));
	}

	@Test
	public void buttonStartsOneSimulatorAndLeavingThePageClosesIt() throws Exception {
		StartMie applet = new StartMie();
		AppletHost host = page(applet);
		press(applet);
		MieSimulator ms = StartMie.ms;
		assertTrue(ms.isShowing());
		assertFalse(ms.isApplication());
		assertEquals(new String(Files.readAllBytes(new File("water_scan.txt").toPath())), ms.ta.getText());
		assertEquals("x", ms.variable);
		assertFalse(ms.button[2].isEnabled()); // Open
		assertFalse(ms.button[3].isEnabled()); // Save
		assertFalse(applet.bt.isEnabled());

		StartMie other = new StartMie(); // the applet on a second page
		page(other);
		press(other);
		assertSame(ms, StartMie.ms);
		boolean warned = false;
		// Polls up to 50 times at 100 ms, about five seconds, because the warning may appear
		// later.
		for (int i = 0; i < 50 && !warned; i++) {
			for (Window w : Window.getWindows()) warned |= w instanceof WarnMsg && w.isShowing();
			Thread.sleep(100);
		}
		assertTrue("no warning shown", warned);

		// Stops and destroys only the first applet.
		host.leave();
		assertNull(StartMie.ms);
		assertFalse(ms.isShowing());
		assertTrue(applet.bt.isEnabled());
	}
}
