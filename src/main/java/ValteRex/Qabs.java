/*
 * Output parameter collecting qext minus qsca from q at each step; it is defined whenever q is.
 */
package ValteRex;

public class Qabs extends Oparam {

public Qabs () {
    super("qabs");
}

public void checkDefinitionStatus () throws RedundantParameterException {
    depend = true;
    defined = Fparam.q.defined;
}

public void update () {
    if (variable || firstRun)
        value =  Fparam.q.qext - Fparam.q.qsca;
    super.update();
}

public void checkVariableStatus () {
    variable = Fparam.q.variable;
} 

public void markRequiredParameters () {
    Fparam.q.needed = true;
}
}
