package QuanoVel;

import BMIO.DataTable10;
import BMIO.FileDlg;
import BMIO.Formatter;
import BMIO.StreamReader;

import MelnoNor.TextDialog;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Vector;

public class PlotWindow extends Frame {

	public static int openWindows = 0;
	public static Vector windows = new Vector(); //global array of all windows
	public static boolean disableFileAccess = false;
	private static boolean isDemo = false;
	private static int activeWindowIndex = -1;
	Vector allLegends = new Vector();
	public PlotWindowConfig pw;
	private Panel panel;
	public GraphCanvas gr = new GraphCanvas();
	Formatter fm = new Formatter();
	public String asciipath = "asciipath.txt";
	private String eol = new StringBuffer().append('\r').append('\n').toString();//strange but safe

	public final String epspath = "epspath.txt";

	public static void preLoad() {
	}

	public static void setDemo() {
		isDemo = true;
	}

/**
* Disposes all open windows.   All open windows must be disposed before the
* application can terminate.   This method should be called to shutdown
* the application and PlotWindow must not be used after calling this method.
*/
	public static void shutdown() {
		for (int i = 0; i < windows.size(); i++) {
			try {
				Frame w = (Frame) windows.elementAt(i);	//Panel has no dispose
				if (w != null)
					w.dispose();
				w = null;
			} catch (Exception ex) {
			}
		}//i
		openWindows = 0;
		windows = new Vector();
	}

	public void print(String m) {
		System.out.println(m);
	}

	public PlotWindow(PlotWindowConfig pw) {
		openWindows++;
		// The index is read before addElement, so it names the slot this window is about to take,
		// which makes a new window the active one.
		activeWindowIndex = windows.size(); //next index number
		windows.addElement(this);
		this.pw = pw;
		prepareLayout();
	}

	public void updatePlot(PlotWindowConfig pw) {
		this.pw = pw;
		// The window's current place, size and log-axis choices are copied into the new config so
		// that the rebuilt layout does not reset them.
		pw.position = location();
		pw.size = size();
		pw.ylog = gr.cfg.ylog;
		pw.xlog = gr.cfg.xlog;
		gr.setPlotConfig(pw);
		removeAll();
		setLayout(new BorderLayout());
		prepareLayout();
	}

	//for descendant with own pw
	protected PlotWindow() {

	}

