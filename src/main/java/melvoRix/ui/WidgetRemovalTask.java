package melvoRix.ui;

import android.os.Looper;
import android.os.MessageQueue;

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
		this.owner.container.removeAllViews();
		for (int i = 0; i < widgets.size(); i++) {
			LuaWidget widget = (LuaWidget) widgets.get(i);
			if (widget.getParent() == this.owner
					&& !this.owner.childWidgets.contains(widget)) {
				widget.setParent(null);
			}
			widget.updateHeightChangeListener(null);
			widget.cleanup();
		}
		widgets.clear();
		MessageQueue q = Looper.myQueue();
		if (q != null) {
			q.addIdleHandler(this.owner.idleHandler);
		}
		this.owner.container.pendingRelayout = true;
	}
}
