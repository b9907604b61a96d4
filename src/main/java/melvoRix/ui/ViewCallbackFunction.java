/*
 * Lua-callable function that records touch state on the owning BaseWidget from args[1] to args[3].
 * If the widget has a callback, it optionally fires haptic feedback and then invokes that callback
 * with the two integers converted through CommonUtil.Ug; it always returns null.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

class ViewCallbackFunction extends Function {
   final BaseWidget owner;

   ViewCallbackFunction(BaseWidget widget) {
      this.owner = widget;
   }

   @Override
   public Object[] execute(Object[] args) throws Exception {
      int firstValue = (Integer)args[1];
      int secondValue = (Integer)args[2];
      // args[1] and args[2] must be Integers and args[3] a Boolean; other types throw
      // ClassCastException, and nulls throw on unboxing.
      boolean flag = (Boolean)args[3];
      BaseWidget.setTouchState(this.owner, firstValue, secondValue, flag);
      Object callback = BaseWidget.getCallback(this.owner);
      if(callback != LuaNil.nil && callback != null) {
         if(this.owner.enableHapticFeedback && ((LuaWidget)this.owner).ov != null) {
            ((LuaWidget)this.owner).ov.performHapticFeedback(0);
         }

         args[1] = CommonUtil.Ug(firstValue);
         args[2] = CommonUtil.Ug(secondValue);
         ((Function)callback).execute(args);
      }

      return null;
   }
}
