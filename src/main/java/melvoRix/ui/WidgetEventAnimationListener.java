/*
 * Bridges an Android animation's start and end to a widget's script handlers and an optional Java
 * listener. For either event it looks up the matching handler in the config's callbacks table.
 * Only while the widget's gv is KONY_WIDGET_RESTORE does it send that handler, with the widget, to
 * the handler returned by KonyMain.wg(). On start the Java callback runs before that message is
 * sent; on end it runs after, and a PostAnimationRunnable is then posted to the widget's view.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.animation.Animation;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class WidgetEventAnimationListener implements Animation.AnimationListener {
    final LuaWidget widget;
    final LuaTable table;
    final AnimationListener callback;

    public WidgetEventAnimationListener(LuaWidget widget, AnimationListener callback, LuaTable animConfig) {
        this.widget = widget;
        this.callback = callback;
        this.table = animConfig;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Object eventTable = null;
        // A config without a callbacks table leaves eventTable null, so both null and nil mean no
        // handler to send.
        Object callbacks = table.getTable(LuaWidget.ATTR_WIDGET_ANIM_CALLBACKS);
        if (callbacks != LuaNil.nil) {
            eventTable = ((LuaTable) callbacks).getTable(LuaWidget.ATTR_WIDGET_ANIM_ENDED);
        }
        if (eventTable != null && eventTable != LuaNil.nil) {
            if (widget.gv == LuaWidget.KONY_WIDGET_RESTORE) {
                Message msg = Message.obtain();
                // Both animation events build the same message: what 1, the handler table as obj,
                // and the widget serialized under key0.
                msg.what = 1;
                msg.obj = eventTable;
                Bundle bundle = new Bundle(1);
                bundle.putSerializable("key0", this.widget);
                msg.setData(bundle);
                KonyMain.wg().sendMessage(msg);
            }
        }

        if (callback != null) {
            callback.onAnimationEnd();
        }

        // Posting to the view's queue runs the follow-up after this callback returns rather than
        // inside it.
        widget.getWidget().post(new PostAnimationRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (callback != null) {
            callback.onAnimationStart();
        }

        Object eventTable = null;
        Object callbacks = table.getTable(LuaWidget.ATTR_WIDGET_ANIM_CALLBACKS);
        if (callbacks != LuaNil.nil) {
            eventTable = ((LuaTable) callbacks).getTable(LuaWidget.ATTR_WIDGET_ANIM_STARTED);
        }
        if (eventTable != null && eventTable != LuaNil.nil) {
            if (widget.gv == LuaWidget.KONY_WIDGET_RESTORE) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = eventTable;
                Bundle bundle = new Bundle(1);
                bundle.putSerializable("key0", this.widget);
                msg.setData(bundle);
                KonyMain.wg().sendMessage(msg);
            }
        }
    }
}
