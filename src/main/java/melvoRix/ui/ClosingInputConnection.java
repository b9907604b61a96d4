/*
 * Wraps an input connection so that closing it while the owning text box is in modeTwo or modeOne
 * first notifies the owner's listener, passes the owner to KonyMain.Sy and resets the mode. Only
 * then is the wrapped connection closed.
 */
package melvoRix.ui;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.solvavo.android.KonyMain;

class ClosingInputConnection extends InputConnectionWrapper {
    final TextBoxLayout owner;

    public ClosingInputConnection(TextBoxLayout owner, InputConnection target) {
        // Passing false makes the wrapper non-mutable, so setTarget cannot later swap the wrapped
        // connection.
        super(target, false);
        this.owner = owner;
    }

    @Override
    public void closeConnection() {
        if (this.owner.modeZero == this.owner.modeTwo || this.owner.modeZero == this.owner.modeOne) {
            if (this.owner.listener != null) {
                this.owner.listener.onConnectionClosed();
            }
            KonyMain.Sy(this.owner);
            TextBoxLayout owner = this.owner;
            // Resetting to modeNone keeps a repeated close from notifying again, unless modeNone
            // equals modeOne or modeTwo.
            owner.modeZero = owner.modeNone;
        }
        super.closeConnection();
    }
}
