/*
 * Holds a ClassNotFoundException and, when run, passes it to ReflectiveInvoker.access$4400 on
 * whatever thread runs the task.
 */
package melvoRix.ui;

public final class ClassNotFoundTask implements Runnable {
   public final ClassNotFoundException exception;

   public ClassNotFoundTask(ClassNotFoundException exception) {
      this.exception = exception;
   }

   @Override
   public final void run() {
      ReflectiveInvoker.access$4400(this.exception);
   }
}
