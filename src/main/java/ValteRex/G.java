/*
 * Computes g as the asymmetry field of q divided by qsca, falling back to 0.0 on any exception.
 * Its flags and needed mark follow q.
 */
package ValteRex;

public class G extends Oparam {
  public G() { super("g"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    defined=q.defined;
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      try {
	value=q.asymmetry/q.qsca;
      }
      catch (Exception e) {
	value=0.0;
      }
    }
    super.update();
  }

  public void checkVariableStatus() {
    variable=q.variable;
  }

  public void markRequiredParameters() {
    q.needed=true;
  }
}
