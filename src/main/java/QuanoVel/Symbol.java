/*
 * Small polyline symbols for marking plot points. A symbol is stored as offsets from the plot
 * position, plus a flag per point saying whether to draw the segment from the previous point. The
 * no-argument constructor fills the shared static symbols and sets initialized. Rescaled copies
 * give other sizes. Drawing goes through a per-instance LineStyler, which also holds the
 * thickness.
 */
package QuanoVel;

import java.awt.Graphics;
import java.awt.Rectangle;

public class Symbol { 

    public static Symbol cross;         //+
    public static Symbol diamond;              //diamond
    public static Symbol star;          //*
    public static Symbol square; 
    public static Symbol triangle;
    public static Symbol ltriangle;
    public static Symbol downArrow;
    public static Symbol rightArrow;
    public static Symbol times;

    protected int[] x,y;
    public boolean[] mode;
    
    public static void preLoad() { }

    public static String getVersion() {
	return "Version 2.0: last changed: 18.11.1999";
    }

    private LineStyler ls = new LineStyler();

    // builds the predefined symbols
    public Symbol() {
	// For cross, the pen moves from the origin to (-5,0) without drawing, draws to (5,0), moves to
	// (0,-5), then draws to (0,5).
	cross = new Symbol(new int[] { -5,5,0,0 },new int[] { 0,0,-5,5 },new boolean[] {false,true,false,true });
	diamond = new Symbol(new int[] { 0,5,0,-5,0 },new int[] { -5,0,5,0,-5 },new boolean[] {true,true,true,true,true } );
	times = new Symbol(new int[] { -4,4,4,-4 },new int[] { -4,4,-4,4 },new boolean[] {false,true,false,true });
	star = new Symbol(new int[] { -5,5,0,0,-4,4,4,-4 },new int[] { 0,0,-5,5,-4,4,-4,4 },new boolean[] {false,true,false,true,false,true,false,true });
	square = new Symbol(new int[] {0,-5,-5,5,5,0},new int[] {-5,-5,5,5,-5,-5},new boolean[] {true,true,true,true,true,true,true });
	triangle = new Symbol(new int[]{0,-4,0,4,0},new int[]{-2,-2,5,-2,-2},new boolean[]{true,true,true,true,true});
	ltriangle = new Symbol(new int[]{-2,-2,5,-2,-2},new int[]{0,-4,0,4,0},new boolean[]{true,true,true,true,true});
	downArrow = new Symbol(new int[]{0,-3,0,3},new int[]{8,4,8,4},new boolean[]{true,true,false,true});
	rightArrow = new Symbol(new int[]{8,4,8,4},new int[]{0,-3,0,3},new boolean[]{true,true,false,true});
	initialized=true;

    }

    /**
     * Set only by the no-argument constructor; until then the static symbols are null.
     */
    public static boolean initialized;

    public void setThickness(int th) {
	ls.setThickness(th);
    }
    
    protected Graphics g;

    public Symbol(int[] x, int[] y, boolean[] mode) {
	this.x=x; this.y=y; this.mode=mode;
    }

    private double scale=1.0;
    public double getScale() { return scale; }

    // create a rescaled symbol:
    public Symbol(Symbol s, double scale) {
	this.scale=scale;
	// Coordinates are truncated toward zero; for example, scale 1.5 turns -5 into -7 and 5 into 7.
	int n=s.x.length;
	x=new int[n];
	y=new int[n];
	mode=new boolean[n];	
	for(int i=0;i<n;i++) {
	    x[i]=(int)(scale*s.x[i]);
	    y[i]=(int)(scale*s.y[i]);
	    mode[i]=s.mode[i];
	}
    }
    
    public void setGraphics(Graphics g) {
	this.g=g;
    }

    /** plot symbol at (px, py); the points are offsets from (px, py)
     */
    public void plot(int px, int py) {
	// Uses the Graphics from setGraphics, which must be called first.
	ls.setGraphics(g);
	int x0=px;
	int y0=py;
	for(int i=0;i<this.x.length;i++) {
	    int x1=this.x[i]+px;
	    int y1=this.y[i]+py;
	    // The pen always advances to the new point, but a segment is drawn only where the mode
	    // flag is true; the first segment starts at (px, py).
	    if(this.mode[i]) {
		ls.drawThickLine(x0,y0,x1,y1);
	    }
	    x0=x1;
	    y0=y1;
	}
    }

    // plot on another graphics:
    public void plot(int px, int py,Graphics g) {
	// Does the same as plot(px, py) but draws on the given Graphics, and it also leaves that
	// Graphics in the LineStyler.
	ls.setGraphics(g);
	int x0=px;
	int y0=py;
	for(int i=0;i<this.x.length;i++) {
	    int x1=this.x[i]+px;
	    int y1=this.y[i]+py;
	    if(this.mode[i]) {
		ls.drawThickLine(x0,y0,x1,y1);
	    }
	    x0=x1;
	    y0=y1;
	}
    }

    /** return the bounding Rectangle of the symbol, including the origin,
     *  relative to the plot position
     */
    public Rectangle getRectangle() {
	// The bounds start at 0, so the origin is always inside; for cross, x runs from -5 to 5,
	// giving a width of 11.
	int tlx=0;
	int tly=0;
	int brx=0;
	int bry=0;
	int n=x.length;
	for(int i=0;i<n;i++) {
	    tlx=Math.min(tlx,x[i]);
	    brx=Math.max(brx,x[i]);
	    tly=Math.min(tly,y[i]);
	    bry=Math.max(bry,y[i]);
	}
	return new Rectangle(tlx,tly,brx-tlx+1,bry-tly+1);
    }

}
