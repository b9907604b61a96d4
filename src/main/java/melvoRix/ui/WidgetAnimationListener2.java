/*
 * On animation end, unless the host's gv equals LuaWidget.KONY_WIDGET_BACKUP, the host widget is
 * updated. When KonyMain.zy exceeds 11 the update goes directly through ActiveScreenManager;
 * otherwise a DelayedUpdate is posted to the host's Handler. Animation start does nothing.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;

class WidgetAnimationListener2 implements AnimationListener {
    final AnimationRunnable holder;

    WidgetAnimationListener2(AnimationRunnable holderRef) {
        holder = holderRef;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        if (((LuaWidget)holder.host).gv != LuaWidget.KONY_WIDGET_BACKUP) {
            if (KonyMain.zy > 11) {
                ActiveScreenManager.updateWidget(holder.host, holder.widget);
            } else {
                ((android.os.Handler) holder.host.handler).post(new DelayedUpdate(this));
            }

        }
    }
}
