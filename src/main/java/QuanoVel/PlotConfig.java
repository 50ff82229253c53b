/*
 * Holds the display settings for one plot as public fields: colors, axis bounds, log and grid
 * switches, titles and line thickness. Each bound has a flag that only its setter raises, so
 * callers can tell an explicitly chosen bound from the default 0.0.
 */
package QuanoVel;

import java.awt.Color;

public class PlotConfig implements Cloneable {

	public Color framecolor = Color.black;
	public boolean frame = true;	//no frame if false
	public double xmin;
	public double xmax;
	public double ymin;
	public double ymax;
	/**
	 * These stay false until the matching setter runs; PlotWindow then uses the stored bound
	 * instead of the data extreme.
	 */
	public boolean xminset = false;
	public boolean xmaxset = false;
	public boolean yminset = false;
	public boolean ymaxset = false;
	public boolean xlog = false;
	public boolean ylog = false;
	public boolean grid = false;
	public boolean finegrid = false;
	public String title = "";
	public String xtitle = "";
	public String ytitle = "";
	public Color gridcolor = new Color(180, 180, 180);
	public Color bgcolor = Color.white;
	public int thick = 1;
	public boolean xaxis = true;
	public boolean yaxis = true;

	public boolean scalemax = false;	//if true all carve scales are same as first set

	public PlotConfig() {

	}

	public static PlotConfig copy(PlotConfig pc) {
		PlotConfig vp = null;
		try {
			// Object.clone gives a shallow copy.
			vp = (PlotConfig) pc.clone();
		} catch (CloneNotSupportedException ex) {}
		return vp;
	}

	public void setXmin(double x) {
		xmin = x;
		xminset = true;
	}

	public void setXmax(double x) {
		xmax = x;
		xmaxset = true;
	}

	public void setYmin(double y) {
		ymin = y;
		yminset = true;
	}

	public void setYmax(double y) {
		ymax = y;
		ymaxset = true;
	}

}
