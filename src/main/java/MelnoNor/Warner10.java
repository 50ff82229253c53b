package MelnoNor;

import java.awt.Color;
import java.awt.TextField;

public class Warner10 extends TextField implements Runnable {

  public static void preLoad() {
  }

 /* ========================================================================
  * Begin of class Warner10   
  * ======================================================================== */
  private String st;
  private Thread runner;
  private int nblink;

  public Warner10(String st) {    
    super(st, 26);
    this.st=st;
    setBackground(Color.white);
    setEditable(false);
  } 

  public Warner10(String st, int columns) {    
    super(st, columns);
    this.st=st;
    setBackground(Color.white);
    setEditable(false);
  } 
   
  public void start() {
    // Stopping the earlier thread first keeps only one thread blinking the field.
    if (runner != null)
      stop();
    runner = new Thread(this);
    runner.start();
  }


  // settings
  public int millis=500;	

  // the warn methods
  public void warn(String st, int blinks) {
    this.st=st;
    nblink=blinks;
    start();
  }
  public void warn(String st) {
    warn(st, 2);
  }
  // a negative count blinks until stopped
  public void blink(String st) {
    this.st=st;
    nblink=-1;
    start();
  }
  
  public void stop () {
    if (runner != null) {
      // The interrupt ends the blinking at the thread's next sleep, so the field can stay blank
      // until new text is set.
      runner.interrupt();
      runner = null;
    }
  }
  // a simple way to clear the warn
  public void clear() {
    stop();
    setText("");
  }

  public void run() {    
    int counter = nblink;
    // Post-decrement: a count of 2 blinks twice, 0 shows the text at once, and -1 never reaches
    // zero so it blinks until stopped.
    while (counter--!=0) {
      try {
        setText(st);
        Thread.sleep(millis);
	setText("");
        Thread.sleep(millis);
      }	catch (InterruptedException e){
        return;
      }	catch (Exception e){}
    }
    // After the last blink the message stays visible.
    setText(st);
  }	       

   /**
 * Returns the current version
 */
  public static String getVersion() {
    return "Version 2.2: last changed: 24/2/1999";
  }
}
