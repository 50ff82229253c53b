package JallaTix;

import CalmeNo.Complex;

/**
A Mie scatterer that also computes the polarization state of the scattered
light for a given incident Stokes vector.

The methods here call <u>calcS</u> to update the precomputed S-matrix elements for a particular angle theta.

A PhysicallyForbiddenException indicates that the Stokes variables that
were set were nonphysical: i.e. i*i < q*q+u*u+v*v.

@version 2.3. last changed: 14/8/1998
*/

public class LabMie extends Mie {
	/** Loads the class into the VM. */
	public static void preLoad() {}
	/**
		Shows version number
	*/
	public static String getVersion() {
		return "Version 2.3: last changed: 14/8/1998";
	}
	
	/**
	 * Defaults to unpolarized light of unit irradiance until setIncidentStokesVector is called.
	 */
	private double[] stokesIn = {1.,0.,0.,0.};
	
	public LabMie() {
		super();
	}
	public LabMie(double r, double lambda, Complex m) {
		super(r,lambda,m);
	}
	/*--------- S H O R T C U T    M E T H O D S --------*/
	
	/**
		Sets the Stoke's vector of the incident beam. See the docs for the Photon class for details.
		@param i Irradiance 
		@param q Q parameter
		@param u U parameter
		@param v V parameter
	*/

	public void setIncidentStokesVector(double i, double q, double u, double v) {
		stokesIn[0] = i;
		stokesIn[1] = q;
		stokesIn[2] = u;
		stokesIn[3] = v;
		// Values are stored before the check, so after the exception the rejected vector remains
		// in use.
		if (i*i < q*q+u*u+v*v) {
			throw new PhysicallyForbiddenException("Unphysical Stokes parameters:"+
				"i*i < q*q+u*u+v*v");
		}
	}
	
	
	/**
		Returns the polarization state of a photon scattered over an angle theta
		
		@return a set of values for the Stoke's vector: 0 is I, 1 is Q, 2 is U, 3 is V
		@param theta scattering angle
		@param phi azimuth angle [rad] measured from the plane of polarization of the incident wave.
	*/
	
	public double[] getScattStokesVector(double theta, double phi) {
		// Scattering matrix for this theta with the incident frame rotated by 2*phi; calcS must
		// run first because it refreshes s11, s12, s33 and s34.
		double[][] FS = new double[4][4];
		calcS(theta);
		double cos2phi = Math.cos(2*phi);
		double sin2phi = Math.sin(2*phi);
		FS[0][0] = s11;
		FS[0][1] = cos2phi*s12;
		FS[0][2] = -sin2phi*s12;
		FS[0][3] = 0.;
		FS[1][0] = s12;
		FS[1][1] = s11*cos2phi;
		FS[1][2] = -s11*sin2phi;
		FS[1][3] = 0.;
		FS[2][0] = 0.;
		FS[2][1] = s33*sin2phi;
		FS[2][2] =cos2phi*s33;
		FS[2][3] = s34;
		FS[3][0] = 0.;
		FS[3][1] = -sin2phi*s34;
		FS[3][2] = -cos2phi*s34;
		FS[3][3] = s33;
		
		double[] Stokes = new double[4];
		// Scattered Stokes vector is FS times the incident vector; for the default input (1,0,0,0)
		// the result is (s11, s12, 0, 0).
		for(int i =0; i<4; i++) {
			Stokes[i] =0.;
			for(int j=0; j<4;j++) {
				Stokes[i] += FS[i][j]*stokesIn[j];
			}
		}
	return Stokes;	
	}
	
	/**
		Returns the scattered intensity
		
		@return the scattered irradiance (the I component of the scattered Stoke's vector)
		@param theta scattering angle
		@param phi azimuth angle [rad] measured from the plane of polarization of the incident wave.
	*/
	
	public double getScattIrradiance(double theta, double phi) {
		calcS(theta);
		// Same as row 0 of getScattStokesVector without building the whole matrix; V does not
		// contribute to I.
		return s11*stokesIn[0] + s12*stokesIn[1]*Math.cos(2*phi)-
			s12*stokesIn[2]*Math.sin(2*phi);
	}
	
}
