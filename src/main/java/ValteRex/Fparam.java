/*
 * Holds one shared static instance of every scattering parameter, inputs and derived outputs
 * alike, so that subclasses reach one another through these fields, such as q, c and rout, when
 * they check definitions and update values. init builds the registries first and then every
 * instance. Each constructor appends itself to allParameters and takes its index there as its id,
 * so init must run before any parameter is constructed.
 */
package ValteRex;

import java.util.Hashtable;
import java.util.Vector;

/** Abstract class that defines line parameters used for
    the calculation of the light scattering Mie phase function.
*/
public abstract class Fparam extends Param { // [beg]
  /**** INPUT PARAMETERS *****/

  public static F0 f0=null;
  public static L0 l0=null;
  public static F f=null;
  public static K k=null;
  public static Invlambda invlambda=null;
  public static Lambda lambda=null;
  public static D d=null;
  public static R r=null;
  public static X x=null;
  public static Rout rout=null;
  public static Xout xout=null;
  public static Fout fout=null;
  public static Epsmed epsmed=null;
  public static Refmed refmed=null;
  public static Refmedout refmedout=null;
/** Particle relative permitivity. */
  public static Eps eps=null;
/** Particle imaginary permitivity */
  public static Epsim epsim=null;
/** Particle relative refraction index. */
  public static Ref ref=null;
/** Particle imaginary refraction index. */
  public static Refim refim=null;
/** Complex refraction index. */
  public static CRef cref=null;

  /**** DEPENDENT PARAMETERS *****/

  public static Q q=null;
  public static C c=null;
  public static Qext qext=null;
  public static Qsca qsca=null;
  public static Qabs qabs=null;
  public static A a=null;
  public static G g=null;
  public static Cext cext=null;
  public static Csca csca=null;
  public static Cabs cabs=null;
  public static Vol vol=null;
  public static Volout volout=null;

  public static EtaExt etaExt=null;
  public static EtaAbs etaAbs=null;
  public static EtaSca etaSca=null;

  public static Theta theta=null;
  public static S s=null;
  public static S11 s11=null;
  public static Ss ss=null;
  public static Sp sp=null;
  public static Thetaout thetaout=null;

  /**** OUTPUT IN BOHREN-HUFFMAN UNITS *****/

  public static Lambdaout lambdaout=null;
  public static Invlambdaout invlambdaout=null;
  public static Kout kout=null;
  public static Dout dout=null;
  public static Refout refout=null;
/** Particle imaginary refraction index. */
  public static Refimout refimout=null;

  public static P p=null;
  public static Qb qb=null;
  public static Cb cb=null;


  public static void init() {
    // Once f0 exists, further calls return at once, so the registries and instances are built only
    // once.
    if (f0!=null) return;
    // Every dependent update checks (variable || firstRun), so this makes each one compute its
    // value once even when nothing it depends on varies.
    firstRun=true;
    // The registries must exist before any instance is created, because each constructor adds
    // itself to allParameters.
    allParameters=new Vector<>(expectedNumberOfParameters);
    neededParameters=new Vector<>();
    theVariable=null;
    outpars=new Hashtable<>(expectedNumberOfParameters);
    inpars=new Hashtable<>(expectedNumberOfParameters);

    // Ids follow this creation order, since each constructor takes its position in allParameters
    // as its id.
    f0=new F0();
    l0=new L0();
    f=new F();
    k=new K();
    invlambda=new Invlambda();
    lambda=new Lambda();
    d=new D();
    vol=new Vol();
    r=new R();
    x=new X();
    rout=new Rout();
    volout=new Volout();
    xout=new Xout();
    fout=new Fout();

    epsmed=new Epsmed();
    refmed=new Refmed();
    refmedout=new Refmedout();
    eps=new Eps();
    epsim=new Epsim();
    ref=new Ref();
    refim=new Refim();
    cref=new CRef();
    q=new Q();
    c=new C();
    qext=new Qext();
    qsca=new Qsca();
    qabs=new Qabs();
    qb=new Qb();
    a=new A();
    g=new G();
    cext=new Cext();
    csca=new Csca();
    cabs=new Cabs();
    cb=new Cb();

    etaExt=new EtaExt();
    etaAbs=new EtaAbs();
    etaSca=new EtaSca();

    lambdaout=new Lambdaout();
    invlambdaout=new Invlambdaout();
    kout=new Kout();
    dout=new Dout();
    refout=new Refout();
    refimout=new Refimout();

    theta=new Theta();
    thetaout=new Thetaout();
    s=new S();
    s11=new S11();
    ss=new Ss();
    sp=new Sp();

    p=new P();
 }

  /**
   * Appends the parameter first, so that size()-1 is exactly its own index; for example, the first
   * one created gets id 0.
   */
  protected Fparam(String n) {
    name=n;
    allParameters.addElement(this);
    id=allParameters.size()-1;
  }

  /** DO NOT USE. Just for Param <br>*/
  protected Fparam() {} 
} // Fparam [end]
