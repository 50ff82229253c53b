/*
 * Tests of the MieSimulator main window, run from the project root so that startup.txt,
 * soot_angle.txt and water_table.txt are found there. Before each test a fresh MieSimulator is
 * built, and the test drives it by posting AWT 1.0 ACTION_EVENTs to its buttons, choice and
 * checkboxes. Runs started by Plot, Overplot, New window, Open or a hot-list load are awaited by
 * joining ms.runner. A press that opens a modal dialog blocks the posting thread, so such presses
 * run on a thread of their own while the test finds the dialog among Window.getWindows(), edits it
 * and closes it with WINDOW_DESTROY. After each test the plot windows are shut down and every AWT
 * window is disposed, because tests count PlotWindow.windows and look windows up by class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import CalmeNo.Complex;

import JallaTix.LabMie;

import MelnoNor.NumberField;

import QuanoVel.DataSet;
import QuanoVel.PlotWindow;

import ValteRex.Param;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Label;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The main window's work, run from MieSimulator as it is started in the project root, with the
 * buttons, dialogs and panel it joins.
 */
public class MainWindowTest {

	/**
	 * The window under test, replaced before each test.
	 */
	private MieSimulator ms;

	@Before
	public void start() {
		ms = new MieSimulator();
	}

	@After
	public void close() {
		PlotWindow.shutdown();
		for (Window w : Window.getWindows()) w.dispose();
	}

	private Button button(String label) {
		// Matches the label exactly; an unknown label fails the test instead of returning null.
		for (Button b : ms.button) if (label.equals(b.getLabel())) return b;
		throw new AssertionError("no button " + label);
	}

	private void press(String label) {
		Button b = button(label);
		// Component.postEvent hands the event straight to the handler on the calling thread, with
		// the label as its argument, as a real button press would.
		b.postEvent(new Event(b, Event.ACTION_EVENT, label));
	}

	// the Runner that a Plot or a load starts
	private void pressAndWait(String label) throws Exception {
		press(label);
		// Joins whatever thread ms.runner holds once the press has returned, for at most 60 s; a
		// timed-out join does not fail, so it is the later assertions that show an unfinished run.
		ms.runner.join(60000);
	}

	// a button whose dialog is modal is pressed from a thread of its own
	private Thread pressModal(final String label) {
		// Only this thread blocks while the modal dialog is shown; it ends once the dialog is
		// closed.
		Thread t = new Thread() { public void run() { press(label); } };
		t.start();
		return t;
	}

