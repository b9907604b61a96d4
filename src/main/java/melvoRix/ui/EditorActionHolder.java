package melvoRix.ui;

import android.text.Editable;

import com.solvavo.api.io.RawBytes;

// Moves a secure text field's content into raw bytes as characters, never through a String.
public final class EditorActionHolder {
    public static char[] toCharArray(Editable editable) {
        char[] chars = new char[editable.length()];
        editable.getChars(0, editable.length(), chars, 0);
        return chars;
    }

    public static void writeTo(RawBytes rawBytes, Editable editable) {
        rawBytes.setCharArray(toCharArray(editable));
    }
}
