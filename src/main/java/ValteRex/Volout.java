/*
 * Output parameter "vol" is computed as 4π/3·r³ from Fparam.rout, so it is defined, variable and
 * required exactly when rout is.
 */
package ValteRex;

public class Volout extends Oparam {
    public Volout() {
        super("vol");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        depend = true;
        defined = Fparam.rout.defined;
    }
        
    @Override
	public void update() {
        if (variable || Param.firstRun) {
            // For rout = 2 this gives 32π/3 ≈ 33.51.
            value = 4 * Math.PI / 3 * Fparam.rout.value * Fparam.rout.value *
                    Fparam.rout.value;
        }
        super.update();
    }
        
    @Override
	public void checkVariableStatus() {
        variable = Fparam.rout.variable;
    }

    @Override
	public void markRequiredParameters() {
        Fparam.rout.needed = true;
    }
    
}
