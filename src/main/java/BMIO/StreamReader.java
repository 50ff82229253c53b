package BMIO;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
The class StreamReader provides a library to read words, doubles,  and strings from various 
input streams. In this class an input stream can be a file or a stream. Also the output can
be written to a file or an output stream.
If no stream is specified, the System streams are used.
In addition specific strings can be copied or read.
*/

public class StreamReader {
    private int marker;
    public static void preLoad() {}  // intentionally empty
    private int pos = -1;  // position in Stream
    final public static int EOF = -1;  // End of file, if read fails
    private static final int BUFLEN = 20; // size of buffer for stream characters
    private int buflen = BUFLEN;          // can be set differently if necessary
    private int buffer[] = new int[buflen];
    private int bufferPointer;     // index to actual buffer
    private static int ByteArrayBufLen = 1000;   // initial Array length if String is in put buffer
    private InputStream in = System.in;   // standard input stream
    private OutputStream out = System.out; // standard output stream
    private String st;
    private int intArr[];
    private boolean pushBack = false;
    private int pushBackCharacter;

/** The standard constructor if no stream is specified. System.in and System.out are used */
    public StreamReader() {
      in = System.in; setDefaultWordChars();
	}
/** Constructor for given input stream. Output stream is System.out */
    public StreamReader(InputStream in) {
      this.in=in; setDefaultWordChars();
	}
/** Constructor if a file name(!) is given. */
    public StreamReader(String fileName) throws IOException {
      setInputStream(fileName); setDefaultWordChars(); }

/** Constructor if the directory a filedialog is to be opened. fileName is the predefined name */
    public StreamReader(String path, String fileName) throws IOException {
      setInputStream(path, fileName); setDefaultWordChars();
	}
/** used to assign the standard input stream (keyboard) to the input stream */
	public void setInputStream() {in=System.in; }
/** used to assign a user specified stream to the input stream. */
    public void setInputStream(InputStream in) {this.in=in;}

/** closes the input stream */
    public void closeInputStream() {
      if (in != null) {
        try
        {
          in.close();
        }
        catch (Exception e)
        {
          /* ignore */
        }
      }
    }

/** used to assign a file name to the input stream. Use getFileName to get file name
    from an open file dialog */
    public void setInputStream(String fileName) throws IOException {
        FileInputStream file = new FileInputStream(fileName);
        in = new DataInputStream(file);
     }
/**
  this enables opening a dialog box in which the file has to be manually selected. 
  <i>path</i> is the directory, fileName is a suggested file Name 
 */
    public void setInputStream(String path, String fileName)
        throws IOException
    {
        FileDlg filedlg = new FileDlg();
        fileName =  filedlg.getFileName(path, fileName, 0);
        FileInputStream file = new FileInputStream(fileName);
        in = new DataInputStream(file);
     }
/**
  this is used to assign a file  to the output stream. 
  If it's necessary to use interactive assignment, it must be done
  through use getFileName.
 */
    public void setOutputStream(String fileName) throws IOException {
        FileOutputStream file = new FileOutputStream(fileName);
        out = new DataOutputStream(file);
     }
/** this enables opening a dialog box in which the file has to be manually selected. 
    <i>path</i> is the directory, fileName is a suggested file Name 
 */
    public void setOutputStream(String path, String fileName) throws IOException {
        FileDlg filedlg = new FileDlg();
        fileName = filedlg.getFileName(path, fileName, 1);
        FileOutputStream file = new FileOutputStream(fileName);
        out = new DataOutputStream(file);
     }

/** used to assign a user specified stream to the output stream. */
    public void setOutputStream(OutputStream out) {
        this.out = out;
    }

/** returns the output stream. This allows output by an outer method. */
    public OutputStream getOutputStream() {
       return out;
    }

/** gets a single character from the imput stream */
    public int getc ()
    {
        int c=EOF;

		// A pushed-back character is returned without entering the ring or advancing pos, so it is
		// never recorded twice.
		if (pushBack) {
		  pushBack=false; 
		  return pushBackCharacter;
		}
        try
        {
          c = in.read ();
          // Each character read is also stored in a ring of buflen entries so that the word
          // searches can look at the character before a match; an EOF value of -1 is stored too.
          buffer[bufferPointer++]=c;
          bufferPointer %=buflen;
          pos++;
        }
        catch (Exception e)
        {
        }

      return c;
    }

/** puts back a character to the input stream */
    public void ungetc(int c) {
	   // Only one character can be pushed back; a second ungetc before getc replaces the first.
	   pushBack= true;
	   pushBackCharacter = c;
	}


/** writes a single character on the output stream */
   public void putc(int c) {
     try {
         out.write(c);
  	   	}
     catch (Exception e)
     {
      System.out.println ("===failed to write on output stream. ");
      e.printStackTrace ();
      System.exit (1);
     }
    }

/** writes a String on the output stream; a carriage return is written before each '\n' */
    public void puts(String s) {
     int cr = 13;
  	   try {
  	    for (int i=0;i<s.length();i++) {
           char c = s.charAt(i);
  	       switch (c) {
  	         case '\n': out.write(cr); out.write((byte)c);
                        break;
  	         default: out.write((byte)c);
		   }
  	    }
  	   }
     catch (Exception e)
     {
      System.out.println ("===failed to write on output stream. ");
      e.printStackTrace ();
      System.exit (1);
     }
    }

