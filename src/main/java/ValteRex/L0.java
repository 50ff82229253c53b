package ValteRex;

/** Scale parameter l0. <br>*/
public class L0 extends Iparam {
  public L0() {
    super("l0");
    value=0.01;
    x0=0.01;
    x1=10.0;
    nvalues=200;
    // Strictly positive; the default value equals the start of the scan range.
    setStrictMin(0.0,"l0 must be > 0.","0.01");
  }

/** We source {@link L0} constant. */
  public void checkDefinitionStatus() throws RedundantParameterException{
  } // checkDefinitionStatus  

/** We source {@link L0} constant. */
  public void checkVariableStatus() {
  }

  /** Asociate the parameters on which L0 depends 
        with the need flag.*/
  public void markRequiredParameters() {
  }
} // L0
