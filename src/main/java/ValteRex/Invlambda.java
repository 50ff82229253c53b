package ValteRex;

/** Inverse wavelength. <br>
    <ul>
    <li> functionID = 1 Invlambda = value.
    </ul>
*/
public class Invlambda extends Iparam {
 public Invlambda() {
    super("invlambda");
    value=1.0;
    x0=1.0;
    x1=20.0;
    nvalues=200;
    // Strictly positive; the default scan covers 1 to 20 in 200 steps.
    setStrictMin(0.0,"k must be > 0.","2.0");
  }

/** We source {@link Invlambda} constant. */
  public void checkDefinitionStatus() throws RedundantParameterException{
  } // checkDefinitionStatus  

/** We source {@link Invlambda} constant. */
  public void checkVariableStatus() {
  }

  /** Asociate the parameters on which Invlambda depends 
        with the need flag.*/
  public void markRequiredParameters() {
  }
} // Invlambda
