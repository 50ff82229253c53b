package BMIO;

/**
 * This class provides three different output formatting procedures for floating-point values.
 * <P>
 * Three public routines are provided: <UL>
 * <LI><BOLD>fFormat</BOLD> for a fixed number of significant decimal places.
 * <LI><BOLD>eFormat</BOLD> for use in expressing a number in exponential format:
 * one digit before the decimal point, with the exponent shifted appropriately.
 * The exponent is listed as two digits with a sign.
 * <LI><BOLD>gFormat</BOLD> for use when <CODE>eFormat</CODE> should be used if the
 * number is small (less than 0.01) or large (1000 or greater); otherwise, 
 * <CODE>fFormat</CODE> should be used.
 * </UL>
 * @see InputScanner
 */


public class Formatter 
{
  public static void preLoad(){}

  public static String getVersion()
  {
    return "Version 2.3: last changed: 5/11/1999";
  }
  private static double ln10 = Math.log( 10.0 );
  private double mantissa;
  private int    exponent;
  private long   power;
  private long   wholePart;
  private long   fractionPart;
  private boolean isZero;

  private int    digits;
  private int    sign;

  /**
   * Common code for splitting a number into its parts.
   */
  private void decomposeNumber( double dval ) 
  {
    // Zero is flagged and returns early because its logarithm is undefined; sign and other fields
    // keep earlier values.
    isZero = ( dval==0.0 );
    if ( isZero )
         return;

    if ( dval > 0.0 )
         sign =1;
    else
	     if (dval < 0.0)
          {
             sign = -1;
             dval = -dval;
          }
    double log = ( Math.log( dval ) / ln10 );
    // Integer cast truncates toward zero, so negative logs are shifted down by one; log of 0.05 is
    // about -1.30, giving exponent -2.
    exponent = (int) ( log - ( log < 0 ? 1 : 0 ) );

    mantissa = dval / pow( 10.0, exponent );
    // Floating logarithms can be slightly off near powers of ten, so one correction step brings
    // the mantissa into [1, 10).
    if ( mantissa < 1.0 )   //Checking when d underflows is needed.
    {
      mantissa *= 10.0;
      exponent--;
    }
    else
         if ( mantissa >= 10.0 )  //Checking when d overflows is needed
         {
           mantissa /= 10.0;
           exponent++;
         }
  }

  /**
   * Round the mantissa to the current precision and split it into
   * its whole and fractional parts.
   */
  private void round1( int digits ) 
  {
    // Rounds half up at the precision held in power; mantissa 9.996 with power 100 gives 1000,
    // whole part 10, fraction 0.
    fractionPart = (long) ( mantissa * power + 0.5 );
    wholePart    = fractionPart / power;
    fractionPart = fractionPart % power;
  }

  /**
   * Main public routine for eFormat:
   * Format a floating-point number in exponential format with
   * specified length.
   * @return The formatted string.
   */

  public String eFormat( double dval, int preci ) 
  {
    decomposeNumber( dval );
    power  = pow( 10, preci );
    if ( isZero )
         return "0." + String.valueOf( power ).substring( 1 ) + "E+00";

    round1( preci );     // rounding in fact done here
    // Rounding up to 10 is renormalized to 1 with the exponent raised; e.g. 9.996 at two places
    // becomes 1.00E+01.
    if ( wholePart == 10 ) 
    {
      wholePart     = 1;
      fractionPart  /= 10;
      exponent++;
    }
    // Adding power then dropping the first digit pads the fraction with leading zeros; fraction 5
    // with power 100 becomes "105", printed as "05".
    fractionPart += power;
    int v;
    int w;
    if ( exponent < 0 ) 
    {
      v = '-';
      w = - exponent;
    }
    else
    {
      v = '+';
      w = exponent;
    }
    // Positive values get a leading blank to align with negatives. The exponent prints two digits
    // via 100 + w; exponents of 100 or more print three.
    return (( sign == 1 ) ? " " : "-" ) 
            + wholePart + "." + String.valueOf( fractionPart ).substring( 1 )
            + "E" + (char)v + String.valueOf( 100 + w ).substring( 1 );
  }
  /**
   * Main public routine for fFormat:
   * Format a floating-point number in floating format with
   * specified length.
   * @return The formatted string.
   */

  public String fFormat( double dval, int preci ) 
  {
    // No decomposition is done; the mantissa is the absolute value itself, so whole part is the
    // integer part.
    isZero   = ( dval == 0.0 );
    sign     = ( dval < 0.0 ) ? -1 : 1;
    mantissa = dval * sign;
    exponent = 0;
    power    = pow( 10, preci );
    if ( isZero )
         return "0." + String.valueOf( power ).substring( 1 );

    round1( preci );
    fractionPart += power;

    return ( sign == 1 ? "" : "-" )
            + wholePart + "." + String.valueOf( fractionPart ).substring( 1 );
  }
  /**
   * Main public routine for gFormat:
   * Look at double and call either eFormat or fFormat
   * as appropriate.
   */

