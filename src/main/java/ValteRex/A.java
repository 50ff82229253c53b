/*
 * Computes the single-scattering albedo as qsca/qext from the shared q parameter. It recomputes
 * only on the first run or when q varies, and takes its defined and variable flags from q.
 */
package ValteRex;

/** Single-scattering albedo. <br>
    <ul>
    <li> functionID = 1 A = qsca/qext
    </ul>
*/
public class A extends Oparam {
  public A() { super("a"); }

  public void checkDefinitionStatus()
    throws RedundantParameterException{
      depend=true;
      defined=q.defined;
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      try {
        value=q.qsca/q.qext;
      }
      catch (Exception e) {
        // Any exception thrown while reading q sets the albedo to 1.0 instead of stopping the
        // update.
        value=1.0;
      }
    }
    super.update();
  }

  public void checkVariableStatus() {
    variable = q.variable;
  }

  public void markRequiredParameters() {
    q.needed=true;
  }
}
