package CalmeNo;

/**

The class <i>AdaptInt</i> integrates a function given implicitly within the interface VectorFunction
(or ComplexVectorFunction) with respect to a real variable. The method used is the composite 
Newton-Cotes (Simpson) formula with adaptive step size control.

@see VectorFunction
@see Complex

*/

public class AdaptInt {
	public static void preLoad() {} // intentionally empty
	public double hmin =0.0001, h1 = 0.1;
	public int maxStep = 200, nOK, nFail;
// private data for general use
	private int dim;
	public double tolerance = 1e-5;  // tolerance for single step error
	public int maxMin=10;
	private double safety=0.9,
	               a,b,
	               funcValue[],
	               x, sum[],subSum[],coarseSum[],val[][],
	               hActual,xActual,xLast,relError;
    private double sign = 1;
	private int iStep, iSubStep, imin, idim;
	private boolean endFlag;
	private VectorFunction vf;
	private boolean isComplex = false;
    private ComplexVectorFunction cvf;
    private double valueAtA[], valueAtB[];
    private boolean valueAtASet = false, valueAtBSet = false;
    private boolean cloneData = true;
/**
	@param vf an implementation of the <i>VectorFunction</i> interface
*/
	public AdaptInt (VectorFunction vf) {
        this.vf = vf; dim = vf.dimension();
       	funcValue = new double[dim];
        sum = new double[dim]; subSum= new double[dim];
        coarseSum= new double[dim]; val= new double[5][dim];
        isComplex = false;
        reset();
	}

	public AdaptInt (ComplexVectorFunction cvf) {
        // dim counts real and imaginary parts, so each complex value takes two entries.
        this.cvf = cvf; dim = 2*cvf.dimension();
       	funcValue = new double[dim];
        sum = new double[dim]; subSum= new double[dim];
        // val rows are replaced by whole function arrays in step, so their allocated size is not
        // kept.
        coarseSum= new double[dim]; val= new double[5][dim];
        isComplex = true;
        reset();
	}

	private void reset() {
	  for (int j=0;j<dim;j++) {
	    sum[j] = subSum[j] = coarseSum[j] = val[0][j] = val[1][j]
	              = val[2][j] = val[3][j] = val[4][j] = 0.0;
      }
      imin=0; nOK=0; nFail=0; iStep = 0; iSubStep=0; endFlag = false;
	}

	private double getX() {
	   return x;
	}

	private boolean step(double fval[]) {
      // hmin and h1 are fractions of the interval length. Example: on 0 to 2 with h1 0.1 the first
      // step is 0.2.
      double  hmin1 = hmin*(b-a) ;
      if (fval.length != dim) throw new ArithmeticException("===error. dimension of VectorFunction wrong");
      funcValue = fval;
      switch (iSubStep) {
        case 0 : hActual = h1 * (b-a);
            val[0]=fval;
            // Without this, a step as long as the whole interval would overshoot b.
            if (hActual>=(b-a)) {  // end integration interval reached
           	       hActual = b-x;
           	       endFlag=true;
           	}
           	// Each step samples five points spaced hActual/4; iSubStep counts which point is next.
           	x = x + hActual*0.25; iSubStep++;
           	return false;
        case 4 :
           	val[4]=fval;
           	for (int i=0;i<dim;i++) {
              // Simpson's rule on two half steps is compared with one Simpson step over the whole
              // step; their difference is the error estimate.
              subSum[i]=hActual/12*
                    (val[0][i]+4*val[1][i]+
                     2*val[2][i]+4*val[3][i]+val[4][i]);
              coarseSum[i]=hActual/6*(val[0][i]+4*val[2][i]+val[4][i]);
            }
            double errStep = singleStepError(subSum,coarseSum);
            iSubStep=1; iStep++;
            if (errStep>tolerance) {
               // A failed step is shrunk by the cube root of the error ratio and redone from
               // xActual.
               hActual = hActual*(safety*Math.pow(tolerance/errStep,0.33));
               if (hActual<hmin1) {
                  imin++;
                  // Only more than maxMin too-small steps stop the integration, so a few are
                  // tolerated.
                  if (imin>maxMin)
                	  {throw new ArithmeticException("stepsize too small");}
               }
               x = xActual + 0.25 * hActual;  endFlag=false;
               nFail++;
           	} else { // step is ok
	           for (int i=0;i<dim;i++)
	          	  sum[i] = sum[i] + sign * subSum[i];
	           // The end value becomes the start value of the next step, saving one evaluation.
	           val[0]=val[4];	 nOK++;
               if (endFlag) {
                  return true;
               } else {
          	     xActual = xActual + hActual;
                  // Growth is limited to five times the old step.
                  hActual = Math.min(5.0*hActual,(safety
                             * Math.pow(tolerance/errStep,0.25) * hActual));
            	  if (hActual>=(b-xActual)) {  // end integration interval reached
	           	     hActual = b-xActual;
    	       	     endFlag=true;
	           	  }

	              x = xActual + 0.25 * hActual;
               }
  	        }
  	        if (iStep>maxStep)
	        	{throw new ArithmeticException("too many steps");}
            return false;
         default:
            val[iSubStep] = fval;
            iSubStep = iSubStep + 1;
            x = x + 0.25 * hActual;
            return false;
      }
   }

