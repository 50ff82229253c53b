/*
 * Input parameter refim defaulting to 0.0 and limited by setMin(0.0, ...); its empty hooks never
 * derive it, so defined stays as the input setters left it.
 */
package ValteRex;

public class Refim extends Iparam {

public Refim () {
    super("refim");
    value = 0.0;
    x0 = 0.0;
    x1 = 1.0;
    nvalues = 200;
    setMin(0.0,"x must be >= 0.","1.00");
}


public void checkDefinitionStatus () throws RedundantParameterException {
}

public void checkVariableStatus () {
} 

public void markRequiredParameters () {
}
}
