package QuanoVel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

/**
 * A data set represents a (x,y)pair of data
 *
*/
public abstract class DataSet {
	
	// description
	protected String description = "";
	
	// set a string describing the data set
	public void setDescription (String descr) { description = descr; }
	// return description
	public String getDescription() { return description; }
	
    // color
    public Color color = Color.black;
       
    // set color
    public void setColor (Color c) { color = c; }

    // line thickness
    protected int thick;
    
    /**
     * Interleaved pairs x0,y0,x1,y1,...; even indices are x, odd are y, so length is twice the
     * number of points.
     */
    public double [] data;
    public double xmin, ymin, xmax, ymax;
 
     // Construct data field from x,y-values. x and y values are from the corresponding array
  public DataSet (double [] x, double [] y) throws BMPlotException {
	// Pairs are built by position, so the arrays must match; otherwise the interleave loop would
	// read past the shorter one.
	if (x.length != y.length) {
		throw new BMPlotException("Number of x values (= " + x.length + ") and number " +
		"of y values (= " + y.length + ") different. Exit");
	}
    final int increment = 2;
    data = new double [increment*x.length];
    // Stops on the target length; with 3 points data has 6 slots and the loop runs srcIndex 0..2.
    for (int srcIndex = 0, targetIndex = 0; targetIndex < data.length; srcIndex++) {
            data[targetIndex++] = x[srcIndex];
            data[targetIndex++] = y[srcIndex];
    }
	// Bounds are taken from the source arrays; an empty pair of arrays fails here, since getMin
	// reads element 0.
	xmin = getMin(x);
	xmax = getMax(x);
	ymin = getMin(y);
	ymax = getMax(y);

    }
            
 // Construct data field from interleaved x,y-values
 public DataSet (double [] c) {
    data = c;
    double x, y;
    int index = 0;
    // Seeding from the first pair needs at least one pair; an array of length 0 or 1 throws here.
    xmin = xmax = data[index];
    ymin = ymax = data[index+1];

    // Each pass reads two values, so an odd-length array throws on the final y read.
    while (index < data.length) {
        x = data[index++];
        xmin = (x < xmin) ? x: xmin;
        xmax = (x > xmax) ? x: xmax;
        y = data[index++];
        ymin = (y < ymin) ? y: ymin;
        ymax = (y > ymax) ? y: ymax;
    }
      
    }
    
    /**
     * Only y values (odd indices) and the y bounds are multiplied; a negative factor swaps the
     * bounds, so ymin stays the smaller one.
     */
    public void scaleY(double a) {
	  ymin *= a;
	  ymax *=a;
	  if (a < 0) { double t = ymin; ymin = ymax; ymax = t; }
	  for (int i=1; i < data.length; i+=2) data[i] *= a;
	}
   
		
    // set line thickness
    public void setThickness (int t) {
	  thick = t;
  	}
  	
  	// return line thickness
  	public int getThickness () { return thick; }
  		
	public double getMax (double [] y) {
		double max = y[0];
		for (int i = 1; i < y.length; i++) max = (max < y[i]) ? y[i] : max;
		return max;
	}
	
	/**
	 * Requires a non-empty array; NaN entries are skipped unless at index 0, because comparisons
	 * with NaN are false.
	 */
	public double getMin (double [] y) {
		double min = y[0];
		for (int i = 1; i < y.length; i++) min = (min > y[i]) ? y[i] : min;
		return min;
	}
	
 	/**
 	 * x and y must have equal length; the loop runs until newData is full, so a shorter y throws.
 	 * The min and max fields are widened to the appended points, here and in append(double[]).
 	 */
 	public void append(double [] x, double [] y) {
      double [] newData = new double[data.length +  2* x.length];
      System.arraycopy (data, 0, newData, 0, data.length);
      int index = data.length;
      for (int i = 0; index < newData.length; i++) {
        newData[index++] = x[i];   
        newData[index++] = y[i]; 
      }
      widenBounds(newData, data.length);
      data = newData;
    }
    
    /** Widens the bounds to the interleaved pairs of d from index from on. */
    private void widenBounds(double [] d, int from) {
      for (int i = from; i + 1 < d.length; i += 2) {
        xmin = (d[i] < xmin) ? d[i] : xmin;
        xmax = (d[i] > xmax) ? d[i] : xmax;
        ymin = (d[i+1] < ymin) ? d[i+1] : ymin;
        ymax = (d[i+1] > ymax) ? d[i+1] : ymax;
      }
    }
    
    /**
     * Expects interleaved pairs, so y here holds x,y values and its length should be even.
     */
    public void append (double [] y) {
		double [] newData = new double [data.length + y.length];
		System.arraycopy (data, 0, newData, 0, data.length);
		System.arraycopy (y, 0, newData, data.length, y.length);
		widenBounds(newData, data.length);
		data = newData;
	}
	
    /**
     * Shares only the values; the other set's bounds, color and style are not copied.
     */
    public void append (DataSet d) { append (d.data); }
        
	protected String title = "";
	
	public void setTitle (String title) { this.title = title; }
	
	public String getTitle() { return title; }
	
	protected Font legendFont = new Font ("Helvetica", Font.PLAIN, 14);
	
	public void setLegendFont (Font f) { legendFont = f; }
	
	protected Color textColor = Color.black;
	
	public void setTextColor (Color c) { textColor = c; }
		
	public abstract Dimension getLegendDimension (Graphics g);
	
	public abstract void drawLegend (int x ,int y, Graphics g);
		
	public static String getVersion () { return "Version 2.0: last changed: 18.11.1999"; }
}
