import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import BMIO.DataTable10;

import QuanoVel.LegendButton;
import QuanoVel.LineData;
import QuanoVel.PlotWindow;
import QuanoVel.PlotWindowConfig;
import QuanoVel.StyleDialog;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

/**
 * Closing a window runs its WINDOW_DESTROY branch even after a text
 * component of it had focus, which gives the window the input method's WindowListener.
 */
public class WindowCloseTest {

	@After
	public void close() {
		PlotWindow.shutdown();
		for (Window w : Window.getWindows()) w.dispose();
	}

	private static void await(Callable<Boolean> condition) throws Exception {
		// Polls for about 10 seconds (100 × 100 ms); the last call reports the final state in the
		// assertion.
		for (int i = 0; i < 100 && !condition.call(); i++) Thread.sleep(100);
		assertTrue(condition.call());
	}

	// the n-th component of the type in the container
	private static <T extends Component> T part(Container c, Class<T> type, int n) {
		// n counts down only on matches, so n = 1 gives the second component of that type in
		// container order.
		for (Component p : c.getComponents()) if (type.isInstance(p) && n-- == 0) return type.cast(p);
		throw new AssertionError("no " + type.getName());
	}

	// focus a text component of the window, as the user does, then close it as the window manager does
	private static void focusAndClose(final Window w, final TextComponent text) throws Exception {
		// a request made before the window is mapped is lost, so it is repeated until the focus comes
		await(new Callable<Boolean>() { public Boolean call() { w.toFront(); text.requestFocus(); return w.getWindowListeners().length > 0; } });
		// Posted to the system event queue, so it takes the same dispatch path as a close from the
		// window manager.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
	}

	@Test
	public void closingAfterTextFocusRunsTheCloseBranch() throws Exception {
		final LineData ld = new LineData(new double[] { 0, 1 }, new double[] { 0, 1 });
		ld.setLineStyle(0, Color.blue);
		PlotWindowConfig cfg = new PlotWindowConfig("test");
		LegendButton lb = new LegendButton(ld);
		cfg.attachDataSet(ld, lb);
		new PlotWindow(cfg);
		lb.postEvent(new Event(lb, Event.MOUSE_UP, null));
		final StyleDialog d = (StyleDialog) waitFor(StyleDialog.class);
		// The second Choice; closing the dialog must apply "red" to the line data.
		part(d, Choice.class, 1).select("red");
		focusAndClose(d, part(d, TextField.class, 0));
		await(new Callable<Boolean>() { public Boolean call() { return !d.isShowing(); } });
		assertEquals(Color.red, ld.color);

		final DataTable10 table = new DataTable10("Result", 30, 30);
		focusAndClose(table, part(table, TextArea.class, 0));
		await(new Callable<Boolean>() { public Boolean call() { return table.disposed; } });

		final StartMie applet = new StartMie();
		Properties p = new Properties();
		p.setProperty("startup", "water_scan.txt");
		new AppletHost(applet, new File(".").getCanonicalFile().toURI().toURL(), p).open();
		applet.bt.postEvent(new Event(applet.bt, Event.ACTION_EVENT, applet.bt.getLabel()));
		MieSimulator ms = StartMie.ms;
		assertFalse(applet.bt.isEnabled());
		// Closing the simulator itself must clear StartMie.ms and re-enable the applet's button.
		focusAndClose(ms, ms.ta);
		await(new Callable<Boolean>() { public Boolean call() { return applet.bt.isEnabled(); } });
		assertNull(StartMie.ms);
		assertFalse(ms.isShowing());
	}

	private static Window waitFor(Class<?> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			// Only a showing window counts.
			for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return w;
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getName() + " shown");
	}
}
