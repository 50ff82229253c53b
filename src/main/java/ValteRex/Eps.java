package ValteRex;

/** Permitivity. <br>
*/
public class Eps extends Iparam {
  public Eps() {
    super("eps");
    // Eps has no lower bound set, unlike epsim, so any value is accepted.
    value=2.0;
    x0=1.0;
    x1=10.0;
    nvalues=200;
  }

/** We source {@link Eps} constant. */
  public void checkDefinitionStatus() throws RedundantParameterException{
  } // checkDefinitionStatus  

/** We source {@link Eps} constant. */
  public void checkVariableStatus() {
  }

  /** Asociate the parameters on which Eps depends 
      with the need flag.*/
  public void markRequiredParameters() {
  }
} // Eps
