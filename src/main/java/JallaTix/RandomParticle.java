package JallaTix;

/**
 * This is implemented in our Mie code, and will scatter a Photon
 */

public interface RandomParticle {

/**
 * Scatter photon in random direction with a probability described by the
 * S11 matrix element
 */
	void scatterPhoton(Photon photon);

/** 
 * returns ratio of scattering cross section and extinction cross section
 */
	double getAlbedo();

/** 
 * returns extinction cross section
 */
	double getExtinction();

/**
 * returns intensity absorbed in the last scattering event
 */
	double getAbsorbedIntensity();

/**
 * returns the number of scattering angles enumerated
 */
	int getNumberOfAngles();

/**
  * Get number density of spheres
  * @param nparts (double)
  * @return (double)
*/
	double getNumberDensity( double nparts );

/** 
 * get radius
 */
	double getRadius();

/**
 * get volume of particle
 */
	double getVolume();
}
