/*
 * Supplies accessibility data for a page indicator view. Both the event and the node-info
 * callbacks report the PageIndicatorView class name and a checked state from
 * AccessibilityChecker.isChecked, called with the held checker and the view. The event path also
 * sets a package name. It looks up a class and a no-argument method by name, calls that method on
 * the application context and casts the result to String. Any failure on that path, including a
 * missing class or method, is rethrown as is and without a checked declaration, so callers see the
 * original exception.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class AccessibilityDelegate2 extends AccessibilityDelegateCompat {
    /**
     * Checker passed to AccessibilityChecker.isChecked. The callback parameters named host are
     * Views that shadow this field, so the field is reached through this.host.
     */
    final AccessibilityChecker host;

    AccessibilityDelegate2(AccessibilityChecker host) {
        this.host = host;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        try {
            super.onInitializeAccessibilityEvent(host, event);
            event.setClassName(PageIndicatorView.class.getName());
            Context context = KonyMain.getAppContext();
            // The package name is read reflectively through encoded class and method names.
            short classKey = (short) (EventSeed.get() ^ 0x5f55);
            // Characters go into a fixed 23-slot buffer. A longer sequence would throw
            // ArrayIndexOutOfBoundsException, which the outer catch rethrows.
            int[] classChars = new int[23];
            CodeUnitReader classReader = new CodeUnitReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int unit = classReader.next();
                CharDecoder decoder = CharDecoder.forCodeUnit(unit);
                classChars[classLength] = decoder.offsetByRange(decoder.getRangeBase(unit)
                        - (KeyTable.keys[classLength % KeyTable.keys.length] ^ classKey + classLength));
                classLength++;
            }
            // If the built name does not resolve, ClassNotFoundException propagates through
            // sneakyThrow.
            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
            Class[] paramClazz = new Class[0];
            Object[] param = new Object[0];
            short nameKey = (short) (NameSeed.get() ^ 0x2afa);
            short nameStep = (short) (NameSeed.get() ^ 0x476c);
            int[] nameChars = new int[14];
            CodeUnitReader nameReader = new CodeUnitReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int unit = nameReader.next();
                CharDecoder decoder = CharDecoder.forCodeUnit(unit);
                nameChars[nameLength] = decoder.offsetByRange(decoder.getRangeBase(unit) - (nameLength * nameStep ^ nameKey));
                nameLength++;
            }
            String mtdName = new String(nameChars, 0, nameLength);
            // getMethod finds only public methods, here with no parameters, matching the empty
            // arrays passed to getMethod and invoke.
            Method method = targetClass.getMethod(mtdName, paramClazz);
            Object value;
            try {
                method.setAccessible(true);
                value = method.invoke(context, param);
            } catch (InvocationTargetException ite) {
                // Unwrapping lets an exception thrown inside the invoked method reach the caller
                // as itself rather than as InvocationTargetException.
                throw ite.getCause();
            }
            // A non-String return fails with ClassCastException, and a null return sets a null
            // package name.
            event.setPackageName((String) value);
            event.setChecked(AccessibilityChecker.isChecked(this.host, host));
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only tells the compiler that
            // this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(PageIndicatorView.class.getName());
        // Marking the node checkable lets accessibility services announce the checked state set on
        // the next line.
        info.setCheckable(true);
        info.setChecked(AccessibilityChecker.isChecked(this.host, host));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
