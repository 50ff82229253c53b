/*
 * Builds an editable form from parameter names and writes the edited values back through Param.
 * setData lays out, in order, one field per constant, three fields (from, to, n) for the optional
 * swept variable, and one column-index field per table parameter, and stores every field in
 * numberFields. readParameters walks that same list with a running index, so setData must run
 * first and the two methods must agree on the field order. All placement goes through one shared
 * GridBagConstraints.
 */
import BMIO.Formatter;

import MelnoNor.NumberField;
import MelnoNor.Warner10;

import ValteRex.Iparam;
import ValteRex.Param;
import ValteRex.UndefinedParameterException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

class ParameterPanel extends Panel  {

    Warner10 warn;
    /**
     * Set to true once setData has built the components.
     */
    public boolean componentsSet;

    public ParameterPanel(Warner10 w){
        warn=w;
        setBackground(new Color(255,255,220));
        setLayout(gbl);
        componentsSet=false;
    }

    private GridBagLayout gbl = new GridBagLayout();

	/**
	 * Short aliases for the GridBagConstraints fill and size constants, used in positionComponent
	 * calls.
	 */
	private static final int H = GridBagConstraints.HORIZONTAL;
	private static final int B = GridBagConstraints.BOTH;
	private static final int V = GridBagConstraints.VERTICAL;
	private static final int N = GridBagConstraints.NONE;
	private static final int RD = GridBagConstraints.REMAINDER;
	private static final int REL = GridBagConstraints.RELATIVE;

	private GridBagConstraints c = new GridBagConstraints();

	/**
	 * Overwrites position, span and fill on the shared constraints and adds the component. weightx
	 * and the other fields keep whatever value was last set on c.
	 */
	protected void positionComponent(Component e, int x, int y,int w,int h,int style) {
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = w;
		c.gridheight = h;
		c.fill = style;
		gbl.setConstraints(e, c);
		add(e);
	}

    Formatter fm=new Formatter();
    Vector constants=new Vector();
    Vector vectorData=new Vector();
    String variable;
    Vector numberFields=new Vector() ;

    /**
     * Replaces all components on each call. In each row the labels sit at grid column 0 and the
     * fields at column 1 or 2, spanning the rest. row counts the grid rows used, so the filler
     * label can take the next one.
     */
    public void setData(Vector consts, Vector vectorPars, String var){
        this.removeAll();
        constants=consts;
        vectorData=vectorPars;
        variable=var;
        numberFields=new Vector();
        c.weightx=1.0;
        Label l;
        NumberField n;
        int row=0;
        for(int i=0;i<constants.size();i++){
            String name=(String)constants.elementAt(i);
            Iparam par=Param.getInputParameter(name);
            l=new Label(name+"  ",Label.RIGHT);
            double val=par.getValue();
            // The field starts with the parameter's current value, formatted by the Formatter and
            // trimmed, and gets its warning limits from assignParameter.
            n=new NumberField(fm.gFormat(val,5,13).trim(),14,warn);
            assignParameter(n,par);
            numberFields.addElement(n);
            positionComponent(l,0,row,1,1,H);
            positionComponent(n,1,row++,3,1,H);
        }
        if (variable!=null){
            Iparam par=Param.getInputParameter(variable);
            l=new Label("      Variable:",Label.LEFT);
            positionComponent(l,0,row++,4,1,H);
            l=new Label(variable+"   from:  ",Label.RIGHT);
            positionComponent(l,0,row,2,1,H);
            n=new NumberField(fm.gFormat(par.x0,5,13).trim(),12,warn);
            numberFields.addElement(n);
            assignParameter(n,par);
            positionComponent(n,2,row++,3,1,H);
            l=new Label(" to:  ",Label.RIGHT);
            positionComponent(l,0,row,2,1,H);
            n=new NumberField(fm.gFormat(par.x1,5,13).trim(),12,warn);
            numberFields.addElement(n);
            assignParameter(n,par);
            positionComponent(n,2,row++,3,1,H);
            l=new Label("n=  ",Label.RIGHT);
            positionComponent(l,0,row,2,1,H);
            // The point count is given a minimum of 2 and a maximum of 1000, each with replacement
            // text 100.
            n=new NumberField(fm.iFormat(par.nvalues,10).trim(),6,warn);
            numberFields.addElement(n);
            n.warnMin(2,"100","at least two data points required");
            n.warnMax(1000,"100","to many data points");
            positionComponent(n,2,row++,3,1,H);
        }
        row++;
        if(vectorData.size()>0){
            l=new Label("    Parameters from table:",Label.LEFT);
            positionComponent(l,0,row++,4,1,H);
            for(int i=0;i<vectorData.size();i++){
                String name=(String)vectorData.elementAt(i);
                Iparam par=Param.getInputParameter(name);
                l=new Label(name+"  ",Label.RIGHT);
                positionComponent(l,0,row,1,1,H);
                l=new Label("col=  ",Label.RIGHT);
                positionComponent(l,1,row,2,1,H);
                int col=par.column;
                n=new NumberField(String.valueOf(col),6,warn);
                numberFields.addElement(n);
                n.warnMin(1,"1","column index must be >= 1");
                positionComponent(n,3,row++,1,1,H);
            }
        }
        // An empty label with weighty 1 and fill BOTH takes the rows below the last one. Leftover
        // vertical space therefore collects under the form instead of spreading between the rows.
        GridBagConstraints dum=new GridBagConstraints();
        dum.weighty=1;
        dum.gridx=0;
        dum.gridy=row;
        dum.gridwidth=4;
        dum.gridheight=RD ;
        dum.fill=B;
        Label inv=new Label("");
        gbl.setConstraints(inv,dum);
        add(inv);
        componentsSet=true;
        validate();
    }

