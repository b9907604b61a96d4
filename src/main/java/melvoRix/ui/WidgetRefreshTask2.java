/*
 * Runnable that hands the table's list to the widget renderer's loadImages, but only while the
 * widget is in the KONY_WIDGET_RESTORE state; in any other state it does nothing.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

class WidgetRefreshTask2 implements Runnable {
    final ArRendererWidget widget;
    final LuaTable table;

    WidgetRefreshTask2(ArRendererWidget widget, LuaTable table) {
        this.widget = widget;
        this.table = table;
    }

    public void run() {
        if (((LuaWidget) this.widget).gv == LuaWidget.KONY_WIDGET_RESTORE) {
            ArRendererWidget.getRenderer(this.widget).loadImages(this.table.list);
        }

    }
}
