/*
 * Fills in accessibility events for a recycler view. The event gets the sticky-header recycler
 * class name and a checked state taken from the adapter for the event's view. Its package name
 * comes from a no-argument method invoked by reflection on the application context. The class name
 * and method name for that call are both decoded at run time before the lookup. Any failure
 * propagates to the caller unchecked, including one thrown inside the invoked method.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class AccessibilityEventDelegate extends AccessibilityDelegateCompat {
    final RecyclerBaseAdapter adapter;
    AccessibilityEventDelegate(RecyclerBaseAdapter adapter) {
        this.adapter = adapter;
    }
    
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        try {
            super.onInitializeAccessibilityEvent(view, event);
            event.setClassName(StickyHeaderRecyclerView.class.getName());
            Context context = KonyMain.getAppContext();
            // Both keys mix a build-derived value with a constant; character i is shifted back by
            // s1 XOR (i * s2), since * binds tighter than ^, so each position gets its own offset.
            short s1 = (short)(BuildInfo.value() ^ 0xffffe818);
            short s2 = (short)(BuildInfo.value() ^ 0xffffc840);
            // Holds at most 23 decoded code points; when the loop ends, i is the decoded length
            // passed to the String constructor.
            int[] codePoints = new int[23];
            EncodedStringReader encodedStringReader = new EncodedStringReader("");
            int i;
            for (i = 0; encodedStringReader.hasNext(); i++) {
                int j = encodedStringReader.nextCodePoint();
                CharDecoder charDecoder = CharDecoder.forCodePoint(j);
                codePoints[i] = charDecoder.fromValue(charDecoder.toValue(j) - (s1 ^ i * s2));
            } 
            String str = new String(codePoints, 0, i);
            Class<?> clazz = Class.forName(str);
            Class[] parameterTypes = new Class[0];
            Method method = clazz.getMethod(StringDecoder.decode("", (short) (SeedProvider.value() ^ 0x3105),
                    (short) (SeedProvider.value() ^ 0x7c98)), parameterTypes);
            Object object;
            try {
                method.setAccessible(true);
                // Invoked on the application context with no arguments; the result is cast to
                // String below, so any other return type throws ClassCastException.
                object = method.invoke(context, new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the outer handler rethrows the invoked
                // method's own exception.
                throw e.getCause();
            }
            event.setPackageName((String)object);
            event.setChecked(RecyclerBaseAdapter.toggleSelectionFromView(this.adapter, view));
        } catch (Throwable throwable) {
            // Lets checked throwables escape this override, which declares none.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" so the branch
        // visibly ends.
        throw (T) thrown;
    }
}
