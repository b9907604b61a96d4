/*
 * One-shot pre-draw hook that starts the target's animation just before its form is drawn and then
 * unregisters itself, unless the widget is in the backup state.
 */
package melvoRix.ui;

import android.view.ViewTreeObserver;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

class PreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {
    final PreDrawTarget target;

    PreDrawListener2(PreDrawTarget preDrawTarget) {
        this.target = preDrawTarget;
    }

    @Override
    public boolean onPreDraw() {
        // Returning false cancels this draw pass. In the backup state the listener stays
        // registered, so it checks again on the next pass.
        if (((LuaWidget) this.target.widget).gv == LuaWidget.KONY_WIDGET_BACKUP) {
            return false;
        }
        this.target.widgetAnimator.setAnimationNow((LuaTable) this.target.animationSpec, null);
        ((android.view.View) ((FormWidget) this.target.widget).contentView).getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
