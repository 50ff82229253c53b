/*
 * Unchecked exception for a parameter that is undefined, optionally carrying a message.
 */
package ValteRex;

@SuppressWarnings("serial")
public class UndefinedParameterException extends RuntimeException {
    public UndefinedParameterException() {
        super();
    }
    public UndefinedParameterException(String s) {
        super(s);
    }
}
