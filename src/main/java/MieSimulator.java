/*
 * Builds the main window of a parameter-driven simulation, either standalone or opened from a
 * StartMie applet, and links a parameter panel, a text area holding the simulation input and a row
 * of buttons. SimulationDataReader parses that text into shared state: constant, vector and output
 * parameter lists plus one swept variable, which the Input and Output dialogs, the panel and the
 * Param registry read and replace. "<<" parses the text into that state and the panel, ">>" writes
 * the panel back as text, and Open or a hotlist entry passes a file name to a Runner. Plot,
 * Overplot and New window disable the controls and start a Runner. runAndPlot re-parses the data
 * rows, registers inputs and outputs with Param, runs it and hands the results to plot(), which
 * fills a PlotWindowConfig kept between calls.
 */
import BMIO.FileDlg;
import BMIO.Formatter;
import BMIO.ParameterReader;

import QuanoVel.DataSet;
import QuanoVel.LegendButton;
import QuanoVel.LineData;
import QuanoVel.PlotWindow;
import QuanoVel.PlotWindowConfig;
import QuanoVel.Symbol;
import QuanoVel.SymbolData;

import MelnoNor.Warner10;

import ValteRex.Fparam;
import ValteRex.Iparam;
import ValteRex.Param;
import ValteRex.RedundantParameterException;
import ValteRex.UndefinedParameterException;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Vector;

/**
 * The isApplication flag, set by the constructor that is used, chooses between local files and
 * URLs relative to the applet's document base, and between exiting and resetting the applet when
 * the window closes.
 */
public class MieSimulator extends Frame{

  /**
   * Fixed at true here, so init() switches PlotWindow to demo mode and the application constructor
   * and plot() turn off file access in PlotWindow.
   */
  private boolean isDemo=true;

  /**
   * Names offered in the Output dialog; plot() uses the first chosen name as the x axis and draws
   * each remaining one as a curve against it.
   */
  private String outpars[] = {
    "f", "invlambda", "lambda", 
    "d", "vol", "r", "x",
    "refmed", "ref", "refim",
    "Qext", "Qsca", "Qabs", "Qb", "A", "g",
    "Cext", "Csca", "Cabs", "Cb",
    "etaExt", "etaSca", "etaAbs",
    "theta",
    "s11", "ss", "sp", "p"
  };

  /**
   * Names offered in the Input dialog for constant, swept or per-row input parameters.
   */
  private String inpars[] = {
    "f","invlambda","lambda",
    "d","vol","r",
    "x","epsmed","refmed",
    "eps","epsim","ref",
    "refim","theta"
  };

  /**
   * Line separator of carriage return plus line feed, used for every text line built in this class
   * except the per-data-set description.
   */
  private String eol=new StringBuffer().append('\r').append('\n').toString();


  //--- for plotting -----
  private static final int PLOT=1;
  /**
   * PLOT, ADD and NEW tell plot() whether to replace the curves of the active window, add to them,
   * or open a new window.
   */
  private static final int ADD=2;
  private static final int NEW=3;

  /**
   * Names with one fixed value each; readHeader and setParameters replace the list, and the Input
   * dialog receives the same reference.
   */
  public  Vector constantParameters;
  /**
   * Names whose values come from the data table below the header; reloaded from the panel before
   * each run, dialog or text update.
   */
  public  Vector vectorParameters;
  /**
   * Chosen outputs, in order: index 0 is the abscissa and the rest are ordinates, so a run needs
   * at least two.
   */
  public  Vector outputParameters;
  /**
   * Name of the single swept input, or null; updateTextArea writes it as name={x0,x1,nvalues}.
   */
  public  String variable;   // string of 1 element !

  private boolean isApplication=false;

  public boolean isApplication(){
    return isApplication;
  }
  public static final void main(String args[]){
    new MieSimulator();
  }

  /**
   * Text loaded into the text area at startup, read through readFile, so in the applet it is
   * resolved against the document base.
   */
  private   String startupFile="startup.txt";
  private   StartMie  applet;


