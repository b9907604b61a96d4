/*
 * Handles a form view's layout change once. If a startup timing run is active, it records the
 * elapsed milliseconds in a JSON metrics object, dispatches them when event listeners exist, and
 * posts a FirstLayoutRunnable to the current thread's looper. Unless the form's gv equals the
 * backup marker, it also sends a CleanupRunnable to the handler from wg(). Both handler calls go
 * through methods looked up by reflection. Finally the form's layout is marked done, and any
 * throwable is rethrown unchecked.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

class FormLayoutListener implements View.OnLayoutChangeListener{

    final FormWidget formWidget;

    FormLayoutListener(FormWidget fw) {
        this.formWidget = fw;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // Removing the listener first makes this a one-shot callback, even if a later step
            // throws.
            view.removeOnLayoutChangeListener(this);
            if(ViewRouter.started) {
                JSONObject metrics = new JSONObject();
                // intValue truncates to 32 bits, so an elapsed time above 2147483647 ms (about
                // 24.8 days) would be stored as a wrapped value.
                Long c = System.currentTimeMillis() - ViewRouter.startTimeMillis;
                String metricKey = ReflectionStrings.decodeWithKey("", (short) (RandomSource.nextKey() ^ 28020));

                try {
                    metrics.put(metricKey, c.intValue());
                } catch (JSONException e) {
                    AppLogger logger = KonyApplication.yg();
                    short key1 = (short) (KeyVault.getCachedValue() ^ 0x36cc);
                    short key2 = (short) (KeyVault.getCachedValue() ^ 0xdf7);
                    String exceptionType = ReflectiveLauncher.decodeString("", key1, key2);
                    exceptionType = exceptionType + e.toString();
                    short key3 = (short) (LogKeyProvider.getKey() ^ 48575);
                    short key4 = (short) (LogKeyProvider.getKey() ^ 33169);
                    int[] chars = new int[7];
                    CodePointIterator iterator = new CodePointIterator("");
                    int length = 0;

                    // Each code point of the source string is offset by key3 plus its index, minus
                    // key4. The buffer holds at most seven characters.
                    while(iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int value = key3 + length;
                        value += decoder.toInt(codePoint);
                        value = value - key4;
                        chars[length++] = decoder.toChar(value);
                    }

                    logger.log(0, new String(chars, 0, length), exceptionType);
                }

                // Listeners receive the form, an event name built the same way, getN() and the
                // metrics object.
                if(AppEventListener.hasListeners()) {
                    short eventKey = (short) (RandomSource.nextKey() ^ 0x76af);
                    int[] amt = new int[7];
                    CodePointIterator cpiterator = new CodePointIterator("");
                    int count = 0;

                    while(cpiterator.hasNext()) {
                        int vidx = cpiterator.next();
                        CharDecoder decoder = CharDecoder.of(vidx);
                        int index = eventKey + eventKey;
                        index += count;
                        index += decoder.toInt(vidx);
                        amt[count++] = decoder.toChar(index);
                    }
                    AppEventListener.dispatchWidgetJsonEvent( formWidget, new String(amt, 0, count), KonyMain.getN(), metrics);

                }
                // Looper.myLooper() is null on a thread without a looper, and the Handler
                // constructor then throws.
                Handler looperHandler = new Handler(Looper.myLooper());
                Object runnable = new FirstLayoutRunnable(this);
                Object[] args = new Object[1];
                args[0] = runnable;
                Class<?> cls = Class.forName(ReflectionStrings.decodeString("",(short) (MersenneTwisterRandom.nextInt()^-31176)));
                Class[] declaredClass = new Class[1];
                declaredClass[0] = Class.forName( ReflectionHelper.decodeString("", (short) (KeyVault.getCachedValue() ^ 8281), (short) (KeyVault.getCachedValue() ^ 9077 )));
                short key1 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd7f9);
                short key2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb4d4);
                // The runnable is handed to a method resolved by reflection
                Method method = (cls.getMethod( ReflectionUtil.decodeString("", key1, key2), declaredClass));
                try {
                    method.setAccessible(true);
                    method.invoke(looperHandler, args);

                }
                catch (InvocationTargetException ex) {
                    // Unwrapping rethrows the invoked method's own failure, which the outer catch
                    // then passes on unchanged.
                    throw ex.getCause();
                }
                // started is cleared only after the reflective call returns, so any failure leaves
                // timing active for the next layout.
                ViewRouter.started = false;
            }

            // gv is compared by reference with the backup marker.
            if(((LuaWidget)formWidget).gv!= LuaWidget.KONY_WIDGET_BACKUP) {
                Handler uiHandler = KonyMain.wg();
                Object cleanup = new CleanupRunnable(new ViewHolderRef(formWidget));
                Object[] args = new Object[1];
                args[0] = cleanup;
                Class<?> cls = Class.forName(KeyTable.decodeIdentifier("",(short) (KeyVault.getCachedValue() ^ 12715)));
                Class[] declaredClass = new Class[1];
                declaredClass[0] = Class.forName(StringDecoder.decodeWithOffset("", (short) ( MersenneTwisterRandom.nextInt() ^ 0xffffb0ec), (short) ( MersenneTwisterRandom.nextInt()  ^ 0xffffabf2)));
                short key1 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb358);
                int[] charArray = new int[4];
                CodePointIterator it = new CodePointIterator("");
                int index = 0;
                while (it.hasNext()) {
                    int codePoint = it.next();
                    CharDecoder cd = CharDecoder.of(codePoint);
                    int value = cd.toInt(codePoint);
                    // Because + binds tighter than ^, each code point is offset by keys[index mod
                    // length] XOR (2*key1 + index), cycling through KeyTable.keys. The buffer
                    // allows four characters.
                    charArray[index] = cd.toChar((KeyTable.keys[index % KeyTable.keys.length] ^ key1 + key1 + index) + value);
                    index++;
                }
                Method method = cls.getMethod(new String(charArray,0, index), declaredClass);
                try {
                    method.setAccessible(true);
                    method.invoke(uiHandler, args);
                }
                catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }

            }
            // This runs on every path that reaches it, whether or not timing was active.
            FormWidget.setLayoutDone(formWidget, true);
        } catch (Throwable thrown) {
            // Lets checked exceptions such as ClassNotFoundException leave a listener method that
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable
        // propagates. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
