package melvoRix.ui;

import android.os.Looper;
import android.os.MessageQueue;
import android.view.ViewGroup;

import com.solvavo.api.ui.LuaWidget;

import java.util.ArrayList;

class WidgetRemovalTask implements Runnable {

	final DragHandler owner;
	final ArrayList widgets;

	WidgetRemovalTask(DragHandler owner, ArrayList widgets) {
		this.owner = owner;
		this.widgets = widgets;
	}

	@Override
	public void run() {
		if (((LuaWidget) owner).gv == LuaWidget.KONY_WIDGET_BACKUP) {
			return;
		}
		((ViewGroup) this.owner.container).removeAllViews();
		for (int i = 0; i < widgets.size(); i++) {
			LuaWidget widget = (LuaWidget) widgets.get(i);
			if (widget.getParent() == this.owner
					&& !((GestureWidget) this.owner).childWidgets.contains(widget)) {
				widget.setParent(null);
			}
			widget.updateHeightChangeListener(null);
			widget.cleanup();
		}
		widgets.clear();
		MessageQueue q = Looper.myQueue();
		if (q != null) {
			q.addIdleHandler((MessageQueue.IdleHandler) this.owner.idleHandler);
		}
		// The emptied container is laid out again.
		((ViewGroup) this.owner.container).requestLayout();
	}
}
