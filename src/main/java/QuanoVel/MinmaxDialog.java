package QuanoVel;

import java.awt.Dialog;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.WindowEvent;

/**
 * Modal dialog for the bounds of a plot window. On closing, each filled and valid
 * field sets its bound in the window's config; an empty field clears it, so the
 * window takes that bound from the data again.
 */
public class MinmaxDialog extends Dialog {

	private GridBagLayout gbl = new GridBagLayout();
	private GridBagConstraints c = new GridBagConstraints();
	private PlotWindow window;
	private TextField xmin, xmax, ymin, ymax;

	public MinmaxDialog(PlotWindow window) {
		// Modal, so show() blocks until hide().
		super(window, true);
		this.window = window;
		setTitle("xy-bounds");
		setLayout(gbl);
		c.weighty = c.weightx = 1.0;
		PlotWindowConfig pw = window.pw;
		xmin = addField("x-min:", pw.xminset, pw.xmin);
		xmax = addField("x-max:", pw.xmaxset, pw.xmax);
		ymin = addField("y-min:", pw.yminset, pw.ymin);
		ymax = addField("y-max:", pw.ymaxset, pw.ymax);
		Point p = window.location();
		move(p.x+20, p.y+30);
		resize(220,160);
	}

	private TextField addField(String title, boolean set, double value) {
		Label l;
		c.gridwidth = 1;
		gbl.setConstraints(l = new Label(title), c);
		add(l);
		c.gridwidth = GridBagConstraints.REMAINDER;
		// An unset bound shows as an empty field, so leaving it empty keeps it unset.
		TextField tf = new TextField(set ? String.valueOf(value) : "", 12);
		gbl.setConstraints(tf, c);
		add(tf);
		return tf;
	}

	private void apply() {
		PlotWindowConfig pw = window.pw;
		Double v;
		// Text that is neither empty nor a number leaves the bound and its set flag as they were.
		if ((v = read(xmin)) != null) pw.setXmin(v.doubleValue());
		else if (xmin.getText().trim().length() == 0) pw.xminset = false;
		if ((v = read(xmax)) != null) pw.setXmax(v.doubleValue());
		else if (xmax.getText().trim().length() == 0) pw.xmaxset = false;
		if ((v = read(ymin)) != null) pw.setYmin(v.doubleValue());
		else if (ymin.getText().trim().length() == 0) pw.yminset = false;
		if ((v = read(ymax)) != null) pw.setYmax(v.doubleValue());
		else if (ymax.getText().trim().length() == 0) pw.ymaxset = false;
	}

	// null for an empty field or one that is not a number
	private Double read(TextField tf) {
		try {
			// An empty string also throws NumberFormatException, so empty gives null.
			return Double.valueOf(tf.getText().trim());
		} catch (NumberFormatException e) {
			return null;
		}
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
		// Enter in a field and closing the window both apply the fields before hiding.
		case Event.ACTION_EVENT: apply(); hide(); return true;
		}
		return super.handleEvent(e);
	}
}
