package ValteRex;

/**
   Abstract class that defines independent line parameters used for
   the calculation of the light scattering Mie phase function.
 */

public abstract class Iparam extends Fparam { // beg[Iparam]
  public boolean warnMin=false;
  public boolean warnStrictMin=false;
  public boolean warnMax=false;
  public boolean warnStrictMax=false;


  public String warnMinText;
  public String warnMaxText;
  public String replaceMinText="";
  public String replaceMaxText="";
  public double minVal;
  public double maxVal;

  /** If iterator <I>running</I> true, this is the initial parameter value */
  public double x0;
  /** If iterator <I>running</I> true, this is the Final parameter value*/
  public double x1;
  /** Current value of the parameter scan. */
  protected double x;
  /** Actual count in <I>ivalue</I> range [1,<I>nvalues</I>].*/
  protected int ivalue;
  /** Number of values for parameter scanning.*/
  public int nvalues;
  /** Size of the single increment */
  protected double dx;
  /** Num of curve in output plot.	 */
  public  int column=1;
  /** True if parameters must be counted. */
  public boolean running=false;
  /** True if the parameter in the vector 'dataVector' */
  public boolean isVector=false;
  /** Array of parameters which must be iterate */
  public double[] dataVector;

 /** run from <I>x0</I> to <I>x1</I> in <I>nvalues</I> steps */
  public void set(double from, double to, int nvalues) {
    // Switches to a linear scan and clears vector mode; the two modes are exclusive.
    running=true;
    isVector=false;
    this.nvalues=nvalues;
    x0=from;
    x1=to;
    restore();
  }

 /** run on vector of parameters. */
  public void set(double[] dataVector) {
    // Every element is range-checked before the parameter changes; one bad value throws
    // ParameterOutOfBoundsException and leaves the previous setup.
    /* -- protect against wrong value(s) */
    for (int i=0;i<dataVector.length;i++) {
      if (debug) System.out.println("["+i+"]="+dataVector[i]);
      checkValue(dataVector[i]);
    }
    nvalues=dataVector.length;
    if (debug) System.out.println("Parameter "+name+"  number of"+
				  " data points = "+nvalues);
    isVector=true;
    running=false;
    this.dataVector=dataVector;
    /* -- assignment is ok */
    restore();
  }

  protected void checkValue(double v)
    throws ParameterOutOfBoundsException {
    if ((warnStrictMin && (v<=minVal)) || (warnMin && (v<minVal)))
      throw new ParameterOutOfBoundsException(warnMinText);
    if ((warnStrictMax && (v>=maxVal)) || (warnMax && (v>maxVal)))
      throw new ParameterOutOfBoundsException(warnMaxText);
  }

  /** Reset the iteration to its first value */
  public void restore() {
    ivalue=1;
    if (running) {
      x=x0;
      // With one value or fewer the step is zero, which avoids dividing by zero. Example: 0.02 to
      // 20 in 200 values gives a step of 19.98/199, about 0.1004.
      if ( nvalues <=1) dx=0.0;
      else dx=(x1-x0) / (nvalues-1);
    } else if (isVector) {
      // An empty vector throws here because element 0 does not exist.
      x=dataVector[0];
    }
  }

/** Increment the iterated value */
  public void update() {
    if (running) {
      /*Iterator running */
      value=x;
      // The last value is still assigned before done() is signalled; the counter runs from 1 to
      // nvalues.
      if (ivalue>=nvalues) done();
      if (debug) {
	System.out.println("parameter "+name+" new value = "+
			   value+" count="+ivalue+" nval = "+nvalues);
      }
      x+=dx;
      ivalue++;
    } else if (isVector) {
      // ivalue starts at 1, hence the index ivalue-1.
      value=x=dataVector[ivalue-1];
      if (debug) {
	System.out.println("parameter "+name+" value="+
			   value+" count="+ivalue);
      }
      if (ivalue>=nvalues) done();
      ivalue++;
    }
  }

  /**
   * A non-strict bound: a value equal to minVal passes the check.
   */
  public void setMin(double minVal, String warnMinText,
				    String replaceMinText) {
    this.minVal=minVal;
    this.warnMinText=warnMinText;
    this.replaceMinText=replaceMinText;
    warnMin=true;
  }

  public void setMax(double maxVal, String warnMaxText,
				    String replaceMaxText) {
    this.maxVal=maxVal;
    this.warnMaxText=warnMaxText;
    this.replaceMaxText=replaceMaxText;
    warnMax=true;
  }

  /**
   * A strict bound: a value equal to minVal is rejected.
   */
  public void setStrictMin(double minVal, String warnMinText,
				    String replaceMinText) {
    this.minVal=minVal;
    this.warnMinText=warnMinText;
    this.replaceMinText=replaceMinText;
    warnStrictMin=true;
  }
  public void setStricMax(double maxVal, String warnMaxText,
				    String replaceMaxText) {
    this.maxVal=maxVal;
    this.warnMaxText=warnMaxText;
    this.replaceMaxText=replaceMaxText;
    warnStrictMax=true;
  }

  protected Iparam(String s) {
    super(s);
    // Every independent parameter registers itself as an input when it is constructed.
    addToInputList();
    warnMinText=s+" too low";
    warnMaxText=s+" too large";
  }

  protected Iparam() {}
} // [end Iparam]
