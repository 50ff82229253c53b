package JallaTix;

/**
A photon is characterized by its position, direction of propagation, the vector (Pr, Sr)
with respect to which its stokedVector or polarization is specified, and a Stoke's vector of 4 elements:

<ul>
	<li>0: intensity</li>
	<li>1: Q</li>
	<li>2: U</li>
	<li>3: V</li>
</ul>

The vector(Pr,Sr) is always kept perpendicular to the direction of propagation.

@version 2.4. 9/9/1998
*/

public class Photon {
    
    /** Loads the class into the VM. */
    public static void preLoad() {}
    /**
    Shows version number
    */
    public static String getVersion() {
        return "Version 2.4: last changed: 9/9/1998";
    }
    
    /**
    The polarization state in terms of Stoke's parameters
    */
    public double[] stokesVector = {1.,0.,0.,0.};
    /**
    Number of scatterings that this photon has experienced.
    */
    public int nscatt;
    
    /**
    The location of the photon
    */
    
    public double[] location;
    
    /**
    Unit Z vector (direction of propagation).
    */
    public double[] unitZ;
    
    /**
    Unit vector along Pr vector.
    */
    
    public double[] unitP;
    
    /*Unit vector along Sr vector.*/
    
    public double[] unitS;
    
    /*-----------  S H O R T C U T S  --------*/
    
    
    /**
    Updates new Stokes parameters. If the input is physically forbidden,
    i.e. i*i < q*q+u*u+v*v, then a RuntimeException is thrown.
    @param stokesI The STokes' parameter I
    @param stokesQ The STokes' parameter Q
    @param stokesU The STokes' parameter U
    @param stokesV The STokes' parameter V
    */
    
    public void setStokesVector(double stokesI, double stokesQ, double stokesU, double
            stokesV) {
        // As in LabMie, the values are stored before they are checked, so an exception leaves them
        // set on the photon.
        stokesVector[0] = stokesI;
        stokesVector[1] = stokesQ;
        stokesVector[2] = stokesU;
        stokesVector[3] = stokesV;
        if (stokesI*stokesI < stokesQ*stokesQ+stokesU*stokesU+stokesV*stokesV) {
            throw new RuntimeException("Unphysical Stokes parameters:"+
                    "i*i < q*q+u*u+v*v");
        }
    }
    
    /**
    Sets the direction of propagation and resets the Pr and Sr vectors
    accordingly.
    @param theta Polar angle in radians
    @param phi Azimuth angle in radians
    */
    
    public void setPropagationDirection(double theta, double phi) {
        // UnitZ is calculated from normal formulas
        // Pr and Sr are redefined so that they stay perpendicular to UnitZ
        
        double ctheta = Math.cos(theta);
        double stheta = Math.sin(theta);
        double cphi   = Math.cos(phi);
        double sphi   = Math.sin(phi);
        // P is d(Z)/d(theta) and S is Z cross P, so the frame (P, S, Z) stays orthonormal for
        // every angle.
        unitZ[0] = cphi*stheta;
        unitZ[1] = sphi*stheta;
        unitZ[2] = ctheta;
        unitP[0] = cphi*ctheta;
        unitP[1] = sphi*ctheta;
        unitP[2] = -stheta;
        unitS[0] = sphi;
        unitS[1] = -cphi;
        unitS[2] = 0;
    }
    
    public void setPropagationDirection(double x, double y, double z) {
        double length = Math.sqrt(x*x+y*y+z*z);
        // On the z axis atan2 has no meaningful azimuth, so phi is fixed at 0; a zero vector gives
        // NaN from z/length.
        double phi = (x*x+y*y==0) ? 0. : Math.atan2(y,x);
        setPropagationDirection(Math.acos(z/length),phi);
    }
    
    /** Propagate the photon by amount &lambda;
    */
    
    public void propagate(double lambda) {
        for(int i = 0;i<3;i++) {
            // Moves lambda along the unit direction, so lambda is a distance in the units of
            // location.
            location[i] = location[i]+lambda*unitZ[i];
        }
    }
    
    /**
    Constructs a photon at the origin, propagating in the
    Z direction
    */
    
    public Photon() {
        stokesVector[0] = 1.;
        location = new double[3];
        
        unitZ = new double[3];
        unitP = new double[3];
        unitS = new double[3];
        // Start frame: Z along +z, P along +x, S along -y, which matches
        // setPropagationDirection(0, 0).
        unitZ[2] = 1;
        unitP[0] = 1;
        unitS[1] = -1;
    }    
    
