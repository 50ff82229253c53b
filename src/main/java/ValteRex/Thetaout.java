/*
 * Output parameter "theta" mirrors Fparam.theta: it is defined, variable and required along with
 * it, and update copies its value before the base update runs.
 */
package ValteRex;

public class Thetaout extends Oparam {
    public Thetaout() {
        super("theta");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        depend = true;
        defined = Fparam.theta.defined;
    }
        
    @Override
	public void update() {
        if (variable || Param.firstRun) {
            value = Fparam.theta.value;
        }
        super.update();
    }
        
    @Override
	public void checkVariableStatus() {
        variable = Fparam.theta.variable;
    }
    
    @Override
	public void markRequiredParameters() {
        Fparam.theta.needed = true;
    }
    
}
