/*
 * Holds a point in three-dimensional space both as Cartesian coordinates and as a radius with the
 * sines and cosines of the polar and azimuthal angles, and offers static arithmetic on plain
 * double[3] arrays. Both filling constructors set both forms; the no-argument one leaves x null
 * and the angles at those of the +z direction with r = 1.
 */
package CalmeNo;

public class Vec3 {
   // vectors in R^3
   public static void preLoad() {
   }
   double[] x;
   public double r = 1.0;
   public double sint;
   public double cost = 1.0;
   public double sinf;
   public double cosf = 1.0;


   public Vec3() {}

   /**
    * Copies the first three components, then derives the spherical form.
    */
   public Vec3(double[] x) {
      this.x = new double[3];
      this.x[0] = x[0];
      this.x[1] = x[1];
      this.x[2] = x[2];
      this.c2p(x);
   }
   public Vec3(double r, double t, double f) {
      this.r = r;
      this.cost = Math.cos(t);
      this.sint = Math.sin(t);
      this.cosf = Math.cos(f);
      this.sinf = Math.sin(f);
      x = new double[3];
      x[0] = r*cosf*sint;
      x[1] = r*sinf*sint;
      x[2] = r*cost;
   }
   public static double[] vec3() {
      double[] x = new double[3];
      x[2] = 0.0;
      x[1] = 0.0;
      x[0] = 0.0;
      return x;
   }
   public static double[] vec3(double x1, double x2, double x3) {
      double[] x = new double[3];
      x[0] = x1;
      x[1] = x2;
      x[2] = x3;
      return x;
   }
   public static double[] vec3(double[] vc) {
      double[] x = new double[3];
      x[0] = vc[0];
      x[1] = vc[1];
      x[2] = vc[2];
      return x;
   }

   public static double norm(double[] x){
      return Math.sqrt(dotProduct(x,x));
   }

   /**
    * For r = 0 all angle fields keep their previous values; on the z axis (l = 0) only the azimuth
    * ones do.
    */
   private void c2p(double[] x) {
      r = Math.sqrt(x[0]*x[0]+x[1]*x[1]+x[2]*x[2]);
      if (r > 0) {
         cost = x[2]/r;
         double l = Math.sqrt(x[0]*x[0]+x[1]*x[1]);
         sint = l/r;
         if (l > 0){
            cosf = x[0]/l;
            sinf = x[1]/l;
         }
      }
   }

   /**
    * Returns the stored array itself, so changes made to it are not reflected in r or the angles.
    */
   public double[] getVector(){
      return x;
   }
   public double[] rUnit(){
      double[] ans = new double[3];
      ans[0] = cosf*sint;
      ans[1] = sinf*sint;
      ans[2] = cost;
      return ans;
   }
   /**
    * Unit vectors along increasing theta and phi, built from the stored sines and cosines.
    */
   public double[] thetaUnit(){
      double[] ans = new double[3];
      ans[0] = cosf*cost;
      ans[1] = sinf*cost;
      ans[2] = -sint;
      return ans;
   }
   public double[] fiUnit(){
      double[] ans = new double[3];
      ans[0] = -sinf;
      ans[1] = cosf;
      ans[2] = 0;
      return ans;
   }

   public static double[] add(double[] x, double[] y) {
      double[] ans = new double[3];
      ans[0] = x[0]+y[0];
      ans[1] = x[1]+y[1];
      ans[2] = x[2]+y[2];
      return ans;
   }

   public static double[] sub(double[] x, double[] y) {
      // returns y-x
      double[] ans = new double[3];
      ans[0] = y[0] - x[0];
      ans[1] = y[1] - x[1];
      ans[2] = y[2] - x[2];
      return ans;
   }

   /**
    * Returns y cross x, matching the y-x order of sub; for x=(1,0,0) and y=(0,1,0) the result is
    * (0,0,-1).
    */
   public static double[] cross(double[] x, double[] y) {
      double[] ans = new double[3];
      ans[0] = y[1]*x[2] - y[2]*x[1];
      ans[1] = y[2]*x[0] - y[0]*x[2];
      ans[2] = y[0]*x[1] - y[1]*x[0];
      return ans;
   }

   public static double dotProduct(double[] x, double[] y) {
      return x[0]*y[0] +x[1]*y[1]+x[2]*y[2];
   }

   public static double[] smult(double[] x, double y) {
      double[] ans = new double[3];
      ans[0] = x[0]*y;
      ans[1] = x[1]*y;
      ans[2] = x[2]*y;
      return ans;
   }
   public static double[] smult(double y, double[] x) {
      double[] ans = new double[3];
      ans[0] = x[0]*y;
      ans[1] = x[1]*y;
      ans[2] = x[2]*y;
      return ans;
   }
   public static double[] chs(double[] x) {
      double[] ans = new double[3];
      ans[0] = -x[0];
      ans[1] = -x[1];
      ans[2] = -x[2];
      return ans;
   }
  public static String toString(double[] x){
      return "("+x[0]+","+x[1]+","+x[2]+")";
   }
   /**
    * atan2 gives the azimuth in -pi..pi, while acos gives the polar angle in 0..pi.
    */
   public double getFi(){
      return Math.atan2(sinf, cosf);
   }
   public double getTheta(){
      return Math.acos(cost);
   }


}
