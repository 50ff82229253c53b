/*
 * Input parameter "x" is either set directly or derived as 2πr/λ from Fparam.r and Fparam.lambda.
 * checkDefinitionStatus chooses the route and stores it in functionID and depend, which update and
 * markRequiredParameters rely on.
 */
package ValteRex;

public class X extends Iparam {
    public X() {
        super("x");
        value = 1;
        x0 = 0.01;
        x1 = 10;
        nvalues = 200;
        setStrictMin(0.0, "x must be > 0.", "1.00");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        // Counts the ways x is supplied: zero leaves it undefined, one is accepted, and both
        // directly and via r and lambda goes to throwException.
        int status = 0;
        if (defined) {
            depend = false;
            functionID = 0;
            status++;
        }
        if (Fparam.lambda.defined && Fparam.r.defined) {
            depend = true;
            functionID = 1;
            status++;
        }

        switch (status) {
            case 0:
                defined = false;
                break;
            case 1:
                defined = true;
                break;
            default:
                throwException();
        }
    }
        
    @Override
	public void update() {
        if (variable || Param.firstRun) {
            switch (functionID) {
                case 0:
                    super.update();
                    break;
                case 1:
                    // For r = 1 and λ = 2π, x = 1.
                    value = 2 * Math.PI * Fparam.r.value / Fparam.lambda.value;
                    break;
            }
        }
    }
        
    @Override
	public void checkVariableStatus() {
        // Keeps its own flag and adds those of r and lambda even when x is set directly.
        variable = variable || Fparam.r.variable || Fparam.lambda.variable;
    }

    @Override
	public void markRequiredParameters() {
        switch (functionID) {
            case 1:
                Fparam.r.needed = Fparam.lambda.needed = true;
                break;
        }
    }
    
}
