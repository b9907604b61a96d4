package melvoRix.ui;

public class CharCursor extends CodePointIterator {
    public CharCursor(String text) {
        super(text);
    }
}
