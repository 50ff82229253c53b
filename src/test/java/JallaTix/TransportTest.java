/*
 * Unit tests for photon transport: a photon is sent onto a plane surface at z = 2, and the tests
 * check the reflected and transmitted Stokes intensities, total internal reflection and the random
 * reflect-or-transmit choice of PlaneSurface10. They also check Henyey-Greenstein scattering
 * statistics, and the photon's own propagation and frame. The helper surface calls
 * setRefractiveIndex, setPhoton and doCalculations in that order, and only then are the results
 * read.
 */
package JallaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Photons, plane surfaces and Henyey-Greenstein scattering. */
public class TransportTest {

	/**
	 * The first argument is the polar angle and the second the azimuth, so at theta 0 the photon
	 * travels along +z, normal to the surface; the 0.3 is read back by getPhi below.
	 */
	private static Photon photon(double theta) {
		Photon p = new Photon();
		p.setPropagationDirection(theta, 0.3);
		return p;
	}

	private static PlaneSurface surface(double n1, double n2, Photon p) {
		PlaneSurface s = new PlaneSurface(new double[] { 0, 0, 2 }, new double[] { 0, 0, 1 });
		s.setRefractiveIndex(n1, n2);
		s.setPhoton(p);
		s.doCalculations();
		return s;
	}

	@Test
	public void planeSurfaceFresnelAndTotalReflection() {
		PlaneSurface normal = surface(1.0, 1.5, photon(0));
		// Worked value at normal incidence: ((1 - 1.5)/(1 + 1.5))^2 = (-0.2)^2 = 0.04.
		assertEquals(0.04, normal.getReflectedPortion(), 1e-12); // ((n1-n2)/(n1+n2))^2
		// Reflected plus transmitted intensity must add up to the incident intensity of 1.
		assertEquals(1.0, normal.getReflectedPhoton().stokesVector[0] + normal.getTransmittedPhoton().stokesVector[0], 1e-12);

		Photon p = photon(Math.toRadians(50));
		p.setStokesVector(1, 0.3, 0.2, 0.1);
		PlaneSurface oblique = surface(1.0, 1.33, p);
		assertEquals(1.0, oblique.getReflectedPhoton().stokesVector[0] + oblique.getTransmittedPhoton().stokesVector[0], 1e-12);
		// Reflection flips only the z component of the direction: the incident value cos 50°
		// becomes -cos 50°.
		assertEquals(-Math.cos(Math.toRadians(50)), oblique.getReflectedPhoton().unitZ[2], 1e-12);

		// From the dense side, asin(1/1.5) ≈ 41.8°. At 45° everything is reflected and no
		// transmitted photon exists (null), while at 40° one does.
		PlaneSurface inside = surface(1.5, 1.0, photon(Math.toRadians(45))); // critical angle 41.8
		assertEquals(1.0, inside.getReflectedPortion(), 0);
		assertNull(inside.getTransmittedPhoton());
		assertTrue(surface(1.5, 1.0, photon(Math.toRadians(40))).getTransmittedPhoton() != null);
	}

	@Test
	public void totalReflectionKeepsTheStokesVectorOfThePlaneOfIncidence() {
		Photon p = new Photon();
		p.setPropagationDirection(Math.toRadians(50), 0); // P lies in the plane of incidence
		p.rotateAzimuthal(Math.toRadians(30));
		p.setStokesVector(1, 1, 0, 0);
		// The expected values are those of a unit linear polarization turned by twice the 30°
		// azimuth: Q = cos 60° = 0.5, U = sin 60° = √0.75, and V stays 0.
		double[] s = surface(1.5, 1.0, p).getReflectedPhoton().stokesVector;
		assertEquals(1, s[0], 1e-12);
		assertEquals(0.5, s[1], 1e-12);
		assertEquals(Math.sqrt(0.75), s[2], 1e-12);
		assertEquals(0, s[3], 1e-12);
	}

	@Test
	public void planeSurface10ChoosesReflectionWithTheFresnelProbability() {
		PlaneSurface10 s = new PlaneSurface10(new double[] { 0, 0, 1 }, new double[] { 0, 0, 1 });
		// ((1 - 3)/(1 + 3))^2 = 0.25 of the trials should reflect.
		s.setRefractiveIndex(1.0, 3.0); // R = 0.25 at normal incidence
		int reflected = 0, n = 20000;
		for (int i = 0; i < n; i++) {
			s.setPhoton(photon(0));
			s.doCalculations();
			if (s.reflected) reflected++;
		}
		// With 20000 trials the binomial spread is √(0.25·0.75/20000) ≈ 0.003, so the 0.015
		// tolerance is about five spreads.
		assertEquals(0.25, (double) reflected/n, 0.015);
	}

	@Test
	public void henyeyGreensteinMeanCosineAndAlbedo() {
		// The assertions expect a fresh photon to keep 0.9 of its intensity and to report 0.1
		// absorbed on every scatter, and the mean cosine of its new direction to approach 0.7.
		HenyeyGreenstein hg = new HenyeyGreenstein(0.9, 1.0, 0.7, 1.0);
		double sum = 0;
		int n = 50000;
		for (int i = 0; i < n; i++) {
			Photon p = new Photon();
			hg.scatterPhoton(p);
			sum += p.unitZ[2];
			assertEquals(0.9, p.stokesVector[0], 1e-12);
			assertEquals(0.1, hg.getAbsorbedIntensity(), 1e-12);
		}
		// Averages unitZ[2], the cosine of the new direction with +z, over 50000 scatters; the
		// Henyey-Greenstein mean cosine is its g.
		assertEquals(0.7, sum/n, 0.01);
	}

	@Test
	public void photonPropagatesAlongItsDirectionAndKeepsAnOrthonormalFrame() {
		Photon p = photon(1.0);
		assertEquals(0.3, p.getPhi(), 1e-12); // the azimuth it was given
		p.propagate(2.5);
		// The photon starts at the origin, so after propagate(2.5) its location is 2.5 times its
		// unit direction.
		for (int i = 0; i < 3; i++) assertEquals(2.5*p.unitZ[i], p.location[i], 1e-12);
		p.rotateAzimuthal(0.7);
		// After the azimuthal turn, unitP, unitS and unitZ must still be orthonormal: dot products
		// of 1 on the diagonal and 0 elsewhere.
		double[][] v = { p.unitP, p.unitS, p.unitZ };
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				assertEquals(i == j ? 1 : 0, v[i][0]*v[j][0] + v[i][1]*v[j][1] + v[i][2]*v[j][2], 1e-12);
	}
}
