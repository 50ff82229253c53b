/*
 * Maps data values on one plot axis to device pixels, linearly or logarithmically, and draws the
 * axis line, ticks, labels, grid, title and scale note onto a Graphics or PSGraphics. A caller
 * sets the data range and logScale, then calls setDeviceRect, which computes the span w, the pixel
 * ratio and the origin xlb that devCoord and dataCoord read. setAxisPosition must follow, since it
 * reads that rectangle. drawCoord then builds labels and ticks, whose steps come from pixelDist
 * through the shared fields exp, power and tickType. It paints labels, grid and ticks in that
 * order.
 */
package QuanoVel;

import BMIO.Formatter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class Axis {

	// constants codierung für typ und position

   	public final static int XAXIS   = 1;
	public final static int YAXIS   = 2;
	public final static int TOP     = -1;
	public final static int BOTTOM  = -2;
	public final static int LEFT    = -3;
	public final static int RIGHT   = -4;
	public final static int CENTER  = -5;
	
	protected int type;

	// for preloading purposes

	public static String getVersion() {
       return "Version 2.0: last changed: 18.11.1999";
    }

	public static void preLoad() {
	}

	private boolean yscaleSet = false;

  // Konstruktor

    public  Axis(int t) {
		// Sets per-type defaults; minLabelDist copies the current MIN_XLABEL_DIST or
		// MIN_YLABEL_DIST, so later changes to those public fields do not reach an existing axis.
		type = t;
		switch(type) {
			case XAXIS:
				minLabelDist  = MIN_XLABEL_DIST;
				tickDirection = BOTTOM;
				labelSide     = BOTTOM;
				labelOffset   = 14;
				break;
			case YAXIS:
				minLabelDist  = MIN_YLABEL_DIST;
				tickDirection = LEFT;
				labelSide     = LEFT;
				labelOffset   = 18;
				break;
		}
			
	}

   	public boolean debug = true;
	
	private void print(String s) {
		if(debug) 
			System.out.println(s);
	}

  // linienbreite der Achse
   
    private int thick;

    public void setThickness(int t) { 
		// Zero keeps lines one pixel wide and labels in labelFontStyle; any other value makes
		// drawLabels use bold and drawThickLine add parallel lines, at most 3 on each side.
		thick = t; 
	}

    public int getThickness() { 
		return thick; 
	}
	
   // skalentyp linear oder log

	public boolean logScale = false;

	// device coordinaten 

    private int devmin, devwidth;
	
   // datenkoordinaten

	protected double min, max, w;
	
	/**
	 * Natural logarithms of the range ends, computed by setDeviceRect and read by devCoord and the
	 * log tick and label builders.
	 */
	private double logMin, logMax;

		// Konstanten

	private final static int MINOR_TICKLEN = 6,
	                         MAJOR_TICKLEN = 10;
	
	// Ticks und grid

    public int tickDirection;	  // BOTTOM, TOP, LEFT, RIGHT, CENTER
		
	public Color  gridColor = Color.gray,
	              axisColor = Color.blue;

   // position der Achse in device koordinaten

    private int axisPos;   

	// ja oder nein

	private boolean drawAxis = false; 

   // mindestcharakteristikum für abstand der ticks

    final static int MIN_TICK_DIST = 10;

	private double tickDist; 
	
   // position und abstand der label 

   // labelSide ist TOP, BOTTOM, LEFT, RIGHT

	public int labelSide,   
		       labelOffset;

   // Mindestabstand der Labels
	
	public int MIN_XLABEL_DIST = 50;
	public int MIN_YLABEL_DIST = 20;

    private int minLabelDist;  // actual minimal Distance between labels, 
					          // current values

	private int lineDist      = 5;

	public int axisTitleDist  = 14;  

   // label fonts

	public Font labelFont = new Font("Helvetica",Font.PLAIN,15);

    /**
     * drawLabels rebuilds labelFont from these on each call, so assigning labelFont directly is
     * replaced at the next draw; the size also spaces the title and scale note.
     */
    private int labelFontSize  = 15,
		        labelFontStyle = Font.PLAIN;
   
	public void setLabelSize(int p) {
		labelFontSize = p;
	}
	   
	public void setLabelStyle(int p) {
		labelFontStyle = p;
	}

	// for log scale
	
	private double log10 = Math.log(10); 

	// for formatting labels 

	private Formatter fm = new Formatter();
	
	// benutzte rechtecke
	
	private Rectangle deviceRect;

    // derived coord system quantities (from setDeviceRect)

	private int xlb,xru;
	
	/**
	 * Pixels per data unit, or per natural-log unit on a log axis; negative on a y axis because
	 * screen y grows downward, and zero until a rectangle with extent is set, which drawCoord
	 * checks.
	 */
	private double ratio;

    private double mylog(double x) { 
	 // Values at or below 1e-60 map to a fixed large negative log instead of the -Infinity or NaN
	 // Math.log would give, so devCoord stays finite.
	 if(x  <= 1.0e-60) return -100000.0;
		 
		 return Math.log(x); 
	}
		  
    public void setDataRange(double min, double max) {
		// Stores the ends in ascending order; devCoord does not see them until setDeviceRect
		// recomputes w and ratio, and the same holds for setMin and setXMax.
		if (min < max) {
			this.min = min;
			this.max = max;
		}
		else {
			this.min = max;
			this.max = min;
		}
	}
	
	public double getMin() {
 	   return min;
	}
		
	public double getMax() {
	   return max;
	}
	
	public void setMin(double min) {
		this.min = min;
	}
		
	public void setXMax(double max) {
		this.max = max;
	}
		
	public void setDeviceRect(int x, int y, int width, int height) {
		deviceRect = new Rectangle(x,y,width,height);
		setDeviceRect(deviceRect);
	}
		
	public void setDeviceRect(Rectangle r) {
		deviceRect = r;
		// Ends are raised to at least 1e-50 so their logs are finite; logScale must be set before
		// this call, since logMin and logMax are only computed here.
		if (logScale) {
			min = Math.max(min,1.0e-50);
			max = Math.max(max,1.0e-50);
			logMin = Math.log(min);
			logMax = Math.log(max);
			// When no two powers of ten lie inside, the ends widen to the enclosing powers: min 3,
			// max 40 give decade logs 0.48 and 1.60, floor 1 minus ceil 1 is 0, so the range
			// becomes 1 to 100, and the small offsets keep those powers just inside.
			if (Math.floor(logMax/log10) - Math.ceil(logMin/log10) < 1) {
				logMin = Math.floor(logMin/log10);
				min = pow(10.0,(int) logMin);
				logMin = log10*logMin - 1.0e-4;
				logMax = Math.ceil(logMax/log10);
				max = pow(10.0,(int) logMax);
				logMax = log10*logMax + 1.0e-5;
			}
			w = logMax - logMin;
		}
		else {
			w = max - min;
			// A zero-width range is widened by one on each side, e.g. 5..5 becomes 4..6, so ratio
			// stays finite.
			if (Math.abs(w) == 0) {
				max += 1.0;
				min -= 1.0;
				w += 2.0;
			}	
		}
		switch (type) {
			case XAXIS:
				ratio = r.width/w;
				xlb = r.x;
				xru = xlb + r.width;
				break;
			case YAXIS:
				// Example: y 20, height 300, range 0..10 gives ratio -30 and xlb 320, so the
				// minimum lies on the bottom edge and 10 maps to 20.
				ratio = -r.height/w;
				xru = r.y;
				xlb = xru + r.height;
				break;
		}
	}
// Umrechnen zwischen data und device koordinaten - als Kürzel ist das praktisch

	public double devCoord(double data) {
		if (logScale) {
			// Example on a linear x axis: x 50, width 400, range 0..10 give ratio 40, so data 2.5
			// maps to 2.5*40+50 = 150.
			return (mylog(data) - logMin)*ratio +xlb;
		}
		else {
			return (data-min)*ratio + xlb;
		}
	}
		
	public double dataCoord(double dev) {
		if (logScale) {	
			return Math.exp((dev - xlb)/ratio) * min;
		}
		else {
			return (dev-xlb)/ratio + min;
		}
	}	
    
    public double deviceLen(double len) {
	  return len*ratio;
   } 

   public double dataLen(double len) {
      return len/ratio;
   }

	// for postScript mode 

	protected boolean postScript = false;
protected 	double scale = 1;
	
	// tickdist

	private double power;

	private int exp, tickType;
	
	private double pixelDist(double x) {
		// Scales |x| into [1,10) while counting the exponent, then rounds the mantissa up to 2, 5
		// or 10: 37 becomes 3.7, power 10, exp 1, tickType 5, result 50; 0.013 gives 0.02 with exp
		// -2.
		x = Math.abs(x);
		exp = 0;
		power = 1;
		if (x >= 10) {
			do {
				x /= 10;
				power *= 10;
				exp++;
			}
			while(x >= 10);
		}
		else {
			if (x < 1) {
				do {
					x *= 10;
					power /= 10;
					exp--;
				}
				while (x < 1);
			}
		}
		if (x <= 2) {
			tickType = 2;
			x = 2;
		}
		else {
			if (x <= 5) {
				tickType = 5;
				x = 5;
			}
			else {
				tickType = 10;
				x = 10;
			}
		}
		return  x*power;
	}

   // Achsenposition

	public void setAxisPosition(int position) {
		// Reads deviceRect, so setDeviceRect must come first; drawLabels and drawAxis draw nothing
		// while drawAxis is false, as it is before the first call.
		drawAxis = true;
		switch (position) {
			case RIGHT:
				axisPos = deviceRect.x + deviceRect.width;
				break;
			case LEFT:
				axisPos = deviceRect.x;
				break;
			case BOTTOM:
				axisPos = deviceRect.y + deviceRect.height;
				break;
			case TOP:
				axisPos = deviceRect.y;
				break;
			default:
				// Any other value is taken as a device coordinate across the axis (a y for the x
				// axis) and accepted only inside the device rectangle; otherwise the axis is not drawn.
				Rectangle r = deviceRect;
				if (type == XAXIS ? position >= r.y && position <= r.y + r.height
				                  : position >= r.x && position <= r.x + r.width) {
					axisPos = position;
				}
				else {
					drawAxis = false;
				}
				break;
		}
	}
	
	public static double pow(double x, int n) {
      // Exponentiation by squaring; a negative n inverts x first, e.g. pow(10,-3): x 0.1, n 3
      // gives y 0.1, then x 0.01, n 1 gives y 0.001.
      double y=1;
      if (n < 0) {
	     n = -n;
	     x = 1/x;
      }
      else {
         if (n == 0) return 1.0;
      }
	
      while (n != 0) {
	     if (n % 2 == 1)
	        y *= x;
	     n >>=1;
	     x *= x;
      }
      return y;
   }

	

// Versuchen, besonders wichtige Ticks zu erkennen

	private Tick[] setTicks() {
		if (logScale) {
			return setLogTicks();
		}
		
		
		double x1 = min;
		double x2 = min+w;
		int n,j;
		// The step is the data span of 10 pixels rounded up by pixelDist; dataLen is negative on a
		// y axis and pixelDist takes its absolute value.
		tickDist = pixelDist(dataLen(10));
		// Every j-th step is a major tick: a step of 0.2 has majors at whole numbers, a step of 5
		// at multiples of 10, a step of 10 at multiples of 50.
		if (tickType == 2) {
			j = 5;
		}
		else {
			if (tickType == 5) {
				j = 2;
			}
			else {
				j = 5;
			}
		}
		// n indexes the first step multiple at or above min; e.g. min 0.3, max 2.1, step 0.2 gives
		// n 2 and floor(10.5)-2+1 = 9 ticks, 0.4 through 2.0.
		n = (int) Math.ceil(x1/tickDist);
		Tick[] ret = new Tick[(int) Math.floor(x2/tickDist) - n+1];
		x1 = n*tickDist;
		int len;

		for (int i = 0;i<ret.length;i++) {
			if (n%j == 0) {
				len = MAJOR_TICKLEN;
			}
			else {
				len = MINOR_TICKLEN;
			}
			ret[i] = new Tick();
			ret[i].ticklen = len;
			ret[i].data = x1;
			ret[i].device = (int) devCoord(ret[i].data);
			switch (tickDirection) {
				case RIGHT:
				case TOP:
					ret[i].tr = len;
					ret[i].bl = 0;
					break;
				case LEFT:
				case BOTTOM:
					ret[i].bl = len;
					ret[i].tr = 0;
					break;
				case CENTER:
					ret[i].tr = len;
					ret[i].bl = len;
					break;
			}				
			
			x1 += tickDist;
			n++;
		}

		return ret;
	}

// Labelpositionen und -texte bestimmen

    private Object[] setLabels() {
	
		if (logScale) {
			return setLogLabels();
		}
        Object[] obj = new Object[3];
		// The label step is the data span of minLabelDist pixels rounded up like the tick step,
		// which also sets exp and tickType for the formatting below.
		double x1,pixelDist = pixelDist(dataLen(minLabelDist));
		int n = (int) Math.ceil(min/pixelDist);
		
		int count = (int) Math.floor(max/pixelDist) - n + 1;
		String[] label = new String[count];
		int[] pos = new int[count];
		x1 = n*pixelDist;
		// A mantissa rounded up to 10 moves to the next power: a raw step 0.9 becomes 1.0 and exp
		// goes from -1 to 0.
		exp += tickType == 10 ? 1 : 0;

      // Größenordnung der Labels bestimmt den Skalenfaktor

		double l10 = Math.log(Math.max(Math.abs(x1),Math.abs(x1 + (count-1)*pixelDist)))/log10;
		// A single label at zero needs no scale factor.
		if (l10 == Double.NEGATIVE_INFINITY) l10 = 0;

		String yscale = "";

		// Example: a largest label of 0.0004 gives l10 about -3.4, tickscale 4, labels multiplied
		// by 1e4 and the note scale: 1.E-4; 25000 gives tickscale -4 and scale: 1.E4.
		if (l10 < -2) {
			tickscale = -((int) l10)+1;
			yscale = "scale: 1.E-" + tickscale;
			yscaleSet = true;	
		}	
		else {
			if (l10 >  3) {
				tickscale = -((int) l10);
		        yscale = "scale: 1.E"  + (-tickscale);
				yscaleSet = true;	
			}
			else {
				tickscale = 0;
				yscaleSet = false;	
			}	
		}
		// count for mantissa and power of ten
		exp += tickscale;
		double pow = pow(10.0,tickscale);
		// exp ends as the decimals the scaled step needs, e.g. 2 for a step of 0.02 without
		// scaling and 0 for steps of 1 or more; it goes to fFormat with each value.
		exp = (exp < 0) ? -exp : 0;	
				
		for (int i = 0;i<count;i++) {
			pos[i] = (int) devCoord(x1);
			label[i] = fm.fFormat(x1*pow,exp);
			x1 += pixelDist;
		}
		obj[0] = pos;
		obj[1] = label;
		obj[2] = yscale;
		return obj;	
	}
	
	private int tickscale = 2;

	private synchronized void drawLabels(Graphics g, int[] x, String[] label, String yscale) {
		if (drawAxis) {
		int style = 0;
			if(thick == 0) { 
				style = labelFontStyle;
			}
			else {
				style = Font.BOLD;
			}
			labelFont = new Font("Helvetica",style,labelFontSize); 
			g.setFont(labelFont);
			FontMetrics fm = g.getFontMetrics();
			if (!yscale.equals("")) {	
				drawScale(g,yscale);
			}

			switch (type) {

				   case XAXIS :
                        // drawText with BOTTOM adds no vertical shift, so y is the baseline:
                        // labels below the axis sit labelOffset plus one line height under it.
                        int y = labelSide == BOTTOM ? axisPos+labelOffset+fm.getHeight() : axisPos-labelOffset;
						
                        if (x != null) {
						for (int i = 0;i<x.length;i++) 
								drawText(g,label[i],x[i],y,Axis.CENTER,Axis.BOTTOM);
                        }
					break;                                                            // Ende xaxis
				  case YAXIS :

					// Label width is estimated from the first and last labels only; an axis too
					// short for a label has none.
					int max = label.length == 0 ? 0 : Math.max(fm.stringWidth(label[0]),fm.stringWidth(label[label.length-1]));
					int lx;
					if (labelSide == LEFT) {
						// Labels are left-aligned, so on the left side they start far enough left
						// for the wider end label to stop labelOffset before the axis.
						lx = axisPos-labelOffset-max;
					}
					else {
						lx = axisPos+labelOffset;
					}					
               		if (x != null) {
					for (int i = 0;i<x.length;i++) {
							drawText(g,label[i],lx,x[i],Axis.LEFT,Axis.CENTER);
					}
					}	
				break;
			}
	     } // Ende if drawaxis
	  }

	private boolean fineGrid = true;

    public void setFineGrid(boolean b) { 
	   fineGrid = b;
	}

	private PSGraphics psg;

	private void drawGrid(Graphics g, Tick[] ticks, int[] pos) {
		// The fine grid follows the ticks, the coarse grid the label positions; either array is
		// null unless drawCoord built it, and then no lines are drawn.
		if (fineGrid) {
			drawGridFine(g, ticks);
		}
		else {
			drawGridCoarse(g,pos);
		}
	}
	
	private void drawGridFine(Graphics g, Tick[] ticks) {
		if (ticks != null) {

			g.setColor(gridColor);
			int dev;
			if (postScript) {
				psg.newpath();
			}
			switch (type) {
				case XAXIS :
					for (int i = 0;i<ticks.length;i++) {
					if(ticks[i] != null) {
						dev = ticks[i].device;
		               	g.drawLine(dev,deviceRect.y,dev,deviceRect.y + deviceRect.height);
					}
					}
					break;
				case YAXIS :
					
					for (int i = 0;i<ticks.length;i++) {
					if(ticks[i] != null) {
						dev = ticks[i].device;
		               	g.drawLine(deviceRect.x,dev,deviceRect.x + deviceRect.width,dev);
					}
					}
					break;
			}
			if (postScript) {
				psg.stroke();
			}
		 }
	  }	

	private void drawGridCoarse(Graphics g, int[] label_pos) {
		if (label_pos != null) {
			g.setColor(gridColor);
			int dev;
			if (postScript) {
				psg.newpath();
			}
			switch (type) {
				case XAXIS :
					for (int i = 0;i<label_pos.length;i++) {
						dev = label_pos[i];
		               	g.drawLine(dev,deviceRect.y,dev,deviceRect.y + deviceRect.height);
					}
					break;
				case YAXIS :
					for (int i = 0;i<label_pos.length;i++) {
						dev = label_pos[i];
		               	g.drawLine(deviceRect.x,dev,deviceRect.x + deviceRect.width,dev);
					}
					break;
			}
			if (postScript) {
				psg.stroke();
			}
		
		}
	   }

	private void drawAxis(Graphics g, Tick[] ticks) {
		if (drawAxis) {
			if (postScript) {
				psg.newpath();
			}
			g.setColor(axisColor);
			switch (type) {
				case XAXIS:
	               	drawThickLine(g,thick,deviceRect.x,axisPos,deviceRect.x + deviceRect.width,axisPos);
					for (int i = 0;i<ticks.length;i++) {
					try { 
						Tick tick = ticks[i];
						// The tick spans tr pixels above and bl below the axis line; an empty slot
						// from setLogTicks throws here and the catch skips it.
						drawThickLine(g, thick, tick.device, axisPos - tick.tr, tick.device, (axisPos + tick.bl));
					}
					catch (Exception e) {
					}
					}	
					break;
				case YAXIS:
	               	drawThickLine(g,thick,axisPos,deviceRect.y,axisPos,deviceRect.y + deviceRect.height);
					for (int i = 0;i<ticks.length;i++) {
					try { 
						Tick tick = ticks[i];	

						drawThickLine(g, thick, axisPos - tick.bl, tick.device, (axisPos + tick.tr), tick.device);
					
					}
					catch (Exception e) {
					}
					}                            
					break;
			}
			if (postScript) {
				psg.stroke();
			}
		
		}
	}

	// major ticks an den Zehnerpotenzen, minor ticks nur bei genügend Abstand

	protected  Tick[] setLogTicks() {
		int  firstFactor = 0,
             lastFactor = 0;
		double tabledist = 1e-06;
		// Example min 3, max 2000: power0 1 and power1 3 give majors at 10, 100 and 1000;
		// tabledist lets a bound that is a power within rounding count as one.
		int power0 = (int)  Math.ceil((logMin/log10) - tabledist);
        int power1 =(int) Math.floor((logMax/log10) + tabledist);
		int dp = power1 - power0 + 1;
		double tick = 1.0,
			   nextTick = 1.0;
		int tickStep,
			tickCount;

		// If 9 and 10 lie under 4 pixels apart only the dp decade ticks are made; otherwise a
		// minor tick at each digit multiple is added.
		if (Math.abs(devCoord(10.0) - devCoord(9.0)) < 4) {
			tickStep = 10;
            tickCount = dp;
        }
        else {
			tickStep = 1;
        	tick = pow(10.0,power0-1);
        	// Minors below the first major run from the first k*10^(power0-1) reaching min up to
        	// 9, so min 3 gives 3 through 9; above the last major, max 2000 gives lastFactor 2 and
        	// one minor at 2000.
        	firstFactor = (int)Math.ceil((min/tick) - tabledist);
        	nextTick =  pow(10.0,power1);
        	lastFactor = (int) Math.floor((max/nextTick)+ tabledist);
        	tickCount = 9 + lastFactor - firstFactor + (dp - 1)*10;
		}

        Tick[] tickArray = new Tick[tickCount];
		int tr = 0, bl = 0;
		int majorTickLen = 10;

				// verwende ticklängen passend zu tickdirection

		switch (tickDirection) {
			case CENTER:
				tr = majorTickLen;
				bl = majorTickLen;
				break;
			case RIGHT:
			case TOP:
				tr = majorTickLen;
				bl = 0;
				break;
			case LEFT:
			case BOTTOM:
				bl = majorTickLen;
				tr = 0;
				break;
			}				

	 	// set major ticks

		int cnt = 0;
		double powofi = pow(10.0,power0);
				
		for (int i = 0; i<dp;i++) {
				tickArray[cnt++] = new Tick(powofi,(int) devCoord(powofi),majorTickLen,tr,bl);
			   	powofi *= 10;
	      }
	
		if(tickStep == 1) {
			int minorTickLen = MINOR_TICKLEN;
			switch (tickDirection) {
				case CENTER:
					tr = minorTickLen;
					bl = minorTickLen;
					break;
				case RIGHT:
				case TOP:
					tr = minorTickLen;
					bl = 0;
					break;
				case LEFT:
				case BOTTOM:
					bl = minorTickLen;
					tr = 0;
					break;
				}				
		   	// firstPower
		
	    	for (int k = firstFactor;k<10;k++) {
				double value = k*tick;
				tickArray[cnt++] = new Tick(value,(int) devCoord(value),minorTickLen,tr,bl);
         	}

	 // secondPower

	    	for (int k = 2; k<= lastFactor;k++) {
				double value = k*nextTick;
				tickArray[cnt++] = new Tick(value,(int) devCoord(value),minorTickLen,tr,bl);
	    	}	
		// theRest	
	
	   		double anz = tick*10.0;
        	// Each full decade between majors gets minors 2..9 times its power, 20..90 and
        	// 200..900 in the example; the skipped slot stays null and is passed over by the
        	// grid's null check and drawAxis's catch.
        	for (int i = power0;i<power1;i++) {
	    		for (int k= 2;k<10;k++) {
            	   	double value = k*anz;
            	   	tickArray[cnt++] = new Tick(value,(int) devCoord(value),minorTickLen,tr,bl);
	            }
				// ein Platz pro Dekade bleibt frei
				cnt++;
	       	 	anz *= 10;
			}
        }
        return tickArray;	
    }	

	protected  Object[] setLogLabels() {
		// per definition ohne minor-labels

        Object[] obj = new Object[3];
		double x;
		double tabledist = 1e-06;
		int power0 = (int) Math.ceil(logMin/log10 - tabledist);
	    int power1 = (int) Math.floor((logMax/log10) + tabledist);
        String nixString =""; 
        String[] labels = new String[ power1 - power0 + 1];
		int[] xpos =      new int[ power1 - power0 + 1];

        x = pow(10.0,power0);
   
         	// Label nur setzen, wenn genug Abstand zum letzten Label

        int lastXpos = -1000000,actXpos;

		for (int i = 0;i < labels.length;i++) {
		    xpos[i] = (int) devCoord(x);
         	actXpos = xpos[i];
             				
			// Decades closer than minLabelDist pixels to the last shown label get an empty string;
			// abs covers the decreasing y direction, and the start value makes the first label
			// always show.
			if (Math.abs(actXpos - lastXpos) > minLabelDist) {
				// Only the exponent is written: -2 gives 1.E-2, 3 gives 1.E+3.
				labels[i] = ("1.E" + (power0 < 0 ? "" : "+") + power0); 
				lastXpos = actXpos;
  			}
			else 
				labels[i] = nixString;
								
			x *= 10.0;
			power0++;
		}
 
        obj[0] = xpos;  		
        obj[1] = labels; 		
        obj[2] = "";	
		// A log axis has no scale note, so drawAxisTitle keeps the y title in its usual place.
		yscaleSet = false;
        			
	 	return obj;
	}
 
	// spezielle Routinen

	public static void drawThickLine(Graphics g, int thickness, double x1, double y1, double x2, double y2) {
		double xdist = Math.abs(x2 - x1);
		double ydist = Math.abs(y2 - y1);
		if (g instanceof PSGraphics) {	
			g.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
			return;
		}

		int ix1 = (int) x1,
			iy1 = (int) y1,
			ix2 = (int) x2,
			iy2 = (int) y2;
		g.drawLine(ix1,iy1,ix2,iy2);
		if (thickness == 0) return;
		// Extra lines are offset across the main direction from -thickness to thickness, capped at
		// 3: thickness 2 on a horizontal line draws y-2 through y+2, a band five pixels wide.
		if (thickness > 3) {
			thickness = 3;
		}
		if (xdist > ydist) {
			for (int i = -thickness;i<=thickness;i++) {
				g.drawLine(ix1,iy1 + i,ix2,iy2+i);
			}
		}
		else {
			for (int i = -thickness;i<=thickness;i++) {
				g.drawLine(ix1+ i,iy1,ix2+i,iy2);
			}
		}
	}

	public static void drawText(Graphics g, String text, int x, int y, int fx, int fy) {

		FontMetrics fm = g.getFontMetrics();
		int width = fm.stringWidth(text);
		int height = fm.getHeight();	
		// CENTER and RIGHT shift x left by half or all of the width, CENTER and TOP shift y down
		// by half or one line height, and any other code leaves x,y as the left end of the
		// baseline.
		switch (fx) {
			case CENTER:
				x -= width/2;
				break;
			case RIGHT:
				x -= width;
				break;
		}
		switch (fy) {
			case CENTER:
				y += height/2;
				break;
			case TOP:
				y += height;
					break;
		}
		 g.drawString(text,x,y);
	}

	/**
	 * Call after drawCoord: positions depend on axisPos and, on a y axis, on yscaleSet from the
	 * last label pass.
	 */
	public void drawAxisTitle(Graphics g, String text) {
		switch (type) {
			case XAXIS:
				int x = deviceRect.x + deviceRect.width/2,
					y = axisPos + axisTitleDist + lineDist+ labelFontSize;
				drawText(g,text,x,y,Axis.CENTER,Axis.TOP);
				break;
			case YAXIS:
				x = axisPos;
				y = deviceRect.y - 8;
                // drawScale puts the note at the same spot above the rectangle, so the title moves
                // up one label line when a note exists.
                if (yscaleSet) {
					y -= labelFontSize + lineDist;
				}
				drawText(g,text,x,y,Axis.CENTER,Axis.BOTTOM);
				break;
		}
	}

	public void drawCoord(Graphics g, boolean drawTicks, boolean drawLabels, boolean drawGrid)  {
		// A device rectangle of zero width or height (e.g. before layout) has no room for ticks.
		if (ratio == 0) return;
		if ( g instanceof PSGraphics) {
			postScript = true;
			psg = (PSGraphics) g;
		}
		else {
			postScript = false;
			psg = null;
		}
		Tick[] ticks = null;
		Object[] obj = null;
		String[] s = null;
		int[] x = null;

        g.setColor(axisColor);

		// Labels need both flags and are drawn first; their positions x feed the coarse grid.
		if (drawLabels && drawTicks) {
			obj = setLabels();
			x = (int[]) obj[0];
			s = (String[]) obj[1];
			drawLabels(g,x,s,(String) obj[2]);
		}	
		if (drawTicks) {
			ticks = setTicks();
		
		}
		// The grid is painted before the axis line and ticks, which draw over it.
		if (drawGrid) {
			if (postScript) 
				psg.setThickness(0);
			drawGrid(g,ticks,x);
		}
		if (drawTicks) {
			drawAxis(g,ticks);	
		}
		if (postScript) psg = null;
	}

	public void drawScale(Graphics graphics, String scale) {
		switch(type)  {
			  case XAXIS :
				 // On the x axis the note is right-aligned 8 pixels inside the right edge, at the
				 // height of the axis title.
				 drawText(graphics, scale, deviceRect.x + deviceRect.width -8, axisPos+axisTitleDist + lineDist + labelFontSize, Axis.RIGHT, Axis.TOP);
				break;
			  case YAXIS :
				drawText(graphics, scale, axisPos, deviceRect.y -8 , Axis.CENTER, Axis.BOTTOM);
				break;
			}
	 }	


}
