/*
 * Unchecked; Param.throwException raises it when several sources define one parameter.
 */
package ValteRex;

public class RedundantParameterException extends RuntimeException {
public RedundantParameterException ()  {super();}
public RedundantParameterException (String s) {super(s);}
}
