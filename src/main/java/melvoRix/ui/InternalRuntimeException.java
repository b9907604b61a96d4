/*
 * Unchecked exception carrying only a message; its package-private constructor limits creation to
 * this package.
 */
package melvoRix.ui;

public class InternalRuntimeException extends RuntimeException {

  InternalRuntimeException(String message) {
    super(message);
  }
}
