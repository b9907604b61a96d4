/*
 * CodePointIterator subclass whose only member passes its text to the parent constructor.
 */
package melvoRix.ui;

public class EncodedReader extends CodePointIterator {
    public EncodedReader(String text) {
        super(text);
    }
}
