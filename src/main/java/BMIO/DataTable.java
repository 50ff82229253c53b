package BMIO;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.FileDialog;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/*
 * Text table in a frame with a button to save its content.
 */

public class DataTable extends DataTable10
{
  public static void preLoad(){}

  private Button save;

  /**
   * Creates a new frame with the given title at the position where it is
   * to be opened
   * @param title the title of the frame.
   * @param x the x coordinate where the table is to appear
   * @param y the y coordinate where the table is to appear
   */
  public DataTable(String title, int x, int y) {
    setTitle(title);
    // The superclass no-argument constructor has already created the text area that is added
    // below.
    disposed = false;

    setLayout(new BorderLayout());
    
    add("Center", out);
    save = new Button("Save");
    add("South", save);
    resize(800, 400);
    move(x, y);
    show();
  }

 /**
  * Handles the window close event and the save button; all other events
  * are passed on to the superclass.
  * @param evt The event in question
  * @return <code>true</code> the event was sucessfully handled and the
  * environment does not need to take some other action.
  */
  public boolean handleEvent(Event evt) {
    boolean handled = true;
    switch(evt.id) 
    {
      case Event.WINDOW_DESTROY:
        disposed = true;
        dispose();
        break;
      // Any action event is treated as the save button, since it is the only component that sends
      // one here.
      case Event.ACTION_EVENT:
        FileDlg fd = new  FileDlg();
        // The initial file mask is *.txt; a null name means the dialog was cancelled and nothing
        // is written.
        String ofile = fd.getFileName("","*.txt", FileDialog.SAVE);
        if (ofile==null) break;
        try   
        {
          PrintStream f = new PrintStream(new FileOutputStream(ofile));
          printContent(f, out.getText());
          f.close();
        } catch (IOException ex) 
         { System.out.println("=== failed to open file"); }      
         break;
      default: 
        handled = super.handleEvent(evt);
    }
    return handled;
  }
  /**
  * Little method to print the windows contents such that
  * on unix as well as windows machines the file looks OK.
  * Especially at the end of line the linefeeds ought to look (0x0D, 0x0A)
  */
  private void printContent(PrintStream f, String c) {
    // Each char is cut to its low byte, so characters above 255 do not survive; every newline is
    // preceded by a carriage return, so existing CR LF pairs become CR CR LF.
    for (int i=0; i<c.length(); i++) 
    { char a = c.charAt(i);
      byte ab = (byte)a;
      switch(a)
      { case '\n': f.write('\r'); f.write(ab);
          break;
        default  : f.write(ab); 
      }
    }
  }
 }
