/*
 * Integrates a real or complex vector-valued function of one variable over an interval by
 * repeatedly halving a trapezoid step, giving trapezoid, Simpson or Romberg estimates. Each
 * integrator stores the limits and dimension in fields, then calls st with n = 0, 1, 2, ... in
 * order, since st carries the step and point count between calls. It stops once nmin refinements
 * are done and no component changed by tolerance or more, and throws after nmax refinements.
 * Complex functions are flattened to double arrays and converted back.
 */
package CalmeNo;

public class Integ {
   public static void preLoad() {
   }
   public boolean debug = false;
   private int dim;
   private VectorFunction vfunc;
   private ComplexVectorFunction cfunc;
   private boolean isComplex;

   public Integ(VectorFunction vfunc){
      this.vfunc = vfunc;
      isComplex =  false;
   }

   public Integ(ComplexVectorFunction cfunc){
      this.cfunc = cfunc;
      isComplex =  true;
   }
   /**
    * For a complex function the count is twice cfunc.dimension(); this value sizes every work
    * array the integrators use.
    */
   public int getDimension(){
      int ans;
      if(isComplex)ans = 2*cfunc.dimension();
      else ans = vfunc.dimension();
      return ans;
   }


   // state of the step-doubling trapezoid refinement and the integration limits
   private double h;
   private int nn2;
   public double a,b;



   /**
    * Returns the trapezoid estimate with 2^n intervals, built from the estimate for 2^(n-1)
    * intervals passed in s. On [0,1], n=0 gives 0.5*(f(0)+f(1)) with h=1; n=1 adds f(0.5),
    * returning 0.5*s+0.5*f(0.5) and leaving h=0.5, nn2=2.
    */
   private double[] st(double[] s, int n){

      //  Increases number of steps by factor 2

      // initialize routine & set up values
      double x;
      double[] sum;
      double[] ans;
      if(n == 0){
         h = b-a;
         sum = new double[dim];
         double[] f1 = getValue(a);
         double[] f2 = getValue(b);
         for ( int i = 0; i< dim; i++){
            sum[i] = 0.5*h*(f1[i]+f2[i]);
         }
         nn2 = 1;
         if(debug)System.out.println("Initializing");
         nEval = 2;
         return sum;
      }
      // from here we have a previous estimate to evaluate
      double hb = 0.5*h;
      // New points sit midway between the old ones, at a+h/2, a+3h/2, ..., one per old interval.
      x = a+hb;
      if(debug)System.out.println("x = "+x);
      sum = new double[dim];
      ans = new double[dim];
      for(int i=0;i<dim; i++)sum[i] = 0.0;
      for(int j=0;j<nn2;j++){
         double[] fs = getValue(x);
         for(int i=0;i<dim;i++){
            sum[i] += fs[i];
         }
         x += h;
     }
      nEval += nn2;
      for(int i = 0; i<dim; i++){
         // Halving s rescales the old points to the new step, and the new midpoints get weight
         // h/2.
         ans[i] = 0.5*s[i]+hb*sum[i];
     }
      h = hb;     // update values
      nn2 *= 2;
      return ans;
  }

 //--------------------simpson----------------------------------
   // numerical parameters
   public double tolerance = 1.0e-6;
   public int nmin = 2, nmax = 10;
   private int nEval;

  public int getN(){
      return nEval;
  }
   public double[] simpson(double low, double high){
      a = low; b= high;
      dim = getDimension();
      double[] ans = new double[dim];
      double[] ansOld = new double[dim];
      for (int i= 0; i<dim; i++){
         ansOld[i] = 0.0;
      }
      double[] st = st(null, 0);
      double[] stn = st;
      for (int n = 1; n<= nmax; n++){
         stn = st(stn, n);
         for (int i=0; i<dim; i++){
            // With stn = T(h/2) and st = T(h), (4*stn-st)/3 is the composite Simpson value.
            ans[i] = (4.0*stn[i]-st[i])/3.0;
         }
         double fac = getError(ans, ansOld);
         // At n = 1 ansOld is all zeros, so with nmin <= 1 a result whose every component is below
         // tolerance is accepted at once.
         if ((n >= nmin) && (fac<tolerance)){
            return ans;  // all done
         } else {
            st = stn;  // get ready for next round
            for (int i=0; i<dim; i++){
               ansOld[i] = ans[i];  // keep the previous answer to test convergence
            }
         }
      }
      throw new ArithmeticException("Too many steps");
   }

   public double[] trapezoid(double low, double high){
      a = low; b= high;
      dim = getDimension();
      double[] ans = st(null, 0);
      double[] ansOld = ans;
      for (int n = 1; n<= nmax; n++){
         ans = st(ansOld, n);
         double fac = getError(ans, ansOld);
         if ((n >= nmin) && (fac<tolerance)){
            return ans;  // all done
         } else {
         ansOld = ans;  // keep the previous answer to test convergence
         }
      }
      throw new ArithmeticException("Too many steps");
   }


   public double getError(double[] v1, double[] v2){
      // returns the largest absolute difference between the two vectors
      double deltaV=0.0;
      // Reads the dim field, so only the components sized by the last integrator call are
      // compared.
      for(int i = 0; i<dim; i++){
         deltaV = Math.max((Math.abs(v1[i]-v2[i])),deltaV);
     }
      return deltaV;
  }

      //---------Romberg ---


 public double[] romberg(double low, double high){
      a = low; b= high;
      dim = getDimension();
      // to evaluate the romberg I store all recursions in a big table
      double[][] s = new double[nmax+1][dim];
      double[] ans = null;
      double[] ansOld = new double[dim];
      for (int i= 0; i<dim; i++){
         ansOld[i] = 0.0;
      };
       for (int n = 0; n<= nmax; n++){
         ans = st(ans, n);
         try{
            s[n] = ans.clone();
           }
         catch(Exception e){
         }
      // now perform the Romberg (Neville extrapolation in h*h to zero)
      double q = 4.0*h*h;
      for(int k = n-1; k >= 0; k--){
         for(int i = 0; i < dim; i++){
            s[k][i] = s[k][i] + q*(s[k][i]-s[k+1][i])/(h*h-q);
         }
         q *= 4.0;
      }
         double fac = getError(s[0], ansOld);
         if ((n >= nmin) && (fac<tolerance)){
            return s[0];  // all done
         }else {
            for(int i=0; i<dim;i++){
               ansOld[i] = s[0][i];  // store current answer as old answer
            }
         }
      }
      throw new ArithmeticException("Too many steps");
   }

///-------------complex imp-----------------------
   private double[] getValue(double x){
      if(isComplex)return Complex.complex2Double(cfunc.getValue(x));
      else return vfunc.getValue(x);
   }

   public Complex[] complexRomberg(double low, double high){
      // Rejects real functions before integrating; the flattened result is turned back into
      // complex numbers.
      if(!isComplex)throw new ArithmeticException("Function is not complex-valued");
      return Complex.double2Complex(romberg(low, high));
   }
   public Complex[] complexSimpson(double low, double high){
      if(!isComplex)throw new ArithmeticException("Function is not complex-valued");
      return Complex.double2Complex(simpson(low, high));
   }
   public Complex[] complexTrapezoid(double low, double high){
      if(!isComplex)throw new ArithmeticException("Function is not complex-valued");
      return Complex.double2Complex(trapezoid(low, high));
   }
   public static String getVersion(){
      return "Version 2.2: last changed: 28/8/1998";

   }
}
