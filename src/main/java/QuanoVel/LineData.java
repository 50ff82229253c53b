package QuanoVel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A line data set is plotted as a continuous line<br>
 * Version 2.0
*/
public class LineData extends DataSet {
	
	public static String getVersion () { return "Version 2.0: last changed: 18.11.1999"; }
       
    public static void preLoad () {}


	// line styler
	protected LineStyler ls = new LineStyler ();
	
	/** constructor
	 */
	public LineData (double [] x, double [] y) { super(x,y); }
	public LineData (double [] c) { super(c); }
	
	// set line style
	public void setLineStyle (int style) {
		ls.setStyle (style);		
	}
	// set line style and color
	public void setLineStyle (int style, Color c) {
		ls.setStyle (style);		
		color = c;
	}	
	public void setThickness (int t) {
		super.setThickness(t);
		// The thickness is also passed to the styler, which does the actual screen drawing.
		ls.setThickness(t);
	}
	
    // close curve by drawing last and first data point
	public boolean closeCurve = false;
	
	// length of the legend line
	public static int lineLength = 30;
    public static int lineTextDist = 15;
	
	
	public void drawLegend (int x, int y, Graphics g) {
		
	    g.setFont(legendFont);
    	FontMetrics fm = g.getFontMetrics();
	    int h = fm.getHeight();
	
		g.setColor (color);
		ls.setGraphics (g);
		double s = 1.0;
		PSGraphics lsg=null;
		boolean PSflag = false;
		if (g instanceof PSGraphics) {
			lsg = (PSGraphics) g;
			// PostScript uses its own line width, so it is set from this data set before the
			// legend line is stroked.
			lsg.setThickness (getThickness());	
			s = lsg.getScale();
			PSflag = true;
		}
			
		if (PSflag) lsg.newpath();
		// The legend line sits half a font height above the text baseline, level with the text.
		ls.drawLine (x, y-h/2, x+lineLength, y-h/2);
        if (PSflag) lsg.stroke();
        g.setColor (textColor);
		g.drawString (title, (int) (s*(x+lineLength+lineTextDist)), (int) (s*y));
		// Flushes PostScript output so the legend is fully written.
		if (PSflag) lsg.flush();			
	}
	
	public Dimension getLegendDimension (Graphics g) {
		g.setFont(legendFont);
	    FontMetrics fm = g.getFontMetrics();
	    int h = fm.getHeight();
	    int w = fm.stringWidth (title);
	    return new Dimension (w + lineLength + lineTextDist, h);
		
    }
		
}
