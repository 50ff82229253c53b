/*
 * Output parameter "refmed" mirrors Fparam.refmed: it is defined, variable and required exactly
 * when that input is, and update copies its value before calling the base update.
 */
package ValteRex;

public class Refmedout extends Oparam {
    public Refmedout() {
        super("refmed");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        depend = true;
        defined = Fparam.refmed.defined;
    }
        
    @Override
	public void update() {
        if (variable || Param.firstRun) {
            value = Fparam.refmed.value;
        }
        super.update();
    }
        
    @Override
	public void checkVariableStatus() {
        variable = Fparam.refmed.variable;
    }
    
    @Override
	public void markRequiredParameters() {
        Fparam.refmed.needed = true;
    }
    
}
