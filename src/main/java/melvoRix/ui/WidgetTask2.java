package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;

/** Taps a widget's view for a test script, then wakes the script thread waiting on the simulator's lock. */
class WidgetTask2 implements Runnable {
    final LuaWidget widget;

    WidgetTask2(LuaWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        synchronized (TouchSimulator.getLock()) {
            View view = this.widget != null ? this.widget.getViewForAutomation() : null;
            if (view != null) {
                UiTouchHelper.simulateTap(view, 0.0f, 0.0f);
            }
            TouchSimulator.getLock().notify();
        }
    }
}
