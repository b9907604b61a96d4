/*
 * A CodePointIterator over the given text that declares nothing further.
 */
package melvoRix.ui;

public class CodePointReader extends CodePointIterator {
    public CodePointReader(String text) {
        super(text);
    }
}
