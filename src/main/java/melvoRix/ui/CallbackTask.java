/*
 * Wraps a script callback and a target so the callback can run as a Runnable. Both run and invoke
 * go through dispatch. When the selector check passes, dispatch calls the callback with the target
 * table's list contents as arguments. It logs any exception the callback throws instead of letting
 * it propagate.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

class CallbackTask implements Runnable {
   final Object target;
   final Function callback;

   CallbackTask(Object target, Function callback) {
      this.target = target;
      this.callback = callback;
   }

   /**
    * Returns null on every path and never reads args, so apart from the two fields only selector
    * affects what happens.
    */
   private Object dispatch(int selector, Object... args) {
      // Only the expected selector runs the callback
      if (selector % (MaskSource.seed() ^ 0xda93f36f) != 4237) {
         return null;
      }

      try {
         Object target = this.target;
         // A null or non-table target passes null as the whole argument array rather than an empty
         // one.
         Object[] callArgs = target != null && target instanceof LuaTable ? ((LuaTable) target).list.toArray() : null;
         this.callback.execute(callArgs);
      } catch (Exception e) {
         KonyLogger logger = KonyApplication.yg();
         short base = (short) (MaskSource.seed() ^ 0xffff9ade);
         int[] codePoints = new int[22];
         CodePointIterator iterator = new CodePointIterator("");

         int index;
         for (index = 0; iterator.hasNext(); ++index) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            codePoints[index] = decoder.fromValue(base + index + decoder.toValue(codePoint));
         }

         logger.log(2, new String(codePoints, 0, index), Log.getStackTraceString(e));
      }

      return null;
   }

   public Object invoke(int selector, Object... args) {
      return this.dispatch(selector, args);
   }

   @Override
   public void run() {
      this.dispatch(209637);
   }
}
