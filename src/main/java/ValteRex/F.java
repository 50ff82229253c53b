package ValteRex;

/** Frequency. <br>
    <ul>
    <li> functionID = 1 F=value
    </ul>
*/
public class F extends Iparam {
  public F() {
    super("f");
    value=1.0;
    x0=1.0;
    x1=20.0;
    nvalues=200;
    // Strictly positive; the default scan covers 1 to 20 in 200 points.
    setStrictMin(0.0,"f must be positive","1.00");
  }

/** We source {@link F} constant. */
  public void checkDefinitionStatus() throws RedundantParameterException{
  } // checkDefinitionStatus  

/** We source {@link F} constant. */
  public void checkVariableStatus() {
  }

  /** Asociate the parameters on which F depends 
      with the need flag.*/
  public void markRequiredParameters() {
  }
} // F
