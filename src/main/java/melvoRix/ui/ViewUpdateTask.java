package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class ViewUpdateTask implements Runnable {

    final ActiveScreenManager manager;
    final LuaWidget widget;
    final Object value;
    final int propertyId;
    final Object extra;

    ViewUpdateTask(ActiveScreenManager manager, LuaWidget widget, Object value, int propertyId, Object extra) {
        this.manager = manager;
        this.widget = widget;
        this.value = value;
        this.propertyId = propertyId;
        this.extra = extra;
    }

    @Override
    public void run() {
        this.manager.applyUpdate(this.widget, this.value, this.propertyId, this.extra);
    }
}