    protected void setMark() {
       // The mark is the ring slot of the character just read, i.e. the first matched character.
       // Example: with buflen 20 and bufferPointer 0 the mark is 19.
       marker=(bufferPointer+buflen-1)%buflen;
    }

/** copies the input characters to the output until the string given by setString is found. 
   Returns true if the String could be found, false otherwise. */
    public boolean copyUntil() {
       int c;
       int strPointer = 0;

       while ((c = getc()) != EOF) {
          // A search string of length zero makes intArr[0] fail with an index error; setString
          // must have been called first.
          if (c==intArr[strPointer]) {
            strPointer++;
            // The mark is set when the first character matches, also for a one-character string.
            if (strPointer == 1) setMark();
            if (strPointer == intArr.length) break;
          } else {
            // The characters before the longest restart of the search string are written out.
            int k=restart(strPointer,c);
            for (int i=0;i<=strPointer-k;i++) putc(i<strPointer ? intArr[i] : c);
            strPointer=k;
          }
       }
       // On a match the search string itself is consumed but not written to the output.
       return (c != EOF);
    }

    /** After c failed to continue a partial match of the given length: the length of the longest
        start of the search string that ends the partial match and c. The mark moves to that start. */
    private int restart(int matched, int c) {
       for (int k=matched;k>0;k--) {
          boolean ok=(intArr[k-1]==c);
          for (int i=0;ok && i<k-1;i++) ok=(intArr[i]==intArr[matched-k+1+i]);
          if (ok) { marker=(bufferPointer+buflen-k)%buflen; return k; }
       }
       return 0;
    }

    public void setString(String st) {
       this.st=st;
       intArr = new int[this.st.length()];
       for (int i=0;i<this.st.length();i++) intArr[i]= this.st.charAt(i);
    }

/** copies the input characters to the output until the string given by s is found. 
   Returns true if the String could be found, false otherwise.
   After the call, the input pointer is behind the found string. */
    public boolean copyUntil(String s) {
       setString(s); return copyUntil();
    }

/**
   Consumes all characters from the input stream, until the string given by setString is found.
   The method returns false, if end of file is in sight.
*/

    public boolean find() {
       int c;
       int strPointer = 0;

       while ((c = getc()) != EOF) {
          if (c==intArr[strPointer]) {
            strPointer++;
            if (strPointer == 1) setMark();
            if (strPointer == intArr.length) break;
          } else strPointer=restart(strPointer,c);
       }
       return (c != EOF);
    }

    public boolean find(String s) {
       setString(s); return find();
    }

    /** reads until the string given by setString is found as a whole word */
    public boolean findWord() {
       int c;
 	   do {
 	     if (!find()) return false;  // search for the beginning of the string
 		 c=getc(); ungetc(c);		
 	   } while (isWordChar((char)c)||(isWordChar((char)buffer[(marker+buflen-1)%buflen])));
       return true;
 	}

