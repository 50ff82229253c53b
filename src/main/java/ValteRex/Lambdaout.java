/*
 * Output wavelength, copied from the lambda input when that is defined, otherwise computed as
 * 2πr/x from r and x; each update then passes the value to Oparam.update for collection.
 */
package ValteRex;

public class Lambdaout extends Oparam {

public Lambdaout () {
    super("lambda");
}

public void checkDefinitionStatus () throws RedundantParameterException {
    depend = true;
    // lambda takes priority over x and r, so having both defined is not an error.
    if  (Fparam.lambda.defined) {
        functionID = 1;
        defined = true;
    } else if (Fparam.x.defined && Fparam.r.defined) {
	functionID = 2;
        defined = true;
    }
}

public void update () {
    if (variable || firstRun) {
        switch (functionID) {
        case 1: value =  Fparam.lambda.value; break;
        case 2: value =  2.0*Math.PI*Fparam.r.value/Fparam.x.value; break;
        }
    }
    super.update();
}

public void checkVariableStatus () {
    variable = Fparam.x.variable || Fparam.r.variable || Fparam.lambda.variable;
} 

public void markRequiredParameters () {
    switch (functionID) {
    case 1:  Fparam.lambda.needed = true; break;
    case 2: 
        Fparam.r.needed = true;
        Fparam.x.needed = true;
        break;
    }
}
}
