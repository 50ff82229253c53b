/**
 * implements a <code>Thread</code> on which a <code>MieSimulator</code> calculation or file load runs
 */

class Runner extends Thread {

	MieSimulator mie;
	int mode;
	String file;

	/**
	* create new Runner 
	* @param mie parent <code>MieSimulator</code>
	*/
	public Runner( MieSimulator mie, int mode) {
		this.mie = mie;
		this.mode = mode;
		// The thread starts inside the constructor, so creating a Runner begins the work at once.
		start();
	}

	public Runner( MieSimulator mie, String file) {
		this.mie = mie;
		// Mode -1 marks a file load; any other mode goes to runAndPlot.
		this.mode = -1;
		this.file = file;
		start();
	}

	/**
	* overrides <code>run()</code>
	*/
	public void run() {
				switch (mode) {
		case -1:
			mie.ta.setText(mie.readFile(file));
			mie.readHeader();
			break;
		default:
			mie.runAndPlot(mode);
			break;
		}
		// enableAll runs after either branch, but not if the work throws.
		mie.enableAll();
	}

};
