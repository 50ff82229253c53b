/*
 * Value holder pairing a data value with its device coordinate and three ints; toString reports
 * data, device and ticklen only.
 */
package QuanoVel;

class Tick {

    public static void preLoad() { }

    public static String getVersion() {
	return "Version 2.0: last changed: 18.11.1999";
    }

    public int ticklen,tr,bl;
    public double data;
    public int device;

    public Tick() { }

    public Tick(double data, int device, int t, int tr, int bl) {
	this.ticklen=t;
	this.tr=tr;
	this.bl=bl;
	this.data=data;
	this.device=device;
    }

    public String toString() {
	return new StringBuffer("data=").append(data).append(" dev=").append(device).append(" len= ").append(ticklen).toString();
    }
}
