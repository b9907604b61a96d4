package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

class WidgetRefreshTask2 implements Runnable {
    final DataWidget widget;
    final LuaTable table;

    WidgetRefreshTask2(DataWidget widget, LuaTable table) {
        this.widget = widget;
        this.table = table;
    }

    public void run() {
        if (((LuaWidget) this.widget).gv == LuaWidget.KONY_WIDGET_RESTORE) {
            DataWidget.getRenderer(this.widget).loadImages(this.table.list);
        }

    }
}
