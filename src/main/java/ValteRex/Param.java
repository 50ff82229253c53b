/*
 * Base of the parameter network and its run control. Each named parameter registers itself in the
 * static allParameters list, and input and output parameters can also be listed by lower-cased
 * name in inpars and outpars. A run follows a fixed order: the static input setters flag
 * parameters as defined, variable or vector, initInputParameters settles definition and then
 * variable status, initOutputParameters marks needed parameters backwards and builds
 * neededParameters, and run resets outputs and calls updateParameters until ready. Because marking
 * walks backwards and updating walks forwards, a parameter must be registered after the parameters
 * it reads from.
 */
package ValteRex;

import BMIO.Formatter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class Param {

public static boolean debug = false;
/**
 * Set by done(); updateParameters stops the run loop once it is true.
 */
public static boolean ready = false;
public static boolean isVectorParameterSet = false;
public static boolean isVariableSet = false;
public static final int INITIAL_NUMBER_DATA = 50;
/**
 * True only during the first update pass, so subclasses that recompute only when variable or
 * firstRun evaluate constant parameters once.
 */
public static boolean firstRun = false;
public static void done () {if (debug) System.out.println("===Done"); ready = true;}

public boolean defined=false;
public boolean variable=false;
public boolean needed=false;
public boolean depend=false;
protected int functionID;  // functionID = 0 has always to mean: no functional dependence
public String name;
/**
 * Equals the position in allParameters at construction time.
 */
protected int id; // a unique integer identifier
public double value;
public int getID () {return id;}

/**
 * allParameters must already hold a Vector, otherwise registering throws NullPointerException.
 */
protected Param (String name) {
    this.name = name;
    allParameters.addElement(this);
    // give it a unique id
    id = allParameters.size()-1;
}

/**
 * Leaves the instance out of allParameters, so it takes part in no run and keeps id 0 and a null
 * name.
 */
protected Param () {
}


// functions for parameter dependence

public abstract void checkDefinitionStatus () throws RedundantParameterException;

protected void throwException () throws RedundantParameterException {
    throw new RedundantParameterException("Parameter "+name+" multiply defined");
}

public abstract void checkVariableStatus ();

public abstract void markRequiredParameters ();

public abstract void update ();

protected void notImplemented () {
    throw new NotYetImplementedException("not yet implemented");
}


// run management, initialization

public static int expectedNumberOfParameters =  30;
public static Vector allParameters = null;
public static Vector neededParameters = null;

/**
 * All definition checks run before any variable check; in both passes a parameter reads its
 * sources' flags, so those sources must come earlier in allParameters.
 */
public static void initInputParameters ()  throws RedundantParameterException {
    int numberOfParameters = allParameters.size();
    firstRun = true;
    // determine defined and depend status
    for (int i=0; i < numberOfParameters; i++) {
        Param p = (Param) allParameters.elementAt(i);
        p.checkDefinitionStatus();
    }
    for (int i=0; i < numberOfParameters; i++) {
        Param p = (Param) allParameters.elementAt(i);
        p.checkVariableStatus();
    }
}

/**
 * Clears the three flags of every parameter and forgets the scan variable; functionID and depend
 * are not touched here.
 */
public static void uninitInputParameters ()  throws RedundantParameterException {
    int numberOfParameters = allParameters.size();
    for (int i=0; i < numberOfParameters; i++) {
        Param p = (Param) allParameters.elementAt(i);
        p.defined = false; p.variable = false; p.needed= false;
    }
    theVariable = null;
    isVariableSet = false;
    isVectorParameterSet = false;
}

public static void initOutputParameters () throws UndefinedParameterException{
    int numberOfParameters = allParameters.size();
// determine needed list recursively starting from the end of the
// list of defined parameters
    for (int i=numberOfParameters-1; i >= 0; i--) {
        Param p = (Param) allParameters.elementAt(i);
        // The scan variable and the table parameters end the run, so they are always updated.
        if (p instanceof Iparam && p.variable && p.defined && !p.depend) p.needed = true;
        // A needed but undefined parameter stops setup with UndefinedParameterException.
        if (p.needed ) {
            if (p.defined )  {
                if (debug)
                System.out.println("needed: "+p.name);
                p.markRequiredParameters();
            } else
                throw new UndefinedParameterException("Parameter "+p.name+"  not defined");
        }
    }
// set up desired list of parameters
    neededParameters = new Vector(numberOfParameters);
    // Keeps allParameters order, so sources update before the parameters that read them.
    for (int i=0; i < numberOfParameters; i++) {
        Param p = (Param) allParameters.elementAt(i);
        if (p.needed) {
            neededParameters.addElement(p);
        }
    }
    if (debug) System.out.println("initOutputParameters done");
}
/**
 * Dropping each output's data array stops collection, since Oparam.update collects only when data
 * is set.
 */
public static void uninitOutputParameters () {
    for (int i=0; i < allParameters.size(); i++) {
        Param p = (Param) allParameters.elementAt(i);
        p.needed = false;
        if (p instanceof Oparam)
            ((Oparam) p).remove();
    }
// let the garbage collector do its job
    neededParameters = new Vector();
}

/**
 * Each call is one step that updates every needed parameter in list order; it returns true while
 * another step should follow.
 */
public static boolean updateParameters () {
    // With nothing needed, the run ends without any update.
    if (neededParameters.size() == 0) return false;
    for (int i=0; i < neededParameters.size(); i++) {
        ((Param) neededParameters.elementAt(i)).update();
    }
    if (!isVectorParameterSet  && ! isVariableSet ) done(); // done if neither vector nor range parameter set
    firstRun = false;
    if (debug) System.out.println("updated -  ready = "+ready);
    // With only single values the first step calls done, so exactly one data point is collected;
    // with a range or vector parameter the loop continues until done() is called.
    if (ready) return false; // stop loop
    return true; // go on with next parameter update
}

/**
 allows to set parameter values outside package access only
 */

public void setValue (double value) {this.value = value;}
public double getValue () {return value;}

public void print() {
    System.out.println("var name = "+name+" defined = "+defined+" variable= "+variable+" needed = "+ needed+" value = "+value);
}

// methods to define and access output parameters

public static Hashtable outpars = null;

/**
 * Example: name " QExt " is stored under "qext"; a later parameter with the same key is ignored,
 * so the first one registered wins. outpars must exist beforehand.
 */
protected void addToOutputList () {
// convert name to lower case and trim
    String key = name.trim().toLowerCase();
    if (! outpars.containsKey(key))
        outpars.put(key,this);
}

/**
 * Uses the same trimmed, lower-cased key; unknown names yield null.
 */
public static Oparam getOutputParameter (String name) {
    return (Oparam) (Param.outpars.get(name.trim().toLowerCase()));
}

/**
 * Starts collection for one output with an empty array of INITIAL_NUMBER_DATA slots, which
 * Oparam.collectValue doubles when full.
 */
public static void setOutput (String name) throws UndefinedParameterException{
    Oparam op = getOutputParameter(name);
    if (op != null) {
        op.needed = true;
        op.ndata = 0;
        op.data = new double[INITIAL_NUMBER_DATA];
    } else
        throw new UndefinedParameterException("Parameter "+name+" not defined as an output parameter");
}

public static Formatter fm=new Formatter();
/**
 * Prints five formatted values per line, ending each group with a carriage return and line feed.
 */
public static void printOutput (String name) throws UndefinedParameterException{
    Oparam op = getOutputParameter(name);
    char retch = (char) 13;
    char linech = (char) 10;
    String ret = "" + retch + linech; // format characters
    if (op != null) {
        System.out.println("Parameter "+op.name);
        for (int i=0; i < op.ndata; i++) {
            System.out.print(fm.gFormat(op.data[i],5,14)+" ");
            if ((i % 5) == 4) System.out.print(ret);
        }
    } else
        throw new UndefinedParameterException("Parameter "+name+" not defined as an output parameter");
}

/**
 * Returns a new array holding only the ndata collected values, so later collection does not change
 * it.
 */
public static double [] getOutput (String name) throws UndefinedParameterException{
    Oparam op = getOutputParameter(name);
    if (op != null) {
        double [] dat = new double[op.ndata]; // no more data available than ndata
        System.arraycopy(op.data,0,dat,0,op.ndata);
        return dat;
    } else
        throw new UndefinedParameterException("Parameter "+name+" not defined as an output parameter");
}

// methods to define and access input parameters

public static Hashtable inpars = null;

protected void addToInputList () {
// convert name to lower case and trim
    String key = name.trim().toLowerCase();
    if (! inpars.containsKey(key))
        inpars.put(key,this);
}

public static Iparam getInputParameter (String name) {
    return (Iparam) (Param.inpars.get(name.trim().toLowerCase()));
}

/**
 * Fixes the parameter to a constant: it is defined and stops being variable, running or a vector.
 */
public static void setInputParameter (String name,double value) throws UndefinedParameterException {
    Iparam ip = getInputParameter(name);
    if (ip != null) {
        ip.setValue(value);
        ip.variable = false; ip.running = false; ip.defined = true;ip.isVector = false;
    } else
        throw new UndefinedParameterException("Parameter "+name+" not defined as input parameter");
}


/**
 * The single range parameter of the run; run calls its restore() after the loop ends.
 */
public static Iparam theVariable = null;

/**
 * Any earlier range parameter stops running first. Repeating the same name, ignoring case,
 * replaces the range; a different name, or a vector parameter already set, throws
 * InconsistentInputException.
 */
public static void setInputParameter (String name,double from, double to, int num) throws UndefinedParameterException {
    Iparam ip = getInputParameter(name);
    if (ip != null) {
        if (theVariable != null) theVariable.running = false;
        ip.set(from, to, num);
        ip.variable = true; ip.defined = true; ip.running = true; ip.isVector=false;
        if (isVariableSet && !theVariable.name.equalsIgnoreCase(name) )
            throw new InconsistentInputException("Parameter: "+name+": only one range parameter allowed");
        theVariable = ip;
        isVariableSet = true;
        if (isVectorParameterSet)
            throw new InconsistentInputException("Parameter: "+name+": simultaneous use of vector and range parameters");
    } else 
        throw new UndefinedParameterException("Parameter "+name+" not defined as input parameter");
}

/**
 * Switches to vector mode and drops theVariable; a range parameter set earlier, seen through
 * isVariableSet, makes it throw InconsistentInputException.
 */
public static void setInputParameter (String name,double [] vector) throws UndefinedParameterException {
    Iparam ip = getInputParameter(name);
    if (ip != null) {
        theVariable = null; // no range parameters used
        ip.set(vector);
        ip.variable = true;
        ip.defined = true;
        ip.running = false;
        ip.isVector = true;
        isVectorParameterSet = true;
        if (isVariableSet)
            throw new InconsistentInputException("Parameter: "+name+": simultaneous use of vector and range parameters");
    } else
        throw new UndefinedParameterException("Parameter "+name+" not defined as input parameter");
}

/**
 * Marks an input defined as a constant without changing its value.
 */
public static void defineInputParameter (String name) throws UndefinedParameterException {
    Iparam ip = getInputParameter(name);
    if (ip != null) {
        ip.variable = false; ip.running = false; ip.isVector = false;
        ip.defined = true;
    } else
        throw new UndefinedParameterException("Parameter "+name+" not defined as input parameter");
}

/**
 * Like the range setter, but keeps the values already stored in the parameter.
 */
public static void defineVariable (String name) throws UndefinedParameterException {
    Iparam ip = getInputParameter(name);
    if (ip != null) {
        ip.variable = true; ip.defined = true; ip.running = true; ip.isVector=false;
        if (isVariableSet && !theVariable.name.equalsIgnoreCase(name) )
            throw new InconsistentInputException("Parameter: "+name+": only one range parameter allowed");
        theVariable = ip;
        isVariableSet = true;
        if (isVectorParameterSet)
            throw new InconsistentInputException("Parameter: "+name+": simultaneous use of vector and range parameters");
    } else 
        throw new UndefinedParameterException("Parameter "+name+" not defined as input parameter");
}

/**
 * Marks a vector input without supplying the vector itself; fails if a range parameter is set.
 */
public static void defineVectorParameter (String name) throws UndefinedParameterException {
    Iparam ip = getInputParameter(name);
    if (ip != null) {
        ip.variable = true; ip.defined = true; ip.running = false; ip.isVector=true;
        isVectorParameterSet = true;
        if (isVariableSet)
            throw new InconsistentInputException("Parameter: "+name+": simultaneous use of vector and range parameters");
    } else
        throw new UndefinedParameterException("Parameter "+name+" not defined as input parameter");
}

/**
 * Resets every registered output, needed or not; reset reallocates only arrays that already exist,
 * so outputs that were not requested stay without data.
 */
public static void run () {
    ready = false;
    firstRun = true;
// reset output parameter values
    Enumeration e = Param.outpars.elements();
    while (e.hasMoreElements()) {
        Oparam op = (Oparam) e.nextElement();
        op.reset();
    }
// start run
    while (updateParameters());
    if (theVariable != null)
        theVariable.restore();
}
}