    /**
     * Copies each limit the parameter enables onto the field. Both minimum checks use minVal and
     * the min texts, and both maximum checks use maxVal and the max texts.
     */
    void assignParameter(NumberField n,Iparam par){
            if(par.warnMin) n.warnMin(par.minVal,par.replaceMinText,par.warnMinText);
            if(par.warnStrictMin) n.warnStrictMin(par.minVal,par.replaceMinText,par.warnMinText);
            if(par.warnMax) n.warnMax(par.maxVal,par.replaceMaxText,par.warnMaxText);
            if(par.warnStrictMax) n.warnStrictMax(par.maxVal,par.replaceMaxText,par.warnMaxText);
    }

    /**
     * Throws UndefinedParameterException at the first field whose verify() is false, before any
     * value is stored, although the input parameters are already uninitialised by then. Example:
     * two constants, a variable and one table parameter give fields 0-1 for the constants, 2-4 for
     * from, to and n, and 5 for the column. Only the table parameter names are returned.
     */
    public Vector readParameters(){
        Param.uninitInputParameters();
        Vector vectorPars=new Vector();
        String name=null;
        double x;
        int i=0;
        boolean valid=true;
        for(int j=0;j<numberFields.size();j++){
            valid= valid && ((NumberField)numberFields.elementAt(j)).verify();
            if (!valid) throw new UndefinedParameterException();
        }
        for(int j=0;j<constants.size();j++){
            name=(String)constants.elementAt(j);
            x=((NumberField)numberFields.elementAt(i++)).doubleValue();
            Param.setInputParameter(name,x);
        }
        if (variable!=null){
            Param.setInputParameter(variable,((NumberField)numberFields.elementAt(i)).doubleValue(),
            ((NumberField)numberFields.elementAt(i+1)).doubleValue(),((NumberField)numberFields.elementAt(i+2)).intValue());
            i+=3;
        }
        if(vectorData.size()>0){
            for(int j=0;j<vectorData.size();j++){
                name=(String)vectorData.elementAt(j);
                // Sets the parameter's column from the field, then marks the parameter as a vector
                // parameter.
                Param.getInputParameter(name).column=((NumberField)numberFields.elementAt(i++)).intValue();
                Param.defineVectorParameter(name);
                vectorPars.addElement(name);
            }
        }
        return vectorPars;
    }

    /**
     * A fixed preferred size of 180 by 260, returned by both the current and the older layout
     * query so that either one gives the same answer.
     */
    private Dimension prevSize = new Dimension(180,260);
    public Dimension getPreferredSize() { return prevSize; }
    public Dimension preferredSize() { return prevSize; }

}
