/*
 * Mie scattering step: once x, cref and refmed are all defined, update feeds the medium index, the
 * complex particle index and x into a LabMie instance and caches qext, qsca, asymmetry and qb.
 * Qext, Qsca, Qabs and Qb read these cached fields, so Q has to update before them.
 */
package ValteRex;

import JallaTix.LabMie;

public class Q extends Fparam {

public Q () {
    super("q");
}

public void checkDefinitionStatus () throws RedundantParameterException {
    if ( Fparam.x.defined && Fparam.cref.defined
         && Fparam.refmed.defined) {
        depend = true;
        defined = true;
    }
}


protected LabMie mie = new LabMie();
protected double qext;
protected double qsca;
protected double asymmetry;
protected double qb;

public void update () {
    if (variable || firstRun) {
        mie.setHostRefractiveIndex(Fparam.refmed.getValue());
        mie.setRefractiveIndex(Fparam.cref.cvalue);
	double y = 2.0 * Math.PI; 
 	double x = Fparam.x.getValue(); // define size param.
        // Passes x as the radius argument together with 2π as the wavelength argument.
        mie.setRadiusWavelength(x, y); // define particle size
        mie.calcScattCoeffs();
        qext = mie.qext();
        qsca = mie.qscatt();
        asymmetry = mie.asymmetry();
        qb = mie.qb();
    }
}

public void checkVariableStatus () {
    variable = Fparam.x.variable || Fparam.cref.variable
         || Fparam.refmed.variable;
} 

public void markRequiredParameters () {
    Fparam.x.needed = true;
    Fparam.cref.needed = true;
    Fparam.refmed.needed = true;
}
}
