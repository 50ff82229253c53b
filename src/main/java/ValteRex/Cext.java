package ValteRex;

/** Cext<br>
    <ul>
    <li> extinction cross section.<br>
    <li> functionID = 1 cext=Qext*pi*r^2
    </ul>
*/
public class Cext extends Oparam {
  public Cext() { super("cext"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    defined=c.defined;
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      // Reads the value cached in C, so C must be updated before this.
      value=c.cext;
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
