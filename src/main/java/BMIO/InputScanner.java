package BMIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.util.Hashtable;

/**
 * This class provides scanning functions similar to StreamTokenizer.
 * ... with the additional ability to get keywords into the scanner.
 * The boolean variable <CODE>definedWord</CODE> tells one whether the
 * actual token has been defined as a keyword previously.
 * @see StreamTokenizer
 * @see Formatter
 */

public class InputScanner extends StreamTokenizer 
{
public static void preLoad(){}

	private Hashtable keys = new Hashtable();
	public static final int TT_MIN=1000, TT_ERROR=997, TT_UNKNOWN=998, TT_STRING=999;
	private int ckey;

	/**
	 * Create a new InputScanner.
	 * @param i the InputStream to be scanned.
	 */
	public InputScanner( InputStream i ) 
	{
		super( i );
		// Clearing the syntax table disables built-in number parsing, so numbers arrive as words
		// and are converted in getNumber.
		resetSyntax();      //have null parsing table
		wordChars( 'a', 'z' );  //set lowercase letters as word
		wordChars( 'A', 'Z' );  //set uppercase letters as word
		wordChars( '0', '9' );  //set digits as word
		wordChars( '.', '.' );  //set . as word
		wordChars( '_', '_' );  //set _ as word
		// Sign, digit and dot characters are word characters, so "-1.5e+3" scans as one word.
		wordChars( '+', '+' );  //set + as word
		wordChars( '-', '-' );  //set - as word
		quoteChar( '"' );    // set " as string
		// All control characters through space count as whitespace, including newlines, so line
		// ends never appear as tokens.
		whitespaceChars( 0, ' ' );  //set whitespace
		commentChar( '#' );    // set # as comment
		lowerCaseMode(false);
		eolIsSignificant(false);
		// Initial value for keyword numbering; keyword values above the reserved types avoid
		// clashing with them.
		ckey = TT_MIN;
	}

	/**
         * 	Define a keyword. This implementation uses a hashtable.
	 *	@param s string
       */
	public void addKey(String s, int val) 
	{ keys.put(s.toLowerCase(), new Integer(val)); }

	/**
         * 	Get value for keyword. This implementation uses a hashtable.
	 *	@param s keyword string to look up
       */ 
	public int getKey(String s) 
	{ Integer i = (Integer)keys.get(s.toLowerCase());
	  if (i == null)
	    return TT_UNKNOWN;
	  else
	    return i.intValue();
	}

	public boolean definedWord=false;
	public int keyval;

	/**
	 * Return the type of the next token in the input stream.  <p>
	 * The value is replaced by the newly read value. Calling this method
	 * twice in a row will give you different results, so be sure
	 * to call it only once.
	 *
	 * @return ttype field indicating the type of the current token.
	 * @exception IOException if an I/O-Error occurs.  */
	public int nextToken( ) throws IOException 
	{
	  int p;
	  //first see whether the scanner can find one of the default syntactic units:
 
	  p = super.nextToken();
	  definedWord = false;
	  switch (p)
	  {
		case TT_WORD:
			// A word is first tried as a keyword, then as a number; a word that is neither yields
			// TT_UNKNOWN.
			p=getKey( sval );
			definedWord = (p != TT_UNKNOWN);
			if (!definedWord)
				p = getNumber(sval);
		  break;
		case TT_NUMBER: break;
		// Quoted text returns TT_STRING with the content in sval.
		case '"': return TT_STRING;
	  }
	  return p;
	}

	/**
	 * Called when a word was scanned that is not a defined keyword.
	 * Override only if you know what you are doing!
	 * It should return a type for the number or TT_UNKNOWN
	 * if it is no number.
	 * This function is supposed to set the value of <code>nval</code>.
	 * @param s the word that was scanned.
	 * @return TT_NUMBER for a number, otherwise TT_UNKNOWN. 
	 */
	protected int getNumber(String s)
	{
		// Any parse failure, including non-numeric words, maps to TT_UNKNOWN and leaves nval
		// unchanged.
		try { nval = Double.valueOf(s).doubleValue(); return TT_NUMBER; }
		catch (Exception e) { return TT_UNKNOWN; }
	} 
}
