package QuanoVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The axes a plot window draws, on short axes and at a given position. */
public class AxisTest {

	private static Axis axis(int type, double min, double max, int x, int y, int width, int height) {
		Axis a = new Axis(type);
		a.setDataRange(min, max);
		a.setDeviceRect(x, y, width, height);
		// X axes are drawn at the bottom, y axes at the left.
		a.setAxisPosition(type == Axis.XAXIS ? Axis.BOTTOM : Axis.LEFT);
		return a;
	}

	// the PostScript that drawCoord writes for the axis with ticks and labels
	private static String eps(Axis a) throws Exception {
		File f = File.createTempFile("axis", ".eps");
		f.deleteOnExit();
		PSGraphics g = new PSGraphics(f.getPath(), 0, 200, 200);
		a.drawCoord(g, true, true, false);
		// footer ends the file, so a complete file ends in %%EOF.
		g.footer();
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void shortYAxisWithOneLabelAtZeroOrNoLabel() throws Exception {
		String zero = eps(axis(Axis.YAXIS, -1, 1, 50, 10, 100, 20)); // label step 2: only 0
		// "(0.) show" is the PostScript for the label 0, and no scale: line is written.
		assertTrue(zero, zero.indexOf("(0.) show") > 0);
		assertFalse(zero, zero.indexOf("scale:") >= 0);
		String none = eps(axis(Axis.YAXIS, 0.05, 0.15, 50, 10, 100, 20)); // step 0.2: no label
		// Even with no label the file is complete.
		assertTrue(none.endsWith("%%EOF\n"));
	}

	/**
	 * The timeout fails the test if drawing on an empty rectangle never returns.
	 */
	@Test(timeout = 10000)
	public void emptyDeviceRectangleDrawsNothing() {
		BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		axis(Axis.XAXIS, 0, 10, 0, 0, 0, 0).drawCoord(img.getGraphics(), true, true, true);
		// A new BufferedImage is black, so a black pixel means nothing was drawn there.
		assertEquals(java.awt.Color.black.getRGB(), img.getRGB(0, 0));
	}

	@Test
	public void xAxisAtAGivenDeviceY() {
		Axis a = axis(Axis.XAXIS, 0, 10, 0, 0, 40, 100);
		a.setAxisPosition(70); // inside the rectangle, though beyond its width
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		a.drawCoord(img.getGraphics(), true, false, false);
		// x = 20 is in the middle of the 40 wide axis, and the axis line is drawn at the given y
		// of 70.
		assertEquals(a.axisColor.getRGB(), img.getRGB(20, 70));
	}
}
