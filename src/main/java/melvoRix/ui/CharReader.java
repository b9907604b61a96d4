/*
 * A CodePointIterator over the given text with no behaviour of its own.
 */
package melvoRix.ui;

public class CharReader extends CodePointIterator {
    public CharReader(String text) {
        super(text);
    }
}