	private static <T extends Window> T waitFor(Class<T> type) throws InterruptedException {
		// Polls up to 100 times at 100 ms, about 10 s, and returns the first showing window of the
		// type.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing()) return type.cast(w);
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getName() + " shown");
	}

	private void waitForWarning(String part) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			// Polls 50 × 50 ms = 2.5 s, because the warning may be shown after the pressed action
			// returns.
			if (ms.warn.getText().indexOf(part) >= 0) return;
			Thread.sleep(50);
		}
		fail("warning '" + part + "' not shown, field holds '" + ms.warn.getText() + "'");
	}

	private static void close(Window w) {
		// The same event a window's close box sends, so the dialog runs its own closing code.
		w.postEvent(new Event(w, Event.WINDOW_DESTROY, null));
	}

	// the checkboxes in front of a dialog row's name label
	private static Checkbox[] row(Container dialog, String name) {
		Component[] c = dialog.getComponents();
		// Depends on the dialog layout, where each row is two checkboxes followed by its name
		// label; starting at 2 keeps c[i-2] in range, and any other layout fails the casts.
		for (int i = 2; i < c.length; i++)
			if (c[i] instanceof Label && name.equals(((Label) c[i]).getText()))
				return new Checkbox[] { (Checkbox) c[i-2], (Checkbox) c[i-1] };
		throw new AssertionError("no row " + name);
	}

	private static void click(Checkbox cb, boolean state) {
		cb.setState(state);
		// setState alone posts no event, so the action event carrying the new state is sent by
		// hand.
		cb.postEvent(new Event(cb, Event.ACTION_EVENT, Boolean.valueOf(state)));
	}

	private static String read(String file) throws Exception {
		// Strips carriage returns so that a file with CRLF endings compares equal to text holding
		// only \n.
		return new String(Files.readAllBytes(new File(file).toPath())).replace("\r", "");
	}

	private static Vector<String> vector(String... s) {
		return new Vector<String>(Arrays.asList(s));
	}

	private double field(int i) {
		// Reads the parameter panel's i-th number field; text that is not a number throws
		// NumberFormatException.
		return Double.parseDouble(((NumberField) ms.parameterPanel.numberFields.elementAt(i)).getText());
	}

	private void setText(String text) {
		ms.ta.setText(text);
		// The "<<" button makes the window take its parameters from the text area's header.
		press("<<");
	}

	@Test
	public void startShowsStartupFileHeaderAndHotList() throws Exception {
		assertEquals(read("startup.txt"), ms.ta.getText().replace("\r", ""));
		assertEquals("x", ms.variable);
		assertEquals(vector("refmed", "ref", "refim"), ms.constantParameters);
		assertEquals(vector("x", "qext", "qsca", "qabs", "g"), ms.outputParameters);
		assertEquals(6, ms.parameterPanel.numberFields.size());
		assertEquals(1.33, field(1), 0);
		assertEquals(0.1, field(3), 0);
		assertEquals(20, field(4), 0);
		assertEquals(200, field(5), 0);
		// Four hot-list entries; the asserted titles are at indexes 1 and 3.
		assertEquals(4, ms.choice.getItemCount());
		assertEquals("Water droplet, size scan", ms.choice.getItem(1));
		assertEquals("Water droplet, table of lambda", ms.choice.getItem(3));
	}

	@Test
	public void hotListEntryLoadsFileAndHeader() throws Exception {
		ms.choice.select(2);
		// Choice.select posts no event, so the action event is sent by hand; the file is then
		// loaded on the runner thread.
		ms.choice.postEvent(new Event(ms.choice, Event.ACTION_EVENT, ms.choice.getSelectedItem()));
		ms.runner.join(10000);
		assertEquals(read("soot_angle.txt"), ms.ta.getText().replace("\r", ""));
		assertEquals("theta", ms.variable);
		assertEquals(vector("refmed", "ref", "refim", "x"), ms.constantParameters);
		// With theta as the variable the panel has seven fields, so index 6 exists (see the Input
		// dialog test).
		assertEquals(181, field(6), 0);
	}

	@Test
	public void inputDialogMakesThetaTheVariableAndXConstant() throws Exception {
		Thread t = pressModal("Input");
		InputDialog d = waitFor(InputDialog.class);
		// The first checkbox of a row makes it the variable and the second makes it constant; x,
		// newly constant, then leads the constants list.
		click(row(d, "theta")[0], true);
		click(row(d, "x")[1], true);
		close(d);
		// The press only returns once the modal dialog is closed, so the pressing thread is joined
		// after the close.
		t.join(5000);
		assertEquals("theta", ms.variable);
		assertEquals(vector("x", "refmed", "ref", "refim"), ms.constantParameters);
		assertEquals("theta", ms.parameterPanel.variable);
		assertEquals(7, ms.parameterPanel.numberFields.size());
		assertTrue(Param.getInputParameter("theta").variable);
	}

	@Test
	public void outputDialogPutsAbscissaFirstAndReportsWhatCannotBeComputed() throws Exception {
		Thread t = pressModal("Output");
		OutputDialog d = waitFor(OutputDialog.class);
		// Checking Qsca in the first column puts it first as the abscissa; lambda from the second
		// column follows it, ahead of the outputs already chosen.
		click(row(d, "Qsca")[0], true);
		click(row(d, "lambda")[1], true);
		close(d);
		t.join(5000);
		assertEquals(vector("Qsca", "lambda", "Qext", "Qabs", "g"), ms.outputParameters);
		// The warning field is expected to name lambda, the output that the current inputs do not
		// give.
		waitForWarning("lambda");
	}

	@Test
	public void overplotAddsCurvesAndNewWindowOpensAnother() throws Exception {
		pressAndWait("Plot");
		assertEquals(1, PlotWindow.windows.size());
		PlotWindow first = PlotWindow.getActiveWindow();
		// Four data sets, one per output after the abscissa x: qext, qsca, qabs and g.
		assertEquals(4, first.pw.dataSets.size());
		pressAndWait("Overplot");
		assertEquals(1, PlotWindow.windows.size());
		// Overplot adds the next four curves to the same window; the first set is blue and the
		// fifth red, so the new curves get another color.
		assertEquals(8, first.pw.dataSets.size());
		assertEquals(Color.blue, ((DataSet) first.pw.dataSets.elementAt(0)).color);
		assertEquals(Color.red, ((DataSet) first.pw.dataSets.elementAt(4)).color);
		pressAndWait("New window");
		// New window opens a second window, which becomes the active one and holds only the new
		// run's four sets.
		assertEquals(2, PlotWindow.windows.size());
		assertTrue(PlotWindow.getActiveWindow() != first);
		assertEquals(4, PlotWindow.getActiveWindow().pw.dataSets.size());
	}

	@Test
	public void tableRunTakesTheColumnsSetInThePanel() throws Exception {
		setText("r=1\nrefmed=1\nin={lambda,ref,refim}\nout={lambda,qext}\n"
			+ "1.33 0.5 0.001\n1.34 0.6 0.002\n1.35 0.7 0.003\n");
		// the rows hold ref, lambda, refim: lambda is column 2, ref column 1
		((NumberField) ms.parameterPanel.numberFields.elementAt(2)).setText("2");
		((NumberField) ms.parameterPanel.numberFields.elementAt(3)).setText("1");
		pressAndWait("Plot");
		// Plot data interleave x and y, so three table rows give 6 values: lambda at even indexes
		// and qext at odd ones.
		double[] data = ((DataSet) PlotWindow.getActiveWindow().pw.dataSets.elementAt(0)).data;
		assertEquals(6, data.length);
		for (int i = 0; i < 3; i++) {
			double lambda = 0.5 + 0.1*i;
			assertEquals(lambda, data[2*i], 1e-12);
			// Row i: lambda = 0.5 + 0.1i from column 2, ref = 1.33 + 0.01i and refim = 0.001(i+1);
			// for i = 1 that is lambda 0.6 with index 1.34 + 0.002i, checked against LabMie with r
			// = 1.
			LabMie mie = new LabMie(1, lambda, new Complex(1.33 + 0.01*i, 0.001*(i + 1)));
			assertEquals(mie.qext(), data[2*i + 1], 1e-12);
		}
	}

	// drives the FileDialog that BMIO.FileDlg shows: picks a file and closes it
	private static Thread chooseFile(final File file) {
		Thread t = new Thread() {
			public void run() {
				try {
					// Waits for the file dialog, puts the temp file's folder and name into it,
					// then hides it so that the blocked show returns with that choice; if
					// interrupted, it chooses nothing.
					FileDialog fd = waitFor(FileDialog.class);
					fd.setDirectory(file.getParent() + File.separator);
					fd.setFile(file.getName());
					fd.setVisible(false);
				} catch (InterruptedException e) {
				}
			}
		};
		t.start();
		return t;
	}

	@Test
	public void saveWritesCrlfAndOpenReadsItBack() throws Exception {
		// Temp file, removed when the JVM exits.
		File f = File.createTempFile("miecalc", ".nk");
		f.deleteOnExit();
		ms.ta.setText("x=2\nrefmed=1\nref=1.5\nrefim=0.01\ntheta={0,180,19}\nout={theta,s11}\n");
		Thread t = chooseFile(f);
		// Blocks in the modal file dialog until chooseFile hides it.
		press("Save");
		t.join(10000);
		// Save turns each \n of the text area into CRLF.
		assertEquals("x=2\r\nrefmed=1\r\nref=1.5\r\nrefim=0.01\r\ntheta={0,180,19}\r\nout={theta,s11}\r\n",
			new String(Files.readAllBytes(f.toPath())));
		// Emptied so that Open has to restore the text from the file.
		ms.ta.setText("");
		t = chooseFile(f);
		pressAndWait("Open");
		t.join(10000);
		// Open keeps the CRLF endings as read, and the header read back makes theta the variable.
		assertEquals(new String(Files.readAllBytes(f.toPath())), ms.ta.getText());
		assertEquals("theta", ms.variable);
	}

	private static String rows(String text) {
		// Keeps only lines that begin with a digit and reprints each number through Double, so
		// "1.330" and "1.33" match; "0.5  1.33" becomes "0.5 1.33 \n".
		StringBuffer sb = new StringBuffer();
		String[] lines = text.replace("\r", "").split("\n");
		for (String l : lines) {
			if (l.trim().length() == 0 || !Character.isDigit(l.trim().charAt(0))) continue;
			for (String v : l.trim().split("\\s+")) sb.append(Double.parseDouble(v)).append(' ');
			sb.append('\n');
		}
		return sb.toString();
	}

	@Test
	public void headerReadAndWrittenBackKeepsHeaderAndRows() throws Exception {
		setText("x=1\nrefmed=1\nref=1.33\nrefim=0\nout={x,qext}\n");
		// With no output list, ">>" has to write a header without an out= line while still writing
		// the inputs.
		ms.outputParameters = null; // as after a start whose header could not be read
		press(">>");
		assertTrue(ms.ta.getText(), ms.ta.getText().indexOf("ref") > 0);
		assertFalse(ms.ta.getText(), ms.ta.getText().indexOf("out=") >= 0);
		setText("x=1\nrefmed=1\nref=1.33\nrefim=0\nout={x,qext}\n");
		press(">>");
		// With no vector parameters, the written header has no in= line.
		assertFalse(ms.ta.getText(), ms.ta.getText().indexOf("in=") >= 0);
		press("<<");
		assertEquals(vector("x", "refmed", "ref", "refim"), ms.constantParameters);

		String table = read("water_table.txt");
		setText(table);
		press(">>");
		String written = ms.ta.getText();
		// The table file's round trip writes both the in= and out= lists and leaves every numeric
		// row unchanged.
		assertTrue(written, written.indexOf("in={lambda,ref,refim}") >= 0);
		assertTrue(written, written.indexOf("out={lambda,qext,qsca,qabs}") >= 0);
		assertEquals(rows(table), rows(written));
		press("<<");
		// Read back, r and refmed become constants and the three table columns become vector
		// parameters.
		assertEquals(vector("r", "refmed"), ms.constantParameters);
		assertEquals(vector("lambda", "ref", "refim"), ms.vectorParameters);
	}

	@Test
	public void scanEndInExponentFormShowsInTheFieldAndRuns() throws Exception {
		// The scan starts at 400.12345 and ends at 2000 after 50 points; both ends must reach the
		// run unrounded.
		setText("r=500\nrefmed=1\nref=1.33\nrefim=0\nlambda={400.12345,2000,50}\nout={lambda,qext}\n");
		pressAndWait("Plot");
		assertEquals(1, PlotWindow.windows.size());
		double[] data = ((DataSet) PlotWindow.getActiveWindow().pw.dataSets.elementAt(0)).data;
		assertEquals(400.12345, data[0], 1e-9); // the start keeps its digits too
		// data.length - 2 is the x value of the last (x, y) pair.
		assertEquals(2000, data[data.length - 2], 1e-9);
	}

	@Test
	public void cancelStopsALongRun() throws Exception {
		// 1000 wavelengths at r = 1000 make a run long enough to still be alive after 500 ms.
		setText("r=1000\nlambda={0.1,0.2,1000}\nrefmed=1\nref=1.33\nrefim=0\nout={lambda,qext}\n");
		press("Plot");
		Thread run = ms.runner;
		Thread.sleep(500);
		assertTrue(run.isAlive());
		// Overplot is disabled while a run is alive; after Cancel, Plot and Overplot are enabled
		// again, the warning reads "Thread stopped", and no plot window was opened.
		assertFalse(button("Overplot").isEnabled());
		press("Cancel");
		run.join(5000);
		assertFalse(run.isAlive());
		assertTrue(button("Plot").isEnabled());
		assertTrue(button("Overplot").isEnabled());
		waitForWarning("Thread stopped");
		assertEquals(0, PlotWindow.windows.size());
	}
}