  /**
   * Standalone start: isApplication must be true before init() so that prepareLayout leaves Open
   * and Save enabled and readFile uses local files.
   */
  public MieSimulator(){
    isApplication=true;
    PlotWindow.disableFileAccess=isDemo;
    setIconImage(getToolkit().getImage("icon.jpg"));
    init();
  }

  /**
   * The applet is stored before showMessage because that call writes to the applet's status line;
   * a failing icon URL is ignored.
   */
  public MieSimulator(StartMie  start,String startup){
    isApplication=false;
    PlotWindow.disableFileAccess=true;
    applet=start;
    if(startup!=null)startupFile=startup;
    showMessage("Starting ...");
    try{
      setIconImage(getToolkit().getImage(new URL(start.getDocumentBase(),"icon.jpg")));
    }catch(Exception e){}
    init();
  }


  /**
   * prepareLayout must run before setHotlist, which adds entries to the choice, and before the
   * text area is filled. readHeader then parses the startup text into the panel. A hotlist error
   * is only reported and does not stop startup.
   */
  private final void init(){
    System.out.println(new StringBuffer("Welcome to MieCalc 1.3").append('\n')
		       .append("Copyright: Alex Sample  alex.sample@lightcalc.example").append('\n')
     .append(" ---- ").toString()
		       );
   if(isDemo){
      System.out.println(">>>> DEMO MODE ONLY <<<<<");
      PlotWindow.setDemo();
    }
  
    Fparam.init();
    Param.debug=false;
    SimulationDataReader.debug=false;
    prepareLayout();
    try{
     setHotlist(); 
     } catch(IOException e){
       showMessage(e.getMessage());
     }
    setTitle("MieCalc1.3");
    ta.setText(readFile(startupFile));  
    readHeader();
    resize(600,500);
    show();
  }



  //===================  LAYOUT ====================================

  private GridBagLayout gbl = new GridBagLayout();
  /**
   * Fill modes passed as the last argument of positionComponent.
   */
  private static final int H=GridBagConstraints.HORIZONTAL;
  private static final int B=GridBagConstraints.BOTH;
  private static final int V=GridBagConstraints.VERTICAL;
  private static final int N=GridBagConstraints.NONE;

  public ParameterPanel parameterPanel;


  protected Choice choice;


  protected TextArea ta;


  protected Warner10 warn;

  /**
   * Each component gets weight 1 in both directions, so extra space is shared among all cells; x
   * and y give the grid cell, dx and dy the span in cells.
   */
  public void positionComponent(Component comp,
				int x, int y, int dx,int dy,
				int type){
    GridBagConstraints c = new GridBagConstraints();
    c.weightx=1.;
    c.weighty=1.;
    c.gridx = x;
    c.gridy = y;
    c.gridwidth = dx;
    c.gridheight = dy;
    c.fill=type;
    gbl.setConstraints(comp,c);
    add(comp);
  }

  /**
   * Slots: 0 Input, 1 Output, 2 Open, 3 Save, 4 "<<", 5 Plot, 6 Overplot, 7 New window, 8 ">>";
   * slots 2 and 3 stay disabled outside the application.
   */
  Button button[]=new Button[9];

  Runner runner;

  // the button that calls the Runner
   Button  activeButton; 
   /**
    * Original label of the button turned into "Cancel", kept so enableAll can restore it.
    */
   String  activeButtonName;


   /**
    * Line styles cycled once per curve within a plot() call; the index restarts at 0 on each call.
    */
   public int style[]={0,
			 1,
			 2,
			 3,
			 4};
  public int currentStyle;

  /**
   * One colour per plot() call, advanced after each call, so successive Overplots differ; NEW and
   * PLOT restart at blue.
   */
  public Color color[]={Color.blue,
			  Color.red,
			  Color.green,
			  Color.magenta,
			  Color.cyan,
			  Color.orange,
			  Color.gray,
			  Color.black};
  public int currentColor;


  /**
   * Plot configuration kept between calls so that Overplot can append data sets to the curves
   * already drawn.
   */
  public PlotWindowConfig pwc;



