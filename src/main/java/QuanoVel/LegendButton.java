/*
 * Shows a data set's legend in a white panel with a 3D border and opens a StyleDialog when
 * clicked. paint asks the data set for its legend size, resizes the panel to fit, then draws the
 * border and the legend. Mouse down draws the border raised and mouse up lowers it again. On the
 * first mouse up, a dialog is created with the enclosing Frame as its parent. Further clicks
 * create no new dialog until goodbye clears the flag.
 */
package QuanoVel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * Display a panel in the legend showing information about
 * underlying data. Clicking on the button opens a style dialog
 * for the data set.
 * @see DataSet
*/
public class LegendButton extends Panel {
	
	protected DataSet fad;
	
	public static void preLoad() {}
	
	/** constructor
	*/
	public LegendButton (DataSet fdd) {
		fad = fdd;
		setBackground (Color.white);
	}
		
	/** 
	 *  minimum size of legend button
	 */
	public Dimension minimumSize () { return new Dimension (99,29); }

	public Dimension preferredSize () { return new Dimension (100,30); }
	
	public synchronized void paint (Graphics g) {
		Dimension d = fad.getLegendDimension (g);
		// The panel is the legend size plus 10 pixels wide and 14 pixels high for the border and
		// margins.
		resize (d.width+10,d.height+14);
		g.draw3DRect (2,2,d.width+6,d.height+10,up3D);
		g.setColor (getForeground());
		fad.drawLegend (5,22,g);
	}
	
	private boolean up3D = false;
	
	private StyleDialog dlg;
	private boolean dlgset = false;

	public boolean handleEvent(Event e) {
		switch (e.id) {
			case Event.MOUSE_DOWN:
				up3D = true;
				repaint();
				break;
			case Event.MOUSE_UP:
				up3D = false;
				if (!dlgset) {
					dlgset = true;
					dlg = new StyleDialog (getFrame(),this);
					repaint();
					return true;
				}
				break;
			}
		return super.handleEvent(e);
	}
	
	public void goodbye () { dlgset = false; }
	
	private Frame getFrame () {
	   Frame mainFrame = null;
       Component nextParent = getParent();
       boolean isFrame = false;
       while (!isFrame) {
         try {
             // A failing cast leaves mainFrame null, so the loop moves up to the next parent.
             mainFrame = (Frame) nextParent;
         } catch (Exception e) {};
         if (mainFrame == null) nextParent = nextParent.getParent();
         else isFrame = true;
       }
       return mainFrame;
 	}
 	
 	public static String getVersion () { return "Version 2.0: last changed: 18.11.1999"; }
 	
}
