/*
 * A CodePointIterator over the given text that adds nothing beyond the constructor it passes up.
 */
package melvoRix.ui;

public class CharIterator extends CodePointIterator {
    public CharIterator(String text) {
        super(text);
    }
}