  //--------------- Database ----------------------

  private static final int NAME=1000;
  /**
   * Token codes that ParameterReader returns for the "name" and "file" keys in the hotlist file.
   */
  private static final int FILE=1001;
  /**
   * Entry i matches choice item i+1, because item 0 of the choice is blank.
   */
  private  Vector hotlistFiles=new Vector(); // filenames
  //-----------------------------------------------

  protected void prepareLayout(){
    this.setBackground(new Color(255,255,220));
    setLayout(gbl);

    // Status line across all 11 columns of row 0; used for warnings, blinking progress text and
    // clearing.
    warn=new Warner10("");
    positionComponent(warn, 0,0,11,1,H);

    //--------- line 1 ---------------------------------
    positionComponent(button[0]=new Button("Input"),0,1,2,1,H);
    positionComponent(button[1]=new Button("Output"),2,1,2,1,H);
    choice=new Choice();
    // The blank first entry lets a selection mean "no hotlist file", which clears the text area.
    choice.addItem("");
    positionComponent(choice, 4,1,3,1,H);
    positionComponent(button[2]=new Button("Open"),7,1,1,1,H);
    positionComponent(button[3]=new Button("Save"),8,1,1,1,H);
    positionComponent(button[4]=new Button("<<"),9,1,1,1,H);
    positionComponent(button[8]=new Button(">>"),10,1,1,1,H);
    //----------------------------------------------------------



    //--------- Parameter panel ----------------
    parameterPanel=new ParameterPanel(warn);
    // The parameter panel takes the left 4 columns of rows 2 to 9; the text area fills the 7
    // columns to its right.
    positionComponent(parameterPanel,0,2,4,8,B);
    //------------------------------------------

    //-----------text field ---------------------

    positionComponent(ta=new TextArea(7,40),4,2,7,8,B);

    //----------------------------------------------------------

    Container cont=new Panel();
    // Zero rows with 3 columns keeps the three plot buttons in one row of equal widths.
    cont.setLayout(new GridLayout(0,3));
    cont.add(button[5]=new Button("Plot"));
    cont.add(button[6]=new Button("Overplot"));
    cont.add(button[7]=new Button("New window"));
    positionComponent(cont,0,10,10,1,H);


      // Outside the application the file buttons start disabled; enableAll repeats this, because
      // it otherwise enables every button.
      if(!isApplication){         //disable file access
       button[2].disable();
       button[3].disable();
     }
   }
  
 // A focused text component gives the window an input-method listener, after which AWT no longer
 // turns WINDOW_CLOSING into WINDOW_DESTROY for handleEvent: hand it on here.
 protected void processWindowEvent(WindowEvent e) {
  super.processWindowEvent(e);
  if (e.getID() == WindowEvent.WINDOW_CLOSING) postEvent(new Event(this, Event.WINDOW_DESTROY, null));
 }

