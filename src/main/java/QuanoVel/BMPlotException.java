/*
 * Unchecked exception carrying an optional message; preLoad does nothing and getVersion returns a
 * fixed text.
 */
package QuanoVel;

public class BMPlotException extends RuntimeException {

	public static String getVersion() {
		return "Version 2.0: last changed: 18.11.1999";
	}

	public static void preLoad() {
	}

	public BMPlotException() {
	}
	
	public BMPlotException(String s) {
		super(s);
	}
}
