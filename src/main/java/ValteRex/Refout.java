/*
 * Output parameter "ref" is fed either from Fparam.ref or from the real part of Fparam.cref's
 * complex value. checkDefinitionStatus stores the chosen source in functionID. update and
 * markRequiredParameters switch on functionID, so checkDefinitionStatus must run first.
 */
package ValteRex;

public class Refout extends Oparam {
    public Refout() {
        super("ref");
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {
        depend = true;
        // ref takes precedence over cref; if neither is defined, defined and functionID are left
        // unchanged.
        if (Fparam.ref.defined) {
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
                    value = Fparam.ref.value;
                    break;
                case 2:
                    value = Fparam.cref.cvalue.real();
                    break;
            }
        }
        super.update();
    }
        
    @Override
	public void checkVariableStatus() {
        variable = Fparam.ref.variable || Fparam.cref.variable;
    }

    @Override
	public void markRequiredParameters() {
        switch (functionID) {
            case 1:
                Fparam.ref.needed = true;
                break;
            case 2:
                Fparam.cref.needed = true;
                break;
        }
    }
    
}
