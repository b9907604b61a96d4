package melvoRix.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.solvavo.api.io.RawBytes;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

/**
 * The text box widget: the script's side of a TextBoxLayout. It keeps the typed text in its
 * table (as RawBytes for secure text, so the plain text never sits in a String), forwards the
 * editor's text changes and Done action to the script's callbacks, and owns the custom keyboard
 * shown for the field, if any.
 */
public abstract class InputFieldHost extends LuaWidget {
    private static final String LOG_TAG = "KonyTextBox";

    public static final String KEY_TEXT = "text";
    public static final String KEY_SELECTION_START = "selectionStart";
    public static final String KEY_SELECTION_END = "selectionEnd";
    public static final String KEY_SECURE_TEXT = "secureTextEntry";
    public static final String KEY_ON_TEXT_CHANGE = "onTextChange";
    public static final String KEY_ON_DONE = "onDone";

    /** A keyboard the application draws itself, shown in place of the system one. */
    public interface KeyboardController {
        void dismiss();

        void release();
    }

    /** The editor view this widget shows. */
    protected TextBoxLayout editor;
    protected KeyboardController keyboardController;
    /** The typed text of a secure field, for the native side. */
    private RawBytes rawBytes;
    /** The same text as a script object, handed to segment data listeners. */
    private RawBytes jsRawBytes;
    /** Forwards the editor's actions to the onDone callback. */
    public final TextView.OnEditorActionListener listener = new EditorActionHandler(this);
    protected final TextWatcher textWatcher = new TextChangeWatcher(this);
    protected final View.OnClickListener clickListener = new InputFieldClickHandler(this);

    public InputFieldHost() {
        super();
    }

    static String getTag() {
        return LOG_TAG;
    }

    static TextBoxLayout getEditor(InputFieldHost host) {
        return host.editor;
    }

    static KeyboardController getKeyboardController(InputFieldHost host) {
        return host.keyboardController;
    }

    /** The edit text inside the editor. */
    static android.widget.EditText getInputField(InputFieldHost host) {
        return TextBoxLayout.getEditTextOf(host.editor);
    }

    static boolean isSecureText(InputFieldHost host) {
        Object secure = host.getTable(KEY_SECURE_TEXT);
        return secure instanceof Boolean && (Boolean) secure;
    }

    static RawBytes getRawBytes(InputFieldHost host) {
        return host.rawBytes;
    }

    static void setRawBytes(InputFieldHost host, RawBytes bytes) {
        host.rawBytes = bytes;
    }

    static RawBytes getJsRawBytes(InputFieldHost host) {
        return host.jsRawBytes;
    }

    static void setJsRawBytes(InputFieldHost host, RawBytes bytes) {
        host.jsRawBytes = bytes;
    }

    /** The script's onTextChange function, or null. */
    static Object getTextChangeCallback(InputFieldHost host) {
        Object callback = host.getTable(KEY_ON_TEXT_CHANGE);
        return callback instanceof Function ? callback : null;
    }

    /** The script's onDone function, or LuaNil.nil. */
    static Object getActionCallback(InputFieldHost host) {
        Object callback = host.getTable(KEY_ON_DONE);
        return callback instanceof Function ? callback : LuaNil.nil;
    }

    /** The characters of the editable, copied so no String of them is made. */
    static char[] toChars(Editable editable) {
        int length = editable.length();
        char[] chars = new char[length];
        editable.getChars(0, length, chars, 0);
        return chars;
    }

    /** Puts the editable's current characters into the raw bytes. */
    static void copyText(RawBytes bytes, Editable editable) {
        bytes.setCharArray(toChars(editable));
    }

    @Override
    public void cleanup() {
        if (this.keyboardController != null) {
            this.keyboardController.dismiss();
            this.keyboardController.release();
            this.keyboardController = null;
        }
        this.rawBytes = null;
        this.jsRawBytes = null;
        super.cleanup();
    }
}
