package ValteRex;

/** Cross-sections. <br>
    <ul>
    <li> functionID = 1 c=Q*pi*r^2
    </ul>
*/
public class C extends Fparam {
  protected double csca,cext,cb;

  public C() { super("c"); }

/** If we have both r and Q's, it is OK. */
  public void checkDefinitionStatus() throws RedundantParameterException{
    // Both the radius and the efficiencies must be known before any area can be formed.
    if (rout.defined&&q.defined) {
      depend=true;
      defined=true;
    }
  } // checkDefinitionStatus  

/** If variable flag is set then the cross-sections are computed
    from the efficiencies 'Q' and the geometrical area of radius 'r'. */
  public void update() {
    if (variable || firstRun) {
      // Geometrical area pi*r^2; for example r=1 gives about 3.1416, so qext=2 gives cext of about
      // 6.28.
      double area=rout.value*rout.value*Math.PI;
      cext=q.qext*area;
      csca=q.qsca*area;
      cb=q.qb*area;
    }
  }

/** {@link C} depend on {@link Rout} and {@link Q} parameters */
  public void checkVariableStatus() {
    variable=rout.variable || q.variable;
  }

  public void markRequiredParameters() {
    rout.needed=true;
    q.needed=true;
  }
}
