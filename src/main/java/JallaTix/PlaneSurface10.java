package JallaTix;

/**
 * Unlike PlaneSurface, this class makes one Monte Carlo choice per call between reflection and
 * transmission. It changes the photon in place, and the 'reflected' field records which branch was
 * taken.
 */
public class PlaneSurface10 {
/**
 * This class is to hold information about a surface between two media with
 * differing refractive indices. We will take the perspective that the second
 * medium has the smaller index of refraction (lighter).
 * For our boundary purposes, the surface is a mathematical plane with direction
 * defined by the perpendicular vector normal and point 'point'. 
 * This code correctly normalizes normal.
 * 'photon' is a Photon class which holds information on the stokes vector and
 * direction of propagation.
 * The method 'doCalculations' decides at random whether the photon is reflected
 * or transmitted and updates its direction and Stokes vector in place.
 * Polarization is handled!
 */

	public static void preLoad() { }

  public boolean reflected = false;
  
	public PlaneSurface10( double[] normal, double[] point ) {
		setSurface(normal, point);
	}

	public PlaneSurface10(  ) {}

  /**
   * Allocates new arrays, so an earlier normal or point is never shared. The normal must be
   * nonzero.
   */
  public void setSurface( double[] normal, double[] point) {
    this.normal = new double[3];
    this.point = new double[3];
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
	protected double[] normal;
	/**
	* Point on surface plane
	*/
	protected double[] point;
	/** 
	* set to true if there is refraction
	*/
	protected boolean refraction = true;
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
  		// When the indices are equal within 1e-6, doCalculations leaves the photon untouched and
  		// treats it as transmitted.
  		if( Math.abs(nref1-nref2) < 1.e-6 ) {
  			refraction=false;
      		System.out.println("no refraction");
  		}
  		else refraction=true;
	}
	public void setPhoton( Photon photony ) {
		photon=photony;
	}
	/**
	 * Get distance from photon to this plane
	 */
	public double getDistance() {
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
	 * Does all calculations and reflection
	 */
	public void doCalculations() {
  		if( !refraction ) {
  			reflected = false;
  			return;
  		}
		double[] nvec = new double[3];
		double[] slashvec = new double[3];
		double[] pslashvec = new double[3];
		double costhet=getIncidentCosine();		
		double sinthet,costhetp,sinthetp;
		double nratio;
		if( Math.abs(costhet)<1.e-10 ){
			// grazing incidence
			reflected=true;
			reflectedAmount = 1.;
			print("photon parallel to surface");
			return;
		}
		if( costhet>0. ){
			// internal reflection
			nratio=nref2/nref1;
			// This aliases the normal array, so nvec must not be written below.
			nvec = normal;
		}
		else{
			// external reflection
			nvec=new double[3];
			nratio= nref1/nref2;
			for (int i=0; i<3; i++){
				nvec[i] = - normal[i];
			}
		}
		sinthet=Math.sqrt((1.-costhet)*(1.+costhet));
		double ctheta=Math.abs(costhet);
		if( sinthet < 50.0e-6 ){
			double temp = 2./(1.+nratio);
			double rfact = (1.-nratio)/(1.+nratio);
			double te=temp*temp*nratio;
			double re=rfact*rfact;
			reflectedAmount=re;
			print("normal incidence: r= "+re+"  t= "+te);
			// Reflection is chosen with probability re. The Stokes magnitudes are kept, not
			// scaled, because the random choice already carries the weight.
			if( Math.random() < re ){
				reflected = true;
				for( int i=0; i<3; i++ ) {
					photon.unitZ[i] = -photon.unitZ[i];
					photon.unitS[i] = -photon.unitS[i];
				}
				// U and V change sign on reflection
				photon.stokesVector[2]=-photon.stokesVector[2];
				photon.stokesVector[3]=-photon.stokesVector[3];
				return;
			}
			else{
				reflected = false;
				return;
			}
		}		
		print(" oblique incidence ");
		for( int i=0; i<3; i++ ){
			slashvec[i] = (photon.unitZ[i] - ctheta*nvec[i])/sinthet;
			pslashvec[i] = (ctheta*photon.unitZ[i] - nvec[i])/sinthet;
		}
		double priscatt=pslashvec[0]*photon.unitP[0]+pslashvec[1]*photon.unitP[1]+pslashvec[2]*photon.unitP[2];
		double pristokes=-pslashvec[0]*photon.unitS[0]-pslashvec[1]*photon.unitS[1]-pslashvec[2]*photon.unitS[2];
		// This rotates the photon's frame into the plane of incidence before either outcome is
		// applied.
		photon.rotateAzimuthal( priscatt, pristokes );
		sinthetp=sinthet/nratio;
		// This is total internal reflection. Reflection is certain and no random number is drawn.
		if( sinthetp >= 1. ) {
			reflectedAmount = 1.;
			reflected = true;
			// U and V change sign on reflection
			photon.stokesVector[2]=-photon.stokesVector[2];
			photon.stokesVector[3]=-photon.stokesVector[3];
			for( int i=0; i<3; i++ ) {
					photon.unitS[i] = -photon.unitS[i];
					photon.unitP[i] = sinthet*nvec[i] + ctheta*slashvec[i];
					photon.unitZ[i] = -ctheta*nvec[i] + sinthet*slashvec[i];
			}
			photon.normalize();
			return;
		}
		costhetp = Math.sqrt((1.+sinthetp)*(1.-sinthetp));
		double spa=(costhetp-nratio*ctheta)/(costhetp+nratio*ctheta);
		double spb=(ctheta-nratio*costhetp)/(ctheta+nratio*costhetp);
		// This is the reflected fraction of S0, including the Q-dependent term. S0 must be
		// nonzero.
		reflectedAmount = (photon.stokesVector[0]*0.5*(spa*spa+spb*spb) +
					photon.stokesVector[1]*0.5*(spa*spa-spb*spb))/photon.stokesVector[0];
		if( Math.random() < reflectedAmount ) {
			reflected = true;
			for( int i=0; i<3; i++ ) {
					photon.unitS[i] = -photon.unitS[i];
					photon.unitP[i] = sinthet*nvec[i] + ctheta*slashvec[i];
					photon.unitZ[i] = -ctheta*nvec[i] + sinthet*slashvec[i];
			}
			photon.normalize();
			// Dividing by the branch probability keeps S0 unchanged. Q, U and V take the
			// Fresnel-weighted values relative to that S0.
			photon.stokesVector[1] = 0.5*(photon.stokesVector[0]*(spa*spa-spb*spb) +
						photon.stokesVector[1]*(spa*spa+spb*spb))/reflectedAmount;
			photon.stokesVector[2] = -spa*spb*photon.stokesVector[2]/reflectedAmount;
			photon.stokesVector[3] = -spa*spb*photon.stokesVector[3]/reflectedAmount;
			return;
		}
		else { // transmitted
			reflected = false;
			double ptb=2.*ctheta/(costhetp+nratio*ctheta);
			double sta=2.*ctheta/(ctheta+nratio*costhetp);
			double tfact=nratio*costhetp/ctheta;
			for (int i=0; i<3; i++) {
				photon.unitZ[i] = costhetp*nvec[i] + sinthetp*slashvec[i];
				photon.unitP[i] = -sinthetp*nvec[i] + costhetp*slashvec[i];
			}
			photon.normalize();
			photon.stokesVector[1]=tfact*0.5*(photon.stokesVector[1]*(ptb*ptb+sta*sta) +
							photon.stokesVector[0]*(ptb*ptb-sta*sta))/(1.-reflectedAmount);
			photon.stokesVector[2]=ptb*sta*tfact*photon.stokesVector[2]/(1.-reflectedAmount);
			photon.stokesVector[3]=ptb*sta*tfact*photon.stokesVector[3]/(1.-reflectedAmount);
		}
		return;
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

  public boolean debug=false;
  public void print( String a ){
    if( debug )
      System.out.println( a );
  }
}
