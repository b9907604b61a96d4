/*
 * Runnable that tags the view widget's table with a freshly generated cloneId, then asks
 * JsCloneHelper to create native clones from view and target, passing false.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class CloneTask implements Runnable {
    final LuaWidget view;
    final LuaWidget target;

    CloneTask(LuaWidget luaWidget, LuaWidget luaWidget2) {
        this.view = luaWidget;
        this.target = luaWidget2;
    }

    @Override
    public void run() {
        this.view.setTable("cloneId", JsCloneHelper.generateId());
        JsCloneHelper.createNativeClones(this.view, this.target, false);
    }
}
