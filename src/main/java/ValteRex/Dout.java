package ValteRex;

/** Particle diameter. <br>
    <ul>
    <li> functionID = 1 D=d
    <li> functionID = 2 D=2*r
    </ul>
*/
public class Dout extends Oparam {

  public Dout() { super("d"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    // A directly given diameter takes priority over one derived from the radius.
    if (d.defined) {
      functionID=1; /* D=d */
      defined=true;
    }
    else if (rout.defined) { 
      functionID=2; /* D=2*r */
      defined=true;
    }
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      switch (functionID) {
      case 1:
	value=d.value;
	break;
      case 2:
	// Example: a radius of 1.5 gives a diameter of 3.0.
	value=2.0*rout.value;
	break;
      }
    }
    super.update();
  }

  public void checkVariableStatus() {
    // Both inputs are checked, whichever one functionID uses.
    variable= d.variable || rout.variable ;
  }

  /** Associate the parameters on which Dout depends on 
      with the need flag.*/
  public void markRequiredParameters() {
    switch (functionID) {
    case 1:
      d.needed=true;
      break;
    case 2:
      rout.needed=true;
      break;
    }
  } // markRequiredParameters
} // Dout
