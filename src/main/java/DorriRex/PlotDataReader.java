/*
 * Parses a keyword-driven plot description into window and data-series configurations, either
 * directly through readAll or on a background thread through start. readAll reads tokens in a
 * loop. Window keywords edit pw, the config at the end of plotWindow, and series keywords edit the
 * working config pd. Each data or newdata keyword stores a copy of pd in plotData. A block is then
 * read either as one flat array or as rows from which each stored series takes its xcol/ycol pair.
 * createPlotDataConfigSet turns each copy into a dataset, adds a legend button when it has a
 * label, and attaches it to window number pd.window.
 */
package DorriRex;

import BMIO.ParameterReader;

import CalmeNo.Spline;

import QuanoVel.DataSet;
import QuanoVel.FillAreaData;
import QuanoVel.HistogramData;
import QuanoVel.LegendButton;
import QuanoVel.LineData;
import QuanoVel.PlotWindowConfig;
import QuanoVel.Symbol;
import QuanoVel.SymbolData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PlotDataReader extends ParameterReader implements Runnable {

     public static void preLoad() { }

		/**
		 * Thread running readAll after start; null until start is called and again after stop.
		 */
		public Thread runner ;

		/**
		 * Keyword codes registered by setKeywords; readAll, readBoolean and the type switch
		 * compare token results against them, well apart from the character codes 44, 123 and 125
		 * the data readers test.
		 */
		final static int 
			XMIN = 1001,
			XMAX = 1002,
			YMIN = 1003,
			YMAX = 1004,
		   SCALE = 1005,
			XLOG = 1006,
			YLOG = 1007,
			DATA = 1008,
			TYPE = 1009,
			LINE = 1010,
			HISTOGRAM = 1011,
			SYMBOL = 1012,
			LABEL = 1013,
			STYLE = 1014,
			COLOR = 1015,
			THICK = 1016,
			XTITLE = 1017,
			YTITLE = 1018,
			TITLE = 1019,
			FRAMETITLE = 1020,
			TRUE = 1021,
			FALSE = 1022,
			GRID = 1023,
			BGCOLOR = 1024,
			AREACOLOR = 1025,
			FILLAREA =  1026,
		   XCOL = 1027,
		   YCOL = 1028,
		   NEWDATA = 1029,
		   SIZE = 1030,
			POSITION = 1031, 
			NEWWINDOW = 1032,
			WINDOW = 1033,			
			FRAMECOLOR = 1034,
			FRAMETHICK = 1035,
			GRIDCOLOR = 1036,
			FRAME = 1037,
			XAXIS = 1038,
			YAXIS = 1039,
			SMOOTH = 1040,
			SCALEMAX = 1041,
			NEXT = 1042,
			FINEGRID =1043;
	   /**
	    * Token code treated as a number; after it nval holds the value, as readDataLines relies
	    * on.
	    */
	   final static int NUMBER = -2;
	   
	   /**
	    * Sets up window 1 before any parsing: pw gets the default title, position and size and
	    * becomes element 0 of plotWindow, so window number n sits at index n-1.
	    */
	   public PlotDataReader(InputStream in) {
	   	super(new BufferedInputStream(in));			
		   setKeywords() ;
			
			colors.put("black", Color.black);
			colors.put("blue", Color.blue) ;
			colors.put("red", Color.red) ;
			colors.put("green", Color.green);
			colors.put("magenta", Color.magenta); 
			colors.put("gray",  Color.gray) ;
			colors.put("orange", Color.orange) ;
                        colors.put("yellow", Color.yellow);
                        colors.put("pink", Color.pink);
			colors.put("white", Color.white) ;
			
			// Style codes passed to LineData.setLineStyle and FillAreaData.setLineStyle.
			styles.put("solid", new Integer(0));
			styles.put("dotted", new Integer(2)) ;
			styles.put("dashed", new Integer(1)) ;
			styles.put("dashdotted", new Integer(3)) ;
			styles.put("dashtripledotted", new Integer(4)) ;
			styles.put("noline",  new Integer(-1)) ;
			
			if(!Symbol.initialized) new Symbol() ;
			pd.symbol = Symbol.cross; // pd was made before the symbols existed

			symbols.put("cross", Symbol.cross);
			symbols.put("diamond", Symbol.diamond);
			symbols.put("square", Symbol.square);
			symbols.put("star", Symbol.star);
			symbols.put("triangle", Symbol.triangle);
                        symbols.put("downarrow", Symbol.downArrow);				
                        symbols.put("rightarrow", Symbol.rightArrow);				
                        symbols.put("x", Symbol.times);
                        symbols.put("ltriangle", Symbol.ltriangle);
			
			pw.frametitle = "DorriRex2.1";
			pw.position = defaultPosition ;
			pw.size = defaultSize ;
			plotWindow.addElement(pw);
		}
		
		protected void setKeywords() {
			addKey("xmin", 	                 XMIN ) ;
			addKey("xmax", 	                 XMAX ) ;
			addKey("ymin", 	                 YMIN ) ;
			addKey("ymax", 	                 YMAX ) ;
			addKey("xlog", 	                 XLOG );
			addKey("ylog", 	                 YLOG ) ;
			addKey("data", 	                 DATA );
			addKey("type", 	                 TYPE );
			addKey("line", 	                 LINE );
			addKey("histogram", 	          HISTOGRAM );
			addKey("symbol", 	             SYMBOL );
			addKey("label", 	             LABEL );
			addKey("style", 	             STYLE );
			addKey("color", 	             COLOR );
			addKey("thick", 	             THICK );
			addKey("xtitle",  	          XTITLE);
			addKey("ytitle",  	          YTITLE);
			addKey("title",  	             TITLE);
			addKey("frametitle",           FRAMETITLE);
			addKey("true",  	             TRUE);
			addKey("false",  	             FALSE );
			addKey("scale",  	             SCALE );
			addKey("grid",  	             GRID );
			addKey("bgcolor",  	          BGCOLOR);
			addKey("fillarea",             FILLAREA);
			addKey("areacolor",            AREACOLOR);
			addKey("xcol",                 XCOL );
			addKey("ycol",                 YCOL );
			addKey("newdata",				    NEWDATA );
			addKey("size",        		       SIZE );
			addKey("position",  	          POSITION  );
			addKey("newwindow",            NEWWINDOW);
			addKey("window",               WINDOW );
			addKey("framecolor",           FRAMECOLOR );
			addKey("framethick",           FRAMETHICK );
			addKey("gridcolor",            GRIDCOLOR );
			addKey("frame",                FRAME);
			addKey("xaxis",                XAXIS );
			addKey("yaxis",                YAXIS );
			addKey("smooth",               SMOOTH);
			addKey("scalemax",             SCALEMAX);
			addKey("next",                 NEXT);
			addKey("finegrid",             FINEGRID);
				
			}
		
		 /**
		  * ready turns true when run finishes, whether or not it succeeded; error tells which, so
		  * callers check error only once ready is true.
		  */
		 public boolean ready = false ;
		 public boolean error = false ;
		 /**
		  * Flags are reset before the new thread starts, and an older runner is stopped first
		  * rather than being left to read the same stream.
		  */
		 public void start()
		 	 { 
		 		  ready = false ;
		 		  error = false ;
		 		  if(runner != null) {
			 	 		runner.stop(); runner = null ;
		 		  }
			 	  	runner = new Thread(this);
			 	  	runner.setPriority(Thread.MIN_PRIORITY);
			 	  	runner.start(); 	  		 
		 	 }

		 /**
		  * Call only after start, because runner is dereferenced without a null check; the read
		  * then counts as failed and not ready.
		  */
		 public void stop()
		 	 {
				runner.stop();
				ready = false; error = true;
		 		runner = null ;
		 	 }
		 /**
		  * Any exception from readAll, including the IOExceptions raised for bad values, only sets
		  * error; ready is set afterwards either way.
		  */
		 public void run() {
			try {
				readAll() ;
			}
			catch (Exception e) { error = true ; }
			ready = true ;  
		}
		
   Hashtable colors = new Hashtable();
   /**
    * Unknown names give black rather than null, so a misspelt colour still draws.
    */
   public Color getColor(String key) {		
		 Color c = (Color) colors.get(key) ;
		 if (c == null)
		 	c = Color.black ;
		 return c ;
	 }
		
	 Hashtable symbols = new Hashtable();
	 /**
	  * Unknown names fall back to the cross symbol, and in getStyle below to 0, the solid style.
	  */
	 public Symbol getSymbol(String key) {
	  	 Symbol s = (Symbol) symbols.get(key) ;
	  	 if(s == null)
	  	 	 s = Symbol.cross ;
	  	 return s ;
	 }

	 Hashtable styles	 = new Hashtable() ;
	 public int getStyle(String key) {
	 	Integer i = (Integer) styles.get(key) ;
	 	if (i != null) return i.intValue() ;
	 	else return 0 ;	 	
	 }

	 /**
	  * Copies of pd waiting for the next data block; all of them read that same block, and the
	  * vector is then replaced.
	  */
	 Vector plotData = new Vector();
    public Vector plotWindow = new Vector();
    public Dimension defaultSize  =  new Dimension(500, 500) ;
    public Point defaultPosition =  new Point(0, 0) ;
    
    /**
     * Number of the newest window, equal to plotWindow.size(); WINDOW clamps requested numbers to
     * it.
     */
    public int currentWindow = 1 ;

    /**
     * Same object as the last element of plotWindow, so edits made through pw land in the stored
     * config.
     */
    PlotWindowConfig pw = new PlotWindowConfig();
    /**
     * Working series settings; later keywords keep changing pd after each copy, so the next series
     * inherits everything except the label.
     */
    PlotDataConfig pd = new PlotDataConfig(LINE, 0, 0,
							1, 2, 1.0, Color.black, 
			    				Color.black, null, Symbol.cross, 1, 0) ;		
	
	/**
	 * colset selects row reading for the next block, winset means WINDOW chose pd.window for the
	 * coming series, and maxcol is the row width to read: the largest column named since the last
	 * block, at least 2.
	 */
	public boolean colset = false;
	public boolean winset = false ;
	public int maxcol = 2 ;
	
	 public void readAll() throws IOException {
	 	 
	 	int ttype ;
	    	
	    // Tokens with no case below are ignored.
	    while ((ttype  = nextToken()) !=  TT_EOF) {
	     		
	   	      switch (ttype){
	               case DATA:
	               case NUMBER:

	               	   // Without an explicit window the series goes to the newest window; clearing
	               	   // winset limits an explicit choice to this one series.
	               	   if (!winset) 
	               	   		pd.window = currentWindow ;
	               	   winset = false ;	               	    
	               	  
	               	   plotData.addElement(pd.copy());
	               	   pd.label = null;
	               		               		               		                   		               		              		               		               		
               		// After the data keyword, readParam consumes the token that opens the block
               		// and pushBack returns it; a bare number instead forces row reading, and
               		// pushBack makes that number the first value.
               		if (ttype == DATA)
               			ttype = readParam();
               		else colset =true ;	               		
               		             		             		             		             	    	               		             		             		             	    	
       	           pushBack();
		           Object dataset = null ;
    		         double[] data ;	             	
 		            // Example: xcol 1 ycol 3 newdata ycol 2 data {...} stores copies (x1,y3) and
 		            // (x1,y2) with maxcol 3, so each row holds 3 values and the series plot column
 		            // 1 against 3 and column 1 against 2.
 		            if (colset) {
								readDataLines(maxcol) ;	
								for(int i = 0; i < plotData.size(); i++) {	 	
     							PlotDataConfig pc = (PlotDataConfig)plotData.elementAt(i) ;
    	 						dataset = getLineData(pc.xcol, pc.ycol) ;
	 	   						createPlotDataConfigSet((double[])dataset, pc);							
								}	 	   			
								// lines only grows inside readDataLines, so it must be emptied
								// before the next block.
								lines = new Vector() ;	
 		            }
						else {										   
     						// Flat mode: every stored series gets the same array of alternating x,
     						// y values.
     						readDataSet() ;	 						
     						data = getData() ;	 									 	
     						for(int i = 0; i < plotData.size(); i++)
	 	   					createPlotDataConfigSet(data, (PlotDataConfig)plotData.elementAt(i));	 	
						}
						// Resetting this per-block state makes the next block start in flat mode
						// with rows of 2.
						plotData = new Vector() ;	
   					colset = false ;
						maxcol = 2 ;	 						
						break;
						
   				case XMIN:		        
           			pw.xmin = readDouble() ;
           			pw.xminset = true;
           			break ;
			  case SCALE:
			  			pd.scale =  readDouble() ;
			  			break ;			  						
			  case XMAX:		        
           			pw.xmax = readDouble() ;
           			pw.xmaxset = true ;	
           			break ;												           	
			  case YMIN:					        
           			pw.ymin = readDouble() ;
           			pw.yminset = true ;
           			break ;				
			  case YMAX:					        
           			pw.ymax = readDouble();
           			pw.ymaxset = true ;				
				     break ;																								
			  case XLOG:
 					pw.xlog = readBoolean() ;			
 					break;
 							
			  case YLOG:				
					pw.ylog = readBoolean() ;			
					break ;					
					
			  case TYPE:
     				// Any other word after type raises an IOException naming the line.
     				switch(readParam()) {
     				case LINE:
     					 pd.type = LINE;
     					 break;					
     				case HISTOGRAM:
     					 pd.type = HISTOGRAM ;
     					 break ;					
     				case SYMBOL:
     					 pd.type = SYMBOL;
     					 break;
     				case FILLAREA:
     					 pd.type = FILLAREA;
     					 break;					
     				default:
     					errorMessage("type");
     					}
						break;
							
			 case SYMBOL:
			 		readParam() ;
			 		// The name read by readParam is taken from sval.
			 		pd.symbol = getSymbol(sval) ;
			 		break;					
			 		
           case LABEL:
                  pd.label	= readString() ;
              	  break ;
                 			          		                 			         
         case STYLE:
			 		readParam() ;
			 		pd.style = getStyle(sval) ;	
         			break ;	
			
         case COLOR:	
				pd.color = readColor() ;
				break;
				
			case THICK:
					// Thickness is truncated to an int, so 1.9 becomes 1.
					pd.thick = (int) readDouble() ;
					break ;
					
			case XTITLE:
					pw.xtitle = readString()  ;
					break ;
					
			case YTITLE:
					pw.ytitle = readString() ;
					break ;	
					
			case TITLE:
					pw.title = readString() ;
					break ;
								
         case FRAMETITLE:
                  pw.frametitle = readString() ;
                  break ;
			                    
         case GRID:                  
  			      pw.grid = readBoolean();      	           	  
              break ;	     
          
          case FINEGRID:                  
  			      pw.finegrid = readBoolean();      	           	                
              break ;
              	                         
         case BGCOLOR:
         	    pw.bgcolor = readColor();         	    
      		    break;    
                   
          
          case AREACOLOR:	 
            pd.areaColor = readColor();     
            break ;
                        	
				case XCOL:
   			   // Columns are 1-based, since getLineData subtracts 1; maxcol grows so that rows are
   			   // read wide enough for this column.
   			   pd.xcol = (int) readDouble() ;
   			   colset = true;
   			   maxcol = Math.max(maxcol, pd.xcol);
                  break ;          
                  
                 case  YCOL:
                  pd.ycol =  (int) readDouble() ; 
                  colset = true;
                  maxcol = Math.max(maxcol, pd.ycol);
                  break ;
       
              // Stores a series without reading data, so it shares the next block with the series
              // stored there; unlike data it leaves colset unchanged.
              case NEWDATA:
               	   if (!winset) 
	               	   	pd.window = currentWindow ;
	               	   winset = false ;
                  plotData.addElement(pd.copy());

 		            pd.label = null;	             	
	             	break ;
	             	
 				case POSITION:
						// The value must be a braced block; its first two numbers become x and y,
						// truncated to int, so {100 50} gives (100, 50).
						switch(readParam()) {
       				case 123:
       					 pushBack() ;
       					 readDataSet();
       					 data = getData(); 
       					 pw.position = new Point((int)data[0], (int)data[1]);
       					 break ;
       					default: errorMessage("position") ;	
 								}	 															           			
  						break ;
 									
 				case SIZE:
						switch(readParam()) {
       				case 123:
       					 pushBack();
       					 readDataSet();
       					 data = getData(); 
      					 pw.size = new Dimension((int)data[0],(int)data[1]);
				       	 break ;
       					default: errorMessage("size");	
 								}	 					
  						break ;
 								 							 							 							 										  									 		 										  								              								             
			   case NEWWINDOW:	             	
	               	// The copy made by PlotWindowConfig.copy replaces pw, so later window keywords
	               	// edit only the new window, numbered by the incremented currentWindow.
	               	if(!winset) pd.window = currentWindow ;              	              	            		
       		         currentWindow++ ;
       		         plotWindow.addElement(pw = PlotWindowConfig.copy(pw));

  							break ;
  							
  					case WINDOW:  					            		              	   
           			// Clamped to existing windows: with 2 windows, window 5 gives 2 and window 0
           			// gives 1.
           			pd.window = Math.min((int)readDouble(), currentWindow) ;  
           			pd.window = Math.max(pd.window, 1);           			  		  								  		 
  							winset = true ;  			 
  			   		break ;
                    
  			    case FRAMECOLOR:                 
 	 			         pw.framecolor = readColor();    
  						break ;    

                case FRAMETHICK:                 
 	 			         // Frame thickness is stored in the window's thick field.
 	 			         pw.thick = (int)readDouble();    
  						break ;    
                	
                case GRIDCOLOR:                 
 	 			         pw.gridcolor = readColor();    
  						break ;    
               
                case FRAME:                 
 	 			         pw.frame = readBoolean();    
  						break ;    
                                
                case XAXIS:                
 	 			         pw.xaxis = readBoolean();    
  						break ; 
                   
                case YAXIS:                   
 	 			         pw.yaxis = readBoolean();    
  					break ;    
  			    case SMOOTH:	
  			    	 // Clamped to 0..4; each level doubles the samples per segment in interpolate,
  			    	 // so 4 gives 16 steps between original points.
  			    	 pd.smooth = (int)readDouble() ;	 
  			    	 pd.smooth = Math.min(Math.max(0, pd.smooth), 4);           			  		 								  		                   
  					 break ;    
  			    case SCALEMAX:            	
 	 			     pw.scalemax = readBoolean();    
  					 break ;                   
  					    					                                                            	          
	            }
	        }        	        
       }
			
    	/**
    	 * Accepts only the true or false keyword; anything else throws an IOException with the
    	 * line number, which run turns into error.
    	 */
    	private boolean readBoolean() throws IOException	{    		
    		boolean value ;
    		switch(readParam()) {    		
    	   case TRUE:
    				value = true;
    				break ;    					
    			case FALSE:
    				value =  false ;
    			   break ;
    			default:    					    			
    				throw new IOException("boolean parameter line " + lineno() + " : wrong value");
    			}
    		return value ;
    	}	
    		
    	/**
    	 * A braced block is read as red, green and blue; next takes the following colour from
    	 * colorList; any other word is looked up by name.
    	 */
    	private Color readColor() throws IOException  {
    	  Color c = null ;
    	  double[] c3 ;
    	  switch (readParam()) {
    	  case 123:
    	  	 pushBack() ;
    	  	 readDataSet() ;
    	    c3 = getData();    	    
       	 // Components outside 0..255 make Color throw, and the catch turns that into black, so
       	 // {300 0 0} gives black.
       	 try{
       	    c = new Color((int)c3[0], (int)c3[1], (int)c3[2]) ;
            }
            catch (Exception e) {
            c = Color.black ;
            }
    	  	 break ;
    	  case NEXT: /* for next */
            c = getNextColor();
    	  	 break;
    	  default:
				c = getColor(sval) ;         
       	 }
    	  return c ;
      }		
    	
   	/**
   	 * Builds one dataset from an interleaved x, y array according to the stored type and attaches
   	 * it to its window. The pd parameter hides the field; only the last line touches the working
   	 * config.
   	 */
   	private void createPlotDataConfigSet(double[] data, PlotDataConfig pd){
   		DataSet ds = null ;   	
   	   	
   		switch (pd.type) {
  			case HISTOGRAM:
  		 		// Bin width is the x distance between the first two points, so at least two points
  		 		// are needed: {0 5 0.5 7} gives width 0.5.
  		 		ds = new HistogramData(data, data[2] - data[0]) ;
   		 		break ;
   	 		case LINE:
   	 			if (pd.smooth > 0) data = interpolate(data, pd.smooth) ;
   		 		LineData ld = new LineData(data) ;
   		 		ld.setThickness(pd.thick) ;
   		 		ld.setLineStyle(pd.style) ;
   		 		ds = ld ;
	 				break ;
   	 		case SYMBOL:
   		 		SymbolData sd = new SymbolData(data);
               sd.setSymbol(pd.symbol, pd.scale) ;
    					sd.setThickness(pd.thick);
				 		ds = sd ;
   		 		break;
   	 		case FILLAREA:
   		 		FillAreaData fd = new FillAreaData(data);
    					fd.setThickness(pd.thick);
						fd.setLineStyle(pd.style);
						fd.setAreaColor(pd.areaColor);
				 		ds = fd ;
   				break;
				}   	
				PlotWindowConfig pw = ((PlotWindowConfig) plotWindow.elementAt(pd.window-1)) ;
			
 				if (pd.label != null) {					 				
         		ds.setTitle(pd.label) ;
         		Component button = new LegendButton(ds) ;
         		// The legend button takes the window's background and frame colours.
         		button.setBackground(pw.bgcolor);
         		button.setForeground(pw.framecolor);
         		print("creating legend");
         		pw.legends.addElement(button) ;
         	}     	
         	ds.setColor(pd.color) ;
         	print(" attaching  dataset to window" + pd.window) ;
         	pw.dataSets.addElement(ds) ;
				// Clears the working config's label, not the stored copy's.
				this.pd.label = null;
				           	  	            		  			
  		}
      
      /**
       * Smooths a polyline by fitting separate splines x(t) and y(t) over the point index t and
       * sampling both at steps of 1/2^it.
       */
      private double[] interpolate(double[] f, int it) {
// current f: x0 y0 x1 y1
// make f into x and y

        if (f.length <= 4) return f;
        int coord = f.length/2 ;
      	// Example: 3 points with it 1 give 2*2+1 = 5 samples, 10 values, at t = 0, 0.5, 1, 1.5, 2.
      	int n = 2*((coord -1)*(1 << it) + 1) ;
      	double[] y = new double[coord] ;
      	double[] x = new double[coord] ;
      	double[] t = new double[coord] ;
      	
      	for(int i =0; i < coord; i++) {
      		t[i] = i;
      		x[i] = f[2*i] ;
      		y[i] = f[2*i +1] ;
      	}
      	
      	double[] ff = new double[n]   ;	
       Spline s1 = new Spline(t, x) ;       	
       Spline s2 = new Spline(t, y) ; 
       // dt is a power-of-two fraction, so tt lands exactly on each original index and the last
       // sample is t = coord-1.
       double tt = 0.0, dt = 1.0/(1 << it) ;
       for(int j = 0; j < n; ) {
       		ff[j++] = s1.getValue(tt) ;
       		ff[j++] = s2.getValue(tt) ;
       		tt +=dt;      		       		
       }       	
       return ff ;
      }
	     
	   /**
	    * Always throws, naming the keyword and line number.
	    */
	   private void errorMessage(String error) throws IOException {
			  throw new IOException("Parameter " + error + " line " + lineno() + " : wrong value");					
			}

		 /**
		  * Rows read by readDataLines, each a double[] of the requested width.
		  */
		 public Vector lines = new Vector() ;
		 /**
		  * Index in colorList of the colour getNextColor returns next; starts at 0.
		  */
		 public int nextColor ;
	    
	    /**
	     * Reads rows of lineSize numbers into lines. After a '{' the tokens up to the next end of
	     * line are skipped, so values start on the following line; a block without one starts
	     * with its first number. Extra values on a row are skipped too.
	     */
	    public void readDataLines(int lineSize) throws IOException{
	    	Vector v = lines ;
		   double xx[] = new double[lineSize] ;			
			print("readDataLines") ;
			// 123 is '{'; without it the token is pushed back and the rows start at once.
			boolean hasBracket = (nextToken()==123);              //  {
			if (!hasBracket) pushBack() ;
			
			// Line ends become tokens so that eol can find row boundaries; only the '}' exit turns
			// this off again.
			eolIsSignificant(true) ;
			// Each pass reads one row; reaching end of file in eol ends the loop and leads to the
			// exception below.
			for(boolean row = !hasBracket || eol(); row; row = eol()) { // reads element
				for(int i=0; i < lineSize; i++) { // read line                                  // x y instead of x,y
					switch(nextToken()) 	{			             
						case NUMBER: break;									          
						// 125 is '}'; it can end the block in the middle of a row, and that
						// partial row is dropped.
						case 125: eolIsSignificant(false) ; // } 		
														return ;
						// 44 is a comma; the token after it supplies the value, so 1, 2 reads like
						// 1 2.
						case 44:                                  // comma: read next token			
										 nextToken();  break;
						default:
								  // A non-number inside braces is an error; without braces it ends
								  // the data and is pushed back for readAll.
								  if(hasBracket)
									 throw (new IOException("error reading data set at line " + lineno()));
								  else { pushBack() ; 
								  		return;
								  }
							}			
					xx[i] = nval ;				
				}				
				v.addElement(xx) ;                              // finished element
				// A new array is needed for each row because the vector keeps a reference to the
				// one just stored.
				xx = new double[lineSize] ;
				}	
			throw (new IOException("end of file reached at line " + lineno()));
		}    			
						
		/**
		 * Skips tokens up to the next line end, returning true there and false at end of file.
		 */
		public boolean eol() throws IOException {
			int n ;
			while ((n = nextToken()) != TT_EOF) 	if(n == TT_EOL) return true ;		
			return false ;	
		}
		
		/**
		 * Interleaves two 1-based columns of every stored row as x, y pairs: row {1 2 3} with xcol
		 * 1 and ycol 3 gives 1, 3. A column past a row's width throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public double[] getLineData(int xcol, int ycol){
			Vector v = lines ;
			double[] d = new double[2*v.size()] ;		
			double[] dd ;
			Enumeration e = v.elements() ;
			for(int ij = 0; e.hasMoreElements(); ) {
				dd  = (double[]) e.nextElement() ;
				d[ij++] = dd[xcol -1 ] ;
				d[ij++] = dd[ycol -1 ] ;
			}
			return d ;
		}
		
		Color[] colorList = { Color.black,  Color.blue, Color.green, Color.red, Color.magenta,
			                   Color.orange,  Color.gray };

      /**
       * Returns the colours in list order and wraps from gray back to black.
       */
      public Color getNextColor(){
      	Color c = colorList[nextColor];
      	nextColor = (nextColor +1) % colorList.length ;
      	return c ;      	
      }
								 			           	
 }
