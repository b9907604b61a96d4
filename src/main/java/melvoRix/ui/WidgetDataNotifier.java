/*
 * Handles a gesture on a GestureWidget along two independent paths. One reports the event value to
 * a data-change listener, and the other posts the widget's callback to the handler returned by
 * KonyMain.wg(). Either, both or neither path can run.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class WidgetDataNotifier implements WidgetGestureListener {
    final GestureWidget widget;

    WidgetDataNotifier(GestureWidget gestureWidget) {
        this.widget = gestureWidget;
    }

    @Override
    public void onGestureEvent(GestureInfo gestureInfo, Event event) {
        // Needs a flex parent, a non-null Vv and mSegUIWidgetDataChangeHolder; if any is missing
        // this path is skipped without affecting the callback path.
        if (this.widget.isParentTypeFlex() && ((LuaWidget) this.widget).Vv != null
                && this.widget.mSegUIWidgetDataChangeHolder != null) {
            LuaTable luaTable = new LuaTable();
            luaTable.setTable(GestureWidget.VALUE_KEY, event.value);
            DataChangeListener listener = ((LuaWidget) this.widget).Vv;
            LuaWidget luaWidget = this.widget;
            listener.onWidgetEventWithData(luaWidget, luaWidget.mSegUIWidgetDataChangeHolder, luaTable);
        }
        LuaTable eventInfo;
        if (((LuaWidget) this.widget).Hv != null) {
            eventInfo = ((LuaWidget) this.widget).Hv.createEventInfo(gestureInfo, ((LuaWidget) this.widget).Kv, true);
        } else {
            eventInfo = null;
        }
        java.lang.Object table = this.widget.getTable(GestureWidget.CALLBACK_KEY);
        // Runs only when the callback table is not LuaNil.nil and the widget's state has at least
        // one entry.
        if (table != LuaNil.nil && !GestureWidget.stateOf(this.widget).getEntries().isEmpty()) {
            if (this.widget.enableHapticFeedback && ((LuaWidget) this.widget).ov != null) {
                ((LuaWidget) this.widget).ov.performHapticFeedback(0);
            }
            Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.obj = table;
            Bundle bundle = new Bundle(1);
            bundle.putSerializable("key0", this.widget);
            // key1 is added only when Hv produced event info, so the bundle holds one or two
            // entries.
            if (eventInfo != null) {
                bundle.putSerializable("key1", eventInfo);
            }
            obtain.setData(bundle);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(obtain);
        }
    }
}
