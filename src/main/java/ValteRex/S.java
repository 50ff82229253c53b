/*
 * Intermediate parameter "s" calls Fparam.q.mie.calcS at angle theta, converted from degrees to
 * radians. It caches the s11, s12, s33 and s34 values that call leaves on that object, and the
 * output parameters read them from here.
 */
package ValteRex;

public class S extends Fparam {

    protected double s11, s12, s33, s34;

    public S() {
        super("s");
    }

    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        if (Fparam.q.defined && Fparam.theta.defined) {
            depend = true;
            defined = true;
        }
    }

    /**
     * Degrees-to-radians factor, so theta = 90 becomes π/2.
     */
    public double degrad = Math.PI / 180;
    
    @Override
	public void update() {
        if (variable || Param.firstRun) {
            Fparam.q.mie.calcS(degrad * Fparam.theta.value);
            
            s11 = Fparam.q.mie.s11;
            s12 = Fparam.q.mie.s12;
            s33 = Fparam.q.mie.s33;
            s34 = Fparam.q.mie.s34;
        }
    }
    
    @Override
	public void checkVariableStatus() {
        variable = Fparam.q.variable || Fparam.theta.variable;
    }

    @Override
	public void markRequiredParameters() {
        Fparam.q.needed = true;
        Fparam.theta.needed = true;
    }
    
}
