/*
 * Parses a parameter file. The file holds a header of name = value assignments, "in = {...}"
 * column maps and "out = {...}" output lists, followed by rows of numbers. Callers run readHeader
 * or skipHeader first; it stops on the first number token, which readData, through readDataLines,
 * pushes back and reads as the first value of the first row. Header parsing stores values directly
 * through Param and records the names it saw in the public fields. Numbers are not tokenized
 * natively: they arrive as words, and the nextToken override converts them.
 */
import ValteRex.Fparam;
import ValteRex.Iparam;
import ValteRex.Param;
import ValteRex.UndefinedParameterException;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.util.Vector;

/**
	The class defines a parser for the cfg format: a header of parameter assignments
	followed by lines of tabular data.
*/

public class SimulationDataReader extends StreamTokenizer {
    /**
     * When true, print writes trace messages to standard output.
     */
    public static boolean debug=false;
    public Vector vectorParameters=null;
    public Vector constantParameters=null;
    public String variable=null;
    public Vector selectedOutputParameters=null;
    /**
     * Rows read by readDataLines, each a double array of maxcol values.
     */
    public Vector lines=null;
    public static final int MAXCOLS=30;


    private static void print(String s){
    if (debug) System.out.println(s);
    }
    
    /** allocates a stream tokenizer on input stream <code>in</code>
        and initializes the tokenizer to parse the cfg format
	*/
    public SimulationDataReader(InputStream in) throws IOException {
        // resetSyntax drops the default number parsing, so digits, letters, '.', '_', '+' and '-'
        // build word tokens, which nextToken then turns into numbers; "1.5e-3" thus becomes one
        // number token. '=', '{', '}' and ',' come back as single characters, and '#' starts a
        // comment that runs to the end of the line. Line ends are returned as tokens because data
        // rows are line based.
        super(in);
		resetSyntax();
        wordChars('a','z');
        wordChars('A','Z');
        wordChars('0','9');
        wordChars('.','.');
		wordChars('_','_');
		wordChars('+','+');
		wordChars('-','-');
		quoteChar('"');
        whitespaceChars(0,' ');
        commentChar('#');
        lowerCaseMode(true);
        eolIsSignificant(true);
        Fparam.init();
    }

    /** reads the header until the first number */
    public void readHeader() throws IOException {
        int token;
        String word;
        // Each call starts with empty name lists and no variable.
        variable=null;
        vectorParameters=new Vector();
        constantParameters=new Vector();
        selectedOutputParameters=new Vector();
        while((token=nextToken())!=TT_EOF){
            switch(token){
            case StreamTokenizer.TT_EOL :
                break;
            case StreamTokenizer.TT_WORD :
                word=sval.toLowerCase();
                print("Word = "+word);
                 // Known input parameter names are checked before the keywords, so an assignment
                 // is tried first.
                 if (Param.getInputParameter(word)!=null){
                    print("Input parameter");
                    readInputParameter(word);
                } else {
                    if (word.equals("in")){
                        print("Vector parameter");
                        interpretColumns();
                    } else {
                        if (word.equals("out")){
                            print("Output parameter");
                            interpretOutput();
                        } else {
                            throw new UndefinedParameterException('"'+word+
                            "\" in line "+lineno()+" is not an input parameter");
                        }
                    }
                }
                break;
            // A number token marks the start of the data; it has already been consumed at this
            // point.
            case StreamTokenizer.TT_NUMBER :
                return;
            case '=':
                break;
            default :
                break;
            }
        }
    }
    
        /** skip header until first number
	*/
    public void skipHeader() throws IOException {
        // Moves to the first data number without interpreting the header. After each '=' the rest
        // of the line is skipped, so the number on the right side is not taken as data; reaching
        // the end of the file there throws.
        int token;
        loop: while((token=nextToken())!=TT_EOF){
            switch(token){
            case StreamTokenizer.TT_NUMBER :
                break loop;
            case '=':
                if (!eol()) throw new IOException("No data found");
                break;
            }
        }
    }


    /**
     * Expects '=' followed by a number and returns that number.
     */
    public double readDouble() throws IOException {
        if(nextToken()!='=') throw new IOException(" '=' missing in line "+lineno());
        if(nextToken()!=TT_NUMBER) throw new IOException("not a number in line "+lineno());
        print(String.valueOf(nval));
        return nval;
    }

