/*
 * Gives the wavevector as 2*pi/lambdaout, recomputed on the first run or when lambdaout varies. It
 * shares the name "k" with the input wavevector parameter.
 */
package ValteRex;

/** Wavevector. <br>
    <ul>
    <li> functionID = 1 k=2*pi/lambda
    </ul>
*/
public class Kout extends Oparam {
  public Kout() { super("k"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    defined=lambdaout.defined;
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      // For example, lambdaout 1.0 gives about 6.283.
      value=2.*Math.PI/lambdaout.value;
    }
    super.update();
  }

  public void checkVariableStatus() {
    variable=lambdaout.variable;
  }

  public void markRequiredParameters() {
    lambdaout.needed=true;
  }
}
