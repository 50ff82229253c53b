/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package ValteRex;

public class InconsistentInputException extends RuntimeException {
  public InconsistentInputException() {
    super();
  }
  public InconsistentInputException( String s) {
    super(s);
  }
}
