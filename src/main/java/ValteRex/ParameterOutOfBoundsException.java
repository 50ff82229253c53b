/*
 * Unchecked exception with an optional message, so throwers need not declare it.
 */
package ValteRex;

public class ParameterOutOfBoundsException extends RuntimeException {
public ParameterOutOfBoundsException ()  {super();}
public ParameterOutOfBoundsException (String s) {super(s);}
}
