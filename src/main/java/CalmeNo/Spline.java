/*
 * Builds a natural cubic spline through given points and evaluates it. The constructor solves a
 * tridiagonal system for the second derivatives at the nodes, with both ends fixed at zero.
 * getValue then finds the interval holding x, starting from the last one used, and evaluates that
 * interval's cubic; points outside the data use the end intervals.
 */
package CalmeNo;

//-------------------spline------------------------------
 public class Spline {
   // is not serializeable - could be needed for user defined functions

   public static void preLoad() {
   }
   private int ndat;
   private double[] xdat;
   private double[] ydat;
   private double[] mom;

   public int numberDataSets(){
      return ndat;
   }

   /**
    * Keeps the given arrays themselves, not copies; the interval search expects x in increasing
    * order.
    */
   public Spline(double[] x, double[] y) {
      xdat = x;
      ydat = y;
      ndat = x.length;
      if (ndat != y.length)throw new ArithmeticException("Different number of x and y values");
      if (ndat < 3)throw new ArithmeticException("Number of data sets must be > 2");
      int nmat = ndat - 2;
      mom = new double[ndat];

      double[] a = new double[nmat];
      double[] b = new double[nmat];
      double[] c = new double[nmat];
      mom[0] = 0.0;
      mom[nmat + 1] = 0.0;
      for (int i = 1; i <= nmat; i++) {
         mom[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) -
            (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
      }
      // set up matrix
      double dx1 = x[1] - x[0];
      // Row i of the system solves for mom[i+1]: a couples it to the left moment, b is the
      // diagonal and c couples it to the right, while the right side is the slope change at node
      // i+1.
      for (int i = 0; i < nmat; i++) {
         double dx0 = dx1;
         dx1 = x[i + 2] - x[i + 1];
         a[i] = dx0 / 6;
         b[i] = (dx0 + dx1) / 3;
         c[i] = dx1 / 6;
      }
      // solve
      for (int i = 1; i < nmat; i++) {
         double d = a[i] / b[i - 1];
         b[i] -= d * c[i - 1];
         mom[i + 1] -= d * mom[i];
      }
      mom[nmat] /= b[nmat - 1];
      for (int i = nmat - 1; i > 0; i--) {
         mom[i] = (mom[i] - c[i - 1] * mom[i + 1]) / b[i - 1];
      }
   }

   public double eval(double x, int i) {
      double deltax = xdat[i] - xdat[i - 1];
      double xdiff = xdat[i] - x;
      double xsum = x - xdat[i - 1];
      return (xdiff * xdiff * xdiff * mom[i - 1] + xsum * xsum * xsum * mom[i]) / (6 * deltax) +
         xsum * (((ydat[i] - ydat[i - 1]) / deltax) - deltax * (mom[i] - mom[i - 1]) / 6) +
         ydat[i - 1] - deltax * deltax / 6 * mom[i - 1];
   }


   /**
    * Returns i in 1..ndat-1 with x between xdat[i-1] and xdat[i]. Example: xdat 0,1,2,3, nu 1, x
    * 2.5 searches upward and returns 3.
    */
   public int getNu(double x, int nu) {
      //  linear search starting from the given interval
      nu = Math.min(Math.max(nu, 1), ndat - 1);
      if (xdat[nu] < x) {   // search upwards
         for (int i = nu + 1; i < ndat; i++) {
            if (xdat[i] >= x) {
               return i;
            }
         }
         return ndat - 1;
      } else if (xdat[nu - 1] > x) {
         for (int i = nu - 1; i > 0; i--) {
            if (xdat[i] <= x) {
               return i + 1;
            }
         }
         return 1;
      } else {
         return nu;
      }
   }

   private int nu = 1;

   public double getValue(double x) {
      nu = getNu(x, nu);
      return eval(x, nu);
   }

   public static String getVersion(){
      return "Version 2.2: last changed: 28/8/1998";
   }
}
