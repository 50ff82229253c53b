package JallaTix;

import CalmeNo.Complex;
import CalmeNo.Spline;

/**
*
* This class produces a random Mie scattering event when presented with a
* photon (Stokes vector and direction)
*
* @see RandomParticle
*/
public class RandomMie extends Mie implements RandomParticle {

	public static void preLoad() { }

	/** 
	* returns ratio of scattering cross section and extinction cross section
	*/
	public double getAlbedo() { return(albedo); }

	/** 
	* returns extinction cross section
	*/
	public double getExtinction() { return(extinctionCrossSection); }

	/**
	 * This is (4/3)*pi*r^3, written as a division by 0.75.
	 */
	private void setVolume() {
		volume = Math.PI*radius*radius*radius/0.75;
	}

	private double albedo;
	private double extinctionCrossSection;
	private double volume;
	private Spline spline;
	private int nang = 90;
	private double[] scattAngle;
	private double[] s11Vec;
	private double[] s12Vec;
	private double[] s33Vec;
	private double[] s34Vec;
	/*
	 * return the number of tabulated scattering angles. Initially 90.
	 */
	public int getNumberOfAngles() { return(nang); }

/**
 * Use particle with index of refraction 'ref' at wavelength (wavelength, in same units
 * as radius) of radius 'radius'
 */
	public RandomMie( double wavelength, double radius, Complex ref ) {
		super(radius,wavelength,ref);
		init();
	}
/*
 * Use particle with index of refraction 'ref' at wavelength (wavelength, in same units
 * as radius) of radius 'radius' in host of index 'ref2'
 */
	public RandomMie( double wavelength, double radius, Complex ref, double ref2 ) {
		super(radius,wavelength,ref);
		setHostRefractiveIndex(ref2);
		init();
	}

	public RandomMie( double wavelength, double radius, Complex ref, double ref2, int nang ) {
		super(radius,wavelength,ref);
		this.nang = nang;
		setHostRefractiveIndex(ref2);
		init();
	}

/**
 * Use particle with index of refraction 'ref' at wavelength (wavelength, in same units
 * as radius) of radius 'radius' with nang number of scattering angles
 */
	public RandomMie( double wavelength, double radius, Complex ref, int nang ) {
		super(radius,wavelength,ref);
		this.nang = nang;
		init();
	}
	public void init() {
    	setVolume();
		calcScattCoeffs();
		calcAngularIntegral();
		double cscatt=cscatt();
		extinctionCrossSection=cext();
		albedo = cscatt/extinctionCrossSection;
	}

	private boolean nopol=false;
	private double absorbedIntensity;
	public void ignorePolarization( boolean pol ) { nopol = pol; }
    private void calcAngularIntegral() {
    	int i;
		// Each of the npts-1 intervals takes two steps of h. The integral therefore spans 0 to pi,
		// and Simpson weights 1,4,1 are accumulated into a running cumulative sum.
		int npts=8*getLmax()+1;
		double h=0.5*Math.PI/(npts-1); //equal intervals
		double[] theta = new double[npts];
		double[] prob = new double[npts];
		double st1, st2, prev, next;
		theta[0]=0.;
		prob[0]=0.;
		st1=0.;
		prev=0.;
		for( i=1; i<npts; i++ ){
			st1 += h; // for Simpson's rule
			st2=getS11(st1);
			st1 += h;
			next=getS11(st1);
			theta[i]=st1;
			prob[i]=prev+4.*st2+next+prob[i-1];
			prev=next;
		}
		// normalize probability from 0 to 1
		st1 = prob[npts-1];
		for( i=1; i<npts; i++ )
			prob[i] /= st1;
		// The cumulative probability is inverted to angle by treating prob as the abscissa. This
		// relies on prob increasing, which holds while s11*sin(theta) stays positive.
		spline = new Spline(prob,theta);
		scattAngle = new double[nang];
		s11Vec = new double[nang];
		s12Vec = new double[nang];
		s33Vec = new double[nang];
		s34Vec = new double[nang];
		h=1./nang;
		// These are midpoint quantiles (i+0.5)/nang. With nang=90 the first is 1/180. Each
		// tabulated angle is equally likely, so the table follows s11*sin(theta).
		st1=0.5*h;
		for( i=0; i<nang; i++ ) {
			scattAngle[i] = spline.getValue(st1);
			calcS(scattAngle[i]);
			s11Vec[i]=s11;
			s12Vec[i]=s12;
			s33Vec[i]=s33;
			s34Vec[i]=s34;
			st1+=h;
		}
		// The spline is used only to build the table and is released afterwards.
		spline = null;
	}
/**
 * internal routine: returns s11*sin(theta) function
 */
    private double getS11( double theta ) {
    	calcS(theta);
		return( s11*Math.sin(theta) );
	}
	/**
	 * Returns intensity not scattered. i.e. absorbed intensity this time.
	 */
	public double getAbsorbedIntensity() { return( absorbedIntensity ); }

