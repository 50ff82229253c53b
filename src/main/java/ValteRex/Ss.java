/*
 * Output parameter "ss" equals Fparam.s.s11 − Fparam.s.s12 and tracks Fparam.s for definition,
 * variability and need, reading the values S cached in its last update.
 */
package ValteRex;

public class Ss extends Oparam {
    public Ss() {
        super("ss");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        depend = true;
        defined = Fparam.s.defined;
    }
        
    @Override
	public void update() {
        if (variable || Param.firstRun) {
            value = Fparam.s.s11 - Fparam.s.s12;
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
