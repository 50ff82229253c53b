package CalmeNo;

//*******************************************************************
// komplexe Zahlen, Rechenoperationen als static methods
// Achtung: wie bei Vec3 und Matrix ist sub(a,b) = b-a und div(a,b) = b/a
//*******************************************************************

public class Complex {

	private double re, im;

	/**
	 * Shared 1; because div is reversed, div(z, one) gives 1/z.
	 */
	public static Complex one = new Complex(1.0, 0.0);

	// Konstruktoren
	public Complex() {}

	public Complex(double re) {
		this.re = re;
	}

	public Complex(double re, double im) {
		this.re = re;
		this.im = im;
	}

	public Complex(Complex c) {
		re = c.re;
		im = c.im;
	}

	public double real() { return re; }

	public double imag() { return im; }

	public String toString() {
		return new StringBuffer("(").append(re).append(",").append(im).append(")").toString();
	}

	//******************************************
	// Rechenoperationen
	//******************************************
	public static Complex add(Complex a, Complex b) {
		return new Complex(a.re + b.re, a.im + b.im);
	}

	/**
	 * Reversed operand order: the result is b - a.
	 */
	public static Complex sub(Complex a, Complex b) {
		return new Complex(b.re - a.re, b.im - a.im);
	}

	public static Complex mult(Complex a, Complex b) {
		return new Complex(a.re*b.re - a.im*b.im, a.re*b.im + a.im*b.re);
	}

	/**
	 * Reversed operand order: the result is b / a.
	 */
	public static Complex div(Complex a, Complex b) {
		// d is |a|^2. For a = 0 the parts come out NaN or infinite, and no exception is thrown.
		double d = a.re*a.re + a.im*a.im;
		return new Complex((b.re*a.re + b.im*a.im)/d, (b.im*a.re - b.re*a.im)/d);
	}

	public static double abs(Complex a) {
		// hypot does not overflow where re*re + im*im would.
		return Math.hypot(a.re, a.im);
	}

	// Vorzeichen vertauschen
	public static Complex chs(Complex a) {
		return new Complex(-a.re, -a.im);
	}

	public static Complex conjg(Complex a) {
		return new Complex(a.re, -a.im);
	}

	// Hauptwert der Wurzel: Realteil >= 0, sqrt(-4) = 2i
	public static Complex sqrt(Complex a) {
		double r = abs(a);
		// Both roots are real and >= 0 because |a| >= |re|. The sign of im picks the branch:
		// sqrt(3-4i) has r = 5, x = 2, y = 1, giving 2-i.
		double x = Math.sqrt(0.5*(r + a.re));
		double y = Math.sqrt(0.5*(r - a.re));
		return new Complex(x, a.im < 0 ? -y : y);
	}

	//******************************************
	// Umwandlung in double-Felder, Real- und Imaginaerteil paarweise
	//******************************************
	public static double[] complex2Double(Complex[] c) {
		double[] d = new double[2*c.length];
		for (int i = 0; i < c.length; i++) {
			d[2*i] = c[i].re;
			d[2*i+1] = c[i].im;
		}
		return d;
	}

	public static Complex[] double2Complex(double[] d) {
		// An odd length drops the last value: 5 doubles give 2 numbers.
		Complex[] c = new Complex[d.length/2];
		for (int i = 0; i < c.length; i++) {
			c[i] = new Complex(d[2*i], d[2*i+1]);
		}
		return c;
	}
}
