/*
 * Runnable that applies a property to a widget through LuaWidget.applyProperty and then releases
 * itself to a shared static pool. obtain reuses a pooled instance when the pool returns one, and
 * otherwise allocates a new task.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public class PooledWidgetTask extends PoolableTask {
   private static final ObjectPool POOL = new ObjectPool();
   Object arg2;
   Object arg1;
   LuaWidget widget;

   private PooledWidgetTask() {
   }

   public static PooledWidgetTask obtain(LuaWidget widget, Object first, Object second) {
      PooledWidgetTask pooled = (PooledWidgetTask)POOL.acquire();
      PooledWidgetTask task = pooled;
      if (pooled == null) {
         task = new PooledWidgetTask();
      }

      task.widget = widget;
      task.arg1 = first;
      task.arg2 = second;
      return task;
   }

   @Override
   public void recycle() {
      // Clears references so that a pooled task does not keep the widget or its arguments
      // reachable.
      this.arg1 = null;
      this.arg2 = null;
      this.widget = null;
   }

   @Override
   public void run() {
      LuaWidget.applyProperty(this.widget, this.arg1, this.arg2);
      // The task goes back to the pool right after applying, so callers must not run or reuse it
      // again after run.
      POOL.release(this);
   }
}
