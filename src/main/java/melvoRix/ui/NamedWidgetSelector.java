/*
 * Searches the current activity's view tree depth-first for a view matching the name and taps it.
 * It then notifies while still holding the monitor of WidgetBridge2.getResult(), so the waiting
 * thread resumes only after the tap.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvavo.android.KonyMain;

import java.util.Objects;

/**
 * Taps the first view of the current screen whose text or description is the given name, for a
 * test script, then wakes the script thread waiting on the automation lock.
 */
class NamedWidgetSelector implements Runnable {
    final String name;

    NamedWidgetSelector(String name) {
        this.name = name;
    }

    private View find(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text != null && Objects.equals(text.toString(), this.name)
                || view.getContentDescription() != null && Objects.equals(view.getContentDescription().toString(), this.name)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched in index order and the first match wins, so when several views
            // match, the earliest in the tree is tapped.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i));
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
            if (KonyMain.getActivityContext() != null) {
                View found = find(KonyMain.getActContext().getWindow().getDecorView());
                if (found != null) {
                    UiTouchHelper.simulateTap(found, 0.0f, 0.0f);
                }
            }
            // The notify also runs when nothing matched or no activity exists, so the waiter is
            // released in every case.
            WidgetBridge2.getResult().notify();
        }
    }
}
