package BMIO;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowEvent;

/* Some text output in a frame.
 */


public class DataTable10 extends Frame
{
  public static void preLoad(){}

  protected TextArea out;

  /**
   * Creates a new frame with the given title at the position where it is
   * to be opened
   * @param title the title of the frame.
   * @param dimX the x coordinate where the table is to appear
   * @param dimY the y coordinate where the table is to appear
   */
  public DataTable10(String title, int dimX, int dimY) {
    super(title);
    // The text area has 60 rows and 30 columns before layout; the frame size below overrides its
    // visible size.
    out = new TextArea(60, 30);
    setLayout(new BorderLayout());
    add("Center", out);
    resize(800, 400);
    move(dimX, dimY);
    show();
    // The flag is cleared only after the frame is shown; callers poll it to see whether the user
    // closed the window.
    disposed = false;
    }
  /**
   * This constructor builds the text area without layout or showing, leaving that to subclasses.
   */
  public DataTable10() 
  {
    out = new TextArea(60, 30);
    disposed = false;
    }
  /** 
   * This method clears the TextArea in this Frame.
   */
  public void clear()
  {
    out.setText("");
  }

  /**
   * This method appends the text to the TextArea in the Frame.
   * @param text the text that goes to the body of the Frame.
   */
  public void appendText(String text) 
  {
    out.appendText(text);
  }
  /**
   * This method appends the text and a linefeed to the TextArea in the Frame.
   * @param text the text that goes to the body of the Frame.
   */
  public void appendLine(String text) 
  {
    out.appendText(text + '\n');
  }
  /**
   * This method sets the text in the TextArea in the Frame.
   * @param t the text that goes to the body of the Frame.
   */
  public void setText( String t )
  {
    out.setText( t );
  }
  
  // A focused text component gives the window an input-method listener, after which AWT no longer
  // turns WINDOW_CLOSING into WINDOW_DESTROY for handleEvent: hand it on here.
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) postEvent(new Event(this, Event.WINDOW_DESTROY, null));
  }

  public boolean handleEvent(Event evt) {
    switch(evt.id) 
    {
      case Event.WINDOW_DESTROY:
        disposed = true;
        dispose();
        break;
      default: 
        break;
    }
    // Close events are still passed to the superclass after disposing.
    return super.handleEvent( evt );
  }

  /** with this flag one can check whether the window has been disposed */
  public boolean disposed;
}
