package JallaTix;

import CalmeNo.Complex;

/**
Mie scattering by a homogeneous sphere in a non-absorbing host medium
(series of Bohren and Huffman).

The wavelength is the vacuum wavelength, in the same units as the radius:
the size parameter is x = 2*pi*nHost*radius/wavelength and the relative
index is m/nHost. After changing radius, wavelength or an index,
<u>calcScattCoeffs</u> must be called before results are read;
<u>calcS</u> sets s11, s12, s33 and s34 for one scattering angle.
*/
public class Mie {

	protected double radius = 1.0;
	protected double wavelength = 2.0*Math.PI;
	protected Complex ref = new Complex(1.5);
	protected double hostRef = 1.0;

	/** scattering matrix elements at the angle of the last calcS call */
	public double s11, s12, s33, s34;

	private double x;
	private int nstop;
	private Complex[] an, bn;

	public Mie() {}

	/** Computes the scattering coefficients at once. */
	public Mie(double radius, double wavelength, Complex m) {
		this.radius = radius;
		this.wavelength = wavelength;
		ref = m;
		calcScattCoeffs();
	}

	public void setRadiusWavelength(double radius, double wavelength) {
		this.radius = radius;
		this.wavelength = wavelength;
	}

	public void setRefractiveIndex(Complex m) { ref = m; }

	public void setHostRefractiveIndex(double n) { hostRef = n; }

	/** number of terms of the series */
	public int getLmax() { return nstop; }

	/**
	 * a_n and b_n for n = 1..nstop; the logarithmic derivative D_n(mx) by downward
	 * recurrence, the Riccati-Bessel functions of x by upward recurrence.
	 */
	public void calcScattCoeffs() {
		x = 2.0*Math.PI*hostRef*radius/wavelength;
		// Index relative to the host; the host index is real.
		Complex m = new Complex(ref.real()/hostRef, ref.imag()/hostRef);
		Complex y = Complex.mult(m, new Complex(x));
		// Number of terms, for example x = 1 gives (int)(1 + 4 + 2) = 7.
		nstop = (int) (x + 4.0*Math.pow(x, 1.0/3.0) + 2.0);
		// The downward start lies 15 above both nstop and |mx| and begins from D = 0, so the start
		// error has died out by n = nstop. For nstop 7 and |mx| 1.5, nmx = 22.
		int nmx = (int) Math.max(nstop, Complex.abs(y)) + 15;
		Complex[] d = new Complex[nmx+1];
		d[nmx] = new Complex();
		for (int n = nmx; n > 0; n--) {
			Complex ny = Complex.div(y, new Complex(n));
			// D_{n-1} = n/y - 1/(D_n + n/y). Here div(z, one) is 1/z and sub(p, q) is q - p.
			d[n-1] = Complex.sub(Complex.div(Complex.add(d[n], ny), Complex.one), ny);
		}
		an = new Complex[nstop+1];
		bn = new Complex[nstop+1];
		// psi_{-1} = cos x, psi_0 = sin x, chi_{-1} = -sin x, chi_0 = cos x. The loop recurs
		// upward from these.
		double psi0 = Math.cos(x), psi1 = Math.sin(x);
		double chi0 = -Math.sin(x), chi1 = Math.cos(x);
		for (int n = 1; n <= nstop; n++) {
			double psi = (2*n-1)*psi1/x - psi0;
			double chi = (2*n-1)*chi1/x - chi0;
			// xi_n = psi_n - i chi_n; xi1 holds the n-1 term.
			Complex xi = new Complex(psi, -chi);
			Complex xi1 = new Complex(psi1, -chi1);
			Complex nx = new Complex(n/x);
			// ta = D_n/m + n/x, because div(m, d[n]) is d[n]/m; tb = m D_n + n/x.
			Complex ta = Complex.add(Complex.div(m, d[n]), nx);
			Complex tb = Complex.add(Complex.mult(m, d[n]), nx);
			// With the reversed sub and div, a_n = (ta psi_n - psi_{n-1}) / (ta xi_n - xi_{n-1});
			// b_n is the same with tb.
			an[n] = Complex.div(Complex.sub(xi1, Complex.mult(ta, xi)),
				Complex.sub(new Complex(psi1), Complex.mult(ta, new Complex(psi))));
			bn[n] = Complex.div(Complex.sub(xi1, Complex.mult(tb, xi)),
				Complex.sub(new Complex(psi1), Complex.mult(tb, new Complex(psi))));
			psi0 = psi1; psi1 = psi;
			chi0 = chi1; chi1 = chi;
		}
	}