	/**
	 * Word tokens pass through getNumber, so numeric words return TT_NUMBER with nval set. The
	 * ttype field keeps TT_WORD and sval keeps the text, so a pushed-back token is converted again
	 * on the next call.
	 */
	public int nextToken() throws IOException {
        int next=super.nextToken();
        switch(next){
            case TT_WORD :
            next=getNumber(sval);
            break;
        }
        return next;
	}
    /** converts a string which must represent a number into a double
        only used internally
		@param s input string
		@return <code>TT_NUMBER</code> if <code>s</code> is a number, <code>TT_WORD</code> otherwise
	 */
	protected int getNumber(String s) {
		try {
			// Double.valueOf throws on text such as "lambda", which then stays a word; "0.5" gives
			// nval 0.5.
			nval = Double.valueOf(s).doubleValue();
			return TT_NUMBER;
		}
		catch (Exception e){
            return TT_WORD; 
		}
	}


    /**
     * Each row takes exactly maxcol numbers. With maxcol 3, the line "1, 2, 3 4" gives {1, 2, 3},
     * and eol() discards the 4. A line end or file end before maxcol values stops reading and
     * drops that partial row, so a blank line ends the data; any other token throws.
     */
    public void readDataLines(int maxcol) throws IOException{
        int next,col;
        double[] d;
        boolean eol=true;
        lines= new Vector();

		print("maxcol = "+maxcol);

		// Pushes back the number that ended the header so that it becomes the first value.
		pushBack();
		d = new double[maxcol];
        while(eol){
            for(col=0;col<maxcol;col++){
                next=nextToken();
                switch(next){
                case StreamTokenizer.TT_NUMBER :
                    break;
                // A comma is skipped by reading the token after it as the value.
                case ',':
                	next=nextToken();
                    break;
                case StreamTokenizer.TT_EOF :
                case StreamTokenizer.TT_EOL :
                    print("== "+lines.size()+" lines read in");
                    return;
                default:
                    throw new IOException("error reading data in line "+lineno());
                }
                print("number= "+nval);
                d[col]=nval;
            }
            lines.addElement(d);
            // Each row gets a fresh array, because lines keeps references to the arrays already
            // stored.
            d=new double[maxcol];
            eol=eol();
        }
        print("== "+lines.size()+" lines read in");
    }

    /**
     * Consumes tokens through the next line end; returns false if the end of the file comes first.
     */
    public boolean eol() throws IOException {
		int next;
        while ((next=nextToken())!=TT_EOF) {
            if(next==StreamTokenizer.TT_EOL) return true;
        }
        return false;
    }

	/**
	 * Parses "= { name, name }". Each name must be a known output parameter, and anything else,
	 * including a number, throws. Names are stored lowercased and in order.
	 */
	private void interpretOutput() throws IOException {
		int next=nextToken();
		int next1=nextToken();
        selectedOutputParameters=new Vector();
        if ((next=='=')&&(next1=='{') ){
            while(true){
                if ((next=nextToken())==TT_EOF) throw new IOException
                    ("=== parameter list not terminated in line "+lineno());
                switch(next){
                case TT_WORD :
                    String word=sval.toLowerCase();
                    if (Param.getOutputParameter(word)!=null){
                    	print("Output parameter = "+word);
                        selectedOutputParameters.addElement(word);
                        continue;
                    } else  throw new UndefinedParameterException
					("=== output variable  "+sval+" not defined in line "+lineno());
				case '}':
					print("== Output parameters read");
					return;
				case ',':
					continue;
        		default:
                	throw new IOException("=== keyword "+sval+
					" not defined in line "+lineno());
				}
            }
        }
        throw new IOException("=== wrong syntax on right of assignment statement in line"+lineno());
    }
	/** interpretes the "in {..}" keyword
	 * @throws java.io.IOException - if something goes wrong
	 */
	private void interpretColumns() throws IOException {
		// Parses "= { a, null, b }". Each entry takes the next 1-based column, so a gets column 1,
		// b gets column 3, and null only reserves column 2. Named entries are marked as vector
		// parameters and added to vectorParameters.
		int next, token;
		int i = 0;
        Iparam ipar;
        String word;
        next=nextToken();
        token=nextToken();
        if ((next=='=')&&(token=='{') ){
            while(true){
                if ((next=nextToken())==TT_EOF)
                	throw new IOException("=== parameter list not terminated in line "+lineno());
                switch(next){
                case TT_WORD :
                    word=sval.toLowerCase();
                    if ((ipar=Param.getInputParameter(word))!=null){
                        print("Input parameter = "+word);
                        Param.defineVectorParameter(word);
                        vectorParameters.addElement(word);
                        i++;
						ipar.column=i;
                        continue;
                    } if (word.equals("null")){
						i++;
						continue;
                    } else  throw new IOException
					("=== output variable  "+sval+" not defined in line "+lineno());
				case '}':
					return;
				case ',':
					continue;
        		default:
                	throw new IOException("=== keyword "+sval+
					" not defined in line "+lineno());
				}
            }
        }
        throw new IOException("=== wrong syntax on right of asignment statement in line "+lineno());
    }
	
