/*
 * Turns each uncaught thread exception into a LuaError. The error, the original throwable and this
 * handler are then handed to KonyMain.Eo wrapped in an ErrorCallback2.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;

class UncaughtErrorHandler implements java.lang.Thread.UncaughtExceptionHandler{
	
	final ViewRouter target;
	
	UncaughtErrorHandler(ViewRouter target){
		this.target = target;
	}
	
	@Override
	public void uncaughtException(Thread thread, final Throwable exception) {
		// The conversion runs on the failing thread, before the callback is passed on.
		final LuaError error = ErrorConverter.toLuaError(exception);

		KonyMain.Eo(new ErrorCallback2(this,error,exception));
	}

	public Object invoke(int code, Object ... varargs){
		throw null;
	}

}
