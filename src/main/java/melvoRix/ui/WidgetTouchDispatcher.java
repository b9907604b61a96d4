/*
 * Handles each touch on a LuaWidget by looping once per element of widget.Fv. Up or cancel actions
 * set gestureState to 3 in widget.Qg and pass it to onSwipeGesture when both are present. Other
 * actions feed the event to each element's gestureDetector.
 */
package melvoRix.ui;

import android.view.MotionEvent;

import com.solvavo.api.ui.LuaWidget;

public class WidgetTouchDispatcher implements TouchListener {
	final LuaWidget widget;

	public WidgetTouchDispatcher(LuaWidget widget) {
		super();
		this.widget = widget;
	}

	@Override
	public void onTouch(MotionEvent e) {
		int adapterCount = widget.Fv.size();
		for (int i = 0; i < adapterCount; i++) {
			// Actions 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL, and 0 is ACTION_DOWN.
			// The up and cancel work repeats once per element, and an empty collection means
			// nothing happens at all.
			if (e.getAction() == 1 || e.getAction() == 3) {
				if (widget.Qg != null) {
					widget.Qg.setTable("gestureState", 3);
					if (widget.Tg != null) {
						widget.Tg.onSwipeGesture(widget,widget.Qg);
					}
				}
			} else {
				if (e.getAction() == 0 && LuaWidget.prevWidget != null) {
					LuaWidget.prevWidget = LuaWidget.qW(widget,LuaWidget.prevWidget);
				}
				widget.Fv.elementAt(i).gestureDetector.onTouchEvent(e);
			}
		}
	}
}
