/*
 * Stores histogram bars as x,y pairs with a bar width w, and draws a legend entry as a filled
 * square followed by the title. Elsewhere, GraphPlotter.drawHistogramData centres each bar of
 * width w on its x value, which is why the x bounds here are widened.
 */
package QuanoVel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A histogram data set consists of x-values and y-values, plotted
 * as bars standing on the x-axis.
 *
 * Notice that the width of the bars is determined by the user.
 *
*/

public class HistogramData extends DataSet {
	
	// bar width
	public double w;
	
	public static void preLoad() {}

    /** constructor
    */
    public HistogramData (double [] x, double [] y, double w) { 
		super (x,y);
		this.w = w; 
		// Widen the x bounds by half a bar on each side so the end bars fit. For example, x from 1
		// to 5 with w = 2 gives xmin 0 and xmax 6.
		xmin -= 0.5*w;
		xmax += 0.5*w;
	}
    /** constructor
    */
    public HistogramData (double [] c, double w) { 
		super (c); 
		this.w = w;
		xmin -= 0.5*w;
		xmax += 0.5*w;
	}
	
	public static int sideLength = 20;
    public static int lineTextDist = 15;
	
	public Dimension getLegendDimension (Graphics g) {
		
		g.setFont(legendFont);
	    FontMetrics fm = g.getFontMetrics();
	    int h = fm.getHeight();
	    // The height is at least sideLength, so the square fits even with a small font.
	    h = (h > sideLength) ? h : sideLength;
	    int w = fm.stringWidth (title);
	    return new Dimension (w + sideLength + lineTextDist, h);
		
    }

	public void drawLegend (int x, int y, Graphics g) {
		
		g.setFont(legendFont);
		FontMetrics fm = g.getFontMetrics();
	    int h = fm.getHeight();

		g.setColor (color);
		if (g instanceof PSGraphics) {
			PSGraphics lsg = (PSGraphics) g;
			double s = lsg.getScale();
			// All coordinates are multiplied by the device scale. The square's top sits (h +
			// sideLength)/2 above the baseline y, using integer division.
			g.fillRect ( (int) (s*x),(int) ( s*(y-(h + sideLength)/2)), (int) (s*sideLength), (int) (s*sideLength) );
			g.setColor (textColor);
			lsg.newpath  ();
			g.drawString (title, (int) (s*(x+sideLength+lineTextDist)), (int) (s*y)); 
			lsg.stroke();
		}
		else {
			g.fillRect (x,y-(h + sideLength)/2, sideLength, sideLength);
			g.setColor (textColor);
			g.drawString (title, x + sideLength+lineTextDist, y); 
		}				
	}
	
	public static String getVersion () { return "Version 2.0: last changed: 18.11.1999"; }
	
}
