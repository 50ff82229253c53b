/*
 * Input parameter ref defaulting to 1.33 and limited by setStrictMin(0.0, ...); its empty hooks
 * never derive it, so defined stays as the input setters left it.
 */
package ValteRex;

public class Ref extends Iparam {

public Ref () {
    super("ref");
    value = 1.33;
    x0 = 1.0;
    x1 = 2.0;
    nvalues = 200;
    setStrictMin(0.0,"ref must be > 0.","1.33");
}

public void checkDefinitionStatus () throws RedundantParameterException {
}

public void checkVariableStatus () {
}

public void markRequiredParameters () {
}
}
