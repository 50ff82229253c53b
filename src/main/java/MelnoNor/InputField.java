package MelnoNor;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Hashtable;

/**  
* The InputField class represent a Label followed by a 
* TextField only for numbers. 
* The limits can be changed so that values outside of a certain 
* range are rejected and replaced. 
* <br>
*  Some words can explicitly be defined  (they are
* attached a type which might lead to a
* special action outside - inside the InputField
* nothing special happens; the type is updated with the 
* {@link #readData() readData} action)
*
*  Its up to the programmer of the outer class to deal 
*  with wrong values or values outside of a range.
*   */

/*
* This class uses a dependency to warn about wrong or outliner values 
* The idea is, to use one warn label at the bottom of the window and use for all 
* Inputs to warn the user and clear the same label
*/

public class InputField extends Panel {

  /** 
   * Does nothing. Calling it just makes sure the class is loaded. */
  public static void preLoad() {
  }
  
  /** Default minimum width of the InputField */ 
  private int minWidth    = 100;
  /** default minimum height of the InputField (1 line) */ 
  private int minHeight = 25;
  /** default preffered width of the InputField */ 
  private int preferredWidth  = 120;
  /** default preferred height of the InputField (1 line) */ 
  private int preferredHeight = 25;
  /** TextField where the numbers are input */
  private TextField numberField;
  /** object which is used to pass warnings to the user */
  private Warner warn;
  /** the non-number input is checked and compared with words and mapped to 
      integers 1 as standard*/
  private Hashtable words = new Hashtable(5);

  /** minimum value for the TextField */
  private double min;
  /** maximum value for the TextField */
  private double max;
  /** if there should be a minimum warning (otherwise no value less then min 
   is accepted) */
  private boolean warnMin     = false;
  /** if there should be a maximum warning (otherwise no value greater then max 
   is accepted) */
  private boolean warnMax     = false;
  /** if there should be a minimum warning (otherwise no value less then or 
   equal min is accepted) */
  private boolean warnStrictMin = false;
  /** if there should be a maximum warning (otherwise no value greater then or 
   equal max is accepted) */
  private boolean warnStrictMax = false;

  /** warming message if value is higher then maximum */
  private String warnHighValue;
  /** warming message if value is lower then minimum */
  private String warnLowValue;
  /** warming message if value is not a number */
  private String warnWrongValue = "===unknown keyword. Please correct.";
  /** value put into the TextField if the value is too high */
  private double replaceMaximum;
  /** value put into the TextField if the value is too low */
  private double replaceMinimum;
  /** may be replaced by a default value if the user has a strict input ;
   * specially for wrong input */
  private double replaceWrong;
  /** the default value given to the constructor */
  private double defaultValue;


  /** the String that is put into the TextField if the input is not a number
   * or keyword */
  private String replaceString;


  // pure number
  /** the number that has been read */
  private double nval;
  /** the trimmed text that has been read */
  private String sval;
  /** if everything is fine */
  private boolean isSet = false;


  // type 
  /** the type of the read data (e.g. number or expression. error*/
  public int type;
  /** a normal number that was put in the text field */
  public final static int NUMBER = 0;
  /** an error has occured */
  public final static int ERROR  = 1;
  /** the name of the inputField (put where in a Label)*/
  private String name;

  /**
   * an InputField with dependencies to a central warner. If the user does
   * not give a number or puts a wrong value in the textField, warnings 
   * may be given
   * @param name. The name of the InputField (which is put in a label)
   * @param warn. The warner dependency
   */
  public InputField(String name, Warner warn) {
    // The warner is stored as given and is called on every rejected reading, so it has to be
    // non-null before readData or action runs.
    this.warn = warn;
    // Right alignment keeps the label directly to the left of the text field when the panel is
    // wider than both.
    setLayout(new FlowLayout(FlowLayout.RIGHT));
    add(new Label(name));
    add(numberField = new TextField(10));
    numberField.setText("");
    this.name = name;
  }

  // ------------------------------------------------------------------
  // Constructors  
  /**
  * sets a default value for the warning
  * @param warn Warner to set
  * @param defaultValue initial text of the TextField and replacement for wrong input
  * @param name. The name of the InputField (which is put in a label)
  */ 
  public InputField(String name, Warner warn, double defaultValue) {
    this.warn = warn;
    setLayout(new FlowLayout(FlowLayout.RIGHT));
    add(new Label(name));
    // The field starts out showing the default, e.g. 2.5 appears as "2.5".
    add(numberField = new TextField(String.valueOf(defaultValue), 12));
    this.defaultValue = defaultValue;
    // A wrong reading falls back to the default number unless warnWrong sets another replacement.
    warnWrong(defaultValue);
    this.name = name;
  }
  

