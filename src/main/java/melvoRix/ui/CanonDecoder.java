/*
 * CodePointIterator subclass whose constructor passes the text straight to super.
 */
package melvoRix.ui;

public class CanonDecoder extends CodePointIterator {
    public CanonDecoder(String text) {
        super(text);
    }
}
