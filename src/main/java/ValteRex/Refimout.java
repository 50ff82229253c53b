/*
 * Output parameter "refim" takes its value either straight from Fparam.refim or from the imaginary
 * part of Fparam.cref's complex value. checkDefinitionStatus picks the source and stores it in
 * functionID. update and markRequiredParameters then switch on functionID, so
 * checkDefinitionStatus has to run before them.
 */
package ValteRex;

public class Refimout extends Oparam {
    public Refimout() {
        super("refim");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        depend = true;
        // refim wins when both sources are defined, and cref is then not marked as needed.
        if (Fparam.refim.defined) {
            functionID = 1;
            defined = true;
        }
        else if (Fparam.cref.defined) {
            functionID = 2;
            defined = true;
        }
    }
        
    @Override
	public void update() {
        if (variable || Param.firstRun) {
            switch (functionID) {
                case 1:
                    value = Fparam.refim.value;
                    break;
                case 2:
                    value = Fparam.cref.cvalue.imag();
                    break;
            }
        }
        super.update();
    }
        
    @Override
	public void checkVariableStatus() {
        variable = Fparam.refim.variable || Fparam.cref.variable;
    }

    @Override
	public void markRequiredParameters() {
        switch (functionID) {
            case 1:
                Fparam.refim.needed = true;
                break;
            case 2:
                Fparam.cref.needed = true;
                break;
        }
    }
    
}
