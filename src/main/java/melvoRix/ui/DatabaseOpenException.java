/*
 * An unchecked exception carrying only a message, with no cause attached.
 */
package melvoRix.ui;

public class DatabaseOpenException extends RuntimeException {
    public DatabaseOpenException(String message) {
        super(message);
    }
}
