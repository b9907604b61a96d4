/*
 * Lets a frame widget's script handler know when the widget loses focus. It posts a message to the
 * handler returned by KonyMain.wg(), carrying the widget and, when one can be built, an argument
 * table.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class FocusChangeHandler implements View.OnFocusChangeListener {
	final FrameWidget widget;

	FocusChangeHandler(FrameWidget w) {
		this.widget = w;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Only a focus loss on a widget whose handler is not the script nil value goes on. Gaining
		// focus, or having no handler, sends nothing.
		if (hasFocus || FrameWidget.getFocusHandler(this.widget) == LuaNil.nil)
			return;
	
		LuaTable table = null;
		if(((LuaWidget) this.widget).Hv != null ){
			table = ((LuaWidget) this.widget).Hv.nvv(FrameWidget.getFocusArgs(this.widget), ((LuaWidget) this.widget).Kv, true);
		}
		

		Message message = Message.obtain();
		message.what = 1;
		message.obj = FrameWidget.getFocusHandler(this.widget);
		Bundle bundle = new Bundle(2);
		bundle.putSerializable("key0", this.widget);
		// When Hv is null no table is built, so the receiver finds only key0 in the bundle.
		if (table != null) {
			bundle.putSerializable("key1", table);
		}

		message.setData(bundle);
		KonyMain.getActContext();
		KonyMain.wg().sendMessage(message);
	}
}
