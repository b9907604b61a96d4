/*
 * CodePointIterator subclass whose only member passes its text to the parent constructor.
 */
package melvoRix.ui;

public class EncodedStringReader extends CodePointIterator {
    public EncodedStringReader(String text) {
        super(text);
    }
}
