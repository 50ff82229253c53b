/*
 * Gives the inverse wavelength as 1/lambdaout. It registers under the same name, "invlambda", as
 * the input parameter, and tracks lambdaout's defined and variable flags.
 */
package ValteRex;

/** Inverse wavelength. <br>
    <ul>
    <li> functionID = 1 invlambda=1/lambda
    </ul>
*/

public class Invlambdaout extends Oparam {
  public Invlambdaout() { super("invlambda"); }

  public void checkDefinitionStatus() throws RedundantParameterException{
    depend=true;
    defined=lambdaout.defined;
  } // checkDefinitionStatus

  public void update() {
    if (variable || firstRun) {
      // For example, lambdaout 0.5 gives 2.0.
      value=1.0/lambdaout.value;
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
