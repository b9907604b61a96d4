/*
 * A CodePointIterator over the given text that adds no members.
 */
package melvoRix.ui;

public class CodeReader extends CodePointIterator {
    public CodeReader(String text) {
        super(text);
    }
}
