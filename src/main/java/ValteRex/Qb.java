/*
 * Output parameter collecting the qb value cached by q at each step; it is defined whenever q is
 * and varies whenever q varies.
 */
package ValteRex;

public class Qb extends Oparam {

public Qb () {
    super("qb");
}

public void checkDefinitionStatus () throws RedundantParameterException {
    depend = true;
    defined = Fparam.q.defined;
}

public void update () {
    if (variable || firstRun)
        value =  Fparam.q.qb;
    super.update();
}

public void checkVariableStatus () {
    variable = Fparam.q.variable;
} 

public void markRequiredParameters () {
    Fparam.q.needed = true;
}
}
