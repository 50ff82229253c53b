/*
 * Builds a plot window holding a red line, blue star symbols and a green histogram, each with a
 * legend button. It then checks three file outputs: the EPS text, the ASCII dump, and the drawing
 * that toPrinter makes on a Graphics. The size read from w.gr.bounds() after validate sets both
 * the EPS bounding box and the print layout. After each test the plot windows are shut down and
 * all windows are disposed.
 */
package QuanoVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * The file menu of a plot window made without setDemo(): Convert to .eps (psprint),
 * Save ASCII (writeToOutputStream) and Print (toPrinter).
 */
public class FileMenuTest {

	@After
	public void close() {
		PlotWindow.shutdown();
		for (Window w : Window.getWindows()) w.dispose();
	}

	private static PlotWindow window() {
		PlotWindowConfig cfg = new PlotWindowConfig("#three data sets");
		cfg.xtitle = "size";
		cfg.title = "Efficiencies";
		LineData line = new LineData(new double[] { 1, 2, 3, 4 }, new double[] { 0.5, 2.5, 1.5, 3.5 });
		line.setLineStyle(0, Color.red);
		line.setTitle("line(set)");
		new Symbol();
		SymbolData sym = new SymbolData(new double[] { 1, 2, 3 }, new double[] { 1, 2, 3 });
		sym.setSymbol(Symbol.star, 1.0, Color.blue);
		sym.setTitle("stars");
		// Bars at x 1.5 and 2.5, with bar width 0.5.
		HistogramData hist = new HistogramData(new double[] { 1.5, 2.5 }, new double[] { 1, 2 }, 0.5);
		hist.setColor(Color.green);
		hist.setTitle("bars");
		cfg.attachDataSet(line, new LegendButton(line));
		cfg.attachDataSet(sym, new LegendButton(sym));
		cfg.attachDataSet(hist, new LegendButton(hist));
		PlotWindow w = new PlotWindow(cfg);
		// Lays the window out so that gr.bounds() returns a real size.
		w.validate();
		return w;
	}

	@Test
	public void convertToEpsWritesTheWholePlot() throws Exception {
		PlotWindow w = window();
		File f = File.createTempFile("plot", ".eps");
		f.deleteOnExit();
		Rectangle db = w.gr.bounds();
		w.psprint(f.getPath());
		String eps = new String(Files.readAllBytes(f.toPath()));
		assertTrue(eps.startsWith("%!PS-Adobe-3.0 EPSF-3.0\n"));
		// Legends are 120 points wide and (width - 50)/120 fit on a row; at width 400 that is 2
		// per row, so the 3 legends take (3 - 1)/2 + 1 = 2 rows and add 50 to the height.
		int legendRows = (3 - 1)/((db.width - 50)/120) + 1; // rows of 120 point wide legends
		assertTrue(eps.indexOf("%%BoundingBox: 0 0 " + db.width + " " + (db.height + 25*legendRows) + "\n") > 0);
		// Expects at least one newpath block of integer moveto/lineto pairs ended by stroke.
		assertTrue(eps.matches("(?s).*newpath\n(\\d+ \\d+ moveto \\d+ \\d+ lineto\n)+stroke\n.*"));
		assertTrue(eps.indexOf("(size) show") > 0);
		assertTrue(eps.indexOf("(Efficiencies) show") > 0);
		// Parentheses inside a title are escaped with a backslash in the PostScript string.
		assertTrue(eps.indexOf("(line\\(set\\)) show") > 0);
		assertTrue(eps.indexOf("(stars) show") > 0);
		assertTrue(eps.indexOf("(bars) show") > 0);
		// Colors appear as RGB fractions: red, blue and green.
		assertTrue(eps.indexOf("1.0 0.0 0.0 setrgbcolor") > 0);
		assertTrue(eps.indexOf("0.0 0.0 1.0 setrgbcolor") > 0);
		assertTrue(eps.indexOf("0.0 1.0 0.0 setrgbcolor") > 0);
		assertTrue(eps.indexOf("rectfill") > 0);
		assertTrue(eps.endsWith("showpage\n%%Trailer\n%%EOF\n"));
	}

	@Test
	public void saveAsciiWritesTheDataPairs() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		window().writeToOutputStream(out);
		String text = out.toString();
		assertTrue(text.startsWith("#three data sets"));
		// Pairs are printed at a fixed width with five decimals; (2, 2.5) comes from the line and
		// (2.5, 2) from the histogram.
		assertTrue(text, text.indexOf("       2.00000        2.50000") > 0);
		assertTrue(text, text.indexOf("       2.50000        2.00000") > 0);
	}

	private static int count(BufferedImage img, Color c, int y0, int y1) {
		// Counts pixels of exactly color c in rows y0 to y1 - 1.
		int n = 0;
		for (int y = y0; y < y1; y++)
			for (int x = 0; x < img.getWidth(); x++)
				if (img.getRGB(x, y) == c.getRGB()) n++;
		return n;
	}

	@Test
	public void printDrawsPlotAndLegends() {
		PlotWindow w = window();
		Rectangle db = w.gr.bounds();
		// Leaves 200 pixels of margin each way; the white fill means any colored pixel counted was
		// drawn by toPrinter.
		BufferedImage img = new BufferedImage(db.width + 200, db.height + 200, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		w.toPrinter(g);
		// Rows 50 up to this point hold the plot's curves, and the rows below hold the legend
		// samples.
		int plotBottom = 50 + db.height - 18;
		assertTrue(count(img, Color.red, 50, plotBottom) > 50);
		assertTrue(count(img, Color.green, 50, plotBottom) > 50);
		assertTrue(count(img, Color.red, plotBottom, img.getHeight()) > 10);
		// Below the plot, red and green pixels can only come from the legends.
		assertTrue(count(img, Color.green, plotBottom, img.getHeight()) > 100);
	}
}
