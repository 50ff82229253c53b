/*
 * Gives the absorption cross-section as extinction minus scattering cross-section, both read from
 * the shared c parameter, and copies c's defined and variable flags.
 */
package ValteRex;

/** cabs = cext-csca <br>
    <ul>
    <li> functionID = 1 cabs=cext-csca
    </ul>
*/
public class Cabs extends Oparam {
  public Cabs() { super("cabs"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    defined=c.defined;
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      // For example, cext 3.0 and csca 2.2 give 0.8.
      value=c.cext-c.csca;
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