 //---------------------------------------------------------------
 public boolean handleEvent(Event evt){
   // Closing shuts down the plot windows first, then either ends the program or lets the applet
   // reset.
   if (evt.id==Event.WINDOW_DESTROY) {
    PlotWindow.shutdown();
    if(isApplication)System.exit(0); 
    else applet.reset();
   }

   if(evt.id==Event.ACTION_EVENT){
     if(evt.target instanceof Button){
       Button b=(Button)evt.target;
       if(evt.id==Event.ACTION_EVENT){
	 String s=b.getLabel();



	 // The panel is read first; if its values fail to parse, the dialog is not opened.
	 if(s.equals("Input")){
	   try{
	     vectorParameters=parameterPanel.readParameters();
	   }catch(Exception e){
	     return super.handleEvent(evt);
	   }
	   InputDialog inputDialog=
	     new InputDialog(this,inpars,constantParameters,vectorParameters,variable,"Input parameters");
	   inputDialog.show();
	   inputDialog.dispose();


	 } else if(s.equals("Open")){
	   // Resetting the choice to the blank entry avoids showing a hotlist name for a file loaded
	   // by hand; loading goes through run, so Open becomes a Cancel button meanwhile.
	   choice.select(0);
	   String name=new FileDlg().getFileName("Choose optical constants","*.nk",FileDialog.LOAD);
	   if(name==null)return true;
	   run(name,b);
	   return true;
	 } else if (s.equals("Save")) {
	   // Saving writes the text through printContent, so each line ends in CR LF; a failed open is
	   // only reported.
	   String name=new FileDlg().getFileName("Save as","*.nk",FileDialog.SAVE);
	   if(name==null)return true;
	   try{
	     PrintStream dos=new PrintStream(new FileOutputStream(name));

	     printContent(dos,ta.getText());
	     dos.close();
	   }catch(IOException e){warn.warn("=== failed to open file");
	   }
	   return true;
	 } else if(s.equals("Output")){
	   // Proposed abscissa for the dialog: the swept variable if set, else the current first
	   // output, else "x". For example variable null and outputs {lambda,Qext} give "lambda".
	   String primary="x";
	   if(outputParameters==null){
	     primary=variable==null?"x":variable;
	   }else if(outputParameters.size()==0){
	     primary=variable==null?"x":variable;
	   }else{
	     primary=variable==null?(String)outputParameters.elementAt(0): variable;
	   }
	   OutputDialog outputDialog=
	     new OutputDialog(this,outpars,outputParameters,primary,"Output parameters:");
	   outputDialog.show();
	   // The new list is registered with Param at once; an undefined name leaves the warning
	   // visible and skips clearing it.
	   outputParameters=outputDialog.getDefinedParameters();

	   try{
	     checkOutputConsistency();
	   }catch(UndefinedParameterException e){
	     warn.warn(e.getMessage());
	     return true;
	   }


	   warn.clear();
	   return true;

	 } else if(s.equals("<<")){
	   readHeader();

	 } else if(s.equals(">>")){
	   updateTextArea();
	 } else if(s.equals("Plot")){
	   run(PLOT,b);
	 } else if(s.equals("Overplot")){
	   run(ADD,b);
	 } else if(s.equals("New window")){
	   run(NEW,b);
	 } else if(s.equals("Cancel")){
	   // A button only reads "Cancel" after disableAll, so this branch stops the running Runner
	   // and gives back all controls.
	   runner.stop();
	   runner=null;
	   enableAll();
	   warn.warn("===Thread stopped");
	 }

       }//evt.id
      }else if(evt.target instanceof Choice){
	// Index minus one maps the choice onto hotlistFiles; the blank entry gives -1 and empties the
	// text area.
	int s=choice.getSelectedIndex()-1;
	if(s>=0)run((String)hotlistFiles.elementAt(s),null);
	else ta.setText("");
	return true;
      }
    }
    return super.handleEvent(evt);
  }


  /**
   * Controls are disabled and b becomes Cancel before the Runner is made; a new Runner is created
   * only when there is none or the previous one is no longer alive.
   */
  public void run(int flag,Button b){
    disableAll(b);
    warn.blink("=== working ...");
    if(runner==null){runner=new Runner(this,flag);
    }else if(!runner.isAlive()){
      runner=new Runner(this,flag);
    }
   }

  /**
   * Same as run(int,Button) but for loading a file; from the hotlist b is null, so no button turns
   * into Cancel.
   */
  public void run(String filename, Button b){
    disableAll(b);
    warn.blink("=== loading ...");
    if(runner==null){runner=new Runner(this,filename);
    }else if(!runner.isAlive())runner=new Runner(this,filename);
  }

  /**
   * All buttons and the choice are disabled; only b, relabelled "Cancel", stays usable so the work
   * can be stopped.
   */
  public void disableAll(Button b){
    for(int i=0;i<button.length;i++)button[i].disable();
    choice.disable();
    if(b!=null){
      activeButton=b;
      activeButtonName=activeButton.getLabel();
      activeButton.setLabel("Cancel");
      activeButton.enable();
    }
  }
  /**
   * Restores the label saved by disableAll, then enables everything except the file buttons
   * outside the application.
   */
  public void enableAll(){
    if(activeButton!=null){
      activeButton.setLabel(activeButtonName);
      activeButton=null;
    }
    choice.enable();
    for(int i=0;i<button.length;i++)button[i].enable();
      if(!isApplication){         //disable file access
       button[2].disable();
       button[3].disable();
     }
  }


