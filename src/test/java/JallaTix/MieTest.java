/*
 * Checks Mie efficiencies against the small-sphere, non-absorbing and large-sphere limits, against
 * an angular integral of s11 and against reference values. It also checks LabMie's Stokes vector
 * and input rule, and RandomMie's albedo, direction sampling and intensity split.
 */
package JallaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import CalmeNo.Complex;
import CalmeNo.Integ;
import CalmeNo.VectorFunction;

import org.junit.Test;

/** Mie scattering and random Mie events, against physics and published values. */
public class MieTest {

	private static final double TWO_PI = 2*Math.PI;

	// a sphere of size parameter x: radius x at wavelength 2*pi in vacuum
	private static LabMie sphere(double x, Complex m) {
		return new LabMie(x, TWO_PI, m);
	}

	@Test
	public void efficienciesFollowTheLimitsOfPhysics() {
		double x = 0.05;
		Complex m2 = Complex.mult(new Complex(1.5), new Complex(1.5));
		// Because div(a, b) is b/a, f is |(m^2 - 1)/(m^2 + 2)|, the factor in the small-sphere
		// formulas checked below to 1%.
		double f = Complex.abs(Complex.div(Complex.add(m2, new Complex(2)), Complex.add(m2, new Complex(-1))));
		LabMie small = sphere(x, new Complex(1.5));
		assertEquals(8.0/3.0*Math.pow(x, 4)*f*f, small.qscatt(), 0.01*small.qscatt());
		assertEquals(4*Math.pow(x, 4)*f*f, small.qb(), 0.01*small.qb());

		LabMie real = sphere(3, new Complex(1.33));
		// With a real index nothing is absorbed, so extinction equals scattering.
		assertEquals(0, real.qext() - real.qscatt(), 1e-12);
		LabMie absorbing = sphere(3, new Complex(1.33, 0.1));
		assertTrue(absorbing.qext() - absorbing.qscatt() > 0.1);
		// A very large sphere approaches an extinction efficiency of 2.
		assertEquals(2, sphere(500, new Complex(1.33, 0.01)).qext(), 0.05);
	}

	@Test
	public void angularIntegralGivesQscaAndBackscatterGivesQb() {
		final double x = 4;
		final LabMie mie = sphere(x, new Complex(1.5, 0.02));
		Integ integ = new Integ(new VectorFunction() {
			public double[] getValue(double t) {
				mie.calcS(t);
				return new double[] { mie.s11*Math.sin(t) };
			}
			public int dimension() { return 1; }
		});
		integ.nmax = 14;
		// qscatt must equal 2/x^2 times the integral of s11 sin(theta) over 0..pi.
		assertEquals(mie.qscatt(), 2/(x*x)*integ.romberg(0, Math.PI)[0], 1e-5*mie.qscatt());
		mie.calcS(Math.PI);
		// At theta = pi, s11 equals qb x^2/4.
		assertEquals(mie.qb()*x*x/4, mie.s11, 1e-9*mie.s11);
	}

	@Test
	public void bohrenHuffmanWorkedExample() {
		// Radius 0.525 at wavelength 0.6328 gives x = 2 pi 0.525/0.6328, about 5.21.
		Mie bh = new Mie(0.525, 0.6328, new Complex(1.55));
		assertEquals(3.10543, bh.qscatt(), 1e-5);
		assertEquals(2.92534, bh.qb(), 1e-5);
		assertEquals(0.63314, bh.asymmetry()/bh.qscatt(), 1e-5);
		LabMie m15 = sphere(1, new Complex(1.5));
		assertEquals(0.215098, m15.qext(), 1e-6);
		assertEquals(0.215098, m15.qscatt(), 1e-6);
	}

	@Test
	public void labMieStokesVectorAndForbiddenInput() {
		LabMie mie = sphere(2, new Complex(1.5, 0.01));
		double[] s = mie.getScattStokesVector(1.0, 0.3);
		mie.calcS(1.0);
		assertEquals(mie.s11, s[0], 1e-12);
		assertEquals(mie.s12, s[1], 1e-12);
		assertEquals(0, s[2], 0);
		assertEquals(0, s[3], 0);
		try {
			// Here q^2 + u^2 + v^2 = 1.28, which exceeds i^2 = 1, so the vector is rejected.
			mie.setIncidentStokesVector(1, 0.8, 0.8, 0);
			fail("i*i < q*q+u*u+v*v accepted");
		} catch (PhysicallyForbiddenException e) {
		}
	}

	@Test
	public void randomMieKeepsUnitDirectionAndMeanCosineNearG() {
		// A real index gives an albedo of 1.
		assertEquals(1, new RandomMie(TWO_PI, 1, new Complex(1.5)).getAlbedo(), 1e-12);
		RandomMie rm = new RandomMie(TWO_PI, 2, new Complex(1.5, 0.05), 1.0);
		LabMie lab = sphere(2, new Complex(1.5, 0.05));
		assertEquals(lab.cext(), rm.getExtinction(), 1e-12*lab.cext()); // radius 2, wavelength 2*pi
		assertTrue(rm.getAlbedo() < 1);
		Photon p = new Photon();
		double sum = 0;
		int n = 20000;
		for (int i = 0; i < n; i++) {
			double[] before = p.unitZ.clone();
			rm.scatterPhoton(p);
			// The dot product of the unit directions before and after scattering is the cosine of
			// the scattering angle, and its mean over 20000 events should approach g.
			sum += before[0]*p.unitZ[0] + before[1]*p.unitZ[1] + before[2]*p.unitZ[2];
			double s0 = p.stokesVector[0]; // keep the intensity from dying out
			for (int k = 0; k < 4; k++) p.stokesVector[k] /= s0;
		}
		double len = Math.sqrt(p.unitZ[0]*p.unitZ[0] + p.unitZ[1]*p.unitZ[1] + p.unitZ[2]*p.unitZ[2]);
		assertEquals(1, len, 1e-9);
		assertEquals(lab.asymmetry()/lab.qscatt(), sum/n, 0.03);
		rm.ignorePolarization(true);
		p.setStokesVector(2, 0, 0, 0);
		rm.scatterPhoton(p);
		// With polarization ignored, intensity 2 splits into 2(1 - albedo) absorbed and 2 albedo
		// left in the photon.
		assertEquals(2*(1 - rm.getAlbedo()), rm.getAbsorbedIntensity(), 1e-12);
		assertEquals(2*rm.getAlbedo(), p.stokesVector[0], 1e-12);
	}
}
