/*
 * Input angular frequency, either set directly (functionID 0) or derived from f as 2πf; defining
 * both throws RedundantParameterException through throwException.
 */
package ValteRex;

public class Omega extends Iparam {

public Omega () {
    super("omega");
    value = 2.0*Math.PI;
    x0 = value;
    x1 = 30.0*value;
    nvalues = 200;
    setStrictMin(0.0,"omega must be > 0.","6.28");
}

public void checkDefinitionStatus () throws RedundantParameterException {
    int count = 0;
    if ( defined ) {
        count++;
        functionID = 0;
        depend = false;
    }
    if ( Fparam.f.defined ) {
        count++;
        functionID = 1;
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
        case 0:
            super.update(); break;
        // Example: f = 1.0 gives omega ≈ 6.2832.
        case 1: value = 2.0*Math.PI*Fparam.f.value ; break;
        }
    }
}

public void checkVariableStatus () {
    // Stays variable once set as the scan variable, and also follows f, since omega is recomputed
    // whenever f changes.
    variable = variable || Fparam.f.variable;
} 

public void markRequiredParameters () {
    switch (functionID) {
    case 1:  Fparam.f.needed = true; break;
    }
}
}
