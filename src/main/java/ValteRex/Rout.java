/*
 * Output parameter "r" is either copied from Fparam.r or computed from Fparam.x and Fparam.lambda.
 * checkDefinitionStatus sets functionID to choose the route, and update and markRequiredParameters
 * switch on it.
 */
package ValteRex;

public class Rout extends Oparam {
    public Rout() {
        super("r");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        depend = true;
        if (Fparam.r.defined) {
            functionID = 1;
            defined = true;
        }
        else if (Fparam.x.defined && Fparam.lambda.defined) {
            functionID = 2;
            defined = true;
        }
    }
        
    @Override
	public void update() {
        if (variable || Param.firstRun) {
            switch (functionID) {
                case 1:
                    value = Fparam.r.value;
                    break;
                case 2:
                    // Inverts x = 2πr/λ: with x = 1 and λ = 2π this gives r = 1.
                    value = Fparam.x.value * Fparam.lambda.value / 2.0 / Math.PI;
                    break;
            }
        }
        super.update();
    }
        
    @Override
	public void checkVariableStatus() {
        // All three inputs count here, whichever route functionID selected.
        variable = Fparam.x.variable || Fparam.r.variable ||
                   Fparam.lambda.variable;
    }

    @Override
	public void markRequiredParameters() {
        switch (functionID) {
            case 1:
                Fparam.r.needed = true;
                break;
            case 2:
                Fparam.x.needed = Fparam.lambda.needed = true;
                break;
        }
    }
    
}