	public void renewPlot(PlotWindowConfig pw) {
		this.pw = pw;
		pw.position = location();
		pw.size = size();
		pw.ylog = gr.cfg.ylog;
		pw.xlog = gr.cfg.xlog;
		gr.setPlotConfig(pw);
		removeAll();
		// Unlike updatePlot, this detaches the previously attached data sets before the new ones
		// from pw are added.
		gr.detachAllDataSets();
		setLayout(new BorderLayout());
		prepareLayout();
	}

/**
* prepare layout for current pw
* works for full config or only data sets and legends
*/
	protected void prepareLayout() {

//plot config
		Vector dp = pw.dataSets;
		allLegends = pw.legends;

//menu
		MenuBar mb = new MenuBar();

		Menu file = new Menu("File");
		MenuItem mprint = new MenuItem("Print");
		file.add(mprint);
		MenuItem meps = new MenuItem("Convert to .eps");
		file.add(meps);
		MenuItem msave = new MenuItem("Save ASCII");
		file.add(msave);
		MenuItem mview = new MenuItem("View ASCII");
		file.add(mview);
		mb.add(file);

		if (disableFileAccess || isDemo) {
			mprint.disable();
			meps.disable();
			msave.disable();
		}
		if (isDemo)
			mview.disable();

		Menu axis = new Menu("Axis");
		MenuItem lin = new MenuItem("lin y-axis");
		axis.add(lin);
		MenuItem log = new MenuItem("log y-axis");
		axis.add(log);
		MenuItem linx = new MenuItem("lin x-axis");
		axis.add(linx);
		MenuItem logx = new MenuItem("log x-axis");
		axis.add(logx);
		MenuItem minmax = new MenuItem("xy-bounds");
		axis.add(minmax);
		mb.add(axis);

		Menu text = new Menu("Text");
		MenuItem mtitle = new MenuItem("Title");
		MenuItem mxtitle = new MenuItem("x-title");
		MenuItem mytitle = new MenuItem("y-title");
		text.add(mtitle);
		text.add(mxtitle);
		text.add(mytitle);
		mb.add(text);

		Menu style = new Menu("Style");
		MenuItem nogrid = new MenuItem("no grid");
		MenuItem coarse = new MenuItem("coarse grid");
		MenuItem fine = new MenuItem("fine grid");
		style.add(nogrid);
		style.add(coarse);
		style.add(fine);
		mb.add(style);

		setMenuBar(mb);

//display elements
		add("Center", gr);
		int legcount = allLegends.size();
		panel = new Panel();
		// With no legends the panel keeps its default layout. Otherwise it gets 6 columns, e.g. 7
		// legends give (7-1)/6+1 = 2 rows.
		if (legcount != 0) {//auto-scale, else default 1
			int ydim = (legcount - 1) / 6 + 1;
			panel.setLayout(new GridLayout(ydim, 6));
		}
		add("South", panel);

//attach data to canvas
		double maxscale = 0.0;
		for (int i = 0; i < legcount; i++)
			panel.add((LegendButton) allLegends.elementAt(i)); //display of all data sets
		DataSet dp1 = null;
		for (int i = 0; i < dp.size(); i++) {
			dp1 = (DataSet) dp.elementAt(i);
			// With scalemax set, every later set is scaled so its ymax matches the first set's
			// ymax; the first set's maximum must be nonzero because the ratio divides by it.
			if (pw.scalemax) {
				if (i == 0) {
					maxscale = dp1.ymax;
					if (Math.abs(maxscale) < 1.e-32)
						throw new RuntimeException(
							"maximum of dataset" + "  too small for scalemax");
				} else
					dp1.scaleY(maxscale / dp1.ymax);
			}
			dp1.setTextColor(pw.framecolor);
			gr.attachDataSet(dp1);
		}
		gr.setPlotConfig(pw);

//frame
		setTitle(pw.frametitle);
		display(pw.position.x, pw.position.y, pw.size.width, pw.size.height);
	}

	public void display() {
		resize(600, 600);
		show();
		toFront();
	}

	public void display(int width, int height) {
		resize(width, height);
		show();
		toFront();
	}

	public void display(int px, int py, int width, int height) {
		resize(width, height);
		move(px, py);
		show();
		toFront();
	}