	/**
	 * Scatter the photon 'photon', with a probability described by the S11 matrix
	 * element
	 */
	public void scatterPhoton( Photon photon ) {
		double F0,F1,F2,F3;
		double FF0;
		double q1,u1;
		double cphi,sphi;
		double cos2phi,sin2phi;
		double maxIntensity,rval;
		double max2;
		double s11,s12,s33,s34;
		// A uniform index reproduces the S11 angular distribution because the table is equally
		// likely by construction.
		int index = (int)(Math.random()*nang);
		double theta=scattAngle[index];
		if( nopol ) {
			scatterScalarPhoton( photon, theta );
			return;
		}
		s11 = s11Vec[index];
		s12 = s12Vec[index];
		s33 = s33Vec[index];
		s34 = s34Vec[index];
		F0 = photon.stokesVector[0];
		F1 = photon.stokesVector[1];
		F2 = photon.stokesVector[2]; // U
		F3 = photon.stokesVector[3]; // V
		// This is an upper bound on max2 for every phi, since |cos2phi*F1 - sin2phi*F2| <=
		// sqrt(F1^2+F2^2). That makes the rejection loop valid.
		maxIntensity = s11*F0 + Math.sqrt( (s12*s12)*(F1*F1+F2*F2) );
		// rejection sampling of the azimuthal angle
		do{
			double phi = Math.random()*2.*Math.PI;
			rval = Math.random()*maxIntensity;
			cphi = Math.cos(phi);
			cos2phi = cphi*cphi - (sphi=Math.sin(phi))*sphi;
			sin2phi = 2.*cphi*sphi;
			max2 = s11*F0+s12*(cos2phi*F1-sin2phi*F2);
		} while( rval > max2 );
		FF0 = (s12*F0+s11*cos2phi*F1-s11*sin2phi*F2);
		q1 = F1*s33*sin2phi + F2*cos2phi*s33 + F3*s34;
		u1 = -F1*sin2phi*s34 - F2*cos2phi*s34 + F3*s33;
		// The new Stokes vector is rescaled so that S0 becomes F0*albedo. The rest is the absorbed
		// intensity.
		double temp=F0/max2*albedo;
		absorbedIntensity = F0*(1.-albedo);
		photon.stokesVector[0] = F0*albedo;
		photon.stokesVector[1] = FF0*temp;
		photon.stokesVector[2] = q1*temp;
		photon.stokesVector[3] = u1*temp;
		double ctheta = Math.cos(theta);
		double stheta = Math.sin(theta);
		rotatePhoton(photon,ctheta,stheta,cphi,sphi);
	}
	private void scatterScalarPhoton( Photon photon, double theta ) {
		double phi = Math.random()*2.*Math.PI;
		double F0 = photon.stokesVector[0];
		absorbedIntensity = F0*(1.-albedo);
		photon.stokesVector[0] *= albedo;
		photon.stokesVector[1] *= albedo;
		photon.stokesVector[2] *= albedo;
		photon.stokesVector[3] *= albedo;
		double cphi=Math.cos(phi);
		double sphi=Math.sin(phi);
		double ctheta = Math.cos(theta);
		double stheta = Math.sin(theta);
		rotatePhoton(photon,ctheta,stheta,cphi,sphi);
	}
	private void rotatePhoton(Photon photon,double ctheta, double stheta, double cphi, double sphi ) {
		double[] unitP = new double[3];
		double[] unitS = new double[3];
		double[] unitZ = new double[3];

		for( int i=0; i<3; i++ ) {
			unitZ[i] = cphi*stheta*photon.unitP[i] - sphi*stheta*photon.unitS[i]
				+ ctheta*photon.unitZ[i];
			unitP[i] = cphi*ctheta*photon.unitP[i] - sphi*ctheta*photon.unitS[i]
				- stheta*photon.unitZ[i];
			unitS[i] = sphi*photon.unitP[i] + cphi*photon.unitS[i];
		}
		photon.unitZ = unitZ;
		photon.unitP = unitP;
		photon.unitS = unitS;
		// Renormalizing only every 20th scattering limits the drift that builds up from repeated
		// rotations.
		if( ++photon.nscatt % 20 == 0 ) photon.normalize();
	}

	/**
	  * Get number density of spheres: nparts divided by the particle volume
	  * @param nparts (double)
	  * @return (double)
	*/
	public double getNumberDensity( double nparts ) {
		return( nparts/volume );
	}

	public double getRadius() { return( radius ); }

	public double getVolume() { return( volume ); }

	public static String getVersion() { return ("Version 2.4: last changed: 7/3/1999"); }

}