  /**
   * Application: a missing file gives "", a read error gives null with a warning. Applet: the name
   * is resolved against the document base and any failure gives null. setHotlist treats both null
   * and "" as no hotlist.
   */
  public String readFile(String filename)throws NullPointerException{

    if(isApplication()){
      File file = new File(filename);

      try{    
	if(file.exists()){          
	  FileInputStream fis= new FileInputStream(file);
	  //----------now read the file
	  byte [] file_buffer=new byte[(int)file.length()];
	  fis.read(file_buffer);
	  fis.close();
	  return new String(file_buffer);
	}else{
	  return "";
	}
      }catch(IOException e){
	warn.warn(new StringBuffer("=== failed to open file ").
		  append(filename).toString());
	return null;
      }
    
    }else{//applet
      System.out.println("APPLET");
      URL url=null; 
      try{
	url= new URL(applet.getDocumentBase(),filename);
	BufferedInputStream bufIn = new BufferedInputStream(url.openStream());  
	  if(bufIn == null) throw new IOException( "empty file" );

	  ByteArrayOutputStream bao=new ByteArrayOutputStream();
	  int c;
	  while( (c=bufIn.read()) !=-1)bao.write(c);
	  bufIn.close();
	  return bao.toString();
      }catch(Exception e){
	System.out.println(new StringBuffer("=== failed to open URL ").
	append(filename).append('\n').append("== url = ").append(url).toString());
	warn.warn(new StringBuffer("=== failed to open URL ").append(filename).toString());
	e.printStackTrace();
	return null;
      }
    }
  }

  /**
   * Normalises line ends to CR LF: each '\n' becomes "\r\n" and every '\r' is dropped, so "a\r\nb"
   * and "a\nb" both give "a\r\nb". Other characters go through write(int), which writes one byte
   * each.
   */
  private void printContent(PrintStream os,String content){
    int cr='\r';
    int nl='\n';
    for(int i=0;i<content.length();i++){
      char c=content.charAt(i);
      switch(c){
      case '\n':
	os.write(cr);
	os.write(nl);
	break;
      case '\r':
	break;
      default:
	os.write(c);
      }
    }
  }



  /**
   * Both Param parameter lists are cleared before parsing; on a parse error the warning is shown
   * and the panel and lists are left as they were. After success the panel is refilled and the
   * inputs are registered again.
   */
  public void readHeader(){
    Param.uninitInputParameters();
    Param.uninitOutputParameters();
    warn.setText("");
    try{
      SimulationDataReader fin=getSimulationDataReader();
      if(fin!=null){
	fin.readHeader();
	variable=fin.variable;
	constantParameters=fin.constantParameters;
	vectorParameters=fin.vectorParameters;
	outputParameters=fin.selectedOutputParameters;
      }
    }catch(Exception e){
      warn.warn(e.getMessage());
      return;
    }
    warn.clear();
    parameterPanel.setData(constantParameters,vectorParameters,variable);
    try{
      checkInputConsistency();
    } catch(RedundantParameterException e){
      warn.warn(e.getMessage());
    }
    validate();
  }

  /**
   * Builds a new reader over a snapshot of the current text on each call, so readHeader,
   * runAndPlot and updateTextArea each parse the text afresh.
   */
  private SimulationDataReader getSimulationDataReader()throws IOException{
    String s=new StringBuffer(ta.getText()).append(eol).toString();
  
    int len=s.length();
    if(len==0){
      warn.warn("No data available");
      return null;
    }
  
    byte[] b=new byte[len];
    s.getBytes(0,len-1,b,0);
    return new SimulationDataReader(new ByteArrayInputStream(b));
  }

