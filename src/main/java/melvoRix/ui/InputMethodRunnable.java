/*
 * Runs after a touch on a text field with the touch's vertical travel. It shows the keyboard only
 * if that travel stayed under the system touch slop and the field still has focus.
 */
package melvoRix.ui;

import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

/** Shows the keyboard for a text field that was tapped, not scrolled over. */
class InputMethodRunnable implements Runnable {
    final KonyEditText editText;
    final InputMethodManager inputMethodManager;
    final int movementY;

    InputMethodRunnable(KonyEditText editText, InputMethodManager inputMethodManager, int movementY) {
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
        this.movementY = movementY;
    }

    @Override
    public void run() {
        int slop = ViewConfiguration.get(this.editText.getContext()).getScaledTouchSlop();
        // The comparison is strict, so travel equal to the slop (8 of 8 pixels) counts as a
        // scroll; abs treats up and down alike.
        if (Math.abs(this.movementY) < slop && this.editText.isFocused()) {
            this.inputMethodManager.showSoftInput(this.editText, 0);
        }
    }
}
