/*
 * Handles a switch being toggled by storing a number under VALUE_KEY in the owning widget. When
 * the parent is a flex layout and both Vv and the data-change holder are set, it also sends that
 * number in a fresh LuaTable. If an onSlide function is set, it may give haptic feedback, reports
 * a touch event and sends a what=1 message carrying the function, the widget and an optional event
 * table to the object from KonyMain.wg(). The value is stored before any event or message goes
 * out.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.CompoundButton;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LuaWidgetBase widget;

    SwitchCheckListener(LuaWidgetBase lwb) {
        this.widget = lwb;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked maps to 0.0 and unchecked to 1.0. The same number goes into the widget and into
        // the data-change table.
        double oldVal = 1.0d;
        if (isChecked) {
            oldVal = 0.0d;
        }
        LuaWidgetBase.setValue(this.widget, LuaWidgetBase.VALUE_KEY, oldVal);
        // All three conditions must hold, or no data-change event is sent. The rest of the method
        // runs either way.
        if (this.widget.isParentTypeFlex() && ((LuaWidget) this.widget).Vv != null && this.widget.mSegUIWidgetDataChangeHolder != null) {
            LuaTable luaValue = new LuaTable();
            luaValue.setTable(LuaWidgetBase.VALUE_KEY, oldVal);
            ((LuaWidget) this.widget).Vv.onWidgetEventWithData(this.widget, this.widget.mSegUIWidgetDataChangeHolder, luaValue);
        }
        // Stays null unless Hv is set, and that decides whether key1 is added to the bundle.
        LuaTable eInstance = null;
        if (((LuaWidget) this.widget).Hv != null) {
            eInstance = ((LuaWidget) this.widget).Hv.nvv(buttonView, ((LuaWidget) this.widget).Kv, true);
        }
        Object slideFn = this.widget.getTable(LuaWidgetBase.ON_SLIDE_KEY);
        // LuaNil.nil marks an unset onSlide entry. With none set, there is no haptic feedback,
        // event report or message.
        if (slideFn != LuaNil.nil) {
            if (this.widget.enableHapticFeedback && ((LuaWidget) this.widget).ov != null) {
                ((LuaWidget) this.widget).ov.performHapticFeedback(0);
            }
            this.widget.reportUIEvent("Touch", "Switch_onSlide");
            Message slideMsg = Message.obtain();
            slideMsg.what = 1;
            slideMsg.obj = slideFn;
            // key0 always holds the widget. key1 is added only when eInstance was built, so a
            // receiver must allow it to be absent.
            Bundle data = new Bundle(3);
            data.putSerializable("key0", this.widget);
            if (eInstance != null) {
                data.putSerializable("key1", eInstance);
            }
            slideMsg.setData(data);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(slideMsg);
        }
    }
}
