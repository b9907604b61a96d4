/*
 * Starts a widget's pending animation just before the next draw, using the table held by the
 * owning WidgetVisibilityTask. It unregisters itself once the widget's gv state equals
 * KONY_WIDGET_RESTORE after the animation starts.
 */
package melvoRix.ui;

import android.view.ViewTreeObserver;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

class AnimationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final WidgetVisibilityTask owner;

    AnimationPreDrawListener(WidgetVisibilityTask task) {
        this.owner = task;
    }

    @Override
    public boolean onPreDraw() {
        // While gv equals the backup state, no animation starts and the listener stays registered.
        if (((LuaWidget) owner.widget).gv == LuaWidget.KONY_WIDGET_BACKUP) {
            return false;
        } else {
            owner.widget.setAnimationNow((LuaTable)owner.tag, new RestoreVisibilityListener(this));
            if (((LuaWidget) owner.widget).gv == LuaWidget.KONY_WIDGET_RESTORE) {
                owner.widget.getWidget().getViewTreeObserver().removeOnPreDrawListener(this);
            }

            // Both branches return false, which cancels the current draw pass.
            return false;
        }
    }
}
