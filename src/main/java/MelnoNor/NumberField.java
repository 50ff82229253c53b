package MelnoNor;

import java.awt.Event;
import java.awt.TextField;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

/**
 * A TextField that checks its own numeric input and reports messages to a PrintStream, a Warner10,
 * or both.
 */
public class NumberField extends TextField {
  
  public static void preLoad() {
  }
  
  /* ========================================================================
   * important vars       	  
   * ======================================================================== */
  public  PrintStream pr;
  public  Warner10 warn;

  /* ========================================================================
   * Constructors
   * ======================================================================== */
  public NumberField(String text) {
    super(text, 14);
  }  
  public NumberField(String text, int columns ) {
    super(text, columns);
  }  
  public NumberField(String text, int columns , Warner10 warn) {
    super(text, columns);
    this.warn=warn;
  }

  /* ========================================================================
   * function to flush 
   * ======================================================================== */
  public void print(String s) {
    // Either sink may be null; with both null a message goes nowhere.
    if (pr!=null)
      pr.println(s);
    if (warn!=null)
      warn.warn(s);
  }
  
  /* ========================================================================
   * "set" functions
   * ======================================================================== */
  public void setOutput(OutputStream out) {
    // Autoflush is on, so each message reaches the stream as soon as it is printed.
    pr=new PrintStream(out, true);
  } 
  public void setWarner(Warner10 warn) {
    this.warn=warn;
  }

  /* ========================================================================
   * Bits and bytes (private)
   * ======================================================================== */
  /** the non-number input is checked and compared with words and mapped to 
      integers 1 as standard*/
  private Hashtable words = new Hashtable(5);
  /** if there should be a minimum warning (otherwise no value less then min 
      is accepted) */
  private boolean warnMin     = false;
  /** if there should be a maximum warning (otherwise no value greater then 
      max is accepted) */
  private boolean warnMax     = false;
  /** if there should be a minimum warning (otherwise no value less then 
      or equal min is accepted) */
  private boolean warnStrictMin = false;
  /** if there should be a maximum warning (otherwise no value greater then 
      or equal max is accepted) */
  private boolean warnStrictMax = false;
  /** minimum value for the TextField */
  private double min;
  /** maximum value for the TextField */
  private double max;
  /** warming message if value is higher then maximum */
  private String warnMaxVal="";
  /** warming message if value is lower then minimum */
  private String warnMinVal="";
  /** warming message if value is not a number */
  private String warnWrongVal = "===unknown keyword.";
  /** text put into the TextField if the value is too low */
  private String replaceMin="";
  /** text put into the TextField if the value is too high */
  private String replaceMax="";
  /** text put into the TextField if the input is not a number or keyword */
  private String replaceWrong="";
  // pure number
  /** the number that has been read */
  private double nval;
  /** the trimmed text that has been read */
  public String sval;
  
  /* ========================================================================
   * Some functions
   * ======================================================================== */
  public void reset() {
    // min and max keep their values, but with every flag false they are never checked.
    warnMin = false;
    warnMax = false;
    warnStrictMin = false;
    warnStrictMax = false;
    warnMaxVal="";
    warnMinVal="";
    warnWrongVal = "===unknown keyword.";
    replaceMin="";
    replaceMax="";
    replaceWrong="";
    nval=0;
    setText("");
  }

  /* ========================================================================
   * Warning functions
   * ======================================================================== */
  public void warnMin(double minval, String Min, String MinVal){
    // The strict flag is left as it was, so after warnStrictMin both lower checks may be active at
    // once.
    min=minval;
    replaceMin=Min;
    warnMinVal=MinVal;
    warnMin=true;
  }
  
  public void noWarnMin() {
    warnStrictMin = false;
    warnMin = false;
  }

  public void noWarnMax() {
    warnStrictMax =false;
    warnMax = false;
  }
  
  public void warnStrictMin(double minval, String Min, String MinVal){
    min=minval;
    replaceMin=Min;
    warnMinVal=MinVal;
    warnStrictMin=true;
  }

  public void warnMax(double maxval, String Max, String MaxVal){
    max=maxval;
    replaceMax=Max;
    warnMaxVal=MaxVal;
    warnMax=true;
  }
  public void warnStrictMax(double maxval, String Max, String MaxVal){
    max=maxval;
    replaceMax=Max;
    warnMaxVal=MaxVal;
    warnStrictMax=true;
  }
  public void warnWrong(String Wrong, String WrongVal) {
    replaceWrong=Wrong;
    warnWrongVal=WrongVal;
  }
  

  /* ========================================================================
   * Warning functions
   * ======================================================================== */
  public void warn(String replace, String val) {
    // The replacement is written before the message is shown, and the field is focused and
    // selected for retyping.
    setText(replace);
    print(val);
    requestFocus();
    selectAll();
  }

  /* ========================================================================
   * types
   * ======================================================================== */
  public boolean isSet = false;
  /** a normal number that was put in the text field */
  public final static int NUMBER = 0;
  /** an error has occured */
  public final static int ERROR  = 1;
  /** the type of the read data (e.g. number or expression. error*/
  public int type;

  public void setWord(String word, int type) {
    String s = word.trim().toLowerCase();
    if (!words.containsKey(s))
      words.put(s, new Integer(type));
  }
  public int getType(String word) {
    String s = word.trim().toLowerCase();
    return (words.containsKey(s))? ((Integer)words.get(s)).intValue() : ERROR;
  }
  public int getType() {
    return type;
  }
 
  /* ======================================================================== 
   * verify
   * ======================================================================== */
  public boolean verify() {
    String s = getText();
    sval= s.trim();
    // Starts as ERROR so a failed parse followed by an unknown word stays ERROR.
    type  = ERROR;
    // try to transform to some word
    try {
      // try to read as a double
      nval = (new Double(s)).doubleValue();
      //ok, it is a double
      type = NUMBER;
    } catch (Exception e) {
      // try to read as a word
      type = getType(sval);
    }
    // On a wrong reading nval keeps the last number parsed.
    if (type == ERROR) {
      warn(replaceWrong, warnWrongVal);
      return false;
    }
    if (type == NUMBER) {
      // check the water tolerances OR set default
      if ((warnStrictMin && nval<=min)
          || (warnMin && nval<min)) {
        warn(replaceMin, warnMinVal);
	return false;
      }  
      if ((warnStrictMax && nval>=max)
          || (warnMax && nval>max)) {
        warn(replaceMax, warnMaxVal);
	requestFocus();
	selectAll();
	return false;
      }
      return true;
    }
    // Reached only for a known keyword, which counts as valid input.
    return true;
  }
  

  /* ======================================================================== 
   * access
   * ======================================================================== */
  public double doubleValue() {
    return nval;
  }
  public int intValue() {
    return (int) nval;
  }


  /* ======================================================================== 
   * action 
   * ======================================================================== */
  public boolean action(Event evt, Object arg) {
    // Printing "" clears the warner and writes an empty line to the stream.
    if (verify()) 
      print("");
    return true;
  }  

 /* ======================================================================== 
  * version
  * ======================================================================== */
  public static String getVersion() {
    return "Version 1.0: last changed: 23/2/1999";
  }


}
