/*
 * A modal dialog shows a label and one text field, placed just offset from its parent frame.
 * Pressing Enter in the field or closing the window hides it, after which the caller reads the
 * typed text with getText.
 */
package MelnoNor;

import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.WindowEvent;

public class TextDialog extends Dialog {

  public static void preLoad() {
  }

  private GridBagLayout      gbl  = new GridBagLayout();
  private GridBagConstraints c    = new GridBagConstraints();
  private TextField          tf;

  public TextDialog(Frame parent, String title) {
    // The true flag makes the dialog modal, so show() blocks the caller until handleEvent hides
    // it.
    super(parent, true);

    setLayout(gbl);
    c.weighty = c.weightx = 1.0;
    c.gridheight=1;

    Label l1;
    gbl.setConstraints(l1 = new Label(title), c);
    add(l1);

    // REMAINDER ends the row at the text field, keeping it beside the label.
    c.gridwidth=GridBagConstraints.REMAINDER;
    gbl.setConstraints(tf = new TextField(20), c);
    add(tf);

    Point p = parent.location();
    move(p.x+20, p.y+30);
    resize(200,70);
  }

  public String getText() {
    return tf.getText();
  }

  // A focused text component gives the window an input-method listener, after which AWT no longer
  // turns WINDOW_CLOSING into WINDOW_DESTROY for handleEvent: hand it on here.
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) postEvent(new Event(this, Event.WINDOW_DESTROY, null));
  }

  public boolean handleEvent(Event e) {
    switch(e.id) {
    case Event.WINDOW_DESTROY:
    // WINDOW_DESTROY falls through, so closing and Enter both just hide the dialog and leave the
    // text for getText.
    case Event.ACTION_EVENT: hide(); return true;
    }
    return super.handleEvent(e);
  }
}
