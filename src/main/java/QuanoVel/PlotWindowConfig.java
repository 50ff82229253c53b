package QuanoVel;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

public class PlotWindowConfig extends PlotConfig {



	public Vector dataSets = new Vector();
	public Vector legends = new Vector();
	public String frametitle = "";
	public Dimension size = new Dimension(400, 450);
	public Point position = new Point(0, 0);

	public PlotWindowConfig(String s) {
		super();
		description = s;
	}

	public PlotWindowConfig() {
		super();
	}

	/**
	* Copies PlotConfig part, Description and Size
	* Note: Data sets and legends are not copied, the copy gets empty lists
	*/
	public static PlotWindowConfig copy(PlotWindowConfig pc) {
		PlotWindowConfig vp = null;
		try {
			// A shallow clone; the lists below are replaced so the copy never shares data sets or
			// legends with pc. size and position are still shared objects.
			vp = (PlotWindowConfig) pc.clone();
		} catch (CloneNotSupportedException ex) {}
		// If clone failed, vp is null and this throws NullPointerException.
		vp.dataSets = new Vector();
		vp.legends = new Vector();
		return vp;
	}

	/**
	* adds data and legend to current window
	*/
	public void attachDataSet(DataSet dp, LegendButton lb) {
		// Null arguments are skipped, so the two lists can differ in length.
		if (dp != null)
			dataSets.addElement(dp);
		if (lb != null)
			legends.addElement(lb);
	}

	private String description = "";

	public void setDescription(String s) {
		description = s;
	}

	public String toString() {
		return description;
	}
}
