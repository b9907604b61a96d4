/*
 * Implements FormLoader for an ActiveScreenManager: each invokeCallback reads the manager's
 * callback field, stores it back as a Function or null, and acts only if one is set. When the
 * manager is not busy, the Function runs at once with the manager as its only argument; when it is
 * busy, a FormMenuClickTask wrapping this object is passed to the UI Handler through a method
 * resolved by reflection. Every Throwable, checked or not, leaves through sneakyThrow unchanged.
 */
package melvoRix.ui;

import android.os.Handler;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectiveCallback implements FormLoader {
    final ActiveScreenManager owner;

    ReflectiveCallback(ActiveScreenManager activeScreenManager) {
        this.owner = activeScreenManager;
    }

    @Override // melvoRix.ui.FormLoader
    public void invokeCallback() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            // LuaNil marks an unset field and becomes null; any other non-Function value fails the
            // cast and propagates as ClassCastException.
            Object fetchField = ActiveScreenManager.fetchField(this.owner, ActiveScreenManager.callbackKey);
            ActiveScreenManager.setCallback(this.owner, fetchField != LuaNil.nil ? (Function) fetchField : null);
            if (ActiveScreenManager.getCallback(this.owner) != null) {
                if (!ActiveScreenManager.isBusy(this.owner)) {
                    try {
                        ((Function) ActiveScreenManager.getCallback(this.owner)).execute(new Object[]{this.owner});
                    } catch (Exception e) {
                        KonyLogger logger = KonyApplication.yg();
                        // String concatenation turns a null message into the text null, so the
                        // logger is never handed a null message.
                        String message = "" + e.getMessage();
                        short tagKey = (short) (KeyProviderB.getValue() ^ 0xffffbf6a);
                        int[] tagChars = new int[7];
                        CodePointIterator tagIterator = new CodePointIterator("");
                        int i = 0;
                        while (tagIterator.hasNext()) {
                            int codePoint = tagIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            tagChars[i] = decoder.toChar(tagKey + tagKey + tagKey + i + decoder.offsetOf(codePoint));
                            i++;
                        }
                        logger.log(0, new String(tagChars, 0, i), message);
                        // Script errors are rethrown as they are, keeping their own code; other
                        // exceptions are wrapped below.
                        if (e instanceof LuaError) {
                            throw ((LuaError) e);
                        }
                        StringBuilder builder = new StringBuilder();
                        short errorKey = (short) (KeyProviderC.getValue() ^ 11686);
                        int[] errorChars = new int[42];
                        CodePointIterator errorIterator = new CodePointIterator("");
                        int j = 0;
                        while (errorIterator.hasNext()) {
                            int codePoint = errorIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            errorChars[j] = decoder.toChar(decoder.offsetOf(codePoint) - (errorKey ^ j));
                            j++;
                        }
                        // The decoded prefix is followed by the raw message, which StringBuilder
                        // appends as null when absent.
                        String errorMessage = builder.append(new String(errorChars, 0, j)).append(e.getMessage()).toString();
                        // Non-Lua failures reach scripts as LuaError code 605.
                        throw new LuaError(errorMessage, 605);
                    }
                } else {
                    // Busy path: the callback is not run here; the task is instead handed to the
                    // Handler from KonyMain.wg().
                    Handler uiHandler2 = KonyMain.wg();
                    FormMenuClickTask formMenuClickTask = new FormMenuClickTask(this);
                    short classKey = (short) (KeyProviderA.getValue() ^ 0xffffeae8);
                    short classShift = (short) (KeyProviderA.getValue() ^ 0xfffff7db);
                    int[] classNameChars = new int[18];
                    CodePointIterator classNameIterator = new CodePointIterator("");
                    int i = 0;
                    while (classNameIterator.hasNext()) {
                        int codePoint = classNameIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        classNameChars[i] = decoder.toChar(decoder.offsetOf(codePoint) - (classKey + i) - classShift);
                        i++;
                    }
                    // Class, parameter type and method names are decoded at run time, so a wrong
                    // name shows up only as ClassNotFoundException or NoSuchMethodException when
                    // this branch runs.
                    Class<?> cls2 = Class.forName(new String(classNameChars, 0, i));
                    Class[] clsArr = {Class.forName(KeyTable2.decodeScrambledString("", (short) (KeyVault.getCachedValue() ^ 8422), (short) (KeyVault.getCachedValue() ^ 5037)))};
                    Object[] objArr = {formMenuClickTask};
                    short methodKey = (short) (KeyProviderC.getValue() ^ 30073);
                    int[] methodNameChars = new int[4];
                    CodePointIterator methodNameIterator = new CodePointIterator("");
                    int j = 0;
                    while (methodNameIterator.hasNext()) {
                        int codePoint = methodNameIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        methodNameChars[j] = decoder.toChar(decoder.offsetOf(codePoint) - (XorCipher.keyTable[j % XorCipher.keyTable.length] ^ methodKey + j));
                        j++;
                    }
                    Method method = cls2.getMethod(new String(methodNameChars, 0, j), clsArr);
                    try {
                        method.setAccessible(true);
                        method.invoke(uiHandler2, objArr);
                    } catch (InvocationTargetException e2) {
                        // Unwraps the reflective wrapper so callers see the exception the invoked
                        // method itself threw.
                        throw e2.getCause();
                    }
                }
            }
        } catch (Throwable th) {
            // Every Throwable, including the LuaError rethrown above, goes through sneakyThrow, so
            // none is wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
