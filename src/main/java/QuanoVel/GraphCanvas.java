package QuanoVel;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A GraphCanvas arranges a plot within an x-axis and a y-axis.
 * Various parameters ma be set using the PlotConfig class attached to the
 * canvas.
 */
public class GraphCanvas extends Canvas {
	
	public PSGraphics psg; // PSGraphics object (if used)
	protected boolean postScript = false; // true if using postscript output
	protected double scale = 1.0; // scaling factor for output (used for PS)
    
    public static void preLoad () {}

	// minimal and preferred size (overriding Canvas defaults)
	protected int minWidth = 200;
	protected int minHeight = 200;
	protected int preferredWidth = 400;
	protected int preferredHeight = 350;
		
    // variables...
    public GraphPlotter graph = new GraphPlotter();
    /**
     * Must be set before the first paint; paint reads its fields without a null check.
     */
    public PlotConfig cfg;

    public int leftOffset = 80; // offset of plot wrt margin (white space)
	public int rightOffset = 20;
	public int topOffset = 40;
	public int bottomOffset = 85;
	
	// axis parameters	
	public Color yAxisColor = Color.black;
	public boolean yLabels = true;
	public boolean yAxis = true;
	public boolean xLabels = true;
	public boolean xAxis = true;
	public Color xAxisColor = Color.black;
	
	// font
	public Font xyTitleFont = new Font("Helvetica",Font.BOLD,15);
	public Font titleFont = new Font ("Helvetica",Font.BOLD,20);
	
	private boolean dataAttached = false;
			
	public GraphCanvas (PlotConfig config) {
		setPlotConfig (config);
	}
	
	public GraphCanvas () {}
	
	public void setPlotConfig (PlotConfig cfg) { 
		this.cfg = cfg;
		xAxisColor = cfg.framecolor;
		yAxisColor = cfg.framecolor;	
	}
			
	// attach data set to be plot by graph	
	public void attachDataSet (DataSet d) {
		graph.attachDataSet(d);
		dataAttached = true;
	}
	
	public void detachAllDataSets () {
		graph.detachAllDataSets();
		dataAttached = false;
	}
			
	public synchronized void paint (Graphics g) {
		Rectangle rect = getBounds();
		
		// Because && binds tighter than ||, this plots either when all four limits are configured
		// or when any data is attached.
		if ( cfg.xminset && cfg.xmaxset && cfg.yminset && 
			 cfg.ymaxset || dataAttached) {
			// Each limit falls back to the data range independently, so the configuration can fix
			// some bounds and leave the others to the data.
			graph.setDataRect ( (cfg.xminset ? cfg.xmin : graph.getDataXMin()),
				(cfg.yminset ? cfg.ymin : graph.getDataYMin()),
				(cfg.xmaxset ? cfg.xmax : graph.getDataXMax()),
				(cfg.ymaxset ? cfg.ymax : graph.getDataYMax()) );
			// just plot the data within the display area of the canvas
			Rectangle r = new Rectangle (0, 0, rect.width, rect.height);
			// Log scaling is set before the device rectangle and drawing so axes and data use the
			// same mapping.
			graph.xaxis.logScale = cfg.xlog;
			graph.yaxis.logScale = cfg.ylog;
			
			// Offsets leave room for labels and titles; a canvas smaller than the sum of its
			// offsets gets a negative plot size.
			graph.setDeviceRect (r.x+leftOffset, r.y+topOffset, 
				r.width - leftOffset - rightOffset, r.height - topOffset - bottomOffset );	
			g.setColor (cfg.framecolor);
			graph.setThickness (cfg.thick);
			if (cfg.frame) graph.drawFrame (g);
			graph.yaxis.axisColor = yAxisColor;
			// The -3 and -2 are passed to the axes as given; their meaning lies in the axis class.
			graph.yaxis.setAxisPosition (-3);
			graph.yaxis.setThickness (cfg.thick);
			
			graph.yaxis.gridColor = cfg.gridcolor;
			graph.xaxis.setAxisPosition (-2);
			graph.xaxis.axisColor = xAxisColor;
			graph.xaxis.gridColor = cfg.gridcolor;
			graph.xaxis.setThickness (cfg.thick);
			graph.yaxis.setFineGrid (cfg.finegrid);
			graph.yaxis.drawCoord (g, yAxis, yLabels, cfg.grid);
			graph.xaxis.setFineGrid (cfg.finegrid);
			graph.xaxis.drawCoord (g, xAxis, xLabels, cfg.grid);
			// Data is drawn after the grid so curves stay visible above the grid lines.
			graph.drawDataSets (g);
			// draw axis title
			g.setColor (cfg.framecolor);
			g.setFont (xyTitleFont);
			if (cfg.xtitle != null)
				graph.xaxis.drawAxisTitle (g, cfg.xtitle);
			if (cfg.ytitle != null)
				graph.yaxis.drawAxisTitle (g, cfg.ytitle);

			g.setFont (titleFont);
			if (cfg.title != null)
				graph.drawTitle (g, cfg.title);	
		} else return; // nothing to plot																					
	};
		
    
    public void setPreferredSize (int w, int h) { preferredWidth = w; preferredHeight = h; }
    public Dimension preferredSize () { return new Dimension (preferredWidth, preferredHeight); }
    public Dimension minimumSize () { return new Dimension (minWidth, minHeight); }
   	
    public static String getVersion () { return "Version 2.1: last changed: 10.07.2000"; }
	
}
