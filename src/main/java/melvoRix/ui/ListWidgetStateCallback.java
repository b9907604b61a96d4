/*
 * Connects a ListWidget's lifecycle to handlers in its callbacks table. onCreate, onPause, onStop
 * and onDestroy each look up their handler. Only when both the table and that handler are present
 * do they set the widget's state and send a message carrying the handler and the widget through
 * KonyMain.wg(). onStart only sets the start state, and the is* queries delegate to static
 * ListWidget helpers.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class ListWidgetStateCallback implements StateCallback {
	final ListWidget widget;

	ListWidgetStateCallback(final ListWidget aWidget) {
		widget = aWidget;
	}

	@Override
	public void onCreate() {
		// A missing value is tested against LuaNil.nil. A present value that is not a LuaTable
		// fails the cast with ClassCastException.
		Object context = widget.getTable(ListWidget.callbacksKey);
		if (context != LuaNil.nil) {
			Object onCreateHdl = ((LuaTable) context).getTable(ListWidget.onCreateKey);
			if (onCreateHdl != LuaNil.nil) {
				// The state changes only when a handler exists; without one, the widget's state is
				// left as it was.
				widget.state = ListWidget.activeState;
				// Post the handler with this widget attached.
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = onCreateHdl;
				Bundle dt = new Bundle(1);
				// The widget goes into a one-entry Bundle under key0; this compiles only because
				// ListWidget is Serializable.
				dt.putSerializable("key0", widget);
				msg.setData(dt);
				KonyMain.getActContext();
				KonyMain.wg().sendMessage(msg);
			}
		}
	}

	@Override
	public boolean isVisible() {
		return ListWidget.isVisibleOf(widget);
	}

	@Override
	public void onPause() {
		Object context = widget.getTable(ListWidget.callbacksKey);
		if (context != LuaNil.nil) {
			Object onPauseHdl = ((LuaTable) context).getTable(ListWidget.onPauseKey);
			if (onPauseHdl != LuaNil.nil) {
				// Pausing marks the widget inactive before the handler is posted.
				widget.state = ListWidget.inactiveState;
				// Post the handler with this widget attached.
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = onPauseHdl;
				Bundle dt = new Bundle(1);
				dt.putSerializable("key0", widget);
				msg.setData(dt);
				KonyMain.getActContext();
				KonyMain.wg().sendMessage(msg);
			}
		}
	}

	@Override
	public boolean isEnabled() {
		return ListWidget.isEnabledOf(widget);
	}

	@Override
	public void onStop() {
		Object context = widget.getTable(ListWidget.callbacksKey);
		if (context != LuaNil.nil) {
			Object onStopHdl = ((LuaTable) context).getTable(ListWidget.onStopKey);
			if (onStopHdl != LuaNil.nil) {
				widget.state = ListWidget.activeState;
				// Post the handler with this widget attached.
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = onStopHdl;
				Bundle dt = new Bundle(1);
				dt.putSerializable("key0", widget);
				msg.setData(dt);
				KonyMain.getActContext();
				KonyMain.wg().sendMessage(msg);
			}
		}
	}

	@Override
	public boolean isActive() {
		return ListWidget.isActiveOf(widget);
	}

	@Override
	public void onDestroy() {
		Object context = widget.getTable(ListWidget.callbacksKey);
		if (context != LuaNil.nil) {
			Object onDestroyHdl = ((LuaTable) context).getTable(ListWidget.onDestroyKey);
			if (onDestroyHdl != LuaNil.nil) {
				// Destroying also marks the widget inactive before posting.
				widget.state = ListWidget.inactiveState;
				// Post the handler with this widget attached.
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = onDestroyHdl;
				Bundle dt = new Bundle(1);
				dt.putSerializable("key0", widget);
				msg.setData(dt);
				KonyMain.getActContext();
				KonyMain.wg().sendMessage(msg);
			}
		}
	}

	@Override
	public void onStart() {
		// Unlike the other events, start changes state unconditionally and posts nothing, even
		// when there is no callbacks table.
		widget.state = ListWidget.startState;
	}

	@Override
	public boolean isReady() {
		return ListWidget.isReadyOf(widget);
	}

}