	/** extinction efficiency */
	public double qext() {
		double sum = 0.0;
		for (int n = 1; n <= nstop; n++)
			sum += (2*n+1)*(an[n].real() + bn[n].real());
		return 2.0*sum/(x*x);
	}

	/** scattering efficiency */
	public double qscatt() {
		double sum = 0.0;
		for (int n = 1; n <= nstop; n++) {
			double a = Complex.abs(an[n]), b = Complex.abs(bn[n]);
			sum += (2*n+1)*(a*a + b*b);
		}
		return 2.0*sum/(x*x);
	}

	/** backscattering efficiency */
	public double qb() {
		Complex sum = new Complex();
		for (int n = 1; n <= nstop; n++) {
			// (-1)^n (2n+1): -3 for n = 1, +5 for n = 2.
			double f = (n % 2 == 0) ? 2*n+1 : -(2*n+1);
			sum = Complex.add(sum, Complex.mult(new Complex(f), Complex.sub(bn[n], an[n])));
		}
		double s = Complex.abs(sum);
		return s*s/(x*x);
	}

	/** asymmetry parameter g times qscatt */
	public double asymmetry() {
		double sum = 0.0;
		for (int n = 1; n <= nstop; n++) {
			// The a_n a*_{n+1} terms stop at nstop-1 because an has no index nstop+1.
			if (n < nstop)
				sum += n*(n+2.0)/(n+1.0)*(Complex.mult(an[n], Complex.conjg(an[n+1])).real()
					+ Complex.mult(bn[n], Complex.conjg(bn[n+1])).real());
			sum += (2*n+1.0)/(n*(n+1.0))*Complex.mult(an[n], Complex.conjg(bn[n])).real();
		}
		return 4.0*sum/(x*x);
	}

	/** extinction cross section */
	public double cext() { return qext()*Math.PI*radius*radius; }

	/** scattering cross section */
	public double cscatt() { return qscatt()*Math.PI*radius*radius; }

	/**
	 * Sets s11, s12, s33 and s34 for the scattering angle theta [rad].
	 */
	public void calcS(double theta) {
		double mu = Math.cos(theta);
		// pi_0 = 0 and pi_1 = 1 at every angle. pi0 holds pi_{n-1} and pi1 holds pi_n.
		double pi0 = 0.0, pi1 = 1.0;
		double s1r = 0.0, s1i = 0.0, s2r = 0.0, s2i = 0.0;
		for (int n = 1; n <= nstop; n++) {
			double tau = n*mu*pi1 - (n+1)*pi0;
			double f = (2*n+1.0)/(n*(n+1.0));
			s1r += f*(an[n].real()*pi1 + bn[n].real()*tau);
			s1i += f*(an[n].imag()*pi1 + bn[n].imag()*tau);
			s2r += f*(an[n].real()*tau + bn[n].real()*pi1);
			s2i += f*(an[n].imag()*tau + bn[n].imag()*pi1);
			// pi_{n+1} = ((2n+1) mu pi_n - (n+1) pi_{n-1}) / n.
			double pi = ((2*n+1)*mu*pi1 - (n+1)*pi0)/n;
			pi0 = pi1; pi1 = pi;
		}
		double i1 = s1r*s1r + s1i*s1i;
		double i2 = s2r*s2r + s2i*s2i;
		// Not divided by x^2, so at theta = pi, s11 = qb x^2 / 4.
		s11 = 0.5*(i1 + i2);
		s12 = 0.5*(i2 - i1);
		s33 = s1r*s2r + s1i*s2i;
		s34 = s2i*s1r - s2r*s1i;
	}
}
