/*
 * Reader of the ui package, built over the given text unchanged.
 */
package melvoRix.decoding;

public class CodePointReader extends melvoRix.ui.CodePointReader {
    public CodePointReader(String text) {
        super(text);
    }
}
