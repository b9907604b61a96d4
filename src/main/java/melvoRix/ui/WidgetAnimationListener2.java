package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;

class WidgetAnimationListener2 implements AnimationCallback2 {
    final AnimationHolder holder;

    WidgetAnimationListener2(AnimationHolder holderRef) {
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
                ((ActiveScreenManager)holder.host).handler.post(new AnimationTask(this));
            }

        }
    }
}
