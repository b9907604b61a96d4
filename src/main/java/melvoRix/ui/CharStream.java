/*
 * A CodePointIterator over the given text that adds no members.
 */
package melvoRix.ui;

public class CharStream extends CodePointIterator {
    public CharStream(String text) {
        super(text);
    }
}
