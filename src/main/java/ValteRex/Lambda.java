/*
 * Input wavelength, given directly or derived from exactly one source: k as 2π/k, invlambda as its
 * reciprocal, or speedOfLight/(f0·l0·f). The chosen source is kept in functionID, which update
 * uses to recompute value and markRequiredParameters uses to flag the source parameters as needed.
 */
package ValteRex;

public class Lambda extends Iparam {

public static final double speedOfLight = 3.0E+8;

public Lambda () {
    super("lambda");
    value= 0.5;
    x0 = 0.1; 
    x1 = 1.0;
    nvalues = 200;
    setStrictMin(0.0,"lambda must be > 0.","0.50");
}

/**
 * Zero sources leave lambda undefined, one defines it, and two or more throw
 * RedundantParameterException, so the last matching functionID only matters when exactly one
 * matched.
 */
public void checkDefinitionStatus () throws RedundantParameterException {
    int count = 0;
    if ( defined ) {
        count++;
        functionID = 0;
        depend = false;
    }
    if ( Fparam.k.defined) {
        count++;
        functionID = 1;
        depend = true;
    }
    if (Fparam.invlambda.defined) {
        count++;
        functionID = 2;
        depend = true;
    }
    if (Fparam.f0.defined && Fparam.l0.defined 
        && Fparam.f.defined) {
        count++;
        functionID = 3;
        depend = true;
    }
    switch (count) {
    case 0:
        defined = false; break;
    case 1:
        defined = true; break;
    default :
        throwException();
    }
}

public void update () {
    if (variable || firstRun) {
        switch (functionID) {
        case 0: super.update(); break;
        // Example: k = 2π gives lambda = 1.0.
        case 1: value = 2.0*Math.PI/Fparam.k.value; break;
        case 2: value = 1.0/Fparam.invlambda.value; break;
        case 3: 
            value = speedOfLight/(Fparam.f0.value*Fparam.l0.value*Fparam.f.value);
            break;
        }
    }
}

public void checkVariableStatus () {
    // ORs in every possible source, whichever functionID was chosen.
    variable = variable ||
        Fparam.k.variable ||
        Fparam.f0.variable ||
        Fparam.l0.variable ||
        Fparam.f.variable ||
        Fparam.invlambda.variable;
} 

public void markRequiredParameters () {
    switch (functionID) {
    case 1:  Fparam.k.needed = true; break;
    case 2: Fparam.invlambda.needed = true; break;
    case 3: 
        Fparam.f.needed = true;
        Fparam.f0.needed = true;
        Fparam.l0.needed = true;
        break;
    }
}
}