    //===============================================================
    //==== Rotating                                               
    //===============================================================
    
    
    
    /**
    Rotates the reference frame by the given azimuth angle
    @param phi The azimuth angle by which the polarization angle is chnaged
    in RADIANS
    */
    
    public void rotateAzimuthal(double phi) {
        rotateAzimuthal(Math.cos(phi),Math.sin(phi));
    }
    
    /**
    Rotates the reference frame by the given azimuth angle
    @param cosphi Cosine of the rotation angle
    @param sinphi Sine of the rotation angle
    */
    
    public void rotateAzimuthal(double cosphi, double sinphi) {
        
        // (P,S) <-- (P',S')
        // (P,S) <-- (P0cos(phi)-S0sin(phi),P0sin(phi)+S0cos(phi))
        
        double cos2phi = cosphi*cosphi-sinphi*sinphi;
        // Stokes Q and U change with twice the frame angle; a rotation by pi leaves them
        // unchanged.
        double sin2phi = 2*sinphi*cosphi;
        
        double[] Pp = new double[3];
        double[] Sp = new double[3];
        for(int i =0 ;i<3;i++) {
            Pp[i] = cosphi*unitP[i]-sinphi*unitS[i];
            Sp[i] = sinphi*unitP[i]+cosphi*unitS[i];
        }
        // Switch vectors
        
        unitP = Pp;
        unitS = Sp;
        
        // Update Stoke's parameters
        
        double U = cos2phi*stokesVector[1]-sin2phi*stokesVector[2];
        double Q = sin2phi*stokesVector[1]+cos2phi*stokesVector[2];
        stokesVector[1] = U;
        stokesVector[2] = Q;
    }
    
    
    //===============================================================
    //==== Copying / Duplicating  photons
    //===============================================================
    
    
    /**
    Returns a copy of a photon with its number of scatterings reset to zero
    */
    
    public Photon copy() {
        Photon p = new Photon();
        // Arrays are copied so that the copy and the original can be scattered independently.
        p.stokesVector = cparray(stokesVector);
        p.unitP = cparray(unitP);
        p.unitS = cparray(unitS);
        p.unitZ = cparray(unitZ);
        p.location = cparray(location);
        p.nscatt = 0;  // the copy starts without scatterings
        return p;
    }
    
    /** Returns copy of the input array */
    protected double[] cparray(double b[]) {
        double[] a = new double[b.length];
        for(int i=0;i<b.length;i++) a[i] = b[i];
        return a;
    }
    
    /** Returns horizontal angle of the photon's direction vector*/
    
    
    public double getPhi() {
        // Straight up or down the azimuth is undefined and 0 is returned.
        if (unitZ[0]==0 && unitZ[1]==0) return 0;
        // The angle is measured from the x axis, as phi in setPropagationDirection; results are
        // in (0, 2*pi], with exactly 0 mapped to 2*pi.
        double s = Math.atan2(unitZ[1],unitZ[0]);
        if (s>0) return s;
        else return s+2*Math.PI;
    }
    
    public double getTheta() {
        // Rounding can push the z component just past +-1, where acos would return NaN.
        if (unitZ[2]>1) return 0;
        if (unitZ[2]<-1) return Math.PI;
        return Math.acos(unitZ[2]);
    }
    
    /**
    Verifies and enforces normality of each vector: (Pr,Sr,unitZ)
    */
    public void normalize() {
        double unitZl = len(unitZ);
        double unitPl = len(unitP);
        for(int i=0;i<3;i++) {
            unitZ[i] /= unitZl;
            unitP[i] /= unitPl;
        }
        // S is rebuilt as P cross Z; this relies on P and Z being close to perpendicular, since
        // only their lengths are corrected.
        unitS[0] = unitP[1]*unitZ[2]-unitP[2]*unitZ[1];
        unitS[1] = unitP[2]*unitZ[0]-unitP[0]*unitZ[2];
        unitS[2] = unitP[0]*unitZ[1]-unitP[1]*unitZ[0];
    }
    private double len(double[] a)  {
        return Math.sqrt(a[0]*a[0]+a[1]*a[1]+a[2]*a[2]);
    }
    
}
