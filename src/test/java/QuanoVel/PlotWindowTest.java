/*
 * Tests of the plot window: the xy-bounds dialog, the style dialog opened from a legend button,
 * PlotDataReader turning plot descriptions into PlotWindowConfig lists, appended data, and symbol
 * drawing. Dialogs are found by polling Window.getWindows(). They are edited through their child
 * components and closed with WINDOW_DESTROY, which applies what was set.
 */
package QuanoVel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DorriRex.PlotDataReader;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** The plot window's bounds dialog, the legend's style dialog, plot files. */
public class PlotWindowTest {

	@After
	public void close() {
		PlotWindow.shutdown();
		for (Window w : Window.getWindows()) w.dispose();
	}

	/**
	 * One curve titled "curve" with its legend button, validated so that it is laid out.
	 */
	static PlotWindow window(LineData ld) {
		PlotWindowConfig cfg = new PlotWindowConfig("test");
		ld.setTitle("curve");
		cfg.attachDataSet(ld, new LegendButton(ld));
		PlotWindow w = new PlotWindow(cfg);
		w.validate();
		return w;
	}

	/**
	 * Polls up to 100 times at 100 ms, about 10 s, for a showing window of the type.
	 */
	static <T extends Window> T waitFor(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing()) return type.cast(w);
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getName() + " shown");
	}

	/**
	 * Only direct children of c, kept in component order.
	 */
	static Vector<Component> parts(Container c, Class<?> type) {
		Vector<Component> v = new Vector<Component>();
		for (Component part : c.getComponents()) if (type.isInstance(part)) v.addElement(part);
		return v;
	}

	// menu Axis -> xy-bounds; the dialog is modal, so the menu is chosen from a thread of its own
	private static void bounds(final PlotWindow w, String... fields) throws Exception {
		// The label is checked so that a changed menu fails here, not at a later step.
		final MenuItem item = w.getMenuBar().getMenu(1).getItem(4);
		assertEquals("xy-bounds", item.getLabel());
		Thread t = new Thread() {
			public void run() { w.postEvent(new Event(item, Event.ACTION_EVENT, item.getLabel())); }
		};
		t.start();
		MinmaxDialog d = waitFor(MinmaxDialog.class);
		Vector<Component> tf = parts(d, TextField.class);
		// The four fields, in order, are xmin, xmax, ymin and ymax.
		for (int i = 0; i < 4; i++) ((TextField) tf.elementAt(i)).setText(fields[i]);
		d.postEvent(new Event(d, Event.WINDOW_DESTROY, null));
		t.join(5000);
		// The modal show has to return once the dialog closes, so the thread must have ended.
		assertFalse(t.isAlive());
	}

	@Test
	public void boundsDialogNarrowsAndEmptyFieldReturnsToData() throws Exception {
		PlotWindow w = window(new LineData(new double[] { 0, 5, 10 }, new double[] { 0, 50, 100 }));
		// An empty ymin field returns to the data minimum 0, while the others take the values
		// typed.
		bounds(w, "2", "8", "", "60");
		assertEquals(2, w.gr.cfg.xmin, 0);
		assertEquals(8, w.gr.cfg.xmax, 0);
		assertEquals(0, w.gr.cfg.ymin, 0);
		assertEquals(60, w.gr.cfg.ymax, 0);
		BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		// The axes take the new bounds only when painted.
		w.gr.paint(img.getGraphics());
		assertEquals(2, w.gr.graph.xaxis.getMin(), 0);
		assertEquals(60, w.gr.graph.yaxis.getMax(), 0);
		// Clearing xmin returns it to the data's 0 and leaves xmax at 8.
		bounds(w, "", "8", "", "60");
		assertEquals(0, w.gr.cfg.xmin, 0);
		assertEquals(8, w.gr.cfg.xmax, 0);
	}

	@Test
	public void legendButtonStyleDialogRestylesTheCurve() throws Exception {
		LineData ld = new LineData(new double[] { 0, 1 }, new double[] { 0, 1 });
		ld.setLineStyle(0, Color.blue);
		PlotWindow w = window(ld);
		LegendButton lb = (LegendButton) w.pw.legends.elementAt(0);
		// Posted on the test thread, so the style dialog must open without blocking it.
		lb.postEvent(new Event(lb, Event.MOUSE_UP, null));
		StyleDialog d = waitFor(StyleDialog.class);
		Vector<Component> ch = parts(d, Choice.class);
		((Choice) ch.elementAt(0)).select("dashed");
		((Choice) ch.elementAt(1)).select("red");
		((Choice) ch.elementAt(2)).select("2");
		// Closing applies the choices: dashed is style 1, the color becomes red and the thickness
		// 2.
		d.postEvent(new Event(d, Event.WINDOW_DESTROY, null));
		assertEquals(1, ld.ls.getStyle());
		assertEquals(Color.red, ld.color);
		assertEquals(2, ld.getThickness());
	}

	@Test
	public void plotDescriptionOpensAsPlotWindow() throws Exception {
		// The first data block is read as x, y pairs, so its largest y is 9; the second, written
		// with commas, gives 3 pairs (6 values) and names no symbol, so it gets the cross.
		String description = "frametitle=\"L7\"\ntitle=\"two sets\"\nxtitle=\"t\"\n"
			+ "type=line\nstyle=dashed\ncolor=red\nlabel=\"parabola\"\ndata={0 0 1 1 2 4 3 9}\n"
			+ "type=symbol\ncolor=blue\nlabel=\"points\"\ndata={0 1, 1 2, 2 3}\n"; // default symbol
		PlotDataReader reader = new PlotDataReader(new ByteArrayInputStream(description.getBytes()));
		reader.readAll();
		assertEquals(1, reader.plotWindow.size());
		PlotWindowConfig cfg = (PlotWindowConfig) reader.plotWindow.elementAt(0);
		assertEquals("two sets", cfg.title);
		assertEquals(2, cfg.legends.size());
		LineData line = (LineData) cfg.dataSets.elementAt(0);
		assertEquals(1, line.ls.getStyle());
		assertEquals(Color.red, line.color);
		assertEquals(9, line.ymax, 0);
		SymbolData points = (SymbolData) cfg.dataSets.elementAt(1);
		assertEquals("points", points.getTitle());
		assertEquals(6, points.data.length);
		// Symbols are compared through their rectangles.
		assertEquals(Symbol.cross.getRectangle(), points.symbol.getRectangle());
		PlotWindow w = new PlotWindow(cfg);
		// Building the window from the config shows it.
		assertTrue(w.isShowing());
		assertEquals("L7", w.getTitle());
		assertEquals(2, w.gr.graph.dataSets.size());
	}

	@Test
	public void bareColumnBlockKeepsItsFirstRow() throws Exception {
		// Bare rows after xcol and ycol, with the first row 1 5 kept as data.
		String description = "title=\"bare columns\"\nxcol=1\nycol=2\n1 5\n2 6\n3 7\n";
		PlotDataReader reader = new PlotDataReader(new ByteArrayInputStream(description.getBytes()));
		reader.readAll();
		PlotWindowConfig cfg = (PlotWindowConfig) reader.plotWindow.elementAt(0);
		assertArrayEquals(new double[] { 1, 5, 2, 6, 3, 7 }, ((DataSet) cfg.dataSets.elementAt(0)).data, 0);
	}

	@Test
	public void setsQueuedAfterNewwindowGoToTheNewWindow() throws Exception {
		// The first data set fills window 0; after newwindow, the ycol=2 and ycol=3 sets taken
		// from the rows "1 2 3" and "2 3 4" both go to window 1.
		String description = "data={0 0 1 1}\nnewwindow\nxcol=1\nycol=2\nnewdata\nycol=3\n1 2 3\n2 3 4\n";
		PlotDataReader reader = new PlotDataReader(new ByteArrayInputStream(description.getBytes()));
		reader.readAll();
		assertEquals(1, ((PlotWindowConfig) reader.plotWindow.elementAt(0)).dataSets.size());
		assertEquals(2, ((PlotWindowConfig) reader.plotWindow.elementAt(1)).dataSets.size());
	}

	@Test
	public void readerThreadReportsAFailedDescription() throws Exception {
		PlotDataReader reader = new PlotDataReader(new ByteArrayInputStream("type=histogram\ndata={1 1}\n".getBytes()));
		// The reader runs on its own thread; the test polls ready for up to 5 s and then expects
		// error to be set.
		reader.start(); // a histogram needs two points for its bar width
		for (int i = 0; i < 100 && !reader.ready; i++) Thread.sleep(50);
		assertTrue(reader.ready);
		assertTrue(reader.error);
	}

	@Test
	public void appendedPointsWidenTheDataRectangle() {
		LineData ld = new LineData(new double[] { 0, 1 }, new double[] { 0, 1 });
		ld.append(new double[] { 4 }, new double[] { -2 });
		// The pairs (4, -2) and (-1, 3) widen the range to x from -1 to 4 and y from -2 to 3.
		ld.append(new double[] { -1, 3 });
		GraphPlotter plotter = new GraphPlotter();
		plotter.attachDataSet(ld);
		assertEquals(-1, plotter.getDataXMin(), 0);
		assertEquals(4, plotter.getDataXMax(), 0);
		assertEquals(-2, plotter.getDataYMin(), 0);
		assertEquals(3, plotter.getDataYMax(), 0);
	}

	@Test
	public void symbolDataWithoutSymbolIsDrawnAsCross() {
		SymbolData sd = new SymbolData(new double[] { 1 }, new double[] { 1 });
		sd.symbol = null;
		// With no symbol and thickness 0, a cross with arms of ±5 pixels is drawn through (50,
		// 50), where (1, 1) lands when 0..2 maps onto 0..100.
		sd.setThickness(0);
		BufferedImage img = drawn(sd);
		for (int d = -5; d <= 5; d++) {
			assertEquals(Color.blue.getRGB(), img.getRGB(50 + d, 50));
			assertEquals(Color.blue.getRGB(), img.getRGB(50, 50 + d));
		}
		new SymbolData(new double[] { 1 }, new double[] { 1 }).setThickness(5); // default cross
		// Thickness 5 is set on another SymbolData; a fresh one still draws 21 pixels, two
		// crossing 11-pixel arms sharing their center, so the thicker setting does not reach this
		// one's default cross.
		assertEquals(21, blue(drawn(new SymbolData(new double[] { 1 }, new double[] { 1 }))));
	}

	private static BufferedImage drawn(SymbolData sd) {
		// Sets blue on every SymbolData before drawing, which the pixel checks depend on.
		sd.setColor(Color.blue);
		GraphPlotter plotter = new GraphPlotter();
		plotter.attachDataSet(sd);
		plotter.setDataRect(0, 0, 2, 2);
		plotter.setDeviceRect(0, 0, 100, 100);
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		plotter.drawDataSets(img.getGraphics());
		return img;
	}

	private static int blue(BufferedImage img) {
		int n = 0;
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				if (img.getRGB(x, y) == Color.blue.getRGB()) n++;
		return n;
	}
}
