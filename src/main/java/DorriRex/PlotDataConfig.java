/*
 * Holds the settings for one plotted data series: plot type, line style, thickness, colours,
 * symbol scale, source columns, legend label, target window and smoothing level. copy returns a
 * shallow clone, so a reader can store a snapshot of its working settings and keep editing the
 * original.
 */
package DorriRex;

import QuanoVel.Symbol;

import java.awt.Color;

public class PlotDataConfig implements Cloneable {
	public int type ;
	public int style ;
	public int thick ;
	public Color color ;
	public Color areaColor ;
	public double scale ;
	public int xcol, ycol ;
	public String label;
	public Symbol symbol ;
	public int window ;
	public int smooth;
	
	public static void preLoad() { }
	
	/**
	 * Returns null only if clone throws CloneNotSupportedException, which Object.clone does not do
	 * here because the class implements Cloneable.
	 */
	public Object copy() {
		 PlotDataConfig p = null ;		 
		 try {
			 	p = (PlotDataConfig)clone() ;
			} catch ( CloneNotSupportedException e) { } ;
		
		 return p;
	}

	public PlotDataConfig(int type, int style, int thick,
							int xcol, int ycol, double scale,
							Color color, Color areaColor, 
							String label, Symbol symbol, 
							int window, int smooth ) {
				
		this.type = type ;
		this.style = style ;
		this.thick = thick ;
		this.xcol = xcol;
		this.ycol = ycol ;
		this.scale = scale ;
		this.color = color ;
		this.areaColor = areaColor ;
		this.label = label ;
		this.symbol = symbol;
		this.window = window;
		this.smooth = smooth;
	}
	
}
