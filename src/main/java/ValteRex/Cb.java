/*
 * Copies the backscattering cross-section from c's cb field, which C computes as qb*pi*r^2. Its
 * definition, variability and need flags all follow c.
 */
package ValteRex;

/** Cb<br>
    <ul>
    <li> functionID = 1 cb=Qb*pi*r^2
    </ul>
*/
public class Cb extends Oparam {
  public Cb() { super("cb"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    defined=c.defined;
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      value=c.cb;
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