    /**
	   returns the integral on the interval
	*/
    public double[] getIntegral(double a, double b) {
       boolean endOfIntegration = false;
       double result[] = null;
       if (a<b) {
         this.a=a; this.b=b; sign=1;
       } else {
       	 this.a=b; this.b=a; sign=-1;
       }
       xActual=x=this.a;
       reset();
       while (!endOfIntegration) {
         double xx = getX();
         // The given end values are used only when x equals the limit exactly, for functions that
         // cannot be evaluated there.
         if (valueAtASet&&(xx==a)) {
         	 endOfIntegration = step(valueAtA);
         } else if (valueAtBSet&&(xx==b)) {
         	 endOfIntegration = step(valueAtB);
         } else {
	         if (cloneData) {
        	    // A copy is needed because step keeps references to the arrays; if getValue
        	    // throws, the integration stops with that error.
        	    result = vf.getValue(xx).clone();
		        endOfIntegration = step(result);
	         } else
		        endOfIntegration = step(vf.getValue(xx));
	     }	
 	   }
	   // The returned array is the internal sum and is overwritten by the next integration.
	   return this.sum;
   }

    /**
	   returns the integral on the interval
	*/
    public Complex[] getComplexIntegral(double a, double b) {
       boolean endOfIntegration = false;
       if (a<b) {
         this.a=a; this.b=b; sign=1;
       } else {
       	 this.a=b; this.b=a; sign=-1;
       }
       xActual=x=this.a;
       reset();
       while (!endOfIntegration) {
         double xx = getX();
         if (valueAtASet&&(xx==a)) {
         	 endOfIntegration = step(valueAtA);
         } else if (valueAtBSet&&(xx==b)) {
         	 endOfIntegration = step(valueAtB);
         } else
	        endOfIntegration = step(Complex.complex2Double(cvf.getValue(xx)));
 	   }
	   return Complex.double2Complex(this.sum);
   }

/** Getfunction has to return an own array containing the function.
	cloneData enables/disables the return of a cloned array */

    public void cloneData(boolean clone) {
       cloneData = clone;
    }
  
    public void setFunctionAtA(double val[]) {
       valueAtA=val;valueAtASet=true;
    }

    public void setFunctionAtB(double val[]) {
       valueAtB=val;valueAtBSet=true;
    }  

	   /** sets the complex function value at a, used instead of evaluating the function there */

    public void setFunctionAtA(Complex c[]) {
       valueAtA=Complex.complex2Double(c);valueAtASet=true;
    }
  
    public void setFunctionAtB(Complex c[]) {
       valueAtB=Complex.complex2Double(c);valueAtBSet=true;
    }  

    protected double singleStepError (double dfv[], double pcv[]) {
        // The lower bound keeps the error above zero, so the division in the step update cannot be
        // by zero.
        double error = 1e-12;
        for (int i=0;i<dim;i++) {
          error = Math.max(error, Math.abs(pcv[i] -dfv[i]));
        }
        return error;
    }

    public static String getVersion() {
      return "Version 2.2: last changed: 12/8/1998";
    }
}
