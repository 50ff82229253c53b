import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Point;

/**
 * This class implements a very simple message dialogue.
 */
class WarnMsg extends Frame
{
    String msg;

    /** Constructor: sets up the dialogue window
     * @param msg the message displayed
     * @param where the location where the message window should pop up
     */
    public WarnMsg( String msg, Point where )
    {
        // The layout field is initialized before this constructor body runs, so it is already set
        // here; positionComponent later registers constraints with the same instance.
        setLayout( gbl );
        Button ok = new Button( "  OK  " );
        Color gray = new Color( 180, 180, 180 );
        setBackground( gray );
        setTitle( "Warning" );
        int height = 90;
        // Width grows with the message, about 8 pixels per character plus a 20 pixel margin; a
        // 10-character message gives 100 pixels.
        int width  = 20 + 8 * msg.length();
        Label m = new Label( msg, Label.CENTER );
        m.setBackground( gray );
        // The label spans rows vertically and fills both ways, so it takes the space above the
        // button.
        positionComponent( m, 0, 0, V, 1, B );
        positionComponent( ok, 1, 1, 1, 1, N );
        // Offset by 15 pixels so the dialogue does not cover the point it refers to.
        move( where.x + 15, where.y + 15 );
        resize( width, height );
        show();
    }
   /**
    *	This method provides the communication with the environment.
    *	@param evt the event handled
    */
   public boolean handleEvent(Event evt) {
      // Closing the window and pressing the only button both dispose the frame.
      if (evt.id == Event.WINDOW_DESTROY)
      {
        dispose();
        }
	else if ((evt.target instanceof Button) && (evt.id == Event.ACTION_EVENT)) 
	{
	   dispose();
	}
       // Events are always passed on to the superclass, even those already handled here.
       return super.handleEvent(evt);
   }
   private GridBagLayout gbl = new GridBagLayout();

   private static final int H=GridBagConstraints.HORIZONTAL;
   private static final int B=GridBagConstraints.BOTH;
   private static final int V=GridBagConstraints.VERTICAL;
   private static final int N=GridBagConstraints.NONE;

   /**
    *	This is a general method designed to enter a component into the GridBag layout.
    */
    public void positionComponent(Component c, int x, int y, int w, 
                                  int h, int fill) 
    {
        // A fresh constraints object per call keeps earlier components' constraints unaffected;
        // equal weights share extra space.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // Set the constraints appropriately
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.fill = fill;
        // Set the constraints and add the component
        gbl.setConstraints(c, gbc);
        add(c);
    }
   

} // WarnMsg
