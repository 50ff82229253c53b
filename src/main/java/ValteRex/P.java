/*
 * Output parameter holding -s12/s11 taken from the s parameter; it is defined exactly when s is
 * defined.
 */
package ValteRex;

public class P extends Oparam {

public P () {
    super("P");
}

public void checkDefinitionStatus () throws RedundantParameterException {
    depend = true;
    defined = Fparam.s.defined;
}

public void update () {
    if (variable ||firstRun ) {
        try {
            value = - Fparam.s.s12/Fparam.s.s11;
        } catch ( ArithmeticException e ) {
            value = 0.0;
        }
    }
    // Runs every step, so a value is collected even when it was not recomputed.
    super.update();
}

public void checkVariableStatus () {
    variable = Fparam.s.variable;
} 

public void markRequiredParameters () {
    Fparam.s.needed = true;
}
}
