/*
 * Output parameter "s11" reports Fparam.s.s11 and is defined, variable and required exactly when
 * Fparam.s is; it reads the value S cached in its last update.
 */
package ValteRex;

public class S11 extends Oparam {
    public S11() {
        super("s11");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        depend = true;
        defined = Fparam.s.defined;
    }
        
    @Override
	public void update() {
        if (variable || Param.firstRun) {
            value = Fparam.s.s11;
        }
        super.update();
    }
        
    @Override
	public void checkVariableStatus() {
        variable = Fparam.s.variable;
    }

    @Override
	public void markRequiredParameters() {
        Fparam.s.needed = true;
    }
}
