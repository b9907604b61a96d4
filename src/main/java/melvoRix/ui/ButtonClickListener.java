/*
 * Turns a click on a grid button into a message for the app's main handler. It reports the touch
 * and builds optional event data. When a Lua function is registered under the grid's click key, it
 * posts that function together with the grid and the event data in a Bundle.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.View.OnClickListener;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class ButtonClickListener implements OnClickListener {

    final GridWidget grid;

    ButtonClickListener(GridWidget grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View view) {
        grid.reportUIEvent("Touch", "Button_Click");
        LuaTable eventData;
        if (((LuaWidget) grid).Hv != null) {
            // Event data is built only when Hv is set, and it stays null otherwise.
            eventData = ((LuaWidget) grid).Hv.nvv(view, ((LuaWidget) grid).Kv, true);
        } else {
            eventData = null;
        }
        Object callback = grid.getTable(GridWidget.onClickKey);
        // Nothing below runs without a registered callback, so buttons with no click handler give
        // no haptic feedback.
        if (callback != LuaNil.nil) {
            if (grid.enableHapticFeedback && ((LuaWidget) grid).ov != null) {
                ((LuaWidget) grid).ov.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
            // A callback that is not a Function is ignored silently, even though haptic feedback
            // may already have fired.
            if (callback instanceof Function) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = callback;
                Bundle bundle = new Bundle(3);
                bundle.putSerializable("key0", grid);
                // When eventData is null, key1 is left out and the bundle carries only the grid
                // under key0 and the tap flag.
                if (eventData != null) {
                    bundle.putSerializable("key1", eventData);
                }
                bundle.putSerializable("DropMultipleTaps", true);
                msg.setData(bundle);
                KonyMain.getActContext();
                KonyMain.wg().sendMessage(msg);
            }
        }
    }
}
