/*
 * Modal dialog in which the user marks each named parameter as variable or table column, as
 * constant, or as neither, using two checkboxes per row. The constructor builds a rows-by-two
 * FieldCheckbox grid from the given name lists, then lays out a header and one row per name with a
 * shared GridBagConstraints. While the user clicks, handleEvent keeps the boxes in each row
 * exclusive, and outside table mode it tracks the single variable row in varloc. Closing the
 * window gathers the marks into new vectors, passes them to the simulator's setParameters and
 * hides the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.util.Vector;

public class InputDialog extends Dialog {
	private GridBagLayout gbl = new GridBagLayout();
	/**
	 * Shared constraints object, changed before each add; its gridwidth and fill at the moment of
	 * setConstraints decide each component's cell.
	 */
	private GridBagConstraints c = new GridBagConstraints();
	private String[] parname;
	public Vector constantParameters;
	public Vector vectorParameters;
	public String variable;
	private FieldCheckbox params[][];
	private Checkbox cb;
	private String cbtext = "   Read from table";
	/**
	 * Row index of the variable outside table mode, or -1 when none.
	 */
	private int varloc = -1;
	/**
	 * Mirrors cb: when true, any number of column-0 boxes may be checked and they are returned as
	 * vector parameters.
	 */
	private boolean readFromTable = false;
	private int currentLine;
	private MieSimulator msim;

	/**
	 * creates a dialog window.
	 * a checkbox matrix keeps control of all parameters: params.
	 * [i][j] 
	 * i  = 0,1,2,...,number of parameters
	 * j  = 0: variable / vector; 1: constant
	 *
	 * [i][0] is true if parameter is the variable or a vector
	 * (atmost one variable allowed!)
	 * [i][1] is true if parameter is constant.
	 */
	public InputDialog(
		MieSimulator msim,
		String[] parname,
		Vector constantParameters,
		Vector vectorParameters,
		String variableName,
		String title) {
		// The second argument true makes the dialog modal.
		super(msim, true);
		this.msim = msim;
		setTitle(title);
		this.parname = parname;
		// without a variable the parameters are read from the table
		if (variableName == null) {
			cb = new Checkbox(cbtext, true);
			readFromTable = true;
		} else {
			cb = new Checkbox(cbtext, false);
			varloc = -1;
			readFromTable = false;
		}
		this.constantParameters = constantParameters;
		this.vectorParameters = vectorParameters;
		currentLine = 0;
		// Names match case-insensitively and are tested in the order variable, vector, constant,
		// so a name in several lists takes the first match. A null variableName never matches, so
		// no row becomes the variable.
		int nlines = parname.length;
		params = new FieldCheckbox[nlines][2];
		for (int i = 0; i < nlines; i++) {
			if (parname[i].equalsIgnoreCase(variableName)) {
				params[i][0] = new FieldCheckbox(true, i, 0);
				varloc = i;
				params[i][1] = new FieldCheckbox(false, i, 1);
			} else if (containedIn(parname[i], vectorParameters)) {
				params[i][0] = new FieldCheckbox(true, i, 0);
				params[i][1] = new FieldCheckbox(false, i, 1);
			} else if (containedIn(parname[i], constantParameters)) {
				params[i][0] = new FieldCheckbox(false, i, 0);
				params[i][1] = new FieldCheckbox(true, i, 1);
			} else {
				params[i][0] = new FieldCheckbox(false, i, 0);
				params[i][1] = new FieldCheckbox(false, i, 1);
			}
		}
		setLayout(gbl);
		c.weighty = 1;
		c.weightx = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		addDescription();
		for (int i = 0; i < nlines; i++) {
			addLine(i);
			if (i == nlines - 1) {
				c.gridheight = GridBagConstraints.REMAINDER;
			}
		}
		Point loc = msim.location();
		move(loc.x + 10, loc.y + 10);
		// For example, 5 names give a height of 6*24+30 = 174 pixels, with one 24-pixel row per
		// name plus the header.
		resize(200, (nlines + 1) * 24 + 30);
	}

	/**
	 * A null vector counts as empty, and its elements are cast to String.
	 */
	boolean containedIn(String name, Vector v) {
		if (v == null)
			return false;
		for (int i = 0; i < v.size(); i++) {
			if (name.equalsIgnoreCase((String) v.elementAt(i)))
				return true;
		}
		return false;
	}

	/**
	 * RELATIVE places the constant box in the next-to-last cell, and REMAINDER ends the row with
	 * the name label.
	 */
	void addLine(int line) {
		Label par = new Label(parname[line], Label.LEFT);
		c.gridwidth = 1;
		c.fill = GridBagConstraints.NONE;
		gbl.setConstraints(params[line][0], c);
		add(params[line][0]);

		c.gridwidth = GridBagConstraints.RELATIVE;
		gbl.setConstraints(params[line][1], c);
		add(params[line][1]);

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(par, c);
		add(par);
	}

	/**
	 * Adds a shaded full-width panel holding cb, then a heading row whose cells line up with the
	 * ones addLine creates.
	 */
	void addDescription() {
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		Panel p = new Panel();
		p.setBackground(new Color(220, 220, 255));
		p.setForeground(new Color(0, 0, 50));
		p.setLayout(new BorderLayout());
		p.add(new Label("  "), "West");
		p.add(cb, "Center");
		gbl.setConstraints(p, c);
		add(p);
		Label vr = new Label("var/tab.", Label.LEFT);
		Label co = new Label("const.", Label.LEFT);
		Label par = new Label("Name:", Label.LEFT);
		c.gridwidth = 1;
		gbl.setConstraints(vr, c);
		add(vr);
		c.gridwidth = GridBagConstraints.RELATIVE;
		gbl.setConstraints(co, c);
		add(co);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(par, c);
		add(par);
	}

	public synchronized boolean handleEvent(Event event) {
		FieldCheckbox fcb;
		int i, row;
		switch (event.id) {
		case Event.WINDOW_DESTROY:
			variable = null;
			constantParameters = new Vector();
			vectorParameters = new Vector();
			// In table mode each checked column-0 row goes to vectorParameters; otherwise it
			// becomes the variable, and the last checked one in order wins. Rows with neither box
			// checked appear in neither list.
			for (i = 0; i < params.length; i++) {
				if (params[i][0].getState()) {
					if (readFromTable)
						vectorParameters.addElement(parname[i]);
					else
						variable = parname[i];
				} else if (params[i][1].getState()) {
					constantParameters.addElement(parname[i]);
				}
			}
			// New vectors replace the public fields, so the vectors given to the constructor are
			// left unchanged.
			msim.setParameters(constantParameters, variable, vectorParameters);
			this.hide();
			break;
		case Event.ACTION_EVENT:
			if (event.target instanceof FieldCheckbox) {
				fcb = (FieldCheckbox) event.target;
				row = fcb.getRow();
				// Example: varloc is 2 and the user checks column 0 of row 4 outside table mode,
				// so row 4's constant box and row 2's variable box are cleared and varloc becomes
				// 4.
				switch (fcb.getCol()) {
				case 0:
					if (fcb.getState()) {
						params[row][1].setState(false);
						if (!readFromTable) {
							if (varloc >= 0)
								params[varloc][0].setState(false);
							varloc = row;
						}
					}
					else if (varloc == row)
						varloc = -1;
					break;
				// Checking a constant box clears that row's variable box, and clears varloc if
				// this row held it.
				case 1:
					if (fcb.getState()) {
						params[row][0].setState(false);
						if (varloc == row)
							varloc = -1;
					}
					break;
				default:
					break;
				}
			} else if (event.target instanceof Checkbox) {
				// leaving table mode keeps only the first checked variable
				readFromTable = cb.getState();
				// Any Checkbox target that is not a FieldCheckbox is treated as cb.
				if (!readFromTable) {
					boolean done = false;
					for (int j = 0; j < params.length; j++) {
						if (params[j][0].getState()) {
							if (done)
								params[j][0].setState(false);
							else {
								varloc = j;
								done = true;
							}
						}
					}
				} else
					varloc = -1;
			}
			show();
		}
		// Every event, the close event included, still reaches the default Dialog handling.
		return super.handleEvent(event);
	}
}
