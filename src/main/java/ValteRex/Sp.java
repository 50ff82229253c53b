/*
 * Output parameter "sp" equals Fparam.s.s11 + Fparam.s.s12 and tracks Fparam.s for definition,
 * variability and need, reading the values S cached in its last update.
 */
package ValteRex;

public class Sp extends Oparam {
    public Sp() {
        super("sp");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        depend = true;
        defined = Fparam.s.defined;
    }
        
    @Override
	public void update() {
        if (variable || Param.firstRun) {
            value = Fparam.s.s11 + Fparam.s.s12;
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
