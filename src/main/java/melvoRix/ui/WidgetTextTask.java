/*
 * Searches the widget's automation view depth-first for the first EditText and wakes the thread
 * waiting on WidgetBridge2's result lock. It then sets the text and moves the cursor to the end,
 * or throws error 208 when no EditText is found.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

/** Types text into a text box for an automation script, then wakes the waiting script. */
class WidgetTextTask implements Runnable {
    final LuaWidget widget;
    final String text;

    WidgetTextTask(LuaWidget widget, String text) {
        this.widget = widget;
        this.text = text;
    }

    /**
     * The view itself is checked before its children, and children in index order, so an earlier
     * nested box wins over a later sibling; a null view or a non-EditText leaf yields null.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void run() {
        synchronized (WidgetBridge2.getResult()) {
            EditText editText = this.widget == null ? null : findEditText(this.widget.getViewForAutomation());
            // The waiter is notified before the error check, so it is woken even when the throw
            // follows; it can only resume once this block releases the lock.
            WidgetBridge2.getResult().notify();
            if (editText == null) {
                throw new LuaError(208, "AutomationError", "the widget takes no text input");
            }
            editText.setText(this.text);
            // Places the cursor after the last typed character, as if the text had been entered by
            // hand.
            editText.setSelection(editText.getText().length());
        }
    }
}
