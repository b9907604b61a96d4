/*
 * Checked exception for library errors, with constructors for no detail, a message, or a message
 * and a cause.
 */
package melvoRix.ui;

public class LibraryException extends Exception {
    public LibraryException() {
        super();
    }

    public LibraryException(String str) {
        super(str);
    }

    public LibraryException(String str, Throwable th) {
        super(str, th);
    }
}
