package BMIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;

/**
 * This class reads parameters, extracts numbers and handles numeric data files
 */

public class ParameterReader extends InputScanner
{
  public static void preLoad(){}

  public boolean debug=false;

  /**
   *  vector to hold data (primitive type, such that it can be returned in
     an array of primitive type)
   */
  private double[] dataSet;
  private static final int INITIAL_SIZE = 200;
  /** index to first free place in dataSet */
  private int dataCounter; // init: 0

  /**
   * Constructor sets up input stream for inputScanner.
   * @param i data input stream.
   */
  public ParameterReader( InputStream i ) {
     super(i);
  }
  
  /**
   * Method to fill the vector with another set of data.
   */
  public void newDataSet() 
  {
    // Starts a fresh buffer of 200 values; addDataPoint and getData need this called first.
    dataSet = new double[INITIAL_SIZE];
    dataCounter = 0;
  }

  /**
   * Append a data point (a single Double) to the data set vector.
   * Grow the vector if it is filled.
   * @param val the new data point to add.
   */
  public void addDataPoint( double val ) 
  {
    if ( dataCounter >= dataSet.length ) 
    {
      // Capacity doubles when full, 200 to 400 to 800, keeping appends cheap on average.
      double b[] = new double[2 * dataSet.length];
      System.arraycopy( dataSet, 0, b, 0, dataSet.length );
      dataSet = b;
    }
    print( "adding " + val );
    dataSet[dataCounter++] = val;
  }

  /**
   * Return an array of doubles, the data set,
   * or <CODE>null</CODE> if the vector is empty.
   * @return the data set, or <CODE>null</CODE> if the vector is empty.
   */
  public double[] getData() 
  {
    if ( dataCounter == 0 )
         return null;

    // The buffer is trimmed to its exact count and replaced by the returned array, so the caller
    // shares it and later appends reallocate on the next growth.
    double b[] = new double[dataCounter];
    System.arraycopy( dataSet, 0, b, 0, dataCounter );
    dataSet = b;
    return dataSet;
  }


  /**
   * reads parameter value input in the following form:
   * <CODE>
   * key = value
   * </CODE>
   * where key is a string and value a double value. Returns type of value.
   * Note: Without having to change anything in the order of parameter
   * specifications in the input file <CODE>value</CODE> may represent
   * a keyword defined by <CODE>key</CODE> in the preceeding line.
   * If for some reason you overwrote calls
   * to the the method <CODE>nextToken()</CODE> in ParameterReader it will no
   * longer work since it has to intercept the <CODE>nextToken()</CODE> method.
   * @return type (one of the types defined in InputScanner) of value.
   * @exception IOException when '=' is missing or the end of file is reached
   */
	public int readParam() throws IOException 
        {
		// Expects the key already consumed by the caller; the next token must be the equals sign.
		if ( nextToken() != '=' )
			throw new IOException( " '=' missing in line " + lineno() );
                // The value may be a number, keyword value, string or unknown word; only end of
                // file is rejected.
                int type = nextToken();
		if ( type == StreamTokenizer.TT_EOF )
			throw new IOException( "end-of-file encountered at line " + lineno() );
                return type;
	}

  /**
   * Get the floating-point or integer number from the parameter-input stream.
   * @return the parsed number, nval.
   * @exception IOException when '=' is missing, or number is missing
   */
  public double readDouble() throws IOException 
  {
    if ( nextToken() != '=' )
         throw new IOException( " '=' missing in line " + lineno() );
    if ( nextToken() != StreamTokenizer.TT_NUMBER )
         throw new IOException( "not a number in line " + lineno() );

    print( String.valueOf( nval ) );
    return nval;
  }

  /**
   * Get the word string from the parameter-input stream.
   * @return the value of the string
   * @exception IOException when '=' is missing, or string is missing
   */
  public String readString( ) throws IOException 
  {
    if ( nextToken() != '=' )
         throw new IOException( " '=' missing in line " + lineno() );
    int type = nextToken();
    // Words, numbers, keywords and quoted text carry sval; end of file and symbols have no string.
    if ( type == StreamTokenizer.TT_EOF || ( type >= 0 && type < 256 ) )
        throw new IOException( "can't find string in line " + lineno() );
    return sval;
  }


  /**
   * Read a data set from an input stream.
   * Data set is defined as a sequence of numbers between enclosing
   * curly braces.  The numbers are available through <CODE>getData()</CODE>.
   * @exception IOException when {} is missing and when unknown structure is found
   */
  public void readDataSet() throws IOException 
  {
    int c;

    print( "readDataSet" );
    if ( nextToken() != '{' )
         throw new IOException( " '{' missing after data statement in line " 
                                + lineno() );

    // Each data set replaces the previous one.
    newDataSet();

    // Read until closing brace, converting tokens to doubles
    while ( ( c = nextToken() ) != '}' )
    switch ( c )
    {
      case StreamTokenizer.TT_NUMBER:
        addDataPoint( nval );   // Save the number
        break;
      // Line ends never arrive as tokens because they are whitespace here; commas are skipped. A
      // missing closing brace reaches end of file and falls to the error branch.
      case ',':              // Commas and blank lines are silently ig.
      case '\n':
        break;
      default:
        throw new IOException( "error reading data set at line " + lineno() );
    }
  } // end read Data Set



  public void print( String x ) 
  {
    if ( debug )
         System.out.println( x );
  }

}
