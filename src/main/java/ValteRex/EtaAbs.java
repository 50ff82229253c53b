/*
 * Computes 0.75*(qext-qsca)/r from q and rout, but takes its defined and variable flags, and its
 * needed mark, from c only.
 */
package ValteRex;

public class EtaAbs extends Oparam {
  public EtaAbs() { super("etaAbs"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    defined=c.defined;
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      value=0.75*(q.qext-q.qsca)/rout.value;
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
