package ValteRex;

/** Medium permitivity.*/
public class Epsmed extends Iparam {
  public Epsmed() {
    super("epsmed");
    value=1.0;
    x0=1.0;
    x1=2.0;
    nvalues=200;
    // A strict minimum, so epsmed must be greater than zero.
    setStrictMin(0.0,"epsmed must be positive","1.00");
  }

/** We source {@link Epsmed} constant. */
  public void checkDefinitionStatus() throws RedundantParameterException{
  } // checkDefinitionStatus  

/** We source {@link Epsmed} constant. */
  public void checkVariableStatus() {
  }

  /** Asociate the parameters on which Epsmed depends 
      with the need flag.*/
  public void markRequiredParameters() {
  }
} // Epsmed
