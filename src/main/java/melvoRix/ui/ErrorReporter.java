/*
 * Serializable callback contract for reporting coded messages, coded errors with a throwable, and
 * Lua runtime errors.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaError;

import java.io.Serializable;

public interface ErrorReporter extends Serializable {
    void logMessage(int code, String message, Throwable error, boolean flag);

    void onLuaError(LuaError luaError);

    void logError(int code, String message, Throwable error);
}
