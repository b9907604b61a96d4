/*
 * Runs a Lua Function with one argument in one of two ways: it hands both to KonyMain.Eo inside a
 * CallbackTask, or it calls the function inline when the current thread equals
 * jv().getLooperThread() and otherwise enqueues a FunctionTask. dispatch picks the branch from the
 * remainder of its code against a value drawn from MersenneTwisterRandom, so runAsync and runSync
 * only fix the code they pass. A static initializer builds DECODED_TEXT once, at class load.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

public class CallbackDispatcher3 {
    private static final String DECODED_TEXT;

    static {
        int firstValue = KeyProviderA.nextValue();
        int secondValue = KeyProviderA.nextValue();
        // The two constants are bitwise complements, so this expression equals secondValue ^
        // 0x991ef136; base on the next line likewise XORs firstValue with 0x991e9ad4 before mixing
        // in RandomSource.
        int mask = ~secondValue & 0x991ef136 | 0x66e10ec9 & secondValue;
        short base = (short) ((~firstValue & 0x991e9ad4 | 0x66e1652b & firstValue) ^ RandomSource.nextInt2());
        int thirdValue = RandomSource.nextInt2();
        short step = (short) ((~mask | ~thirdValue) & (thirdValue | mask));
        int[] chars = new int[22];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        // Each character mixes a table key with the base and position before adding the encoded value.
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int rawValue = decoder.rawValue(codePoint);
            short tableKey = KeyTable.keys[index % KeyTable.keys.length];
            int key = tableKey ^ (base + base + index * step);
            chars[index] = decoder.toChar(key + rawValue);
            index++;
        }
        DECODED_TEXT = new String(chars, 0, index);
    }

    /**
     * Only remainders 3 and 4 do anything; any other remainder falls through, and the method
     * always returns null. Java's % keeps the sign of decodePointer, and a divisor of zero throws
     * ArithmeticException.
     */
    public static Object dispatch(final int decodePointer, final Object... args) {
        switch(decodePointer % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
            case 3: {
                final Function function = (Function) args[0];
                final Object obj2 = args[1];
                KonyMain.Eo(new CallbackTask(obj2, function));
                break;
            }
            case 4: {
                final Function function = (Function) args[0];
                final Object obj2 = args[1];
                // On the looper thread the function runs at once; any other thread wraps it in a
                // FunctionTask, so it is queued instead of run here.
                if (Thread.currentThread() == KonyMain.jv().getLooperThread()) {
                    final LuaTable luaTable = ((obj2 != null) && (obj2 instanceof LuaTable)) ? ((LuaTable) obj2)
                            : null;
                    try {
                        function.execute(luaTable != null ? luaTable.list.toArray() : null);
                    } catch (Exception e) {
                        // Exceptions from the function do not propagate: they go to hmg with 2, a
                        // decoded label and the stack trace text.
                        KonyApplication.yg().hmg(2, ReflectionUtil.decodeString("",
                                (short) (KeyVault.getCachedValue() ^ 0x725c),
                                (short) (KeyVault.getCachedValue() ^ 0x7141)), Log.getStackTraceString(e));
                    }
                } else {
                    KonyMain.jv().enqueueTask(new FunctionTask(obj2, function));
                }
                break;
            }
        }
        return null;
    }

    public static void runAsync(final Function function, final Object table) {
        // Passes a fixed code; which branch it reaches depends on the divisor computed inside
        // dispatch.
        dispatch(508369, function, table);
    }

    public static void runSync(final Function function, final Object table) {
        dispatch(482693, function, table);
    }
}
