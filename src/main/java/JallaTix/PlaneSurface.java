package JallaTix;

/**
 * A flat boundary between two media. The transmitted Stokes vector is scaled by
 * nratio*cos(theta_t)/cos(theta_i), so that with no absorption the reflected and transmitted S0
 * add up to the incident S0.
 */
public class PlaneSurface {
/**
 * This class is to hold information about a surface between two media with
 * differing refractive indices. We will take the perspective that the second
 * medium has the smaller index of refraction (lighter).
 * For our boundary purposes, the surface is a mathematical plane with direction
 * defined by the perpendicular vector normal and point 'point'. 
 * This code correctly normalizes normal.
 * 'photon' is a Photon class which holds information on the Stokes vector and
 * direction of propagation.
 * This class holds the information to calculate the location and direction of
 * the reflected and transmitted photons using the method 'doCalculations'.
 * Polarization is handled!
 */

	public static void preLoad() { }

	/**
	 * Copies both arrays and scales the normal to unit length. The normal must be nonzero, because
	 * a zero vector gives an infinite factor and a NaN normal.
	 */
	public PlaneSurface( double[] normal, double[] point ) {
		double denom=0.;
		for (int j=0; j<3; j++){
			this.normal[j]=normal[j];
			denom+=normal[j]*normal[j];
			this.point[j]=point[j];
		}
		double factor=1./Math.sqrt(denom);
		for (int j=0; j<3; j++)
			this.normal[j] *= factor;
	}
	
/**
 * Normal to surface plane
 */
	protected double[] normal = new double[3];
/**
 * Point on surface plane
 */
	protected double[] point = new double[3];

/**
 * Refractive index of first medium
 */
	protected double nref1;
/**
 * Refractive index of second medium
 */
	protected double nref2;
	private Photon photon;
	private Photon reflectedPhoton;
	private Photon transmittedPhoton;
	private double reflectedAmount;
	public void setRefractiveIndex(double nref1, double nref2){
		this.nref1=nref1;
		this.nref2=nref2;
	}
	public void setPhoton( Photon photony ) {
		photon=photony;
	}
	/**
	 * Get distance from photon to this plane
	 */
	public double getDistance() {
		// This is the signed path length along unitZ to the plane. A negative value means the
		// plane lies behind the photon. For example, with point (0,0,1), the photon at the origin,
		// normal (0,0,1) and unitZ (0,0.6,0.8), yy=1 and xx=0.8, which gives 1.25.
		double xx=0., yy=0.;
		for (int j=0; j<3; j++) {
			yy+=(point[j]-photon.location[j])*normal[j];
			xx+=photon.unitZ[j]*normal[j];
		}
		if( Math.abs(xx)<1e-10 )
			throw new ArithmeticException("Photon propagates parallel to surface");
		return(yy/xx);
	}
	/**
	 * Does all calculations to create a reflected and/or transmitted photon.
	 * Can get Photon with getReflectedPhoton and getTransmittedPhoton.
	 */
	public void doCalculations() {
		double[] reflected = new double[3];
		double[] slashvec = new double[3];
		double[] pslashvec = new double[3];
		// A positive cosine means the photon travels along the normal, toward the second medium.
		double costhet=getIncidentCosine();		
		double costhetp;
		// The reflected copy is made before any branch, so it exists even at grazing incidence,
		// where it is returned with its direction unchanged.
		reflectedPhoton= photon.copy();
		reflectedPhoton.nscatt=photon.nscatt;
		if( Math.abs(costhet)<1.e-10 ){
			transmittedPhoton=null;
			reflectedAmount = 1.;
			return;
		}
		double nratio;
		if( costhet > 0. ){
			nratio=nref2/nref1;
			// This aliases the normal array itself. Nothing below may write into 'reflected'.
			reflected=normal;
		}
		else{
			reflected=new double[3];
			nratio=nref1/nref2;
			for (int j=0; j<3; j++)
				reflected[j]=-normal[j];
			// From here on, costhet is the non-negative cosine, measured against the normal on the
			// exit side.
			costhet=-costhet;
		}
		reflectedPhoton.nscatt++;
		double sinthet=Math.sqrt((1.-costhet)*(1.+costhet));		
		// Below about 5e-5 rad the plane of incidence is undefined. The normal-incidence Fresnel
		// values are used instead. For nratio=1.5, rfact=-0.2, re=0.04 and te=0.64*1.5=0.96, which
		// sum to 1.
		if( sinthet < 50.0e-6 ){
			double temp = 2./(1.+nratio);
			double rfact = (1.-nratio)/(1.+nratio);
			double te=temp*temp*nratio;
			double re=rfact*rfact;
			reflectedAmount=re;
			// This is copied from the already incremented reflected photon, so it shares that
			// nscatt count.
			transmittedPhoton = reflectedPhoton.copy();
			transmittedPhoton.nscatt=reflectedPhoton.nscatt;
			// reflected vector is negative of incident
			for( int i=0; i<3; i++ ) {
				reflectedPhoton.unitZ[i] = -photon.unitZ[i];
				reflectedPhoton.unitS[i] = -photon.unitS[i];
			}
			// U and V change sign on reflection
			reflectedPhoton.stokesVector[0]=re*photon.stokesVector[0];
			reflectedPhoton.stokesVector[1]=re*photon.stokesVector[1];
			reflectedPhoton.stokesVector[2]=-re*photon.stokesVector[2];
			reflectedPhoton.stokesVector[3]=-re*photon.stokesVector[3];
			for( int i=0; i<4; i++ )
				transmittedPhoton.stokesVector[i]=te*photon.stokesVector[i];
			return;
		}		
		double ctheta=Math.abs(costhet);
		for( int i=0; i<3; i++ ){
			// These are the in-plane tangent and the rotated normal of the plane of incidence.
			// They are divided by sinthet, which the branch above keeps from being near zero.
			slashvec[i] = (photon.unitZ[i] - ctheta*reflected[i])/sinthet;
			pslashvec[i] = (ctheta*photon.unitZ[i] - reflected[i])/sinthet;
		}
		double priscatt=pslashvec[0]*photon.unitP[0]+pslashvec[1]*photon.unitP[1]+pslashvec[2]*photon.unitP[2];
		double pristokes=-pslashvec[0]*photon.unitS[0]-pslashvec[1]*photon.unitS[1]-pslashvec[2]*photon.unitS[2];
		// This rotates the incident photon's reference frame into the plane of incidence. That
		// makes the p and s Fresnel coefficients apply directly to Q. The caller's photon is
		// modified here.
		photon.rotateAzimuthal( priscatt, pristokes );
		for( int i=0; i<3; i++ ) {
				reflectedPhoton.unitS[i] = -photon.unitS[i];
				reflectedPhoton.unitP[i] = sinthet*reflected[i] + ctheta*slashvec[i];
				reflectedPhoton.unitZ[i] = -ctheta*reflected[i] + sinthet*slashvec[i];
		}	
		reflectedPhoton.normalize();
		double sinthetp=sinthet/nratio;
		// Snell's law has no real refraction angle here, so the photon is totally reflected. The
		// Stokes vector in the plane-of-incidence frame is kept; only the signs of U and V change.
		if( sinthetp >= 1. ) {
			reflectedAmount = 1.;
			transmittedPhoton=null;
			reflectedPhoton.stokesVector[0]=photon.stokesVector[0];
			reflectedPhoton.stokesVector[1]=photon.stokesVector[1];
			reflectedPhoton.stokesVector[2]=-photon.stokesVector[2];
			reflectedPhoton.stokesVector[3]=-photon.stokesVector[3];
			return;
		}
		costhetp = Math.sqrt((1.+sinthetp)*(1.-sinthetp));

		//transmission and reflectance coefficients
		double rpa=(costhetp-nratio*costhet)/(costhetp+nratio*costhet);
		double tpa=2.*costhet/(costhetp+nratio*costhet);
		double rsa=(costhet-nratio*costhetp)/(costhet+nratio*costhetp);
		double tsa=2.*costhet/(costhet+nratio*costhetp);		
		double temp=rpa*rpa+rsa*rsa;
		reflectedPhoton.stokesVector[0]=0.5*(temp*photon.stokesVector[0] +
					(rpa*rpa-rsa*rsa)*photon.stokesVector[1]);
		reflectedPhoton.stokesVector[1]=0.5*((rpa*rpa-rsa*rsa)*photon.stokesVector[0] +
					(rpa*rpa+rsa*rsa)*photon.stokesVector[1]);
		reflectedPhoton.stokesVector[2]=-rpa*rsa*photon.stokesVector[2];
		reflectedPhoton.stokesVector[3]=-rpa*rsa*photon.stokesVector[3];
		// This is the fraction of the incident S0 that is reflected. It requires a nonzero
		// incident S0.
		reflectedAmount = reflectedPhoton.stokesVector[0]/photon.stokesVector[0];
		
		// The copy is taken after the azimuthal rotation, so it starts in the plane-of-incidence
		// frame.
		transmittedPhoton = photon.copy();
		transmittedPhoton.nscatt++;
		// This factor accounts for the change in beam cross-section and index across the boundary.
		double tfact=nratio*costhetp/costhet;
		for (int i=0; i<3; i++) {
			transmittedPhoton.unitZ[i] = costhetp*reflected[i] + sinthetp*slashvec[i];
			transmittedPhoton.unitP[i] = -sinthetp*reflected[i] + costhetp*slashvec[i];
		}
		transmittedPhoton.normalize();
		transmittedPhoton.stokesVector[0]=0.5*tfact*((tpa*tpa+tsa*tsa)*photon.stokesVector[0] +
						(tpa*tpa-tsa*tsa)*photon.stokesVector[1]);
		transmittedPhoton.stokesVector[1]=0.5*tfact*((tpa*tpa-tsa*tsa)*photon.stokesVector[0] +
						(tpa*tpa+tsa*tsa)*photon.stokesVector[1]);
		transmittedPhoton.stokesVector[2]=tpa*tsa*tfact*photon.stokesVector[2];
		transmittedPhoton.stokesVector[3]=tpa*tsa*tfact*photon.stokesVector[3];
	}

	/**
	 * Returns index of medium photon is in:
	 * '1' for first medium,
	 * '2' for second medium.
	 * Presumes the photon is in one of these two mediums.
	 */
	public int getMediumIndex() {
		double temp=0.;
		for( int i=0; i<3; i++ ){
			temp += normal[i]*(photon.location[i]-point[i]);
		}
		// A point exactly on the plane counts as medium 2.
		return( temp<0. ? 1:2 );
	}
	/** 
	 * Returns cosine of incident angle, with respect to surface normal pointing
	 * into second medium
	 */
	public double getIncidentCosine() {
		double temp = 0.;
		for( int i=0; i<3; i++ )
			temp += normal[i]*photon.unitZ[i];
		return(temp);
	}

	/**
	 * Get the reflected photon
	 */
	public Photon getReflectedPhoton() {
		return(reflectedPhoton);
	}
	
	public Photon getTransmittedPhoton() {
		return(transmittedPhoton);
	}

	public double getReflectedPortion() {
		return( reflectedAmount );
	}
}