    public boolean copyUntilWord () {  // this method ignores a beginning string st
 	                                   // and search for the next word.
 	                                   // returns false if EOF
       int c;
 	   while (copyUntil()) {		
 	     c=getc(); ungetc(c);   // the next char must not be alphanumeric and
 	                            // the letter before the beginning must
 	                            // not be alphanumeric
 	     if (!isWordChar((char)c)&&!isWordChar((char)buffer[(marker+buflen-1)%buflen])) return true;
 	     // A match that is part of a longer word is written out, so the copied text stays
 	     // complete.
 	     puts(st);	// always skip an occurence of st.
 	   }
 	   return false;      // EOF reached
 	}


/**
   Reads until the string given by setString is found as a whole word, and returns the consumed characters as a String.
   If severe is true, the method returns null when end of file is reached first.
*/
    public String readUntilWord (boolean severe) {
 	  OutputStream hold;
      String readString = null; 
      // Output is redirected to a memory buffer for the copy and restored afterwards; an exception
      // in between would leave out redirected.
      hold = out; out = new ByteArrayOutputStream (ByteArrayBufLen);
      // With severe false the text read up to EOF is returned even when the word was not found.
      if (copyUntilWord()||(!severe)) readString = out.toString();
      out = hold;
      return readString;
    }
      
/**
   Reads until the string given by setString is found, and returns the consumed characters as a String.
   If severe is true, the method returns null when end of file is reached first.
*/
    public String readUntil (boolean severe) {
      String readString = null; 
      OutputStream hold;
      hold = out; out = new ByteArrayOutputStream (ByteArrayBufLen);
      if (copyUntil()||(!severe)) readString = out.toString();
      out = hold;
      return readString;
    }

/**
   Reads until "s" is found in the input stream, but returns the string that was consumed as instance of String.
   If severe is true, the method returns null when end of file is reached first.
*/
    public String readUntil(String s, boolean severe) {
      String readString = null; 
      OutputStream hold;
      hold = out; out = new ByteArrayOutputStream (ByteArrayBufLen);
      setString(s);
      if (copyUntil()||(!severe)) readString = out.toString();
      out = hold;
      return readString;
    }
    
    public void endOfLine() {
    	find("\r\n");
    }

    public String readLine() {
    	setString ("\r\n");
    	// At EOF the rest of the input is returned, possibly an empty string, never null.
    	return readUntil(false);  // always returns something, even EOF
    }
   
    /** reads a double from the input stream. Any combination of <SPACE>,
    \t, \r or \n must be between numbers.
     The method throws an IOException if no number is found before end of file.
     */
    public double readDouble() throws IOException {
      byte b[] = new byte[50];
      double dRead = 0;
      int pos = 0;
      int c;
      while (true) {
        // Leading blanks are skipped because pos is still 0; the blank that ends a number is
        // pushed back for the next read.
        if ((c=getc())<=EOF) break;
        switch (c) {
          case ' ' :
          case '\n' :
          case '\t' :
          case '\r' : {
            if (pos>0) {
              // Only 50 characters fit; a longer token throws an index error. Bytes are used
              // directly as characters, so only 8-bit input is read correctly.
              dRead = Double.valueOf (new String(b,0,0,pos)).doubleValue();
              ungetc(c);
              return dRead;
            }
            break;
          }
          default  :
             b[pos++] = (byte)c;
        }
      }
      // A number ending at EOF without a trailing blank is still accepted.
      if (pos>0) return Double.valueOf (new String(b,0,0,pos)).doubleValue();
      throw new IOException("No double found in input.");
    }
    
