package ValteRex;

/** Frequency scale f0. <br>*/
public class F0 extends Iparam {
  public F0() {
    super("f0");
    value=1.e9;
    // Has no scan range; only a single value is set, and it must be above zero.
    setStrictMin(0.0,"f0 must be positive","1.E9");
  }

/** We source {@link F0} constant. */
  public void checkDefinitionStatus() throws RedundantParameterException{
  } // checkDefinitionStatus  

/** We source {@link F0} constant. */
  public void checkVariableStatus() {
  }

  /** Asociate the parameters on which F0 depends 
        with the need flag.*/
  public void markRequiredParameters() {
  }
} // F0
