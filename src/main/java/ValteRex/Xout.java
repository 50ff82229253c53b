/*
 * Output parameter "x" mirrors Fparam.x: it is defined, variable and required exactly when
 * Fparam.x is, and update copies its value before the base update.
 */
package ValteRex;

public class Xout extends Oparam {
    public Xout() {
        super("x");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        depend = true;
        defined = Fparam.x.defined;
    }
        
    @Override
	public void update() {
        if (variable || Param.firstRun) {
            value = Fparam.x.value;
        }
        super.update();
    }
        
    @Override
	public void checkVariableStatus() {
        variable = Fparam.x.variable;
    }
    
    @Override
	public void markRequiredParameters() {
        Fparam.x.needed = true;
    }
    
}