  /** 
   * An InputField whose TextField starts with the given text
   * @param name. The name of the InputField (which is put in a label)
   * @param warn. The warner dependency
   * @param message. The initial text of the TextField
   */
  public InputField(String name, Warner warn, String message) {
    this.warn = warn;
    setLayout(new FlowLayout(FlowLayout.RIGHT));
    add(new Label(name));
    add(numberField = new TextField(message, 12));
    this.name = name;
  }

// ---------------------------------------------------------------------
// Action methods
// ---------------------------------------------------------------------	

  /** If the user desires a warning for a value he takes, 
   *  three arguments should be specified:
   *  - the maximum value
   *  - the value the TextField has
   *    to be put to, 
   *  - an warn message.
   *  @param max the maximum value where the user gets a warning 
   *  @param maxAt the value put into the TextField
   *  @param warning the message
   * */
  public void warnMax(double max, double maxAt, String warning){
    this.max     = max;
    warnMax      = true;
    // Calling warnMax always clears the strict flag, so it turns an earlier hard limit back into a
    // plain one; both modes share the bound, the replacement and the message.
    warnStrictMax= false;
    warnHighValue= warning;
    replaceMaximum = maxAt;
  }

  /** If the user desires a warning for a value he takes, 
   *  three arguments should be specified:
   *  - the minimum value
   *  - the value the TextField has
   *    to be put to, 
   *  - an warn message.
   *  @param min the minumum value where the user gets a warning 
   *  @param minAt the value put into the TextField
   *  @param warning the warning message
   * */
  public void warnMin(double min, double minAt, String warning){
    // Same rule as warnMax: the strict lower flag is cleared and the bound, replacement and
    // message are shared with warnStrictMin.
    this.min     = min;
    warnMin      = true;
    warnStrictMin= false;
    warnLowValue = warning;
    replaceMinimum = minAt;
  }


  /** If the user desires a warning for a value he takes, the first argument
   * has to be set to the maximum value (which the TextField is also
   * put to), the last one to a warn message.
   */
  public void warnMax(double max, String warning){
     // The bound itself becomes the replacement, e.g. warnMax(100, msg) writes "100.0" into the
     // field when 150 is entered.
     warnMax(max, max, warning);

  }

  /** If the user desires a warning for a value he takes, the first argument
   * has to be set to the minimum value (which the TextField is also
   * put to), the last one to a warn message.
   */
  public void warnMin(double min, String warning){
     warnMin(min, min, warning);
  }
  
  /** If the user desires a 'hard' warning for a value he takes, the first 
   * argument
   * has to be set to the maximum value and the second to the TextField has
   * to be put to, the last one to a warn message.
   */
  public void warnStrictMax(double max, double maxAt, String warning){
     // The order matters: warnMax resets warnStrictMax to false, so the strict flag is set
     // afterwards. Both flags stay true; readData tests the plain check first, so 150 against max
     // 100 hits the plain branch and exactly 100 hits the strict one.
     warnMax(max, maxAt, warning);
     warnStrictMax = true;
  }
  
  /** If the user desires a 'hard' warning for a value he takes, the first 
   * argument
   * has to be set to the minimum value and the second to the TextField has
   * to be put to, the last one to a warn message.
   */
  public void warnStrictMin(double min, double minAt, String warning){
      // Set after warnMin for the same reason as in warnStrictMax.
      warnMin(min, minAt, warning);
      warnStrictMin = true;
  }

  /**
   * Tells the InputField which number to put into the TextField
   * in case of a wrong reading, which strikes you if the input is not a real
   * number or a known keyword
   */
  public void warnWrong(double replacement) {
    replaceWrong = replacement;
    // replaceString is the text readData writes on a wrong reading; replaceWrong is stored
    // alongside it.
    replaceString= String.valueOf(replacement);
  }
  
  /**
   * Tells the InputField which text to put into the TextField
   * in case of a wrong reading, instead of the wrong input.
   */
  public void warnWrong(String replacement) {
     // Only the text changes here; replaceWrong keeps its earlier value.
     replaceString = replacement; 
  }

  /**
   * @return the String that is currently in the TextField
   */
  public String getText() {
    return numberField.getText();
  }

  // --------------------------------------------------
  // WORDS management: according to words that can be 
  // expected, the types, e.g. help, team etc. has to be assigned
  // numbers 0.. are for possible value
  // nowhere else checked
  // --------------------------------------------------
  /** let the InputField know, which text values are associated with which type 
   * <br>
   * According to words that can be expected, the
   * types, e.g. help, team etc. has to be
   * assigned numbers (they can than be handled
   * by a string type
   * @param word. A keyword that has to be put in the TextField
   * @param type. The type associated
   */
   public void setWord(String word, int type) {
    // Keys are trimmed and lower-cased, so " Help" and "help" are the same word; getType
    // normalizes the lookup the same way.
    String s = word.trim().toLowerCase();
    // The first type registered for a word wins; later calls with the same word leave it
    // unchanged.
    if (!words.containsKey(s)) {
      words.put(s, new Integer(type));
    }
  }

