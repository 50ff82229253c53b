/*
 * Real vector-valued function of one real variable and its length.
 */
package CalmeNo;

public interface VectorFunction {
   double[] getValue(double x);
   int dimension();
}