  public String gFormat( double val, int preci ) 
  {
    if ( val == 0.0 )
         return "0." + String.valueOf( pow( 10, preci ) ).substring( 1 );
    double dval = Math.abs( val );
    // Values below 0.01 or at least 1000 in magnitude use exponent form; 0.005 goes to eFormat,
    // 12.5 to fFormat.
    if ( ( dval < 0.01 ) || ( dval >= 1000 ) )
         return eFormat( val, preci );
    return fFormat( val, preci );
  }

  public String fFormat( double val, int preci, int w )
  { return rightJ( fFormat( val, preci ), w ); }

  public String eFormat( double val, int preci, int w )
  { return rightJ( eFormat( val, preci ), w ); }

  public String gFormat( double val, int preci, int w )
  { return rightJ( gFormat( val, preci ), w ); }

  public String iFormat( int val, int w )
  { return rightJ( String.valueOf( val ), w ); }

  /**
   *  Binary pow routine for floating-point bases.
   */
  public static double pow( double d, int p ) 
  {
    // Negative powers invert the base first; square-and-multiply takes about log2(p) steps, e.g. p
    // = 5 multiplies pwr and pwr^4.
    if ( p < 0 ) 
    {
      p = -p;
      d = 1 / d;
    }
    else
         if ( p == 0 )
              return 1;

    double result = 1;
    double pwr = d;
    while ( p != 0 ) 
    {
      if ( p % 2 == 1 )
          result *= pwr;
      p >>= 1;
      pwr *= pwr;
    }
    return result;
  }

  /**
   *   Binary pow routine -- exact, for integral types.
   */
  public static long pow( int n, int p ) 
  {
    // Negative powers return 0, the integer result of a fraction; large results overflow long
    // silently.
    if ( p < 0 )
         return 0;
    if ( p == 0 )
         return 1;
    long result = 1;
    long pwr = n;
    while ( p != 0 ) 
    {
      if ( p % 2 == 1 )
           result *= pwr;
      p >>= 1;
      pwr *= pwr;
    }
    return result;
  }

 /**
  * This method formats the floating-point number as a String.
  * @param f the value of the floating-point number
  * @param p the precision in decimal places
  * @param x a String indicating which format is to be used: values are <CODE>e</CODE> (eFormat),
  * <CODE>f</CODE> (fFormat), <CODE>g</CODE> (gFormat).
  * @return  the formatted number as <CODE>String</CODE>.
  */
  public String format(double f, int p, String x)
  { 
    // Any string other than "e" or "f" falls back to gFormat; a null format string throws.
    if (x.equals("e"))
      return eFormat(f, p);
    else if (x.equals("f"))
      return fFormat(f, p);
    else
      return gFormat(f, p);
  }
 /**
  * This method right justifies the given <CODE>String</CODE> within a field of width <CODE>w</CODE>.
  * If <CODE>s</CODE> is longer than <CODE>w</CODE> characters, the field is filled with asterisks.
  * @param s the <CODE>String</CODE> to be justified.
  * @param w the width of the formatting field.
  * @return  the formatted string.
  */
  public String rightJ( String s, int w )  
  {
    StringBuffer r = new StringBuffer( w );
    // Too-long strings become w asterisks instead of being truncated.
    if ( s.length() > w )
         for ( int i = 0; i < w; i++ )
         r.append( '*' );
    else
    {
      for ( int i = 0; i < w - s.length(); i++ )
           r.append( ' ' );
      r.append( s );
    }
    return new String( r );
  }

 /**
  * This method left justifies the given <CODE>String</CODE> within a field of width <CODE>w</CODE>.
  * If <CODE>s</CODE> is longer than <CODE>w</CODE> characters, the field is filled with asterisks.
  * @param s the <CODE>String</CODE> to be justified.
  * @param w the width of the formatting field
  * @return  the formatted string.
  */
  public String leftJ( String s, int w )  
  {
    StringBuffer r = new StringBuffer( w );
    if ( s.length() > w )
         for ( int i = 0; i < w; i++ )
         r.append( '*' );
    else
    {
      r.append( s );
      for ( int i = 0; i < w - s.length(); i++ )
           r.append( ' ' );
    }
    return new String( r );
  }
  /** This method formats the floating-point number <CODE>f</CODE> as a String
   * in a field of the width <CODE>w</CODE>.
   * @param f the value of the floating-point number
   * @param p the precision in decimal places
   * @param w the width of the formatting field
   * @param x a String indicating which format is to be used: values are <CODE>e</CODE> (eFormat),
   * <CODE>f</CODE> (fFormat), <CODE>g</CODE> (gFormat).
   * @return  the formatted number as <CODE>String</CODE>.
   */
  public String format(double f, int p, int w, String x)
  { 
    if (x.equals("e"))
      return eFormat(f, p, w);
    else if (x.equals("f"))
      return fFormat(f, p, w);
    else
      return gFormat(f, p, w);
  }
}
