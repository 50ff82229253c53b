package CalmeNo;

/**
 * A complex vector valued function of one real parameter.
 */
public interface ComplexVectorFunction {

 public Complex[] getValue(double t); // Complex vector function value at time t
 /**
  * The length of the arrays that getValue returns.
  */
 public int dimension();  // dimension of the vector

}
