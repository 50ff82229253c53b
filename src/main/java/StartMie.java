/*
 * An applet with one button that opens MieSimulator on the file named by the "startup" parameter.
 * ms is static, so only one window exists per loaded class, and later presses bring that window
 * forward and warn. stop() closes the window and re-enables the button.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Event;
import java.awt.GridLayout;

/**
	MieCalc as applet.<br><p>
	Parameters for MieCalc which are included into the HTML document:
	<tt><ul><li>startup </tt> location of the file holding the initial parameters
    </ul><br>
*/

public class StartMie extends Applet {

	String startupFile;

	public String [][] getParameterInfo() {
		String [][] info = {
			{"startup", "url", "startup file"}
		};
		return info;
	}

	public Button bt = new Button("   Start MieCalc   ");


	public void init() {
		setLayout(new GridLayout(1,0));
		add(bt);
		// Null when the page gives no startup parameter.
		startupFile=getParameter("startup");
	}

	protected static MieSimulator ms=null;

	public boolean handleEvent(Event evt) {
		if ((evt.target instanceof Button)&&(evt.id==Event.ACTION_EVENT)){
			if(ms==null){
				ms= new MieSimulator(this,startupFile);
				bt.setLabel("======Started======");
				bt.disable();
			} else {
				ms.toFront();
				getAppletContext().showStatus("Only 1 instance allowed");
				new WarnMsg("Can't run more than one instance of MieCalc at a time", getParent().location());
			}
		}
		return super.handleEvent(evt);
	}

    /**
     * The window is hidden and disposed before ms is cleared, so the next press creates a new
     * window.
     */
    public void reset(){
    	if(ms !=null) {
	    	ms.hide();
    	    ms.dispose();
    	}
    	ms=null;
    	bt.setLabel("   Start MieCalc   ");
    	bt.enable();
    }

   	public void stop(){
		reset();
	}

};
