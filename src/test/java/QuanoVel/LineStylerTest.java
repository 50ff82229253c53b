/*
 * Draws a horizontal red LineData curve at data y = 5 through a GraphPlotter into a white 200 ×
 * 100 image. It then counts the red pixels on row 50, where that curve lands, to compare line
 * styles and thickness.
 */
package QuanoVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** Curves drawn by GraphPlotter through a LineData's LineStyler. */
public class LineStylerTest {

	// a horizontal curve of three segments through y = 5, drawn into a 200x100 image
	private static BufferedImage draw(int style, int thickness) {
		BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 200, 100);
		// Four points make three segments, from x 0 to x 10.
		LineData ld = new LineData(new double[] { 0, 3, 6, 10 }, new double[] { 5, 5, 5, 5 });
		ld.setLineStyle(style, Color.red);
		ld.setThickness(thickness);
		GraphPlotter plotter = new GraphPlotter();
		plotter.attachDataSet(ld);
		plotter.setDataRect(0, 0, 10, 10);
		// The data range 0..10 on both axes maps onto 200 × 100, so y = 5 lands on row 50 and x
		// 0..10 spans columns 0..200.
		plotter.setDeviceRect(0, 0, 200, 100);
		plotter.drawDataSets(g);
		return img;
	}

	private static int red(BufferedImage img, int y) {
		int n = 0;
		for (int x = 0; x < 200; x++)
			if (img.getRGB(x, y) == Color.red.getRGB()) n++;
		return n;
	}

	@Test
	public void stylesAndThickness() {
		int solid = red(draw(0, 0), 50);
		// 199 allows one missing pixel at an end of the line.
		assertTrue("solid line has gaps: " + solid, solid >= 199);
		int dashed = red(draw(1, 0), 50);
		int dotted = red(draw(2, 0), 50);
		// Dashed must cover between half and 80% of the 200 pixels, and dotted fewer than dashed.
		assertTrue("dashed: " + dashed, dashed > 100 && dashed < 160);
		assertTrue("dotted: " + dotted, dotted > 40 && dotted < dashed);
		assertTrue(red(draw(3, 0), 50) < solid);
		assertTrue(red(draw(4, 0), 50) < solid);
		BufferedImage none = draw(-1, 0);
		// Style -1 draws no red pixel on any row.
		for (int y = 0; y < 100; y++) assertEquals(0, red(none, y));
		assertEquals(0, red(draw(0, 0), 52));
		// Row 52 lies two pixels off the line: it is empty at thickness 0 and covered at thickness
		// 2.
		assertTrue(red(draw(0, 2), 52) >= 199);
	}
}
