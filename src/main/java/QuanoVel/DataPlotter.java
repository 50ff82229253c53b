/*
 * Holds a Vector of DataSet objects and reduces their xmin, xmax, ymin and ymax fields to combined
 * bounds, which setDataRect hands to the inherited four-argument setDataRect. Drawing is left to
 * subclasses through drawDataSets over an index range; the whole-list and single-set variants only
 * choose that range.
 */
package QuanoVel;

import java.awt.Graphics;
import java.util.Vector;

public abstract class DataPlotter extends Plotter {

	// for preloading purposes

	public static void preLoad() {
	}

	public Vector dataSets = new Vector();
	
	public void setDataRect() { 
	   setDataRect(getDataXMin(), getDataYMin(), getDataXMax(), getDataYMax());
	}
	
	public void attachDataSet(DataSet data)  {
  		dataSets.addElement(data);
	}

	public void detachDataSet(DataSet data) {
		dataSets.removeElement(data);
	}
	
	public void detachAllDataSets() {
		// Replaces the Vector instead of clearing it, so code still holding the old dataSets
		// reference keeps its sets.
		dataSets = new Vector();
	}
		
	public double getDataXMin() {
		// At least one set must be attached, since elementAt(0) on an empty Vector throws; the
		// same holds for the other three bounds.
		double d = ((DataSet) dataSets.elementAt(0)).xmin, min;
		for (int i = 1; i < dataSets.size();i++) {
			min = ((DataSet) dataSets.elementAt(i)).xmin;
			d = d < min ? d : min;
		}
		return d;
	}
	
	public double getDataXMax() {
		double d = ((DataSet) dataSets.elementAt(0)).xmax, max;
		for (int i = 1; i < dataSets.size();i++) {
			max = ((DataSet) dataSets.elementAt(i)).xmax;
			d = d > max ? d : max;
		}
		return d;
	}

	public double getDataYMin() {
		double d = ((DataSet) dataSets.elementAt(0)).ymin, min;
		for (int i = 1; i < dataSets.size();i++) {
			min = ((DataSet) dataSets.elementAt(i)).ymin;
			d = d < min ? d : min;
		}
		return d;
	}
	
	public double getDataYMax() {
		double d = ((DataSet) dataSets.elementAt(0)).ymax, max;
		for (int i = 1; i < dataSets.size();i++) {
			max = ((DataSet) dataSets.elementAt(i)).ymax;
			d = d > max ? d : max;
		}
		return d;
	}

	public abstract void drawDataSets(Graphics g, int first, int last);

	public void drawDataSets(Graphics g) {
		// An empty list passes last as -1.
		drawDataSets(g,0,dataSets.size() - 1);
	}
	
	public void drawDataSet(Graphics g, int n) {
		drawDataSets(g,n,n);
	}

	public static String getVersion() {
		return "Version 2.0: last changed: 18.11.1999";
	}
}
