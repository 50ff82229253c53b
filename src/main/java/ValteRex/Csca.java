package ValteRex;

/** Csca<br>
    <ul>
    <li> scattering cross section.<br>
    <li> functionID = 1 csca=Qsca*pi*r^2
    </ul>
*/
public class Csca extends Oparam {
  public Csca() { super("csca"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    defined=c.defined;
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      // Reads the value cached in C, so C must be updated before this.
      value=c.csca;
    }
    super.update();
  }

  public void checkVariableStatus() {
    variable=c.variable;
  }

  public void markRequiredParameters() {
    c.needed=true;
  }
}
