package QuanoVel;

import java.awt.Graphics;

/**
 * Draws lines and curves in a line style: 0 solid, 1 dashed, 2 dotted,
 * 3 dash-dotted, 4 dash-triple-dotted, -1 none (nothing is drawn).
 * The dash pattern runs on across the segments of a curve.
 */
public class LineStyler {

	// lengths in pixels of drawn and skipped pieces, in turn
	private static final double[][] pattern = {
		null,
		{ 10, 5 },
		{ 2, 4 },
		{ 10, 4, 2, 4 },
		{ 10, 4, 2, 4, 2, 4, 2, 4 }
	};

	private int style = 0;
	private int thick = 0;
	private Graphics g;

	// state of the dash pattern: current piece and the length left of it
	private int piece;
	private double left;

	public LineStyler() {}

	public void setStyle(int style) { this.style = style; }

	public int getStyle() { return style; }

	public void setThickness(int t) { thick = t; }

	public void setGraphics(Graphics g) { this.g = g; }

	/** one segment in the style, the pattern starting anew */
	public void drawLine(double x1, double y1, double x2, double y2) {
		resetPattern();
		segment(x1, y1, x2, y2);
	}

	/** polyline through n points, xy holding x and y in turn */
	public void drawCurve(double[] xy, int n) {
		resetPattern();
		// xy needs 2n values; n < 2 draws nothing.
		for (int i = 1; i < n; i++)
			segment(xy[2*i-2], xy[2*i-1], xy[2*i], xy[2*i+1]);
	}

	/** solid line of the current thickness */
	public void drawThickLine(int x1, int y1, int x2, int y2) {
		Axis.drawThickLine(g, thick, x1, y1, x2, y2);
	}

	private void resetPattern() {
		piece = 0;
		// For style 0 or out of range, left is not set; segment does not read it then.
		if (style > 0 && style < pattern.length) left = pattern[style][0];
	}

	private void segment(double x1, double y1, double x2, double y2) {
		// -1 and every value outside the table draw nothing.
		if (style < 0 || style >= pattern.length) return;
		if (style == 0) {
			Axis.drawThickLine(g, thick, x1, y1, x2, y2);
			return;
		}
		double[] p = pattern[style];
		double len = Math.sqrt((x2-x1)*(x2-x1) + (y2-y1)*(y2-y1));
		double pos = 0.0;
		while (pos < len) {
			// A piece can end inside this segment, or carry its remainder into the next segment of
			// the curve.
			double step = Math.min(left, len - pos);
			// even pieces are drawn, odd ones skipped
			if (piece % 2 == 0) {
				// len > 0 here: a zero-length segment never enters the loop, so there is no 0/0.
				double t0 = pos/len, t1 = (pos + step)/len;
				Axis.drawThickLine(g, thick, x1 + t0*(x2-x1), y1 + t0*(y2-y1),
					x1 + t1*(x2-x1), y1 + t1*(y2-y1));
			}
			pos += step;
			left -= step;
			if (left <= 0) {
				// Every pattern has even length, so after wrapping, drawn pieces stay at even
				// indices. Style 1 draws 10, skips 5, and repeats.
				piece = (piece + 1) % p.length;
				left = p[piece];
			}
		}
	}
}