	public boolean handleEvent(Event evt) {

		switch (evt.id) {

			case Event.WINDOW_DESTROY :
				windows.removeElement(this);
				// Removing an element moves later windows down one slot, so the active index
				// becomes the last remaining window; with no windows left it is -1.
				activeWindowIndex = windows.size() - 1; //goes backwards
				dispose();
				PlotWindow.openWindows--;
				return super.handleEvent(evt);

			case Event.MOUSE_DOWN :
				gr.repaint();
				activeWindowIndex = windows.indexOf(this);
				return super.handleEvent(evt);

			default :
				if (evt.target instanceof MenuItem) {
					try { //in case there is a security manger

						String s = ((MenuItem) evt.target).getLabel();

						if ("Print".equals(s)) {
							System.out.println("printing ..");
							printCanvas();
						} else
							if ("Convert to .eps".equals(s)) {
								System.out.println("conversion ...");
								String dir = getDirectory(epspath);
								FileDlg fd = new FileDlg();
								if (dir != null)
									fd.setDirectory(dir);
								String[] res =
									fd.getFilePath(
										"Enter name of output file",
										"*.eps",
										1);
								fd.dispose();
								if (res == null)
									System.out.println("===No file has been opened");
								else {
									psprint(res[0] + res[1]);
									updateDirInfo(res[0], epspath);
									System.out.println("...done");
								}
							} else
								if ("lin y-axis".equals(s)) {
									gr.cfg.ylog = false;
									gr.repaint();
								} else
									if ("log y-axis".equals(s)) {
										gr.cfg.ylog = true;
										gr.repaint();
									} else
										if ("lin x-axis".equals(s)) {
											gr.cfg.xlog = false;
											gr.repaint();
										} else
											if ("log x-axis".equals(s)) {
												gr.cfg.xlog = true;
												gr.repaint();
											} else
												if ("xy-bounds".equals(s)) {
													// show() blocks only if the dialog is modal; the
													// bounds in pw are read straight after it and
													// replace any that are unset with data extremes.
													MinmaxDialog md =
														new MinmaxDialog(this);
													md.show();
														//else max, min automatically taken from data automatically
													gr.cfg.setXmin(
														pw.xminset
															? pw.xmin
															: gr.graph.getDataXMin());
													gr.cfg.setXmax(
														pw.xmaxset
															? pw.xmax
															: gr.graph.getDataXMax());
													gr.cfg.setYmin(
														pw.yminset
															? pw.ymin
															: gr.graph.getDataYMin());
													gr.cfg.setYmax(
														pw.ymaxset
															? pw.ymax
															: gr.graph.getDataYMax());
													gr.repaint();
												} else
													if ("Title".equals(s)) {
														TextDialog td =
															new TextDialog(
																this,
																"Title:");
														td.show();
														String text = td.getText();
														gr.cfg.title = text;
														pw.title = text;
														gr.repaint();
													} else
														if ("x-title".equals(s)) {
															TextDialog td =
																new TextDialog(
																	this,
																	"x-title:");
															td.show();
															String text = td.getText();
															gr.cfg.xtitle = text;
															pw.xtitle = text;
															gr.repaint();
														} else
															if ("y-title".equals(s)) {
																TextDialog td =
																	new TextDialog(
																		this,
																		"y-title:");
																td.show();
																String text = td.getText();
																gr.cfg.ytitle = text;
																pw.ytitle = text;
																gr.repaint();
															} else
																if ("Save ASCII".equals(s)) {
																	save();
																} else
																	if ("View ASCII".equals(s)) {
																		viewASCII();
																	} else
																		if ("no grid".equals(s)) {
																			gr.cfg.grid = false;
																			gr.repaint();
																		} else
																			if ("coarse grid".equals(s)) {
																				gr.cfg.grid = true;
																				gr.cfg.finegrid = false;
																				gr.repaint();
																			} else
																				if ("fine grid".equals(s)) {
																					gr.cfg.grid = true;
																					gr.cfg.finegrid = true;
																					gr.repaint();
																				}
					} catch (SecurityException ex) {
					}
				}

		}

		return super.handleEvent(evt);
	}

	public synchronized void paint(Graphics g) {
		super.paint(g); //calls paint of canvas and panel, but not insets
		validate(); //validates all insets
	}

/**
* Ask operation system for printer and pring data and legends
*/
	public synchronized void printCanvas() {
		PrintJob pj = getToolkit().getPrintJob(this, "BMDataViewer2.0", null);
		if (pj != null) {
			Graphics pg = pj.getGraphics();
			if (pg != null)
				toPrinter(pg);
			pj.end();
		}
	}

	public synchronized void psprint(String filename) {
		Rectangle db = gr.bounds();
		int xorig = 50;
		int xzero = 120; //distance of legends in x - direction
		int yzero = 25; //distance of legends in y-direction
		int yleg = -18; //legends y-distance down from bottom line
		// Legends are laid out in rows of maxcol columns. With width 530 that gives (530-50)/120 =
		// 4 columns, so 9 legends need 3 rows. A canvas narrower than xorig+xzero gets one column.
		int maxcol = Math.max(1, (db.width - xorig) / xzero); //number of columns
		int legcount = allLegends.size();
		int rows = 0;
		if (legcount != 0)
			rows = (legcount - 1) / maxcol + 1;
		PSGraphics pg =
			new PSGraphics(filename, rows * yzero, db.width, db.height);
		pg.setBackground(pw.bgcolor); //background of the plot config
		//print data up to axes must be done as next
		gr.paint(pg);
		pg.translate(xorig, db.height + yleg);
		for (int i = 0; i < legcount; i++) {
			((LegendButton) (allLegends.elementAt(i))).paint(pg);
			if ((i + 1) % maxcol == 0)
				pg.translate(-(maxcol - 1) * xzero, yzero);
			else
				pg.translate(xzero, 0);
		}//i
		pg.footer();
	}

/**
*  Draw window only to printer graphics context
*/
	public synchronized void toPrinter(Graphics pg) {

//coordinate of canvas
		pg.translate(50, 50);
		Rectangle db = gr.bounds();
		int xorig = 50;
		int xzero = 150; //distance of legends in x - direction
		int yzero = 25; //distance of legends in y-direction
		int yleg = -18; //legends y-distance down from bottom line
		// Same grid as psprint but with 150-pixel columns.
		int maxcol = Math.max(1, (db.width - xorig) / xzero); //number of columns
		int legcount = allLegends.size(); //size of legend Vector

//data and legends
		gr.printAll(pg);
		pg.translate(xorig, db.height + yleg);
		for (int i = 0; i < legcount; i++) {
			((LegendButton) (allLegends.elementAt(i))).paint(pg);
			if ((i + 1) % maxcol == 0) {
				pg.translate(-(maxcol - 1) * xzero, yzero);
			} else
				pg.translate(xzero, 0);
		}//i
		// The printer graphics are released here, so callers must not use pg afterwards.
		pg.dispose();
	}

/**
* Save data set in ASCII file format
*/
	public void save() {
		String dir = getDirectory(asciipath);
		FileDlg fd = new FileDlg();
		if (dir != null)
			fd.setDirectory(dir);
		String[] res =
			fd.getFilePath("Enter name of output file", "*.txt", 1);
		fd.dispose();
		if (res == null) {
			System.out.println("===No file has been opened.");
			return;
		}
		updateDirInfo(res[0], asciipath);
		String filepath = res[0] + res[1];
		OutputStream out;
		try {
			// writeToOutputStream reports a write error as an IOException.
			out = new FileOutputStream(filepath);
			writeToOutputStream(out);
			out.close();
		} catch (IOException ex) {
			System.out.println("==Error writing on file");
		}
	}

