package ValteRex;

import CalmeNo.Complex;

/** Complex refraction index. <br>
    <ul>
    <li> functionID = 1 cref=sqrt(eps)
    <li> functionID = 2 cref=ref
    </ul>
*/
public class CRef  extends Fparam {
  protected Complex cvalue;

  public CRef() { super("cref"); }

  public Complex getCValue() { 
    return cvalue; 
  }

/** {@link CRef} is defined if either {@link Eps} and {@link Epsim} or 
    {@link Ref} and  {@link Refim} are defined. It is not correct if
    both kinds are given. Base on defined parameter,
    we define functionID which determine how to calculate the parameter.
*/
  public void checkDefinitionStatus() throws RedundantParameterException{
    // Counts how many complete ways of giving the index exist; exactly one is accepted.
    int how=0;
    depend=true;
    if ( eps.defined && epsim.defined ) {
      functionID=1; /* sqrt(eps) */
      how++;
      // A complete eps pair plus any ref part is ambiguous, so it counts as a second source.
      if (ref.defined || refim.defined) how++;
    }
    if ( ref.defined && refim.defined ) {
      functionID=2; /* real part -- ref, imaginary part -- refim */
      how++;
      if (eps.defined || epsim.defined) how++;
    }
    // Mixing any eps part with any ref part is rejected even when neither pair is complete.
    if ( (eps.defined || epsim.defined) && (ref.defined || refim.defined) )
      how=2;
    switch (how) {
    case 0:
      defined=false;
      functionID=0;
      break;
    case 1:
      defined=true;
      break;
    // Two or more sources raise the redundancy exception.
    default:
      throwException();
    }
  } // checkDefinitionStatus  

/** If {@link CRef} is variable we update it using defined parameter 
    and functionID value. */
  public void update() {
    if (variable || firstRun) {
      // With functionID 0 neither case matches, so cvalue keeps its previous contents.
      switch (functionID) {
      case 1:
	cvalue=Complex.sqrt( new Complex(eps.value, epsim.value));
	break;
      case 2:
	cvalue=new Complex(ref.value, refim.value);
      }
    }
  }

  public void checkVariableStatus() {
    switch (functionID) {
    case 0:
      variable=false;
      break;
    case 1:
      variable=eps.variable||epsim.variable;
      break;
    case 2:
      variable=ref.variable||refim.variable;
      break;
    }
  }

  /** Associate the parameters on which CRef depends 
      with the need flag.*/
  public void markRequiredParameters() {
    // Only the pair chosen by functionID is marked needed; the other pair stays unmarked.
    switch (functionID) {
    case 1:
      eps.needed=true;
      epsim.needed=true;
      break;
    case 2:
      ref.needed=true;
      refim.needed=true;
      break;
    }
  } // markRequiredParameters
} // CRef
