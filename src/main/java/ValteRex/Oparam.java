package ValteRex;

/**
 * Output parameter that records one value per update into a growing array.
 */
public abstract class Oparam extends Fparam {


// member data and functions for data collection


protected int ndata;
protected double [] data;

/**
 * Only this constructor registers the parameter in outpars, which must already exist.
 */
protected Oparam (String name) {
    super(name);
    addToOutputList();
}

protected Oparam () {
    super();
}
/**
 only add the value to the data set, values subclasses may have to add some extra feature in front of this function
 */

public void  update () {
    // data is null until output is requested, so unrequested outputs collect nothing.
    if (data != null)
        collectValue();
}
public void collectValue () {
    // Doubling keeps appends amortised constant, e.g. 50 slots grow to 100 on the 51st value.
    if (ndata >= data.length) {
        double [] dat = new double[2*data.length]; // expand data array by factor 2
        System.arraycopy(data,0,dat,0,data.length);
        data = dat;
    }
    data[ndata++] = value;
}

public void reset () {
    ndata = 0;
    // Keeps an array only when output was requested, with its size reset to INITIAL_NUMBER_DATA.
    if (data != null)
        data = new double[INITIAL_NUMBER_DATA];
}

public void remove () {
    // remove data arrays
    ndata = 0;
    data = null;
}

public int getNumberOfDataSets ()  {return ndata;}

public void setOutput () {
    needed = true;
    ndata = 0;
    data = new double[INITIAL_NUMBER_DATA];
}

public void printOutput () {
    char retch = (char) 13;
    char linech = (char) 10;
    String ret = "" + retch + linech; // format characters
    System.out.println("Parameter "+name);
    for (int i=0; i < ndata; i++) {
        System.out.print(fm.gFormat(data[i],5,14)+" ");
        if ((i % 5) == 4)
            System.out.print(ret);
    }
    System.out.println();
}

public double [] getOutput () {
    double[] dat = new double[ndata];
    // Copies only the ndata filled entries.
    System.arraycopy(data,0,dat,0,ndata);
    return dat;
}
}
