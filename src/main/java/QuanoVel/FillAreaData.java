package QuanoVel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * LineData with filled out contour.
 *
*/

public class FillAreaData extends LineData {
	
	public static void preLoad() {}
	  
    /** constructor
    */
    public FillAreaData (double [] x, double [] y) { 
		super (x,y);
		// The inherited line drawing then joins the last point back to the first, so the legend
		// and the plot both show a closed contour.
		closeCurve = true;
	}
    /** constructor
    */
    public FillAreaData (double [] c) { 
		super (c); 
		closeCurve = true;
	}
	
	Color areaColor = Color.gray;
	public void setAreaColor (Color c) { areaColor = c; }
				
	public static int sideLength = 20;
    public static int lineTextDist = 15;
	
	
	public synchronized void drawLegend (int x, int y, Graphics g) {
		
		g.setFont(legendFont);
    	FontMetrics fm = g.getFontMetrics();
	    int h = fm.getHeight();

		g.setColor (areaColor);
		PSGraphics lsg = null;
		double s = 1.0;
		boolean PSflag = false;
		if (g instanceof PSGraphics) {
			lsg = (PSGraphics) g;
			s = lsg.getScale();
			PSflag = true;
		}
	
		// PostScript output works in device units scaled by getScale, so legend coordinates are
		// multiplied by s; screen output keeps s at 1.
		g.fillRect ( (int) (s*x),(int) ( s*(y-(h + sideLength)/2)), (int) (s*sideLength), (int) (s*sideLength) );
		// outline of the legend square
		double dy = s*sideLength;
		// These names are swapped: x0 holds the vertical start and y0 the horizontal one, and each
		// pair below is listed as y0,x0, so the points are still ordered x then y. They are scaled
		// as the fill is.
		double x0 = s*(y - (h + sideLength)/2);
		double y0 = s*x;
		double [] poly = {
			y0, x0,
			y0, x0+dy,
			y0+dy, x0+dy,
			y0+dy,x0,
			y0,x0            
		};
		                                                                       
		g.setColor (color);
		// Style drawing goes through the inherited LineStyler, which must be rebound to this
		// Graphics before each use.
		ls.setGraphics (g);
		if (PSflag) lsg.newpath();
		ls.drawCurve (poly, poly.length/2);	
		if (PSflag) lsg.stroke();
		
		g.setColor (textColor);
		g.drawString (title, (int) (s*(x+sideLength+lineTextDist)), (int) (s*y)); 
		
	}
	
	public Dimension getLegendDimension (Graphics g) {
		
		g.setFont(legendFont);
	    FontMetrics fm = g.getFontMetrics();
	    int h = fm.getHeight();
	    // The row must be tall enough for the square even when the font is smaller.
	    h = (h > sideLength) ? h : sideLength;
	    int w = fm.stringWidth (title);
	    return new Dimension (w + sideLength + lineTextDist, h);
		
    }

	
	public static String getVersion () {
		return "Version 2.0: last changed: 18.11.1999";
	}

    
    
}
