/*
 * Output parameter collecting the qext value cached by q at each step; it is defined whenever q is
 * and varies whenever q varies.
 */
package ValteRex;

public class Qext extends Oparam {

public Qext () {
    super("qext");
}

public void checkDefinitionStatus () throws RedundantParameterException {
    depend = true;
    defined = Fparam.q.defined;
}

public void update () {
    if (variable || firstRun)
        value =  Fparam.q.qext;
    super.update();
}

public void checkVariableStatus () {
    variable = Fparam.q.variable;
} 

public void markRequiredParameters () {
    Fparam.q.needed = true;
}
}
