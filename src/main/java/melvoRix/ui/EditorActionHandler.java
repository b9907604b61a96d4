/*
 * Forwards keyboard editor actions to the host's callback as a message sent through KonyMain.wg();
 * on Done it also closes any custom keyboard and resets the editor's mode. Every path returns
 * false, so the TextView still runs its default action handling.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

class EditorActionHandler implements TextView.OnEditorActionListener {
    final InputFieldHost host;

    EditorActionHandler(InputFieldHost host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Action 0 is IME_ACTION_UNSPECIFIED, and LuaNil.nil means the host has no callback; in
        // either case no message is sent.
        if (actionId != 0 && InputFieldHost.getActionCallback(this.host) != LuaNil.nil) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = InputFieldHost.getActionCallback(this.host);
            Bundle bundle = new Bundle(3);
            bundle.putSerializable("key0", this.host);
            // Done (6) sends the callback without these two flags; only Next (5), or Previous (7)
            // when KonyMain.zy is at least 11, adds them.
            if (actionId == 5 || (KonyMain.zy >= 11 && actionId == 7)) {
                bundle.putSerializable("hideProgress", true);
                bundle.putSerializable("keepVKBOpen", true);
            }
            message.setData(bundle);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(message);
        }
        // Only Done (6) goes on, and only when the editor is in its keyboard-shown mode (modeTwo).
        if (actionId != 6) {
            return false;
        }
        if (InputFieldHost.getEditor(this.host).modeZero != InputFieldHost.getEditor(this.host).modeTwo) {
            return false;
        }
        if (InputFieldHost.getInputState(this.host).customKeyboard != null) {
            InputFieldHost.getKeyboardController(this.host).dismiss();
            InputFieldHost.getKeyboardController(this.host).release();
        }
        KonyMain.Sy(InputFieldHost.getEditor(this.host));
        // Setting modeZero to modeNone makes a second Done fail the mode check above, so this
        // cleanup runs once until the mode changes again.
        InputFieldHost.getEditor(this.host).modeZero = InputFieldHost.getEditor(this.host).modeNone;
        return false;
    }
}
