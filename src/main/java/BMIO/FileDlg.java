/*
 * Lets the user pick a file through a modal AWT FileDialog, with this frame serving only as its
 * owner. The choice comes back as one joined path or as a directory and name pair, or as null when
 * the dialog is cancelled. The directory of each choice is kept in dir, so the next dialog opens
 * there unless setDirectory changes it first.
 */
package BMIO;

import java.awt.FileDialog;
import java.awt.Frame;

public class FileDlg extends Frame
{
  public static void preLoad(){}

   private String dir = ".";
   private String file;
   private FileDialog fd;
   public String getFileName(String prompt, String mask, int load) 
   {
     file=null;
     setTitle(prompt);
     fd = new FileDialog(this, prompt, load);
     fd.setDirectory(dir);
     fd.setFile(mask);
     fd.show();
     // show() returns only after the modal dialog closes, so the chosen directory is read here and
     // becomes the start for the next call.
     dir = fd.getDirectory();
     file = fd.getFile();
     fd.dispose();
     dispose();
     if (file==null) return null;
     else
    return dir + file; 
   }  

   public String[] getFilePath(String prompt, String mask, int load) 
   {
     String str[] = new String[2]; 
     file=null;
     setTitle(prompt);
     fd = new FileDialog(this, prompt,load);
     fd.setDirectory(dir);
     fd.setFile(mask);
     fd.show();
     dir = fd.getDirectory();
     file = fd.getFile();
     fd.dispose();
     dispose();
     if (file==null) 
    return null;
     else
     {
    str[0] = dir;
    str[1] = file;
    return str; 
     }
   }
   
   public static String getVersion( )
   {
       return "Version 2.4: last changed: 12/1/1998";
   }
   /**
    * Set the directory to open the file.
    * @param d the directory from where to open the file
    */
   public void setDirectory( String d )
   {
     dir = d;
   }
  
}
