package ValteRex;

/** Imaginary part of the permitivity. <br>
*/
public class Epsim extends Iparam {
  public Epsim() {
    super("epsim");
    value=0.0;
    x0=0.0;
    x1=5.0;
    nvalues=200;
    // Zero is allowed because the check is not strict.
    setMin(0.0,"d must >= 0.","0.00");
  }

/** We source {@link Epsim} constant. */
  public void checkDefinitionStatus() throws RedundantParameterException{
  } // checkDefinitionStatus  

/** We source {@link Epsim} constant. */
  public void checkVariableStatus() {
  }

  /** Asociate the parameters on which Epsim depends 
      with the need flag.*/
  public void markRequiredParameters() {
  }
} // Epsim
