/*
 * Handles callbacks for a DragView: it first passes each event to DragView.dispatchEvent, then
 * checks whether the owner has a handler stored under DragView.eventKey. If there is one, it
 * optionally triggers haptic feedback on the widget's view and posts a message with what = 1 to
 * the main handler. That message carries the handler as obj, plus the owner, the event type and
 * the data name.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;

import java.io.Serializable;

class FeedbackListener implements EventCallback2 {
	final DragView owner;

	FeedbackListener(DragView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCallback(int type, StyleProperty data) {
		// Dispatch always happens first, even when no handler is registered and nothing gets
		// posted.
		DragView.dispatchEvent(this.owner, type, data);
		Serializable serializable = data.name;
		Object table = this.owner.getTable(DragView.eventKey);
		// A LuaNil.nil value means no handler is set, so the event stops after dispatch.
		if (table != LuaNil.nil) {
			// Haptic feedback needs both the owner's flag and a non-null view.
			if (this.owner.enableHapticFeedback && ((LuaWidget) this.owner).ov != null) {
				((LuaWidget) this.owner).ov.performHapticFeedback(0);
			}
			Message message = Message.obtain();
			message.what = 1;
			message.obj = table;
			Bundle bundle = new Bundle(1);
			bundle.putSerializable("key0", this.owner);
			// The integer type is stored boxed as a Double under key1.
			bundle.putSerializable("key1", new Double((double) type));
			// A null name is replaced by LuaNil.nil, so key2 always has a value when the message
			// is read.
			bundle.putSerializable("key2", serializable == null ? LuaNil.nil : serializable);
			message.setData(bundle);
			KonyMain.getActContext();
			KonyMain.wg().sendMessage(message);
		}
	}
}
