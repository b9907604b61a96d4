/*
 * Reacts to a keyed boolean change on a LuaWidgetController. For a widget whose parent is flex,
 * with a Vv listener and no data-change holder, it first raises a widget event carrying a
 * one-entry label table. Then, if the controller has a target, it posts message 7 with the
 * controller, key and value to KonyMain's handler.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

class WidgetChangeListener implements BooleanCallback {

    final LuaWidgetController controller;

    WidgetChangeListener(LuaWidgetController widget) {
        this.controller = widget;
    }

    @Override
    public void onChanged(String key, boolean value) {
        // The event is raised with mSegUIWidgetDataChangeHolder, which this condition requires to
        // be null.
        if (this.controller.isParentTypeFlex() && ((LuaWidget) this.controller).Vv != null && this.controller.mSegUIWidgetDataChangeHolder == null) {
            LuaTable mData = new LuaTable();
            mData.setTable(LuaWidget.ATTR_WIDGET_LABEL, " ");
            ((LuaWidget) this.controller).Vv.onWidgetEventWithData(this.controller, this.controller.mSegUIWidgetDataChangeHolder, mData);
        }
        // Without a target nothing is posted, although the widget event above may already have
        // fired.
        if (LuaWidgetController.getTarget(this.controller) == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 7;
        msg.obj = LuaWidgetController.getTarget(this.controller);
        // The handler that receives message 7 reads the controller, key and value back from key0,
        // key1 and key2.
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("key0", this.controller);
        bundle.putString("key1", key);
        bundle.putBoolean("key2", value);
        msg.setData(bundle);
        KonyMain.getActContext();
        KonyMain.wg().sendMessage(msg);
    }
}
