/*
 * Keeps per-event lists of script callback Functions for an object backed by a persistent
 * script-VM handle. The add, set, release and fire methods pass a fixed selector into dispatch,
 * which reduces it by a runtime modulus before choosing a branch: register a listener, remove one,
 * release the handle, or store a table property and report the matching event. Property keys
 * recognised as handler keys are mapped to event names before fireEvent; other keys are only
 * stored. Selectors with no branch go to the superclass NXR.
 */
package melvoRix.ui;

import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vmintf.KonyJSVM;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;

public class EventBridge extends KonyJSObject {
    private static final String NAME;

    /**
     * Maps an event name to its callbacks in the order they were added. A list is created on the
     * first add, and map entries are never removed, even when a list empties.
     */
    private Hashtable<String, ArrayList<Function>> listeners = new Hashtable<>();

    // Decodes the masked name when the class loads.
    static {
        int seed = MersenneTwisterRandom.nextInt();
        short key = (short) ((~seed | 0x9d2) & (seed | 0xfffff62d));
        int[] codes = new int[6];
        CodePointIterator it = new CodePointIterator("");
        int index = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharDecoder dec = CharDecoder.of(cp);
            codes[index] = dec.wrap(dec.previous(cp) - (key ^ index));
            index++;
        }
        NAME = new String(codes, 0, index);
    }

    private final Object dispatch(int i, Object... objArr) {
        // The divisor comes from MersenneTwisterRandom at call time, so which branch a fixed
        // selector reaches depends on that value.
        int i2 = i % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
        if (i2 != 1) {
            if (i2 != 2) {
                if (i2 != 4) {
                    if (i2 == 35) {
                        Object obj = objArr[0];
                        Object obj2 = objArr[1];
                        // The property is stored before the key is checked, so it is kept even for
                        // keys that trigger no event.
                        super.setTable(obj, obj2);
                        String stringValue = ((String) obj).intern();
                        if (Objects.equals(stringValue, HttpConnection.keyOnTimeout)) {
                            stringValue = HttpConnection.eventTimeout;
                        } else if (Objects.equals(stringValue, HttpConnection.keyOnProgress)) {
                            stringValue = HttpConnection.eventProgress;
                        } else if (Objects.equals(stringValue, HttpConnection.keyOnLoadStart)) {
                            stringValue = HttpConnection.eventLoadStart;
                        } else if (Objects.equals(stringValue, HttpConnection.keyOnLoadEnd)) {
                            stringValue = HttpConnection.eventLoadEnd;
                        } else if (Objects.equals(stringValue, HttpConnection.keyOnLoad)) {
                            stringValue = HttpConnection.eventLoad;
                        } else if (Objects.equals(stringValue, HttpConnection.keyOnReadyStateChange)) {
                            stringValue = HttpConnection.eventReadyStateChange;
                        } else if (Objects.equals(stringValue, HttpConnection.keyOnError)) {
                            stringValue = HttpConnection.eventError;
                        } else if (!Objects.equals(stringValue, HttpConnection.keyOnAbort)) {
                            return null;
                        } else {
                            stringValue = HttpConnection.eventAbort;
                        }
                        // The stored value is passed on as the event payload.
                        fireEvent(stringValue, obj2);
                        return null;
                    }
                    return super.NXR(i2, objArr);
                } else {
                    // Removes only the first equal entry from that name's list. A name with no
                    // list is a no-op.
                    String arg1 = (String) objArr[0];
                    Object arg2 = objArr[1];
                    ArrayList<Function> it = listeners.get(arg1);
                    if (it != null) {
                        it.remove(arg2);
                    }
                    return null;
                }
            } else if (tg == 0) {
                return null;
            } else {
                KonyJSVM.disposePersistent(tg);
                tg = 0;
                return null;
            }
        } else {
            String arg12 = (String) objArr[0];
            Object arg22 = objArr[1];
            // A handler that is not a Function is dropped without any error.
            if (!(arg22 instanceof Function)) {
                return null;
            }
            String intern = arg12.intern();
            // Only these seven event names are accepted; any other name is ignored.
            if (!(Objects.equals(intern, HttpConnection.eventTimeout) || Objects.equals(intern, HttpConnection.eventProgress) || Objects.equals(intern, HttpConnection.eventLoadStart) || Objects.equals(intern, HttpConnection.eventLoadEnd) || Objects.equals(intern, HttpConnection.eventLoad) || Objects.equals(intern, HttpConnection.eventError) || Objects.equals(intern, HttpConnection.eventAbort))) {
                return null;
            }
            // The list is created lazily. Adding the same Function twice keeps both entries.
            ArrayList<Function> arrayList = listeners.get(intern);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                listeners.put(intern, arrayList);
            }
            arrayList.add((Function) arg22);
            return null;
        }
    }

    public static Object invokeStatic(int i, Object... objArr) {
        int nextInt = i % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
        // Only a reduced selector of 7 creates an object: a new JS object made through
        // createJSObject with a class name built at call time and no constructor arguments. Any
        // other selector yields null.
        if (nextInt != 7) {
            return null;
        }
        Object[] objArr3 = new Object[0];
        short key = (short) (RandomSource.nextInt2() ^ 0x56f4);
        short offset = (short) (RandomSource.nextInt2() ^ 0x7fb7);
        int[] codes = new int[15];
        CodePointIterator it = new CodePointIterator("");
        int index = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharDecoder dec = CharDecoder.of(cp);
            codes[index] = dec.wrap(dec.previous(cp) - (key + index) - offset);
            index++;
        }
        return (EventBridge) KonyJSVM.createJSObject(new String(codes, 0, index), objArr3);
    }

    public static EventBridge newInstance() {
        // Returns null whenever 415942 does not reduce to 7 under the runtime modulus.
        return (EventBridge) invokeStatic(415942);
    }

    public ArrayList<Function> getListeners(String str) {
        // Returns the live list, or null if nothing was ever added for str.
        return listeners.get(str);
    }

    @Override
    public Object NXR(int i, Object... objArr) {
        return dispatch(i, objArr);
    }

    public void addListener(String str, Object obj) {
        dispatch(457019, str, obj);
    }

    @Override // com.solvavo.js.api.KonyJSObject
    public void setTable(Object obj, Object obj2) {
        dispatch(102735, obj, obj2);
    }

    public void release() {
        dispatch(200267);
    }

    public void fireEvent(String str, Object obj) {
        dispatch(338911, str, obj);
    }

    public EventBridge(long j) {
        // Wraps the given value in a persistent VM handle, which release later disposes.
        super.tg = KonyJSVM.createPersistent(j);
    }
}
