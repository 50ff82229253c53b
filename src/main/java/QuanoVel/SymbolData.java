package QuanoVel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class SymbolData extends DataSet {

    public static void preLoad() { }

    public static String getVersion() {
	return "Version 2.0: last changed: 18.11.1999";
    }

    /**
     * Symbol.cross is null until a Symbol() has been constructed, so this field may start as null.
     * drawLegend handles that case.
     */
    Symbol symbol=Symbol.cross;

    public SymbolData(double[] x, double[] y) {
	super(x,y);
    }

    public SymbolData(double[] x) {
	super(x);
    }

    // Create a rescaled symbol
    public void setSymbol(Symbol s, double scale) {
	symbol=new Symbol(s,scale);
    }

    // Create a rescaled symbol and a new color
    public void setSymbol(Symbol s, double scale, Color c) {
	setSymbol(s,scale);
	setColor(c);
    }

    public void setThickness(int nn) {
	super.setThickness(nn);
	// Thickness goes both to the data set and to an own copy of its symbol, so a shared predefined
	// symbol keeps its thickness. A later setSymbol replaces the symbol with a new one that does
	// not carry this thickness.
	if(symbol==null) {
	    if(!Symbol.initialized) new Symbol(); // predefined symbols not built yet
	    symbol=Symbol.cross;
	}
	symbol=new Symbol(symbol,1.0);
	symbol.setThickness(nn);
    }

    
    public static int sideLength=20;
    public static int lineTextDist=15;

    public Dimension getLegendDimension(Graphics g) {
	g.setFont(legendFont);
	FontMetrics fm=g.getFontMetrics();
	// The legend entry is at least sideLength tall, even when the font is smaller.
	int h=Math.max(fm.getHeight(),sideLength);
	int textLength=fm.stringWidth(title);
	return new Dimension(textLength+sideLength+lineTextDist,h);
    }

    public synchronized void drawLegend(int x, int y,Graphics g) {
	g.setFont(legendFont);
	FontMetrics fm=g.getFontMetrics();
	int h=fm.getHeight();

	g.setColor(color);
	if(symbol==null) {
	    if(!Symbol.initialized) new Symbol(); // predefined symbols not built yet
	    symbol=Symbol.cross;
	}
	// For PostScript output, coordinates are multiplied by the device scale. The symbol is
	// centered sideLength/2 to the right and half a text height above the baseline y.
	if(g instanceof PSGraphics){
	    PSGraphics gg=(PSGraphics)g;
	    double scale=gg.getScale();
	    gg.newpath();
	    symbol.plot((int)(scale*(x+sideLength/2)),(int)(scale*(y-h/2)),g);
	    gg.stroke();       
	    g.setColor(textColor);
	    g.drawString(title,(int)(scale*(x+sideLength+lineTextDist)),(int)(scale*y));
	} else {
	    symbol.plot(x+sideLength/2,y-h/2,g);
	    g.setColor(textColor);
	    g.drawString(title,x+sideLength+lineTextDist,y);
	}
    }

}
