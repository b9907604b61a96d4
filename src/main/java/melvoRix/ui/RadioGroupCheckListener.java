/*
 * Reacts to radio selection changes by writing the widget table and the checked item's value into
 * the DragHandler2 it wraps. It then, unless the check was cleared or an update is in progress,
 * posts a message carrying the widget's event handler to KonyMain.wg().
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.HapticFeedbackConstants;
import android.widget.RadioGroup;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

/**
 * Handles selection changes of a radio group and dispatches the widget's event handler.
 */

class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener{

    final DragHandler2 dragHandler;
    
    RadioGroupCheckListener(DragHandler2 dragHandler){
        this.dragHandler=dragHandler;
    }

    @Override
    public void onCheckedChanged( RadioGroup group, int checkId ) {

    	LuaTable table = DragHandler2.getWidgetTable(dragHandler);

    	RadioItem selectedView = ((KonyRadioGroup) DragHandler2.getGroup(dragHandler)).getCheckedItem();
    	// These writes happen before the checkId test, so clearing the group (-1) still records
    	// the table and a null value.
    	dragHandler.setTable(DragHandler2.selectionKey,table);

    	dragHandler.setTable(DragHandler2.valueKey,(selectedView!=null)?selectedView.itemValue:null);

        if(checkId==-1) {
        	return;
        }

        // Dispatch is skipped while the handler reports an update in progress.
        if(DragHandler2.isUpdating(dragHandler)) {
        	return;
        }

        Object eventListener = dragHandler.getTable(DragHandler2.eventKey);
        if(eventListener != LuaNil.nil) {//we consume event

        	if(dragHandler.enableHapticFeedback&&((LuaWidget)dragHandler).ov!=null) {
                ((LuaWidget)dragHandler).ov.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }

        	Message msg = Message.obtain();
        	msg.what = 1;
        	msg.obj = eventListener;

        	Bundle bundle = new Bundle( 1 );
        	// The message carries the event handler as obj, what=1 and the widget itself under
        	// "key0" in the bundle.
        	bundle.putSerializable("key0", dragHandler);
        	msg.setData(bundle);

        	KonyMain.getActContext();

        	KonyMain.wg().sendMessage(msg);
        }
    }
}
