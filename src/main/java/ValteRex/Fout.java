package ValteRex;

/** Frequency. <br>
    <ul>
    <li> functionID = 1 F=f
    <li> functionID = 2 F=c/(lambda*l0*f0)
    </ul>
*/
public class Fout extends Oparam {
  public static final double speedOfLight=3.e8;

  public Fout() { super("f"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    // A directly given frequency takes priority over one derived from the wavelength.
    if (f.defined) {
      functionID=1; /* F=f */
      defined=true;
    }
    else if (lambda.defined && f0.defined && l0.defined) {
      functionID=2; /* F=c/(lambda*l0*f0) */
      defined=true;
    }
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      switch (functionID) {
      case 1:
	value=f.value;
	break;
      case 2:
	// Example: lambda=1, l0=0.01 and f0=1e9 give 3e8/1e7 = 30.
	value=speedOfLight/(f0.value*l0.value*lambda.value);
	break;
      }
    }
    super.update();
  }

  public void checkVariableStatus() {
    // All four inputs are checked, whichever one functionID uses.
    variable=lambda.variable || f.variable || f0.variable || l0.variable;
  }

  /** Asociate the parameters on which Fout depends 
      with the need flag.*/
  public void markRequiredParameters() {
    switch (functionID) {
    case 1:
      f.needed=true;
      break;
    case 2:
      lambda.needed=l0.needed=f0.needed=true;
      break;
    }
  } // markRequiredParameters
} // Fout
