/*
 * Input parameter "theta" is in degrees, as S converts it, defaults to 90 with x0 = 0, x1 = 180
 * and 181 values, and depends on nothing.
 */
package ValteRex;

public class Theta extends Iparam {
    public Theta() {
        super("theta");
        value = 90;
        x0 = 0;
        x1 = 180;
        nvalues = 181;
    }
    
    @Override
	public void checkDefinitionStatus() throws RedundantParameterException {}
    
    @Override
	public void checkVariableStatus() {}
    
    @Override
	public void markRequiredParameters() {}
}
