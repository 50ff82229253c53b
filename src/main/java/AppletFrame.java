/*
 * Frame that exits the whole program on a window-close event and otherwise uses default event
 * handling.
 */
import java.awt.Event;
import java.awt.Frame;

class AppletFrame extends Frame {

	public AppletFrame(String title) {

		super(title);
	}

	public boolean handleEvent(Event event) {
		switch (event.id) {
		case Event.WINDOW_DESTROY:
			System.exit(0);
			break;
		default:
			break;
		}

		return super.handleEvent(event);
	}
}
