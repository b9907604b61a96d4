/*
 * Passes the stored throwable to the Lua thread's uncaught-exception handler when the result is
 * confirmed, and ignores a declined result. dispatch throws a NullPointerException on every call.
 */
package melvoRix.ui;

class ErrorResultListener implements ResultListener2 {
   final ViewRouter router;
   final Throwable error;

   ErrorResultListener(ViewRouter viewRouter, Throwable throwable) {
      this.router = viewRouter;
      this.error = throwable;
   }

   public Object dispatch(int number, Object... array) {
      throw null;
   }

   @Override
   public void onResult(boolean confirmed) {
      if (confirmed) {
         ViewRouter.getLuaThread().handler.uncaughtException(ViewRouter.getLuaThread(), this.error);
      }

   }
}
