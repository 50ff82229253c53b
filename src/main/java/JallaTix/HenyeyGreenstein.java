package JallaTix;

/**
The Henyey-Greenstein scattering law
*/

public class HenyeyGreenstein implements RandomParticle {
    
    /** Loads the class into the VM. */
    public static void preLoad() {}  
    
    /**
     * Set by each scatterPhoton call to the intensity removed on that call only; it is
     * overwritten, not accumulated.
     */
    private double absorbedIntensity;
    private double albedo;
    private double cext;
    private double g;
    private double radius;
    private double volume;
    
    /**
        Constructs a Henyey Green scatterer with given characteristics
        
        @param albedo The albedo of the particles
        @param nDensity The particle number density
        @param gparam The asymmetry parameter
        @param r The radius of the spherical particles
    */



    public HenyeyGreenstein(double albedo, double nDensity, double gparam, 
            double r) {
        this.albedo = albedo;
        this.g = gparam;
        this.radius = r;
        // Extinction per unit volume: number density times geometric cross section pi*r*r; for
        // nDensity 2 and r 1 this is 2*pi.
        this.cext = nDensity* Math.PI*r*r;
        this.volume = 4./3.*Math.PI*r*r*r;
        
    }
    
    /**
        Sets the direction and intensity of the photon to those of the scattered
        photon
    */
    
    public void scatterPhoton(Photon p) {
        
        // Absorbed part is computed from the intensity before it is scaled, so these two lines
        // must stay in this order.
        absorbedIntensity =(1.-albedo)*p.stokesVector[0];
        p.stokesVector[0]*= albedo;
        
        // The scattering cosine mu is distributed as (1-g*g)/((1+g*g-2g*mu)^(3/2))
        // The azimuthal angle is uniformly distributed over [0, 2*pi) (equally likely in
        // light of the reference frame with rotating axes: p and s)
        
        double mu = getMu();
        double phi = 2*Math.PI*Math.random();
        // sin(theta) is written as sqrt((1+mu)*(1-mu)), which is never negative, so theta is taken
        // in [0, pi].
        rotatePhoton(p,mu,Math.sqrt((1+mu)*(1-mu)),Math.cos(phi),Math.sin(phi));
        
    }
    
    public double getAlbedo() {
        return albedo;
    }
    
    /**
        Extinction cross section per unit volume [scattering+absorption]
    */
    
    public double getExtinction() {
        return cext;
    }
    
    public double getAbsorbedIntensity() {
        return absorbedIntensity;
    }
    
    /**
        The number of S-matrix elements in this scatterer (not implemented here)
    */
    
    public int getNumberOfAngles() {
        // Returns -1 because this law has no tabulated S-matrix angles.
        return -1;
    }
    
    
    /**
        Returns the given intensity divided by the volume per particle.
    */
    
    public double getNumberDensity(double Intensity) {
        return Intensity/volume;
    }
    
    public double getRadius() {
        return radius;
    }
    
    /** Volume Per Particle */
    
    public double getVolume() {
        return volume;
    }
    
    /*-----------  M E T H O D s  -----------*/
    
    /** Returns the scattering Phase Function:*/
    
    public double phaseFunction(double mu, double g) {
        double denom = 1+g*g-2*g*mu;
        // Normalized over the full sphere, hence the division by 4*pi; with g 0 this gives
        // 1/(4*pi) at every angle.
        return (1-g*g)/(denom*Math.sqrt(denom))/4./Math.PI;
    }
    
    
    /** Samples a scattering cosine from the Henyey-Greenstein distribution */
    
    public double getMu() {
        // Near g of zero the inversion formula divides by g, so an isotropic cosine uniform on
        // [-1, 1] is drawn instead.
        if (Math.abs(g)<0.00001) return 2*Math.random()-1;
        double r = Math.random();
        double s1 = ((1-g*g)/(1-g+2*g*r));
        // Inverse of the cumulative distribution; r of 0 gives mu -1 and r of 1 gives mu 1 for any
        // g that is not zero.
        return (1+g*g-s1*s1)/2./g;
    }
    
    /** rotatePhoton rotates the basis axes: given cos(theta) and sin(theta) */
    
    private void rotatePhoton(Photon p,double costheta,double sintheta,double cosphi,
            double sinphi) {
        double Zp[] = new double[3];
        double Pp[] = new double[3];
        double Sp[] = new double[3];
        
        // New axes are built from the old ones in separate arrays so that no input vector is
        // overwritten while it is still being read.
        for(int i=0;i<3;i++) {
            Zp[i] = sintheta*cosphi*p.unitP[i]- sintheta*sinphi*p.unitS[i]
            +costheta*p.unitZ[i];
            
            Pp[i] = costheta*cosphi*p.unitP[i]- costheta*sinphi*p.unitS[i]
            -sintheta*p.unitZ[i];
            Sp[i] = sinphi*p.unitP[i] + cosphi*p.unitS[i];
        }
        
        p.unitZ = Zp;
        p.unitP = Pp;
        p.unitS = Sp;
        
        p.nscatt ++;
        // Every 20 scatterings the frame is renormalized so that rounding drift in the repeated
        // rotations does not build up.
        if (p.nscatt%20==0) p.normalize();
    }
}
