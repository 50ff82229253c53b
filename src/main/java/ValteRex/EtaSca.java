/*
 * Computes 0.75*qsca/r from q and rout, with its defined and variable flags and its needed mark
 * taken only from c.
 */
package ValteRex;

public class EtaSca extends Oparam {
  public EtaSca() { super("etaSca"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    defined=c.defined;
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      value=0.75*q.qsca/rout.value;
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
