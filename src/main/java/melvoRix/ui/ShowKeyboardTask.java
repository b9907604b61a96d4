package melvoRix.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Asks the input method manager to show the soft keyboard for a TextBoxLayout's EditText. The
 * manager is obtained reflectively: a decoded method is invoked on the application context with
 * one decoded string argument, and the result is cast to InputMethodManager. The declaring class
 * and the parameter type are decoded as well. After the show request it may notify the owner's
 * listener and then updates the owner's mode. If the show call returns false, it toggles the
 * keyboard instead. Exceptions are rethrown unchecked.
 */
class ShowKeyboardTask implements Runnable {
    final TextBoxLayout owner;

    ShowKeyboardTask(TextBoxLayout autofillTarget) {
        this.owner = autofillTarget;
    }

    @Override
    public void run() {
        try {
            Context appContext = KonyMain.getAppContext();
            short key = (short) (KeyVault.getCachedValue() ^ 0x7C02);
            int[] buffer = new int[12];
            EncodedStringReader reader = new EncodedStringReader("");
            int length = 0;
            while (reader.hasNext()) {
                int encoded = reader.next();
                CharDecoder decoder = CharDecoder.forCode(encoded);
                // + binds before ^, so the subtracted value is keys[i] ^ (key + length). For
                // example, entry 7, key 3 and length 2 subtract 7 ^ 5 = 2.
                buffer[length] = decoder.encode(decoder.decode(encoded) - (KeyTable.keys[length % KeyTable.keys.length] ^ key + length));
                length++;
            }
            Object[] invokeArgs = {new String(buffer, 0, length)};
            Class<?> targetClass = Class.forName(ReflectiveLauncher.decodeString("",
                    (short) (PcgRandom.getSeedValue() ^ 0xFFFFBCAD), (short) (PcgRandom.getSeedValue() ^ 0xFFFFB9F0)));
            Class<?>[] parameterTypes = {Class.forName(StringDecoder.decodeWithKey("",
                    (short) (KeyVault.getCachedValue() ^ 0x1C27), (short) (KeyVault.getCachedValue() ^ 0x7F30)))};
            short methodKey = (short) (KeyProviderA.getKey() ^ 0xFFFFA75F);
            int[] methodBuffer = new int[16];
            EncodedStringReader methodReader = new EncodedStringReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int encoded = methodReader.next();
                CharDecoder decoder = CharDecoder.forCode(encoded);
                // Each char is twice methodKey, plus the index, plus the decoded code.
                methodBuffer[methodLength] = decoder.encode(methodKey + methodKey + methodLength + decoder.decode(encoded));
                methodLength++;
            }
            // getMethod finds public methods, inherited ones included. The invoke below also needs
            // appContext to be an instance of the target class, or it throws
            // IllegalArgumentException.
            Method method = targetClass.getMethod(new String(methodBuffer, 0, methodLength), parameterTypes);
            Object service;
            try {
                method.setAccessible(true);
                service = method.invoke(appContext, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            InputMethodManager manager = (InputMethodManager) service;
            // 2 is InputMethodManager.SHOW_FORCED.
            boolean shown = manager.showSoftInput(TextBoxLayout.getEditTextOf(this.owner), 2);
            // The listener sees the old mode because modeZero is reassigned only after this check.
            if (this.owner.listener != null && this.owner.modeZero == this.owner.modeOne) {
                this.owner.listener.onOpened();
            }
            this.owner.modeZero = this.owner.modeTwo;
            // falls back to toggling when the keyboard could not be shown directly
            if (!shown) {
                // This asks for SHOW_FORCED with no hide flags.
                manager.toggleSoftInput(2, 0);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
