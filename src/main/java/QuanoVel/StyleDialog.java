/*
 * Non-modal dialog for editing the legend's data set: its title, description, line style, color
 * and thickness. The title and description fields start from the data set's current values. Each
 * choice list starts on a blank entry. Nothing is written back while the dialog is open. Closing
 * the window is turned into WINDOW_DESTROY, and handleEvent then maps the selected indices to
 * codes, updates the data set, repaints the legend, disposes the dialog and calls the legend's
 * goodbye.
 */
package QuanoVel;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.WindowEvent;

public class StyleDialog extends Dialog {

    public static String getVersion() {
	return "Version 2.0: last changed: 18.11.1999";
    }

    public static void preLoad() {}

    private GridBagLayout gbl = new GridBagLayout();
    private GridBagConstraints c = new GridBagConstraints();

    private Frame frame;
    private DataSet fad;

    private LegendButton legend;

    private TextField tf;
    private TextArea tarea;
    private Label label;

    private Choice styleChoice = new Choice();
    private Choice colorChoice = new Choice();
    private Choice thickChoice = new Choice();
    /**
     * Entry 0 of each list is blank and means "leave unchanged"; the order of the entries must
     * match the index switches in handleEvent.
     */
    private String[] styleItem = { "", "solid", "dashed", "dotted", "dash-dotted", "dash-triple-dotted", "none" };
    private String[] colorItem = { "", "black", "blue", "green", "cyan", "magenta", "red", "yellow", "white", "orange" };
    private String[] thickItem = { "", "0", "1", "2", "3" };

    // result values
    private int style;
    /**
     * Filled in only when the window closes, so before that the getters return 0 or null.
     */
    private int thickness;
    private Color color;

    public StyleDialog(Frame frame, LegendButton legend) {
	super(frame,false);
	this.legend=legend;
	fad=legend.fad;
	this.frame=frame;

	setLayout(gbl);
	
	// Equal weights make the rows share extra space when the dialog is resized.
	c.weighty=1.0;
	c.weightx=1.0;
	c.gridheight=1;
	c.fill=GridBagConstraints.NONE;

	c.gridwidth=1;
	gbl.setConstraints(label=new Label("  Title:  "),c);
	add(label);
	c.fill=GridBagConstraints.HORIZONTAL;
	// REMAINDER ends the grid row, so each label and its control form one row.
	c.gridwidth=GridBagConstraints.REMAINDER;
	gbl.setConstraints(tf=new TextField(fad.title,20),c);
	add(tf);
	
	c.fill=GridBagConstraints.NONE;
	c.gridwidth=1;
	gbl.setConstraints(label=new Label("  Style:  "),c);
	add(label);
	c.fill=GridBagConstraints.HORIZONTAL;
	c.gridwidth=GridBagConstraints.REMAINDER;
	gbl.setConstraints(styleChoice,c);
	add(styleChoice);
	for(int ii=0;ii<styleItem.length;ii++) {
	    styleChoice.addItem(styleItem[ii]);
	}
	
	c.fill=GridBagConstraints.NONE;
	c.gridwidth=1;
	gbl.setConstraints(label=new Label("  Color:  "),c);
	add(label);
	c.fill=GridBagConstraints.HORIZONTAL;
	c.gridwidth=GridBagConstraints.REMAINDER;
	gbl.setConstraints(colorChoice,c);
	add(colorChoice);
	for(int ii=0;ii<colorItem.length;ii++) {
	    colorChoice.addItem(colorItem[ii]);
	}
	
	c.fill=GridBagConstraints.NONE;
	c.gridwidth=1;
	gbl.setConstraints(label=new Label("  Thick:  "),c);
	add(label);
	c.fill=GridBagConstraints.HORIZONTAL;
	c.gridwidth=GridBagConstraints.REMAINDER;
	gbl.setConstraints(thickChoice,c);
	add(thickChoice);
	for(int ii=0;ii<thickItem.length;ii++) {
	    thickChoice.addItem(thickItem[ii]);
	}
	
	c.fill=GridBagConstraints.NONE;
	c.gridwidth=1;
	gbl.setConstraints(label=new Label("  Text:  "),c);
	add(label);

	c.fill=GridBagConstraints.BOTH;
	c.gridwidth=GridBagConstraints.REMAINDER;
	// The text area also takes the remaining height and, with fill BOTH, grows in both directions.
	c.gridheight=GridBagConstraints.REMAINDER;
	gbl.setConstraints(tarea=new TextArea(fad.getDescription(),4,20),c);
	add(tarea);

	// Places the dialog 20 pixels right of and 30 pixels below the frame's top-left corner.
	Point p=frame.location();
	move(p.x+20,p.y+30);
	resize(250,240);

	// Because the dialog is non-modal, the constructor returns as soon as the dialog is visible.
	show();
    }

