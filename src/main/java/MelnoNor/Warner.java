package MelnoNor;

import java.awt.Color;
import java.awt.TextField;

/**
 *  a flashing text giving a message to the User. It also
 *  can just show text. All happens in only one TextField. The TextField
 *  is thought to be places somewhere where the user is
 *  likely to see short messages
 */
public class Warner extends TextField implements Runnable {

  public static void preLoad() {
  }

  /** the text or the word that has to be warned with*/
  private String st;
  /** the blinking is done in a seperate thread */
  private Thread blink;
  

  /** will warn the user--> flashing the message */
  private boolean warn      = false;
  /** if the message will be permanetly displayed */
  private boolean permanent = false; 

/**
*  creates a warner and starts the blinking thread
 * @param st. The initial text of the TextField
 */
  public Warner(String st) {    
    super(st, 26);
    this.st=st;
    setBackground(Color.white);
    // The thread starts in the constructor and loops forever, polling every 750 ms; nothing ever
    // ends it.
    blink = new Thread(this);
    blink.start();
    // the text of the TextField should be set read only
    setEditable(false);
   }

  /**
  * the class is a runnable that checks every 750 ms if the warner
  * situation appears and then flashes the text twice
  */ 
  public void run() {    
    while (true) {
      if (warn) {
        String shown=st;
        // Each alert shows the text and then blanks it for 650 ms each, so two alerts take about
        // 2.6 s before the text is restored.
        alert();
        alert();
	setText(st);
	// A permanent message keeps warn set, so it blinks again on every poll until warn, showText or
	// allClear changes it. A message set during the cycle keeps warn set for its own cycle.
	synchronized (this) {
	  if (!permanent && shown==st)
            warn=false;
	}
      }
      try {
        Thread.sleep(750);	
      }	catch (Exception e){}
    }
  }	       
  
 /** 
  * is used to show temporal messages
  */
 public synchronized void warn(String st) {
    this.st=st;
    warn=true;
    permanent=false;
  }

 /** 
  * is used to show permanent messages
  */
 public synchronized void blink(String st) {
    this.st=st;
    warn=true;
    permanent=true;

  }

 /** 
 * shows a message without flashing
 */
 public synchronized void showText(String st) {
    this.st=st;
    // update settings
    setText(st);
    // Clearing warn stops blinking, but an alert already running still finishes its cycle.
    warn=false;
  }

  public synchronized void allClear() {
    st="";
    setText("");
    warn=false;
    permanent=false;
  }

 /** 
 * is used by run() to actually write messages
 * ! important: use Thread.sleep for a while to see the message, not to have to just setText(st) again
 */ 
 private void alert() {
    setText(st);
    try { Thread.sleep(650); } 
    catch (Exception e) {}
    setText("");
    try { Thread.sleep(650); } 
    catch (Exception e0) {}
  }

/**
 * Returns the current version
 */
  public static String getVersion() {
    return "Version 2.2: last changed: 12/8/1998";
  }

}
