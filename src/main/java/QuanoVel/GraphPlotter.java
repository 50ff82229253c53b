package QuanoVel;

import ValteRex.NotYetImplementedException;

import java.awt.Graphics;

/**
 * The class GraphPlotter performs the actual plot of data values onto a graph.
 * Attached data sets are plotted on demand.
 *
*/
public class GraphPlotter extends DataPlotter {
    
    // variables
	protected boolean postScript;
	protected PSGraphics psg;
	
    public static String getVersion () { return "Version 2.0: last changed: 18.11.1999"; }
       
    public static void preLoad () {}
    
	// plot the data sets firstDS..lastDS, clipped to the device rectangle
	public synchronized void drawDataSets (Graphics g, int firstDS, int lastDS) {
		// Reset on every call, so a PostScript context from an earlier call is not reused.
		postScript = false;
		if (g instanceof PSGraphics) { 
			postScript = true;
			psg = (PSGraphics) g;
		}
		// loop over all data sets
		Graphics g2 = g.create();
		g2.clipRect (deviceRect.x, deviceRect.y, deviceRect.width, deviceRect.height);
		// Both bounds are inclusive indices into dataSets.
		for (int i = firstDS; i <= lastDS; i++) { 
			DataSet cd = (DataSet) dataSets.elementAt(i);
            // set line thickness -> only for postscript
			if (postScript) psg.setThickness (cd.getThickness());
			// FillAreaData is tested before LineData because it is a subclass; the reverse order
			// would draw it as a plain line.
			if (cd instanceof FillAreaData)
				drawFillAreaData ((FillAreaData) cd,g2);
			else if (cd instanceof LineData)
				drawLineData ((LineData) cd,g2);
			else if (cd instanceof HistogramData)
				drawHistogramData ((HistogramData) cd,g2);
			else if (cd instanceof SymbolData)
				drawSymbolData ((SymbolData) cd,g2);
			else throw new NotYetImplementedException ("Unknown type of plot data");
		}
		g2.dispose();
		if (postScript) psg=null;
	}
	
	public synchronized void drawSymbol (Graphics g, Symbol s, double x, double y) {
		s.plot ((int) deviceX(x), (int) deviceY(y), g);
	}
	
	private void drawLineData (LineData cd, Graphics g) {
		LineStyler ls = cd.ls; // get style info
		int n = cd.data.length/2; // get number of data pairs
		double [] data = cd.data;
		double [] xy = new double [2*n];
		int ddd = 0;
		// convert data to device coordinates
		for (int ii = 0; ii < n; ii++) {
			// ddd moves through the interleaved array, so even slots go through deviceX and odd
			// slots through deviceY.
			xy[ddd] = deviceX(data[ddd]);
			ddd++;
			xy[ddd] = deviceY(data[ddd]);
			ddd++;
		}
							            
		g.setColor (cd.color);
		ls.setGraphics (g);
		// new path for Postscript
		if (postScript)	psg.newpath();
        ls.drawCurve(xy, n); 
        // if curve has to be closed
        if (cd.closeCurve)
			ls.drawLine (xy[2*n-2], xy[2*n-1], xy[0], xy[1]);
		if (postScript) psg.stroke();
	}

	private void drawHistogramData (HistogramData hd, Graphics g) {
	    int n = hd.data.length/2; // number of data pairs
	    int ddd = 0;
	    double [] data = hd.data;
	    
		g.setColor (hd.color);
		double xlen = deviceXlen (hd.w);
		int dx = (int) xlen;
		// Bars are centered on their x value, so each one starts half its device width to the
		// left.
		double x0 = xlen*0.5;
		// loop over data and plot bars
		ddd = 0; int x,y,y0,dy;
		for (int ii = 0; ii < n; ii++) {
			x = (int) (deviceX(data[ddd++]) - x0);
			y = (int) deviceY (data[ddd++]);
			// Bars rise or fall from y = 0, and the top edge is the smaller device y, so negative
			// values hang below the axis.
			y0 = (int) deviceY(0.0);
			dy = Math.abs(y0 - y);
			g.fillRect(x, y<y0 ? y : y0, dx, dy);			
		}
		if (postScript) psg.stroke();
	}
	
	private void drawFillAreaData (FillAreaData cd, Graphics g) {

		int ddd = 0;
	    int n = cd.data.length/2; // number of data pairs
	    double [] data = cd.data;
	    // create polygon
	    int [] x = new int [n]; 
	    int [] y = new int [n];
	    for (int ii = 0; ii < n; ii++) {
			x[ii] = (int) deviceX(data[ddd++]);
			y[ii] = (int) deviceY(data[ddd++]);
		}
	    g.setColor (cd.areaColor);
		g.fillPolygon(x,y,n);
		// draw the contour line unless its style is -1
		if (cd.ls.getStyle() != -1) drawLineData (cd, g);
		if (postScript) psg.stroke();
	}
		
	private void drawSymbolData (SymbolData sd, Graphics g) {
		Symbol s = sd.symbol;
		// A missing symbol falls back to a default one, so symbol data is always drawn.
		if (s == null) { new Symbol (); s = Symbol.cross; }
		s.setGraphics(g);
		int rx,ry;
		int n = sd.data.length/2; // get number of data pairs
		double [] data = sd.data;
							            
		g.setColor (sd.color);
		if (postScript) psg.newpath();
        for (int i = 0; i<2*n;) {
			rx = (int) deviceX(data[i++]);
			ry = (int) deviceY(data[i++]);
			s.plot (rx,ry);		
		}	
        if (postScript) psg.stroke();
	}

}