  /**
   * Order: reread the panel, require an abscissa and at least one ordinate, read the data rows if
   * vector parameters exist, register inputs, mark each output, initialise outputs, run, plot. Any
   * failure stops the blinking status and shows its message; a panel error returns without a new
   * message.
   */
  public void runAndPlot(int command){
    try{
      vectorParameters=parameterPanel.readParameters();
    } catch(Exception e){
      return;
    }

    try{
      if(outputParameters.size()<2)throw new UndefinedParameterException("not enough output parameters defined.");
      // Data rows are parsed only when Param reports a vector parameter; the header is skipped so
      // the reader starts at the rows.
      if(Param.isVectorParameterSet){
	SimulationDataReader fin=getSimulationDataReader();
	fin.skipHeader();
	fin.readData(vectorParameters);
      }
      Param.initInputParameters();
      for(int i=0;i<outputParameters.size();i++) {
	Param.getOutputParameter((String)outputParameters.elementAt(i)).setOutput();
      }
      // initialize
      Param.initOutputParameters();
      Param.run();
      plot(outputParameters,command);
      warn.clear();
    }catch(Exception e){
      warn.stop();
      warn.warn(e.getMessage());
      return;
    }
  }


  /**
   * NEW and PLOT restart the colour; PLOT reuses the config but empties its data sets and legends,
   * while ADD keeps them and appends. For example PLOT then two ADDs draws blue, red and green
   * groups of curves.
   */
  public void plot(Vector outputParameters,int command){

    currentStyle=0;
    // Header text given to each new PlotWindowConfig.
    String s=new StringBuffer("#ASCII-Output file").append(eol)
      .append("#MieCalc 1.3. ").append(eol)
      .append("#Copyright: Alex Sample - alex.sample@lightcalc.example").append(eol)
      .append("#Tel.: +00(0)0000 000000      Fax: +00(0)0000 000001").append(eol)
      .append("#----------------------------------------------------").toString();

      if(command==NEW){
	currentColor=0;
	pwc=new PlotWindowConfig(s);
      }else if(command==PLOT){
	currentColor=0;
	if(pwc==null){
	  pwc=new PlotWindowConfig(s);
	} else{pwc.dataSets=new Vector();
	pwc.legends=new Vector();
	}
      } else{
	if(pwc==null){
	  currentColor=0;
	  pwc=new PlotWindowConfig(s);
	}
      }

      if(outputParameters.size()<=1) throw new UndefinedParameterException("Not ordinate has been defined");

      String xid=((String)outputParameters.elementAt(0));      
      Symbol sym=null;
      boolean useSymbols=false;
      // When the abscissa has fewer than two data sets, each curve is drawn as star symbols
      // instead of lines.
      if((Param.getOutputParameter(xid)).getNumberOfDataSets()<2){
	 useSymbols=true;
	 sym=new Symbol();
      }
      pwc.xtitle=xid;
      double x[]= Param.getOutput(xid);      

      for(int i=1;i<outputParameters.size();i++){
	String yid=((String)outputParameters.elementAt(i));
	Param.getOutputParameter(yid);
	
	DataSet ds;
	if(useSymbols){ 
	  SymbolData dat=new SymbolData(x,Param.getOutput(yid));
	  dat.setSymbol(sym.star,1.5, color[currentColor]);
	  ds=dat;
	}else{
	  LineData dat=new LineData(x,Param.getOutput(yid));
	  dat.setLineStyle(style[currentStyle],color[currentColor]);
	  ds=dat;
	}
	ds.setTitle(yid);
	// Each data set carries a '#' block naming it and listing the constant inputs; built after
	// xtitle is set, which getDataSetInfo reads.
	ds.setDescription(getDataSetInfo(yid));
	LegendButton legendButton=new LegendButton(ds);
	pwc.attachDataSet(ds,legendButton);
	currentStyle++;
	currentStyle%=style.length;
      }
      pwc.grid=true;
      
      PlotWindow.disableFileAccess=isDemo;
      PlotWindow pw=null;
      
      // Without an active window, PLOT and ADD open a new one with the same config, so the result
      // is always shown.
      switch(command){
      case NEW:
	pw=new PlotWindow(pwc);
	break;
      case PLOT:
	pw=PlotWindow.getActiveWindow();
	if(pw!=null){
	  pw.renewPlot(pwc);
	}else{    
	  pw=new PlotWindow(pwc);
	}
	break;
      case ADD:
	pw=PlotWindow.getActiveWindow();
	if(pw!=null)pw.updatePlot(pwc);
	else pw=new PlotWindow(pwc);
	break;
      }
      currentColor++;
      currentColor%=color.length;
  }