	public void viewASCII() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			writeToOutputStream(out);
		} catch (IOException ex) {
			System.out.println("==Error opening viewer");
			return;
		}
		DataTable10 dv = new DataTable10("Result", 30, 30);
		dv.setText(out.toString());
	}

	public void writeToOutputStream(OutputStream stream) throws IOException {
		/* only x and y values are saved in data set */
		PrintStream out = new PrintStream(stream);
		// The first line is pw.toString(), which is the config description.
		out.println(pw);
		out.println(new StringBuffer("#Date: ").append(new Date()).toString());
		out.println("#");
		DataSet dp;
		for (int i = 0; i < pw.dataSets.size(); i++) {
			dp = (DataSet) pw.dataSets.elementAt(i);
			String desc = dp.getDescription();
			if (desc != null && desc.length() > 0)
				out.println(convert(desc));
			// data holds x,y pairs in turn, so it needs an even length; k+1 is the y of pair k/2.
			for (int k = 0; k < dp.data.length; k += 2)
				out.println(
					new StringBuffer()
						.append(fm.gFormat(dp.data[k], 5, 14))
						.append(" ")
						.append(fm.gFormat(dp.data[k + 1], 5, 14))
						.toString());
		}
		if (out.checkError())
			throw new IOException("error writing the data");
	}

/**
* @return the active PlotWindow
*/
	public static PlotWindow getActiveWindow() {
		// When windows are left, activeWindowIndex is expected to hold a valid slot; the
		// WINDOW_DESTROY and MOUSE_DOWN handlers keep it inside the vector.
		if (windows.size() == 0)
			return null;
		return (PlotWindow) windows.elementAt(activeWindowIndex);
	}

/**
* Converts string  for correct line ends in any environment using .txt ending
*/
	public String convert(String s) {
		StringBuffer inp = new StringBuffer(s.length() + 3);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				// Only '\n' is replaced by CRLF, so an existing "\r\n" turns into "\r\r\n".
				case '\n' :
					inp.append(eol);
					break;
				default :
					inp.append(c);
			}
		}
		return new String(inp);
	}

	public static String getDirectory(String id) {
		File f = new File(id);
		// Returns null when there is no stored path file or when reading it fails; callers then
		// leave the dialog's directory unset.
		if (!f.exists())
			return null;
		String s = null;
		StreamReader sr = null;
		try {
			sr = new StreamReader(new FileInputStream(f));
			s = sr.readString();
			sr.closeInputStream();
		} catch (IOException ex) {
		}
		return s;
	}

	/**
	 * Stores the last directory used under file id, and ignores any failures.
	 */
	public static void updateDirInfo(String dir, String id) {
		try {
			StreamReader fo = new StreamReader();
			fo.setOutputStream(id);
			fo.puts(dir);
		} catch (Exception ex) {
		}
	}

}