    /** reads a string from the input stream. Any combination of <SPACE>,
    \t, \r or \n must be between words.
     The method throws an IOException if end of file is in sight.
     */    
    public String readString() throws IOException {
      byte b[] = new byte[100];
      String readString;
      int pos = 0;
      int c;
      while (true) {
        if ((c=getc())<=EOF) break;
        switch (c) {
          case ' ' :
          case '\n' :
          case '\t' :
          case '\r' : {
            if (pos>0) {
              readString = new String(b,0,0,pos);
              ungetc(c);
              return readString;
              
            }
            break;
          }
          default  :
             b[pos++] = (byte)c;
        }
      }
      if (pos>0) return new String(b,0,0,pos);
      throw new IOException("No string found in input.");
    }
    
    /** reads a double from the input stream, following a given string. 
     * Any combination of <SPACE>,
    \t, \r or \n must be between numbers.
     The method throws an IOException if the string or the number is not found.
     */    
    public double readDoubleAfter(String s) throws IOException {
    	if (!find(s)) throw new IOException("String " + s + " not found");
    	return readDouble();
    }

    /** reads an int from the input stream, following a given string. 
     * Any combination of <SPACE>,
    \t, \r or \n must be between numbers.
     The method throws an IOException if the string or the number is not found.
     */    
    public int readIntAfter(String s) throws IOException {
    	if (!find(s)) throw new IOException("String " + s + " not found");
    	return readInt();
    }

    /** reads an int from the input stream. Any combination of <SPACE>,
    \t, \r or \n must be between numbers.
     The method throws an IOException if no number is found before end of file.
     */
    public int readInt() throws IOException {
      byte b[] = new byte[50];
      int iRead = 0;
      int pos = 0;
      int c;
      while (true) {
        if ((c=getc())<=EOF) break;
        switch (c) {
          case ' ' :
          case '\n' :
          case '\t' :
          case '\r' : {
            if (pos>0) {
              // A token that is not an integer throws NumberFormatException, not IOException.
              iRead = Integer.parseInt (new String(b,0,0,pos));
              ungetc(c);
              return iRead;
            }
            break;
          }
          default  :
             b[pos++] = (byte)c;
        }
      }
      if (pos>0) return Integer.parseInt (new String(b,0,0,pos));
      throw new IOException("No int found in input.");
    }

    public String readWord() throws IOException {
 	   byte b[] = new byte[200];
 	   int c, pos = 0;
 	   
	   // Any character that is not a word character ends a word, unlike the blank-only separators
	   // of readString.
	   while ((c=getc())>EOF) {		
 	      if (isWordChar ((char)c)) {
 	        b[pos++] = (byte)c;
 	      } else {
 	          if (pos>0) {
 	             ungetc(c);
                 return (new String (b,0,0,pos));               
              }
 	      } 	
 	   }
       if (pos>0) return (new String(b,0,0,pos));
 	   throw new IOException("No word found in input.");
 	}
    
    // specific characters used for word reading 
    
    private StringBuffer wordChars=new StringBuffer(), wordRanges = new StringBuffer();
    
    public void resetWordChars() {wordChars=new StringBuffer(); wordRanges = new StringBuffer();}

    
    public void setDefaultWordChars() {
      setWordChars('a','z');
      setWordChars('A','Z');
      setWordChars('0','9');
      
      // Umlauts and sharp s are added so that German words are not split.
      setWordChar('\u00e4');
      setWordChar('\u00f6');
      setWordChar('\u00fc');
      setWordChar('\u00c4');
      setWordChar('\u00d6');
      setWordChar('\u00dc');
      setWordChar('\u00df');
	}
    public void setWordChar(char c) {wordChars.append(c);}
    public void setWordChars(char min, char max) {
       wordRanges.append(min);
       wordRanges.append(max);
    }
    
    public boolean isWordChar(char c) {
      char actChar = c;
	  for(int i=0;i<wordRanges.length();i++) {
	    // Ranges are stored as pairs min, max, so i is advanced twice per loop.
	    char min=wordRanges.charAt(i++), max = wordRanges.charAt(i);
	    if ((min<=actChar) && (actChar<=max)) return true;
	  }
      for (int i=0;i<wordChars.length();i++) {
        if (c == wordChars.charAt(i)) return true;	
      }
      return false;
	}
    
    public static String getVersion() {
      return "Version 2.3: last changed: 14/8/1998"; 
    }
}
