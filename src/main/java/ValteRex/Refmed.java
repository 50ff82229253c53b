/*
 * Input parameter "refmed" is either set directly or derived as the square root of Fparam.epsmed.
 * checkDefinitionStatus decides which and records the choice in functionID and depend. update and
 * markRequiredParameters follow that choice.
 */
package ValteRex;

public class Refmed extends Iparam {

    public Refmed() {
        super("refmed");
        value = 1.0;
        x0 = 1.0;
        x1 = 2.0;
        nvalues = 200;
        setStrictMin(0.0, "x must be > 0.", "1.00");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        // status counts how many ways refmed is supplied: none leaves it undefined, one is
        // accepted, and both (direct and via epsmed) goes to throwException.
        int status = 0;
        if (defined) {
            depend = false;
            functionID = 0;
            status++;
        }
        if (Fparam.epsmed.defined) {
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
            switch(functionID) {
                case 0:
                    super.update();
                    break;
                case 1:
                    // For example epsmed = 2.25 gives refmed = 1.5.
                    value = Math.sqrt(Fparam.epsmed.value);
                    break;
            }
        }
    }
    
    @Override
	public void checkVariableStatus() {
        variable = variable || Fparam.epsmed.variable;
    }

    @Override
	public void markRequiredParameters() {
        switch (functionID) {
            case 1:
                Fparam.epsmed.needed = true;
                break;
        }
    }


}