  /**
   * Rebuilds the input registry in order: constants, then the variable, then vector names, and
   * finally initialises it; a RedundantParameterException goes to the caller.
   */
  private void checkInputConsistency()
    {
      Param.uninitInputParameters();
      if(constantParameters!=null){
	for(int i=0;i<constantParameters.size();i++){
	  Param.defineInputParameter((String)constantParameters.elementAt(i));
	}
      }
      if(variable!=null){
	Param.defineVariable(variable);}
	
	if(vectorParameters!=null){
	  for(int i=0;i<vectorParameters.size();i++){
	    Param.defineVectorParameter((String)vectorParameters.elementAt(i));
	  }
      }
      Param.initInputParameters();
    }
  /**
   * Marks each chosen output in a cleared registry and then initialises the outputs; an
   * UndefinedParameterException goes to the caller.
   */
  private void checkOutputConsistency(){
    Param.uninitOutputParameters();
    if(outputParameters!=null){
      for(int i=0;i<outputParameters.size();i++){
	Param.setOutput((String)outputParameters.elementAt(i));
      }
    }
    Param.initOutputParameters();
  }
    
  /**
   * Reads "database.txt" through readFile as a list of name and file keys; names become choice
   * entries and files fill hotlistFiles in the same order. Unequal counts throw.
   */
  private void setHotlist()throws IOException{
    Vector tmpList=new Vector();
    
    String content="";
    try{
      content=readFile("database.txt");
    }catch(NullPointerException e){}
    // An unreadable or empty hotlist file simply leaves the choice with its blank entry.
    if(content==null)return;
      
    int len=content.length();
    if(len==0)return;

    byte[] b=new byte[len];
    content.getBytes(0,len,b,0);

    try{
      ParameterReader fin=new ParameterReader(new ByteArrayInputStream(b));
      fin.addKey("name",NAME);
      fin.addKey("file",FILE);
      
      int type;
      while((type=fin.nextToken())!=StreamTokenizer.TT_EOF){
	switch(type){
	case NAME:
	  tmpList.addElement(fin.readString());
	  break;
	case FILE:
	  hotlistFiles.addElement(fin.readString());
	  break;
	}
      }
    } catch(IOException e){
      throw new IOException("Can't read database file");
    }
    
    if(tmpList.size()!=hotlistFiles.size()){
      throw new IOException("Number of filenames and descriptors is different");
    }
      
    for(int i=0;i<tmpList.size();i++){
      choice.addItem((String)tmpList.elementAt(i));
    }
  }

  /**
   * Application messages go to standard output, applet messages to the browser status line.
   */
  public void showMessage(String s){
    if(isApplication){
      System.out.println(s);
    }else{
      applet.getAppletContext().showStatus(s);
    }
  }

  /**
   * Replaces the three input lists, refreshes the panel and re-registers the inputs; a redundant
   * name is only reported.
   */
  public void setParameters(Vector cpar,String var,Vector vpar){
    variable=var;
    constantParameters=cpar;
    vectorParameters=vpar;
    parameterPanel.setData(constantParameters,vectorParameters,variable);
    validate();
 
   try{
    checkInputConsistency();
    }catch(RedundantParameterException e){
      warn.warn(e.getMessage());
    }

  }


Formatter fm=new Formatter();

