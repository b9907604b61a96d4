/*
 * Runnable that turns a pending editor action on a Lua widget into a native event, chosen by the
 * widget's type. Both run and dispatchEvent go through handleAction, which acts only on the
 * expected token and holds the monitor of WidgetBridge2.getResult() while it works, notifying that
 * object afterwards. One type gets a synthetic Enter as IME_ACTION_DONE, a second gets a
 * focus-loss callback, and any other type raises a LuaError.
 */
package melvoRix.ui;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class EditorActionTask implements Runnable {

    final LuaWidget widget;

    EditorActionTask(LuaWidget widget) {
        this.widget = widget;
    }

    private Object handleAction(int actionId, Object... args) {
        // Only the expected dispatch token is handled
        if (actionId % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) return null;

        // notify() needs this object's monitor, so every notify below sits inside this block;
        // calling it outside would throw IllegalMonitorStateException.
        synchronized (WidgetBridge2.getResult()) {
            long now = SystemClock.uptimeMillis();
            // Synthetic Enter key-down (keycode 66) with flags 16, which is FLAG_EDITOR_ACTION,
            // the form an input method uses to report an editor action.
            KeyEvent keyEvent = new KeyEvent(now, now, 0, 66, 0, 0, -1, 0, 16);
            LuaWidget widget = this.widget;

            // With no widget, nothing is dispatched or notified and null is returned.
            if (widget != null) {
                String inputType = widget.getType().intern();
                if (Objects.equals(inputType, ReflectionUtil2.decodeWithKey("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb78d)))) {
                    EditText edit = (EditText) this.widget.getWidget();
                    InputFieldHost wrapper = (InputFieldHost) this.widget;
                    // Action 6 is EditorInfo.IME_ACTION_DONE, passed with the synthetic key event
                    // to the field's own editor-action listener.
                    wrapper.listener.onEditorAction(edit, 6, keyEvent);
                } else {
                    short decodeKey = (short) (SeedProvider.getSeed() ^ 0x602f);
                    short stepMul = (short) (SeedProvider.getSeed() ^ 0x61b0);
                    int[] typeChars = new int[9];
                    CodePointIterator typeIterator = new CodePointIterator("");
                    int typeLength = 0;
                    while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.nextCodePoint();
                        CharDecoder cd = CharDecoder.of(codePoint);
                        typeChars[typeLength] = cd.decodeChar(cd.offsetOf(codePoint) - (typeLength * stepMul ^ decodeKey));
                        typeLength++;
                    }
                    // A type matching neither name first wakes a waiter on the result object, so
                    // it is not left blocked, and then fails with LuaError code 208.
                    if (!Objects.equals(inputType, new String(typeChars, 0, typeLength))) {
                        WidgetBridge2.getResult().notify();

                        String type = StringDecoder.decodeWithKey(
                                "",
                                (short) (RandomSource.nextInt2() ^ 0x1554),
                                (short) (RandomSource.nextInt2() ^ 0x5ff9)
                        );

                        short charIndex = (short) (RandomSource.nextInt2() ^ 0x254e);

                        int[] msgChars = new int[82];
                        CodePointIterator msgIterator = new CodePointIterator("");
                        int msgLength = 0;
                        while (msgIterator.hasNext()) {
                            int codePoint = msgIterator.nextCodePoint();
                            CharDecoder cd = CharDecoder.of(codePoint);
                            msgChars[msgLength] = cd.decodeChar(charIndex + charIndex + msgLength + cd.offsetOf(codePoint));
                            msgLength++;
                        }
                        String msg = new String(msgChars, 0, msgLength);

                        throw new LuaError(208, type, msg);
                    }
                    // For the second type, focus loss is reported to the widget's focus listener
                    // in place of an editor action.
                    EditText edit = (EditText) this.widget.getWidget();
                    ((FocusInputHost) this.widget).focusListener.onFocusChange(edit, false);
                }

                WidgetBridge2.getResult().notify();
            }

            return null;
        }
    }

    public Object dispatchEvent(int token, Object... args) {
        return this.handleAction(token, args);
    }

    @Override
    public void run() {
        this.handleAction(168557);
    }
}
