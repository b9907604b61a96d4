/*
 * A CodePointIterator over the given text with nothing added.
 */
package melvoRix.ui;

public class CodePointCursor extends CodePointIterator {
    public CodePointCursor(String text) {
        super(text);
    }
}
