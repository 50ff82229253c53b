/*
 * Turns AWT drawing calls into Encapsulated PostScript text on one PrintStream, so plot code
 * written for a screen Graphics can draw into a file. Every coordinate passes through pt or the
 * rectangle formulas, which add the translation and flip y against the page height. Copies made by
 * create share the stream and the one-element pathOpen flag, wrap their output in gsave/grestore,
 * and on dispose write the owner's colour and font again. The constructor writes the header, and
 * footer must come last because it closes the stream that every copy writes to.
 */
package QuanoVel;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.AttributedCharacterIterator;
import java.util.Date;

/**
 * A Graphics that writes Encapsulated PostScript to a file.
 * One pixel is one point; AWT coordinates (y down) are mapped onto the page (y up).
 * Between newpath() and stroke() lines are collected in one path, outside they are
 * stroked at once. footer() ends the file.
 */
public class PSGraphics extends Graphics {

	private PrintStream out;
	private int width, height; // page size in points
	private int tx, ty; // translation
	private double scale = 1.0;
	private Color color = Color.black;
	private Font font = new Font("Helvetica", Font.PLAIN, 12);
	/**
	 * A one-element array, so newpath and stroke on any copy switch line collection for the parent
	 * and all other copies alike.
	 */
	private boolean[] pathOpen; // shared by all copies
	private PSGraphics parent; // null for the graphics that owns the file

	/**
	 * @param legendHeight height of the legend rows below the canvas
	 */
	public PSGraphics(String filename, int legendHeight, int width, int height) {
		this.width = width;
		// The page height includes the legend rows, so the bounding box and the y flip in pt cover
		// both the canvas and the legend below it.
		this.height = height + legendHeight;
		pathOpen = new boolean[1];
		try {
			out = new PrintStream(new FileOutputStream(filename));
		} catch (IOException e) {
			// The checked IOException is rethrown unchecked, so the caller gets no object and no
			// file.
			throw new RuntimeException("=== can't open " + filename);
		}
		out.println("%!PS-Adobe-3.0 EPSF-3.0");
		out.println("%%BoundingBox: 0 0 " + this.width + " " + this.height);
		out.println("%%Creator: QuanoVel.PSGraphics");
		out.println("%%CreationDate: " + new Date());
		out.println("%%EndComments");
		out.println("1 setlinewidth 1 setlinecap 1 setlinejoin");
		setColor(color);
		setFont(font);
	}

	private PSGraphics(PSGraphics p) {
		parent = p;
		out = p.out;
		width = p.width;
		height = p.height;
		tx = p.tx;
		ty = p.ty;
		color = p.color;
		font = p.font;
		pathOpen = p.pathOpen;
		// Each copy opens a saved graphics state, which the grestore in dispose closes, so
		// clipping done through the copy stays local to it.
		out.println("gsave");
	}

	// page coordinates of an AWT point
	private String pt(int x, int y) {
		// Example: with page height 400 and no translation, AWT point (10, 20) becomes "10 380".
		return (x + tx) + " " + (height - y - ty);
	}

	private static double c(int v) {
		// Maps a 0..255 channel to 0..1 with three decimals: 128/0.255 = 501.96, which rounds to
		// 502 and gives 0.502.
		return Math.round(v/0.255)/1000.0;
	}

	public void newpath() {
		out.println("newpath");
		pathOpen[0] = true;
	}

	public void stroke() {
		out.println("stroke");
		pathOpen[0] = false;
	}

	/** line width as wide as the window draws it: 2*t+1 */
	public void setThickness(int t) {
		out.println((2*t + 1) + " setlinewidth");
	}

	public double getScale() { return scale; }

	public void flush() { out.flush(); }

	/** writes the trailer and closes the file */
	public void footer() {
		out.println("showpage");
		out.println("%%Trailer");
		out.println("%%EOF");
		// No output is possible after this, from copies either, since they all share this stream.
		out.close();
	}

	/** fills the page with the background colour */
	public void setBackground(Color bg) {
		// gsave/grestore keep the current drawing colour unchanged by the fill.
		out.println("gsave " + c(bg.getRed()) + " " + c(bg.getGreen()) + " " + c(bg.getBlue())
			+ " setrgbcolor 0 0 " + width + " " + height + " rectfill grestore");
	}

	public Graphics create() { return new PSGraphics(this); }

	public void translate(int x, int y) {
		// Only the fields change and no PostScript translate is written, so the shift reaches the
		// output through pt and the rectangle formulas.
		tx += x;
		ty += y;
	}

	public Color getColor() { return color; }

	public void setColor(Color c) {
		color = c;
		out.println(c(c.getRed()) + " " + c(c.getGreen()) + " " + c(c.getBlue()) + " setrgbcolor");
	}

	public Font getFont() { return font; }

