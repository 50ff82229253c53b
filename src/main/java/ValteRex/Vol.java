/*
 * Input parameter "vol" defaults to 4π/3, which is what Volout's formula gives for rout = 1, with
 * a strict minimum of 0 and no dependencies.
 */
package ValteRex;

public class Vol extends Iparam {

    public Vol() {
        super("vol");
        value = 4 * Math.PI / 3;
        x0 = 0.001;
        x1 = 1000.0;
        nvalues = 200;
        setStrictMin(0.0, "Vol must be positive",
                     String.valueOf(value));
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {}
    
    @Override
	public void checkVariableStatus() {}
    
    @Override
	public void markRequiredParameters() {}


}
