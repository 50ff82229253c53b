/*
 * Shows a modal dialog with one row per parameter name: a radio button that picks the single
 * variable, a checkbox that marks the name as defined, and the name label. The constructor builds
 * both checkbox arrays, presets their states and lays out a header row followed by the rows.
 * getDefinedParameters reads the states back into a list of names.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Point;
import java.util.Vector;

public class OutputDialog extends Dialog {

    private GridBagLayout gbl=new GridBagLayout();
    private GridBagConstraints c=new GridBagConstraints();
    private CheckboxGroup group=new CheckboxGroup();
    private String[] parname;
    private Vector selparname;
    private Checkbox[] cvar,cdef;
    private int currentLine;

    /**
     * The radio preset is the last name that matches sel, ignoring case, or the first name when
     * none matches. A def box starts checked when its name appears in selparname.
     */
    public OutputDialog(Frame f, String[] parname, Vector selparname, String sel,String title){
        super(f,true);
        setTitle(title);
        this.parname = parname;
        this.selparname=selparname;
        currentLine=0;
        int n=parname.length;
        cvar=new Checkbox[n];
        cdef=new Checkbox[n];
        int index=0;
        for(int i=0;i<n;i++){
            cvar[i]=new Checkbox(null,group,false);
            if(parname[i].equalsIgnoreCase(sel)) index=i;
            if(containedIn(parname[i],selparname)) cdef[i]=new Checkbox(null,null,true);
            else cdef[i]=new Checkbox();
        }

        group.setCurrent(cvar[index]);
        setLayout(gbl);

        c.weighty=1;
        c.weightx=1;
        c.gridheight=1;
        c.fill = GridBagConstraints.HORIZONTAL;

        addDescription();
        for(int i=0;i<n;i++){
            addLine(i);
            if (i==n-1) c.gridheight=GridBagConstraints.REMAINDER;
        }
        Point l=f.location();
        move(l.x+10,l.y+10);
        // Height grows by 24 pixels per row plus 30, so five names give a height of 150.
        resize(200,n*24+30);
    }

    /**
     * Membership test that ignores case; a null vector yields false.
     */
    boolean containedIn(String p, Vector v){
        if (v==null) return false;
        for(int i=1;i<v.size();i++){
            if(p.equalsIgnoreCase((String)v.elementAt(i))) return true;
        }
        return false;
    }

    void addLine(int line){
        Label l=new Label(parname[line],Label.LEFT);
        c.gridwidth=1;
        gbl.setConstraints(cvar[line],c);
        add(cvar[line]);
        gbl.setConstraints(cdef[line],c);
        add(cdef[line]);
        c.gridwidth=GridBagConstraints.REMAINDER;
        c.fill=GridBagConstraints.HORIZONTAL;
        gbl.setConstraints(l,c);
        add(l);
    }

    void addDescription(){
        Label lvar=new Label("var.",Label.LEFT);
        Label ldef=new Label("def.",Label.LEFT);
        Label lname=new Label("Name:",Label.LEFT);
        c.gridwidth=1;
        gbl.setConstraints(lvar,c);
        add(lvar);
        gbl.setConstraints(ldef,c);
        add(ldef);
        c.gridwidth=GridBagConstraints.REMAINDER;
        c.fill=GridBagConstraints.HORIZONTAL;
        gbl.setConstraints(lname,c);
        add(lname);
    }

    /**
     * Returns the chosen variable first, then every checked name other than the variable. With
     * names a, b and c, variable b, and a and b checked, the result is [b, a].
     */
    public Vector getDefinedParameters(){
        Vector v = new Vector();
        for(int i=0;i<parname.length;i++){
            if(cvar[i].getState()) v.addElement(parname[i]);
        }
        for(int i=0;i<parname.length;i++){
            if((!cvar[i].getState())&&(cdef[i].getState())) v.addElement(parname[i]);
        }
        return v;
    }

    /**
     * Closing the window only hides the dialog, so its checkbox states can still be read
     * afterwards.
     */
    public boolean handleEvent(Event evt){
		switch (evt.id) {
        case Event.WINDOW_DESTROY:
            hide();
            return true;
		}
		return super.handleEvent(evt);
    }

};