  /** retrieve the associated type number from 
   * @param word. a word which is entered in the InputField
   */

  public int getType(String word) {
    // Unknown words give ERROR (1), so a word registered with type 1 reads as unknown, and type 0
    // reads like NUMBER.
    String s = word.trim().toLowerCase();
    int ret;
    if (words.containsKey(s))
      ret = ((Integer) words.get(s)).intValue();
    else 
      ret = ERROR;
    return ret;
  }

  /** get the last type */
  public int getType() {
    return type;
  }

  /** tells if the textField is already filled with something useful */
  public boolean isSet() {
    return isSet;
  }


  /** 
  * returns true if everything is OK
  * false if there is a problem
  * <br> 
  * This is the main action that controls the developer is not aware of
  * - input keywords are checked and mapped
  * - the value is checked for minimum and maximum
  * - the TextField is overwritten with the replacement values
  *   if the input is wrong or out of range
  * - the type is maintained
  * @see #getType()
  */
  public synchronized boolean readData() {
    String s = numberField.getText();
    sval= s.trim();
    // isSet starts true and every rejection path clears it, so its final value says whether the
    // typed text was kept.
    isSet = true;
    type  = ERROR;

    // try to transform to some word
    try {
      // try to read as a double
      nval = (new Double(s)).doubleValue();
      //ok, its a double
      type = NUMBER;
    } catch (Exception e) {
      // try to read as a word
      type = getType(s);
      // A known keyword returns at once: no range check, no focus change, and nval keeps the
      // previous number.
      if (type != ERROR) {
        return true;
      } else {
        warn.warn(warnWrongValue);
        // Unknown text is replaced and isSet is cleared, so the range checks below are skipped.
        nval = replaceWrong;
        numberField.setText(replaceString);
        isSet = false;
      }
    }

    // it is a number
    if (isSet) {
      // check the water tolerances OR set default
      if (warnMax && nval > max) {
        warn.warn(warnHighValue);
        nval = replaceMaximum;
        numberField.setText(String.valueOf(replaceMaximum));
        isSet = false;
      } else if (warnStrictMax && nval >= max) {
        warn.warn(warnHighValue);
        nval = replaceMaximum;
        numberField.setText(String.valueOf(replaceMaximum));
        isSet = false;
      } else if (warnMin && nval < min) {
        warn.warn(warnLowValue);
        nval = replaceMinimum;
        numberField.setText(String.valueOf(replaceMinimum));
        isSet = false;
      } else if (warnStrictMin && nval <= min) {
        warn.warn(warnLowValue);
        nval = replaceMinimum;
        numberField.setText(String.valueOf(replaceMinimum));
        isSet = false;
      }
    }
    // Focus and selection let the user type over the rejected value straight away.
    if (!isSet) {
      numberField.requestFocus();
      numberField.selectAll();
    }
    return isSet;
  }
  
  /** 
   * Returns the number read by readData()
   * @see #readData()
   */
  public double doubleValue() {
    return nval;
  }

  /** 
   * Called when the user confirms the input of the TextField.
   * The input is read with readData(); values out of range are 
   * replaced by predefined values.
   * If everything is fine, the warner is cleared.
   */
  public boolean action(Event evt, Object arg) {
    // The warner is cleared only on an accepted reading; returning true marks the event as handled
    // in the AWT 1.0 event model.
    if (readData()) 
      warn.allClear();
    return true;
  }
 
  /**
   * Returns the number read by readData() cut to an int.
   */
  public int intValue() {
    // The cast truncates toward zero: 2.9 gives 2, -2.9 gives -2.
    return (int) nval;
  }
 
/**
 * Returns the current version
 */
  public static String getVersion() {
    return "Version 2.2: last changed: 12/8/1998";
  }




 /**
  * Here the user can specify the preferred size the InputField should have
  */
 public void setPreferredSize(int minWidth , int minHeight)
 {
  // Despite the parameter names this sets the preferred size; minimumSize stays at 100 by 25.
  preferredWidth = minWidth;
  preferredHeight = minHeight;
 }

 /**
  * Layout managers of the old AWT API ask for the size through these methods.
  */
 public Dimension preferredSize(){
  return new Dimension(preferredWidth, preferredHeight);
 }

 public Dimension minimumSize(){
  return new Dimension(minWidth, minHeight);
 }
}
