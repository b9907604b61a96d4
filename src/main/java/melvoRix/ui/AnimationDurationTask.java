/*
 * Runnable that prepares an animation table and starts it on a widget. It halves the duration
 * entry when one is present and moves the animation-ended callback out of the callbacks subtable
 * into a fresh table. It then calls setAnimationNow with the edited table and an AnimationCallback
 * built from this task and that fresh table. The params object is changed in place, so it must be
 * a LuaTable.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class AnimationDurationTask
implements Runnable {
    final FormWidget owner;
    final Object params;
    final LuaWidget widget;
    final Object extra;
    final int index;

    AnimationDurationTask(FormWidget formWidget2, Object object2, LuaWidget luaWidget2, Object object3, int n) {
        this.owner = formWidget2;
        this.params = object2;
        this.widget = luaWidget2;
        this.extra = object3;
        this.index = n;
    }

    @Override
    public void run() {
        // The value read through CommonUtil.Hg must be a Double here or the cast throws; for
        // example, 0.8 is written back as 0.4.
        Object duration = CommonUtil.Hg(((LuaTable)this.params).getTable(LuaWidget.ATTR_WIDGET_ANIM_DURATION), 1);
        if (duration != null && duration != LuaNil.nil) {
            double d2 = (Double)duration / 2.0;
            ((LuaTable)this.params).setTable(LuaWidget.ATTR_WIDGET_ANIM_DURATION, d2);
        }
        LuaTable luaTable = new LuaTable();
        Object callbacks = ((LuaTable)this.params).getTable(LuaWidget.ATTR_WIDGET_ANIM_CALLBACKS);
        if (callbacks != null && callbacks != LuaNil.nil) {
            String endedKey = LuaWidget.ATTR_WIDGET_ANIM_ENDED;
            LuaTable callbackTable = (LuaTable)callbacks;
            luaTable.setTable(endedKey, callbackTable.getTable(LuaWidget.ATTR_WIDGET_ANIM_ENDED));
            // Clearing the entry leaves the ended callback only in the new table, which goes to
            // AnimationCallback.
            callbackTable.setTable(LuaWidget.ATTR_WIDGET_ANIM_ENDED, LuaNil.nil);
        }
        this.widget.setAnimationNow((LuaTable)this.params, new AnimationCallback(this, luaTable));
    }
}
