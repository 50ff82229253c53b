/*
 * Unchecked exception raised by Param.notImplemented; preLoad only sets a private static flag.
 */
package ValteRex;

public class NotYetImplementedException extends RuntimeException {
private static boolean loaded;
public static void preLoad () {
    loaded = true;
}
public NotYetImplementedException ()  {
    super();
}
public NotYetImplementedException (String s) {
    super(s);
}
}
