/*
 * Script-facing library with three methods whose names are computed from seed providers in the
 * static block. execute matches the interned method name and forwards to the CmsClientWrapper
 * passed as the first argument. init checks its arguments and throws LuaError code 100 or 101 on a
 * mismatch. get returns the wrapper's object in a one-element array, and set hands over the map of
 * a table argument.
 */
package melvoRix.ui;

import com.solvavo.js.api.KonyJSObject;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class LuaWidgetLibrary extends JSLibrary
{
    private static String setMethod;
    private static String initMethod;
    private static String getMethod;
    public static String[] METHOD_NAMES;

    /**
     * Each script instance is a CmsClientWrapper built from the constructor arguments and bound to
     * handle n.
     */
    @Override
    public Object createInstance(final Object[] array, final long n) {
        final KonyJSObject setJSObject = new CmsClientWrapper(array);
        setJSObject.setJSObject(n);
        return setJSObject;
    }
    @Override
    public Object[] execute(String methodName, final Object[] array) {
        // Interned before it is compared with the three names from the static block.
        methodName = methodName.intern();
        if (Objects.equals(methodName, LuaWidgetLibrary.initMethod)) {
            final int length = array.length;
            // The error source text is computed first and shared by both argument errors.
            final String errorSource = MessageDecoder.decodeTitle("", (short)(SeedProvider.getSeedValue() ^ 0x5217));
            // init needs at least four arguments, with the wrapper at index 0 and a table at index
            // 3; three or fewer raise LuaError code 100.
            if (length <= 3) {
                final short n3 = (short)(SeedProvider.getSeedValue() ^ 0x58BF);
                final short n4 = (short)(SeedProvider.getSeedValue() ^ 0x7A7F);
                final int[] array2 = new int[51];
                final CodePointIterator codePointIterator = new CodePointIterator("");
                int i = 0;
                while (codePointIterator.hasNext()) {
                    final int codePoint = codePointIterator.next();
                    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // Each code point is shifted down by n3 + i + n4 in its decoder's value space,
                    // so the shift grows by one per position; at most 51 code points fit.
                    array2[i] = decoder.fromValue(decoder.toValue(codePoint) - (n3 + i) - n4);
                    i++;
                }
                final String s = new String(array2, 0, i);
                throw new LuaError(100, errorSource, s);
            }
            // The fourth argument must be a LuaTable, or LuaError code 101 is raised.
            if (!(array[3] instanceof LuaTable)) {
                final String s = MessageDecoder.decodeText("", (short)(SeedProvider.getSeedValue() ^ 0x11ED));
                throw new LuaError(101, errorSource, s);
            }
            ((CmsClientWrapper)array[0]).init(array);
        }
        else if (Objects.equals(methodName, LuaWidgetLibrary.getMethod)) {
            // With no arguments, get falls through and returns null.
            if (array.length > 0) {
                return new Object[] { ((CmsClientWrapper)array[0]).getJsObject(array) };
            }
        }
        else if (Objects.equals(methodName, LuaWidgetLibrary.setMethod) && array.length > 1) {
            final Object params = array[1];
            if (params instanceof LuaTable) {
                ((CmsClientWrapper)array[0]).setClientParams(((LuaTable)params).map);
            }
        }
        // init, unmatched names and guarded-out calls all return null.
        return null;
    }

    @Override
    public String[] getMethods() {
        // Order is init, get, set, as filled in the static block.
        return LuaWidgetLibrary.METHOD_NAMES;
    }

    @Override
    public String getNameSpace() {
        return null;
    }

    static {
        // Each name starts empty and is then computed from a seed provider through a different
        // decoder.
        LuaWidgetLibrary.setMethod = "";
        LuaWidgetLibrary.initMethod = "";
        LuaWidgetLibrary.getMethod = "";
        LuaWidgetLibrary.setMethod = SingleKeyDecoder.decode("", (short)(SeedProvider.getSeedValue() ^ 0x368));
        final short n4 = (short)(ShiftKeyProvider.getSeedValue() ^ 0xFFFFEA83);
        final short n5 = (short)(ShiftKeyProvider.getSeedValue() ^ 0xFFFFFCFC);
        final int[] array2 = new int[18];
        final CodePointIterator codePointIterator2 = new CodePointIterator("");
        int j = 0;
        while (codePointIterator2.hasNext()) {
            final int codePoint = codePointIterator2.next();
            final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Here the shift is n4 + j - n5, which grows with position j; at most 18 code points
            // fit.
            array2[j] = decoder.fromValue(n4 + j + decoder.toValue(codePoint) - n5);
            ++j;
        }
        LuaWidgetLibrary.initMethod = new String(array2, 0, j);
        final String[] methodNames = new String[3];
        final String getMethod = LuaWidgetLibrary.getMethod = DualKeyDecoder.decode("", (short)(PcgRandom.getSeedValue() ^ 0xFFFFDD9F),
                (short)(PcgRandom.getSeedValue() ^ 0xFFFFF650));
        methodNames[0] = LuaWidgetLibrary.initMethod;
        methodNames[1] = getMethod;
        methodNames[2] = LuaWidgetLibrary.setMethod;
        LuaWidgetLibrary.METHOD_NAMES = methodNames;
    }
}