	/** reads an input parameter from the next text line of the file
	 * @param variable name of variable to be read from file
	 * @throws java.io.IOException - if an error occurs
	 */
	protected void readInputParameter(String variable) throws IOException {
        // "name = 5" stores a constant. "name = {0.1, 2, 50}" makes name the swept variable from
        // 0.1 to 2 with 50 values; extra values are ignored and fewer than three are rejected. A
        // later brace assignment replaces this.variable.
        if(nextToken()!='=') throw new IOException(" '=' missing in line "+lineno());
        switch(nextToken()){
        case TT_NUMBER:
            Param.setInputParameter(variable,nval);
            constantParameters.addElement(variable);
            print("set input parameter "+variable+" "+nval);
            break;
        case '{':
            // Pushed back because readDataSet reads the '{' itself.
            pushBack();
            readDataSet();
            double[] dset=getData();
            if(dset==null||dset.length<3) throw new IOException("{from,to,n} expected in line "+lineno());
            Param.setInputParameter(variable,dset[0],dset[1], (int)dset[2]);
            this.variable=variable;
            print("set input parameter "+variable+" "+dset[0]+" "+dset[1]+" "+(int)dset[2]);
            break;
        default:
            throw new IOException("illegal right side of asignment statement in line "+lineno());
        }
    }

	/** reads a dataset {x{n}x} from the next text lines of the file
	 * @throws java.io.IOException - if something goes wrong
	 */
	public void readDataSet() throws IOException {
		int token;
		print("readDataSet");
        if(nextToken()!='{') throw new IOException(" not a number in line "+lineno());
        newDataSet();
        // Numbers may be separated by commas or line ends. End of file before '}' reaches the
        // default branch and throws.
        while((token=nextToken())!='}'){
            switch(token){
            case TT_NUMBER :
               // Falls through into the line-end branch, which only breaks.
               addDataPoint(nval); 
            case StreamTokenizer.TT_EOL :
            break;
            case ',':
            break;
            default:
            throw new IOException("error reading data set at line "+lineno());
            }
        }
    }

    /**
     * Capacity doubles when the buffer is full: the 201st value grows it from 200 to 400.
     */
    private static final int INITIAL_SIZE=200;
    
    private double[] dataSet;
    private int dataCounter;

    /** allocates a new data area for recording dataset to be obtained by
    readDataSet
    @see readDataSet
    */
    public void newDataSet(){
        dataSet=new double[INITIAL_SIZE];
        dataCounter=0;
    }

	/** adds a value to the dataset returned by readDataSet
	 * @param d the value to be added
	 */
	public void addDataPoint(double d){
        if(dataCounter >=dataSet.length){
            double[] dnew=new double[2*dataSet.length];
            System.arraycopy(dataSet,0,dnew,0,dataSet.length );
            dataSet=dnew;
        }
        print("adding "+d);
        dataSet[dataCounter++]=d;
    }

	/** returns the dataset
	 * @return the dataset read
	 */
	public double[] getData(){
        // Trims the buffer to the values read, keeps the trimmed array as the buffer and returns
        // it; returns null when no value was added.
        if ( dataCounter==0) return null;
        double[] dnew=new double[dataCounter];
        System.arraycopy(dataSet,0,dnew,0,dataCounter);
        dataSet=dnew;
        return dataSet;
        }

	/** reads data from the file
	 * @param vectorParameters the parameters defined by the input
	 * @throws java.io.IOException - if an error occurs
	 */
	public void readData(Vector vectorParameters) throws IOException {
        // Replaces this.vectorParameters with the argument and reads rows wide enough for the
        // highest column. Each parameter's column is then stored as an array through Param. If no
        // rows are read, it throws UndefinedParameterException.
        int maxcol=0, i, c, j;
        this.vectorParameters=vectorParameters;
        double[][] v=null;
        for(i=0;i<vectorParameters.size();i++){
			// maxcol is the highest column used. Columns 1 and 3 give maxcol 3.
			if((c=Param.getInputParameter((String)vectorParameters.elementAt(i)).column)>maxcol) maxcol=c;
        }
        readDataLines(maxcol);
        if(lines.size() == 0)
			throw new UndefinedParameterException("== no lines of data read in");
        // Indexed as [parameter][row], so each v[i] holds one parameter's full column.
        v=new double[vectorParameters.size()][lines.size()];
        double[] d;
        for(i=0;i<lines.size();i++){
            d=(double[])lines.elementAt(i);
            // Each parameter takes the column its column field names.
            for(j=0;j<vectorParameters.size();j++){
                v[j][i]=d[Param.getInputParameter((String)vectorParameters.elementAt(j)).column-1];
            }
        }
        for(i=0;i<vectorParameters.size();i++){
	        Param.setInputParameter((String)vectorParameters.elementAt(i),v[i]);
        }
    }

};
