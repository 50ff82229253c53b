/*
 * Converts between data coordinates and device pixels through one Axis per direction, and draws
 * the plot frame and title. setDeviceRect must run before drawFrame or drawTitle, since both read
 * deviceRect, which is null until then. The x and y axes receive the same rectangle.
 */
package QuanoVel;

import java.awt.Graphics;
import java.awt.Rectangle;

public class Plotter {

	public static void preLoad() {
	}
	/**
	 * True by default, so print writes to standard output unless a caller clears it.
	 */
	public boolean debug = true; //can be used externally if debug wished
	private int thick;
	public Rectangle deviceRect;
	public void setThickness(int t) {
		thick = t;
	}

	public int getThickness() {
		return thick;
	}

	public int titleOffset = 16;

	public Axis xaxis = new Axis(1);
	public Axis yaxis = new Axis(2);

	public double deviceX(double x) {
		return xaxis.devCoord(x);
	}

	public double dataX(double x) {
		return xaxis.dataCoord(x);
	}

	public double deviceY(double y) {
		return yaxis.devCoord(y);
	}

	public double dataY(double y) {

		return yaxis.dataCoord(y);
	}

	public double deviceXlen(double x) {
		return xaxis.deviceLen(x);
	}

	public double dataXlen(double x) {
		return xaxis.dataLen(x);
	}

	public double deviceYlen(double y) {
		return yaxis.deviceLen(y);
	}

	public double dataYlen(double y) {
		return yaxis.dataLen(y);
	}

	/**
	 * Argument order is xmin, ymin, xmax, ymax, but each axis receives its own min and max pair.
	 */
	public void setDataRect(double xmin, double ymin, double xmax, double ymax) {

		xaxis.setDataRange(xmin, xmax);
		yaxis.setDataRange(ymin, ymax);
	}

	public void setDeviceRect(int x, int y, int w, int h) {
		deviceRect = new Rectangle(x, y, w, h);
		xaxis.setDeviceRect(x, y, w, h);
		yaxis.setDeviceRect(x, y, w, h);
	}

	public void drawFrame(Graphics g) {

		boolean psMode = false;
		PSGraphics pg = null;
		// For PostScript output, the four edges are wrapped in one newpath and stroke pair so they
		// form a single path.
		if (g instanceof PSGraphics) {
			psMode = true;
			pg = (PSGraphics) g;
			pg.newpath();
		}

		// Edges are traced in order: top left to right, right side down, bottom right to left,
		// left side up, with AWT y growing downward.
		Axis.drawThickLine(
			g,
			thick,
			deviceRect.x,
			deviceRect.y,
			deviceRect.x + deviceRect.width,
			deviceRect.y);
		Axis.drawThickLine(
			g,
			thick,
			deviceRect.x + deviceRect.width,
			deviceRect.y,
			deviceRect.x + deviceRect.width,
			deviceRect.y + deviceRect.height);
		Axis.drawThickLine(
			g,
			thick,
			deviceRect.x + deviceRect.width,
			deviceRect.y + deviceRect.height,
			deviceRect.x,
			deviceRect.y + deviceRect.height);
		Axis.drawThickLine(
			g,
			thick,
			deviceRect.x,
			deviceRect.y + deviceRect.height,
			deviceRect.x,
			deviceRect.y);
		if (psMode) {
			pg.stroke();
		}
	}

	public void print(String m) {
		if (debug)
			System.out.println(m);
	}

	public static String getVersion() {
		return "Version 2.0: last changed: 18.11.1999";
	}

	public void drawTitle(Graphics g, String title) {
		int xpos = deviceRect.x + deviceRect.width / 2;
		// The title sits titleOffset pixels above the top edge; a rectangle at x=50, y=40,
		// width=400 gives xpos 250 and ypos 24.
		int ypos = deviceRect.y - titleOffset;
		//text is centered horizontally above the frame
		Axis.drawText(g, title, xpos, ypos, -5, -2);
	}

	public void drawXScale(Graphics g, String title) {
		xaxis.drawScale(g, title);

	}
}
