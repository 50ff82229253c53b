/*
 * Computes 0.75*qext/r from q and rout, while its defined and variable flags and its needed mark
 * come only from c.
 */
package ValteRex;

public class EtaExt extends Oparam {
  public EtaExt() { super("etaExt"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    defined=c.defined;
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      value=0.75*q.qext/rout.value;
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
