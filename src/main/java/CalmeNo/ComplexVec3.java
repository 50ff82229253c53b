/*
 * Static helpers that treat a Complex[3] array as a complex 3-vector: copying constructors,
 * flattening to doubles, sum, difference, cross product, conjugating and plain dot products,
 * scaling and negation. Each method reads only indices 0 to 2, so shorter arrays throw and longer
 * ones have their extra entries ignored. Every vector result is a new array. norm builds on
 * scalarProduct, whose conjugation makes a·a the sum of squared magnitudes.
 */
package CalmeNo;

//*******************************************************************
// implementation of complex 3  vectors as static methods
// elements are Complex, all value parameters and results are [3]
//**************************************************************

public class ComplexVec3 extends Complex  {
	
	public static void preLoad() {}; //Dummy-Methode erzwingt Laden der Klasse

	// Konstruktoren
	public static Complex[] valueOf (Complex ax, Complex ay, Complex az) {
		Complex [] a = new Complex[3];
		a[0] = new Complex(ax);
		a[1] = new Complex(ay);
		a[2] = new Complex(az);
		return a;
	}

	/**
	 * Copies each component, so the result shares neither the array nor the Complex objects with
	 * a.
	 */
	public static Complex[] valueOf (Complex a[] ) {
		Complex [] b = new Complex[3];
		b[0] = new Complex(a[0]);
		b[1] = new Complex(a[1]);
		b[2] = new Complex(a[2]);
		return b;
	}

	public static Complex[] valueOf (double ax, double ay, double az) {
		Complex[] a = new Complex[3];
		a[0] = new Complex(ax);
		a[1] = new Complex(ay);
		a[2] = new Complex(az);
		return a;
	}

	public static Complex[] valueOf (double a[]) {
		Complex[] b = new Complex[3];
		b[0] = new Complex(a[0]);
		b[1] = new Complex(a[1]);
		b[2] = new Complex(a[2]);
		return b;
	}

	//******************************************
	// vector to array, Real- und Imaginaerteil paarweise
	//******************************************
	public static double[] toArray (Complex[] a) {
		// Real and imaginary parts alternate, so component k lands at 2k and 2k+1; for example,
		// a[1] = x+yi gives b[2]=x and b[3]=y.
		double[] b = new double[6];
		b[0] = a[0].real();
		b[1] = a[0].imag();
		b[2] = a[1].real();
		b[3] = a[1].imag();
		b[4] = a[2].real();
		b[5] = a[2].imag();
		return b;
	}
	
	//******************************************
	// norm of a vector using scalar product
	//******************************************
	public static double norm (Complex a[]) {
		// scalarProduct(a,a) sums conj(a_k)*a_k, so its real part is the sum of |a_k|^2.
		return Math.sqrt(scalarProduct(a,a).real());
	}
	
	//******************************************
	//  vector and tensor operations
	//******************************************
	static public Complex[] add (Complex[] a, Complex[] b) {
		Complex[] c = new Complex[3];
		c[0] = Complex.add(b[0], a[0]);
		c[1] = Complex.add(b[1], a[1]);
		c[2] = Complex.add(b[2], a[2]);
		return c;
	}
	
	static public Complex[] sub (Complex[] a, Complex[] b) {
		Complex[] c = new Complex[3];
		c[0] = Complex.sub(a[0], b[0]);
		c[1] = Complex.sub(a[1], b[1]);
		c[2] = Complex.sub(a[2], b[2]);
		return c;
	}
	
	//  Vektorprodukt
	static public Complex[] cross (Complex[] a, Complex[] b) {
		Complex[] c = new Complex[3];
		c[0] = Complex.sub(Complex.mult(a[1], b[2]), Complex.mult(a[2], b[1]));
		c[1] = Complex.sub(Complex.mult(a[2], b[0]), Complex.mult(a[0], b[2]));
		c[2] = Complex.sub(Complex.mult(a[0], b[1]), Complex.mult(a[1], b[0]));
		return c;
	}
	
	// scalar product, conjugating first vector
	static public Complex scalarProduct (Complex[] a, Complex[] b) {
		// Conjugates a but not b, so the result is linear in b and swapping the arguments gives
		// the complex conjugate.
		return Complex.add(
				Complex.mult(b[2], Complex.conjg(a[2])), 
				Complex.add( Complex.mult(b[1], Complex.conjg(a[1])),
						Complex.mult(b[0], Complex.conjg(a[0]))));
	}

	// dot product, no conjugating, not hermitian 
	static public Complex dotProduct(Complex a[], Complex b[]) {
		// Without conjugation, dotProduct(a,a) can be complex, or zero for a nonzero vector.
		return (  Complex.add(
				Complex.mult(b[2], a[2]), 
				Complex.add(Complex.mult(b[1], a[1]), Complex.mult(b[0], a[0]))));
	}
	// Vektor mit komplexem Faktor f multiplizieren
	static public Complex[] smult (Complex a[], Complex f) {
		Complex[] b = new Complex[3];
		b[0] = Complex.mult(f, a[0]);
		b[1] = Complex.mult(f, a[1]);
		b[2] = Complex.mult(f, a[2]);
		return b;
	}
	
	// Vektor mit komplexem Faktor f multiplizieren, Faktor zuerst
	static public Complex[] smult (Complex f, Complex a[]) {
		// Computes the same products as the overload above; only the parameter order differs.
		Complex[] b = new Complex[3];
		b[0] = Complex.mult(f, a[0]);   
		b[1] = Complex.mult(f, a[1]);
		b[2] = Complex.mult(f, a[2]);
		return b;
	}
		
	// Vektor vorzeichenvertauschen
	static public Complex[] chs (Complex[] a) {
		Complex[] b = new Complex[3];
		b[0] = Complex.chs(a[0]);
		b[1] = Complex.chs(a[1]);
		b[2] = Complex.chs(a[2]);
		return b;
	}

	public String toString(Complex a[]) {
		// Because it takes an argument, this does not replace Object.toString, and it needs an
		// instance to call.
		return new StringBuffer("(").append(a[0]).append(",")
		          .append(a[1]).append(",").append(a[2]).append(")").toString();
	}
}
