/*
 * STAND-IN: a minimal applet host, standing in for a browser's applet viewer,
 * which this machine lacks. It does only the host's part for StartMie: it hands
 * the applet a stub and a context (document base, parameters, status line), calls
 * init() and start(), shows it in an AppletFrame, and calls stop() when the page
 * is left (the frame is closed).
 *
 * Start from the project root after the build:
 *   java -cp target/classes AppletHost [startup=FILE]
 * The document base is the working directory.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Event;
import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

public class AppletHost implements AppletStub, AppletContext {

	private Applet applet;
	private URL base;
	private Properties params;
	private AppletFrame frame;
	private boolean active;

	public AppletHost(Applet applet, URL base, Properties params) {
		this.applet = applet;
		this.base = base;
		this.params = params;
	}

	/** loads the page: init, show, start */
	public void open() {
		applet.setStub(this);
		frame = new AppletFrame("Applet") {
			public boolean handleEvent(Event e) {
				if (e.id == Event.WINDOW_DESTROY) leave();
				return super.handleEvent(e);
			}
		};
		frame.add("Center", applet);
		applet.init();
		frame.resize(300, 80);
		frame.show();
		active = true;
		applet.start();
	}

	/** leaves the page: stop, destroy */
	public void leave() {
		active = false;
		applet.stop();
		applet.destroy();
	}

	public static void main(String[] args) throws Exception {
		Properties p = new Properties();
		for (int i = 0; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			if (eq > 0) p.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		new AppletHost(new StartMie(), new File(".").getCanonicalFile().toURI().toURL(), p).open();
	}

	// AppletStub
	public boolean isActive() { return active; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return params.getProperty(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { frame.resize(width, height); }

	// AppletContext
	public void showStatus(String status) { System.out.println("status: " + status); }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() {
		Vector<Applet> v = new Vector<Applet>();
		v.addElement(applet);
		return v.elements();
	}
	/**
	 * Audio clips and images always come back null in this stub, whereas a browser's applet
	 * context returns a clip or image for the URL.
	 */
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return null; }
	public void showDocument(URL url) {}
	public void showDocument(URL url, String target) {}
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
