package ValteRex;

/** Particle diameter. <br>
    <ul>
    <li> functionID = 1 D=value
    </ul>
*/
public class D extends Iparam {
  public D() {
    super("d");
    // Default scan runs over 200 points from 0.02 to 20, and d must stay strictly positive.
    value=2.0;
    x0=0.02;
    x1=20.0;
    nvalues=200;
    setStrictMin(0.0,"d must be positive","2.00");
  }

/** We source {@link D} constant. */
  public void checkDefinitionStatus() throws RedundantParameterException{
  } // checkDefinitionStatus  

/** We source {@link D} constant. */
  public void checkVariableStatus() {
  }

  /** Associate the parameters on which D depends 
      with the need flag.*/
  public void markRequiredParameters() {
  }
} // D
