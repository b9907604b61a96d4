package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;

import com.solvavo.api.ui.LuaWidget;

/**
 * Taps the child at a position of a widget's view for a test script, then wakes the script
 * thread waiting on the simulator's lock.
 */
class IndexedWidgetTask implements Runnable {
    final LuaWidget widget;
    final int position;

    IndexedWidgetTask(LuaWidget widget, int position) {
        this.widget = widget;
        this.position = position;
    }

    @Override
    public void run() {
        synchronized (TouchSimulator.getLock()) {
            View view = this.widget != null ? this.widget.getViewForAutomation() : null;
            if (view instanceof ViewGroup && this.position >= 0 && this.position < ((ViewGroup) view).getChildCount()) {
                UiTouchHelper.simulateTap(((ViewGroup) view).getChildAt(this.position), 0.0f, 0.0f);
            }
            TouchSimulator.getLock().notify();
        }
    }
}