	public void setFont(Font f) {
		font = f;
		String name = f.getName().toLowerCase();
		String ps;
		// Names are matched by substring: anything containing courier or mono maps to Courier,
		// times or exactly serif maps to Times, and everything else maps to Helvetica. Bold and
		// italic then pick the variant.
		if (name.indexOf("courier") >= 0 || name.indexOf("mono") >= 0) {
			ps = f.isBold() ? (f.isItalic() ? "Courier-BoldOblique" : "Courier-Bold")
				: (f.isItalic() ? "Courier-Oblique" : "Courier");
		} else if (name.indexOf("times") >= 0 || name.equals("serif")) {
			ps = f.isBold() ? (f.isItalic() ? "Times-BoldItalic" : "Times-Bold")
				: (f.isItalic() ? "Times-Italic" : "Times-Roman");
		} else {
			ps = f.isBold() ? (f.isItalic() ? "Helvetica-BoldOblique" : "Helvetica-Bold")
				: (f.isItalic() ? "Helvetica-Oblique" : "Helvetica");
		}
		out.println("/" + ps + " findfont " + f.getSize() + " scalefont setfont");
	}

	public FontMetrics getFontMetrics(Font f) {
		// Text is measured with the default toolkit's screen metrics, not with the PostScript
		// font.
		return Toolkit.getDefaultToolkit().getFontMetrics(f);
	}

	public void clipRect(int x, int y, int w, int h) {
		// PostScript rectangles start at their lower-left corner, so y is shifted down by h: on a
		// 400-high page, y = 20 and h = 50 give 330.
		out.println((x + tx) + " " + (height - y - ty - h) + " " + w + " " + h + " rectclip");
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		// Inside an open path, segments are only appended and are stroked together later;
		// otherwise each segment is a complete path stroked at once.
		if (pathOpen[0])
			out.println(pt(x1, y1) + " moveto " + pt(x2, y2) + " lineto");
		else
			out.println("newpath " + pt(x1, y1) + " moveto " + pt(x2, y2) + " lineto stroke");
	}

	public void fillRect(int x, int y, int w, int h) {
		out.println((x + tx) + " " + (height - y - ty - h) + " " + w + " " + h + " rectfill");
	}

	public void fillPolygon(int[] x, int[] y, int n) {
		if (n < 1) return;
		// gsave/grestore preserve a path being collected between newpath and stroke, which this
		// fill would otherwise replace.
		StringBuffer sb = new StringBuffer("gsave newpath ").append(pt(x[0], y[0])).append(" moveto");
		for (int i = 1; i < n; i++) sb.append(' ').append(pt(x[i], y[i])).append(" lineto");
		out.println(sb.append(" closepath fill grestore").toString());
	}

	public void drawString(String s, int x, int y) {
		StringBuffer sb = new StringBuffer("gsave ").append(pt(x, y)).append(" moveto (");
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			// Parentheses and backslashes delimit PostScript strings and must be escaped. Other
			// characters outside printable ASCII are written as the octal code of their low byte,
			// so a tab becomes \11.
			if (ch == '(' || ch == ')' || ch == '\\') sb.append('\\').append(ch);
			else if (ch < 32 || ch > 126) sb.append('\\').append(Integer.toOctalString(ch & 0xff));
			else sb.append(ch);
		}
		out.println(sb.append(") show grestore").toString());
	}

	/** a copy ends its clipping; the file stays open */
	public void dispose() {
		// The owning graphics only flushes here; footer closes the file.
		if (parent == null) {
			out.flush();
			return;
		}
		// grestore returns the state to the copy's gsave, which may undo colour or font changes
		// the parent made meanwhile, so the parent's current values are written again.
		out.println("grestore");
		parent.setColor(parent.color);
		parent.setFont(parent.font);
	}

	// not used by the plot code
	public void setPaintMode() {}
	public void setXORMode(Color c) {}
	public Rectangle getClipBounds() { return null; }
	public void setClip(int x, int y, int w, int h) {}
	public Shape getClip() { return null; }
	public void setClip(Shape clip) {}
	public void copyArea(int x, int y, int w, int h, int dx, int dy) {}
	public void clearRect(int x, int y, int w, int h) {}
	public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) {}
	public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {}
	public void drawOval(int x, int y, int w, int h) {}
	public void fillOval(int x, int y, int w, int h) {}
	public void drawArc(int x, int y, int w, int h, int sa, int aa) {}
	public void fillArc(int x, int y, int w, int h, int sa, int aa) {}
	public void drawPolyline(int[] x, int[] y, int n) {}
	public void drawPolygon(int[] x, int[] y, int n) {}
	public void drawString(AttributedCharacterIterator it, int x, int y) {}
	public boolean drawImage(Image img, int x, int y, ImageObserver o) { return false; }
	public boolean drawImage(Image img, int x, int y, int w, int h, ImageObserver o) { return false; }
	public boolean drawImage(Image img, int x, int y, Color bg, ImageObserver o) { return false; }
	public boolean drawImage(Image img, int x, int y, int w, int h, Color bg, ImageObserver o) { return false; }
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2,
		int sx1, int sy1, int sx2, int sy2, ImageObserver o) { return false; }
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2,
		int sx1, int sy1, int sx2, int sy2, Color bg, ImageObserver o) { return false; }
}
