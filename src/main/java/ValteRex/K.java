package ValteRex;

/** Wavevector. <br>
    <ul>
    <li> functionID = 1 K = value.
    </ul>
*/
public class K extends Iparam {
 public K() {
    super("k");
    value=10.0;
    x0=6.0;
    x1=60.0;
    nvalues=200;
    // Strictly positive; the default scan covers 6 to 60 in 200 points.
    setStrictMin(0.0,"k must be > 0.","10.0");
  }

/** We source {@link K} constant. */
  public void checkDefinitionStatus() throws RedundantParameterException{
  } // checkDefinitionStatus  

/** We source {@link K} constant. */
  public void checkVariableStatus() {
  }

  /** Asociate the parameters on which K depends 
        with the need flag.*/
  public void markRequiredParameters() {
  }
} // K
