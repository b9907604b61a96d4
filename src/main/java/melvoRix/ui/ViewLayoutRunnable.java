/*
 * Runnable that moves a view under the controller's flex layout: it detaches the view through the
 * controller, then adds it back with the widget's flexParams.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;

class ViewLayoutRunnable implements Runnable {

    final View view;

    final LuaWidget widget;

    final LuaWidgetController controller;

    ViewLayoutRunnable(LuaWidgetController luaWidgetController, View view, LuaWidget luaWidget) {
        this.controller = luaWidgetController;
        this.view = view;
        this.widget = luaWidget;
    }

    @Override
    public void run() {
        // Detach runs before the re-add, and the re-add casts the controller's layout to
        // FlexLayoutView, so any other layout type throws ClassCastException.
        LuaWidgetController.getController(this.controller).detach(this.view);
        ((FlexLayoutView) LuaWidgetController.getController(this.controller).getLayout()).addViewWithParams(this.view, this.widget.flexParams);
    }
}