  /**
   * Builds a '#'-prefixed block: the id with the abscissa in brackets, e.g. "# Qext(x)", then one
   * line per constant parameter with its current value from Param.
   */
  public String getDataSetInfo(String id){
    String eoln=String.valueOf('\n');
    StringBuffer sb=new StringBuffer(new StringBuffer("#==========")
				     .append(eoln).append("# ").append(id)
				     .append('(').append(pwc.xtitle).append(')')
				     .append(eoln).append("#==========").append(eoln).append("# Parameters:")
				     .toString());
    for(int i=0;i<constantParameters.size();i++){
      String name=(String)constantParameters.elementAt(i);
      sb.append(new StringBuffer().append(eoln)
		.append("# ").append(fm.leftJ(name,12)).append("=").toString());
      double value=Param.getInputParameter(name).getValue();
      sb.append(fm.gFormat(value,5,13));
    }
    sb.append(new StringBuffer().append(eoln).append("#").toString());
    return new String(sb);
  }


  /**
   * Rewrites the text area from the panel: constants as name=value, then the variable or an
   * "in={...}" list, an "out={...}" list, and, with vector parameters, a '#' line followed by the
   * data table.
   */
  public void updateTextArea(){
    try{
      vectorParameters=parameterPanel.readParameters();
    } catch(Exception e){
      // a previous error message is still displayed, don't
      // add or overwrite the message
      return;
    }

    StringBuffer sb=new StringBuffer(200);

    for(int i=0;i<constantParameters.size();i++){
      String par=(String)constantParameters.elementAt(i);
      sb.append(new StringBuffer().append(eol)
		.append(fm.leftJ(par,12)).append("=").toString());
      double val=Param.getInputParameter(par).getValue();
      sb.append(fm.gFormat(val,5,13));
    }

    if(variable!=null){
      sb.append(new StringBuffer().append(eol)
		.append(fm.leftJ(variable,12)).append("={").toString());
      Iparam iparam=Param.getInputParameter(variable);
      sb.append(new StringBuffer().append(iparam.x0).append(",")
		.append(iparam.x1).append(",").append(iparam.nvalues).append("}").toString());
    }else if(vectorParameters!=null&&vectorParameters.size()>0){
      sb.append(new StringBuffer().append(eol).append("in=").toString());
      char eop='{';
      for(int i=0;i<vectorParameters.size();i++){
	String par=(String)vectorParameters.elementAt(i);
	sb.append(eop);eop=',';
	sb.append(par);
      }
      sb.append("}");
    }

    // With no output list the "out=" line is left out.
    int numOutPars=outputParameters==null?0:outputParameters.size();

    if(numOutPars>0){
      sb.append(new StringBuffer().append(eol).append("out=").toString());
      char eop='{';
      for(int i=0;i<numOutPars;i++){
	String par=(String)outputParameters.elementAt(i);
	sb.append(eop);eop=',';
	sb.append(par);
      }
      sb.append("}");
    }

    if(vectorParameters!=null&&vectorParameters.size()>0){
      String s=eol;

      int maxIndex=0;

      sb.append(new StringBuffer().append(eol).append("#").toString());


      // the rows are those the text area holds now
      try{
	// A parse error returns before the text area is touched, so the old text stays as it was.
	SimulationDataReader fin=getSimulationDataReader();
	fin.skipHeader();
	fin.readData(vectorParameters);
      }catch(Exception e){
	warn.warn(e.getMessage());
	return;
      }
      // dat[i] is the column of the i-th vector parameter; rows are written one per line, values
      // separated by spaces. For example two parameters with three values each give three lines
      // like "1.0 1.5".
      double dat[][]=new double[vectorParameters.size()][];
      for(int i=0;i<vectorParameters.size();i++){
	String parid=(String)vectorParameters.elementAt(i);
	Iparam iparam=Param.getInputParameter(parid);
	dat[i]=iparam.dataVector;
	if(iparam.dataVector!=null)maxIndex=iparam.dataVector.length;
      }

      if(maxIndex>0){
	for(int j=0;j<dat[0].length;j++){
	  s=eol;
	  for(int i=0;i<dat.length;i++){
	    sb.append(new StringBuffer().append(s).append(dat[i][j]).toString());
	    s=" ";
	  }
	}
      }
    }
    ta.setText(new String(sb));
  }


}
