/*
 * When run, passes the LuaError's code and message, together with the stored cause, to the onError
 * method of the owner's target.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaError;

class ErrorCallback2 implements Runnable {
  final UncaughtErrorHandler owner;
  final LuaError error;
  final Throwable cause;

  ErrorCallback2(UncaughtErrorHandler owner, LuaError error, Throwable cause) {
    this.owner = owner;
    this.error = error;
    this.cause = cause;
  }

  public Object dispatch(int selector, Object... args) {
    throw null;
  }

  public void run() {
    owner.target.onError(error.getErrorCode(), error.getErrorMessage(), cause);
  }
}
