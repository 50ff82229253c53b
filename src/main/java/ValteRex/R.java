package ValteRex;

public class R extends Iparam {

public R () {
    super("r");
    value = 1.0;
    x0 = 0.01;
    x1 = 10.0 ;
    nvalues = 200;
    setStrictMin(0.0,"r must be positive","1.00");
}

public void checkDefinitionStatus () throws RedundantParameterException {
    int count = 0;
    if ( defined ) {
        count++;
        functionID = 0;
        depend = false;
    }
    if ( Fparam.d.defined ) {
        count++;
        functionID = 1;
        depend = true;
    }
    if ( Fparam.vol.defined ) {
        count++;
        functionID = 2;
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

private double factor = 4.0/3.0*Math.PI;

public void update () {
    if (variable || firstRun) {
        switch (functionID) {
        case 0:
            super.update(); break;
        case 1:
            value = 0.5*Fparam.d.value; break;
        case 2: 
            value =  Math.pow(Fparam.vol.value/factor,1.0/3.0); break;
        }
    }
}

public void checkVariableStatus () {
    variable = variable || Fparam.d.variable || Fparam.vol.variable;
} 

public void markRequiredParameters () {
    switch (functionID) {
    case 1:  Fparam.d.needed = true; break;
    case 2: Fparam.vol.needed = true; break;
    }
}
}
