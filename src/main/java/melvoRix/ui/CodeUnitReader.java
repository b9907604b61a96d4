/*
 * A CodePointIterator over the given text with no behaviour of its own.
 */
package melvoRix.ui;

public class CodeUnitReader extends CodePointIterator {
    public CodeUnitReader(String text) {
        super(text);
    }
}