    /**
     * Returns the edited title from the single-line field, not the dialog's window title.
     */
    public String getText() { return tf.getText(); }

    public String getDescription() { return tarea.getText(); }    

    public int getStyle() { return style; }
    
    public int getThickness() { return thickness; }

    public Color getColor() { return color; }

    // A focused text component gives the window an input-method listener, after which AWT no longer
    // turns WINDOW_CLOSING into WINDOW_DESTROY for handleEvent: hand it on here.
    protected void processWindowEvent(WindowEvent e) {
	super.processWindowEvent(e);
	if (e.getID() == WindowEvent.WINDOW_CLOSING) postEvent(new Event(this, Event.WINDOW_DESTROY, null));
    }

    // the chosen settings are applied when the dialog is closed; 111 means "leave unchanged"
    public boolean handleEvent(Event evt) {
	switch(evt.id) {
	case Event.WINDOW_DESTROY:
	    // Converts the list index to a line-style code, with 111 meaning "keep" and "none" giving
	    // -1; for example, "dashed" at index 2 gives style 1.
	    switch(styleChoice.getSelectedIndex()) {
	    case 0: style=111; break;
	    case 1: style=0; break;
	    case 2: style=1; break;
	    case 3: style=2; break;
	    case 4: style=3; break;
	    case 5: style=4; break;
	    case 6: style=-1; break;
	    }
	    // The blank entry gives a null color, which leaves the data set's color as it is.
	    switch(colorChoice.getSelectedIndex()) {
	    case 0: color=null; break;
	    case 1: color=Color.black; break;
	    case 2: color=Color.blue; break;
	    case 3: color=Color.green; break;
	    case 4: color=Color.cyan; break;
	    case 5: color=Color.magenta; break;
	    case 6: color=Color.red; break;
	    case 7: color=Color.yellow; break;
	    case 8: color=Color.white; break;
	    case 9: color=Color.orange; break;
	    case 10: color=Color.gray; break;
	    }
	    // Thickness index 1 to 4 maps to widths 0 to 3; the blank entry gives 111, meaning "keep".
	    switch(thickChoice.getSelectedIndex()) {
	    case 0: thickness=111; break;
	    case 1: thickness=0; break;
	    case 2: thickness=1; break;
	    case 3: thickness=2; break;
	    case 4: thickness=3; break;
	    }
	    // Title and description are always written back, even when they were not edited.
	    fad.setDescription(getDescription());
	    fad.setTitle(getText());
	    if(color!=null) {
		fad.setColor(color);
	    }
	    // Style and thickness apply only when the data set is a LineData; if the cast fails, both
	    // are skipped together.
	    try {
		if(style!=111) {
		    ((LineData)fad).setLineStyle(style);
		}
		if(thickness!=111) {
		    ((LineData)fad).setThickness(thickness);
		}
	    } catch(Exception e) { }
	    // The legend is repainted before the dialog is disposed, and goodbye is called last.
	    legend.repaint();
	    dispose(); 
	    legend.goodbye();
	    return true;
	default:
	    return super.handleEvent(evt);
	}
    }

}
