/*
 * Runnable that passes its fixed handler and task to ReflectiveInvoker.runOnHandler when run.
 */
package melvoRix.ui;

import android.os.Handler;

public final class HandlerPostRunnable implements Runnable {
 public final Handler handler;
 public final Runnable task;

 public HandlerPostRunnable(Handler handler, Runnable task) {
  this.handler = handler;
  this.task = task;
 }

 @Override
 public final void run() {
  ReflectiveInvoker.runOnHandler(handler, task);
 }
}
