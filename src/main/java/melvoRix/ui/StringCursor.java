/*
 * Adds nothing to CodePointIterator; the constructor only passes text up.
 */
package melvoRix.ui;

public class StringCursor extends CodePointIterator {
    public StringCursor(String text) {
        super(text);
    }
}
