/*
 * Handles taps on a flex container view. It reports a touch event and, when Hv is set, builds an
 * event-detail table from it. Only when an onClick handler is set does it post a message with what
 * = 1 to KonyMain's handler; the message object is the Lua function.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class FlexContainerClickListener implements View.OnClickListener {
    final AppWidget container;
    
    FlexContainerClickListener(AppWidget widget) {
        container = widget;
        return;
    }
    
    public void onClick(View v) {
        container.reportUIEvent("Touch", "FlexContainer_onClick");
        LuaTable object = null;
        if (((LuaWidget)container).Hv != null) {
            object = ((LuaWidget)container).Hv.nvv(v, ((LuaWidget)container).Kv, true);
        }
        Object lisVal = null;
        lisVal = container.getTable(AppWidget.ON_CLICK);
        if (lisVal != LuaNil.nil) {
            if ((container.enableHapticFeedback) && (((LuaWidget)container).ov != null)) {
                ((LuaWidget)container).ov.performHapticFeedback(0);
            }
            Message message = Message.obtain();
            message.what = 1;
            message.obj = (Function)lisVal;
            // The container always goes under key0, while key1 is present only when Hv produced a
            // table, so the receiver must treat key1 as optional.
            Bundle messageData = new Bundle(2);
            messageData.putSerializable("key0", container);
            if (object != null) {
                messageData.putSerializable("key1", object);
            }
            message.setData(messageData);
            KonyMain.wg().sendMessage(message);
        }
        return;
    }
}
