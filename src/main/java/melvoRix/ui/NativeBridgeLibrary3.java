/*
 * A JSLibrary that dispatches execute by name over seven command names computed once at class
 * load. The first, second and fourth commands need non-null args whose first element is an
 * ActionTarget, then hand a task holding this library and the arguments to KonyMain.Eo. The fifth
 * and sixth commands need only non-null args. The third forwards at most one argument to a shared,
 * lazily created CameraLibrary. The value command returns the ActionTarget's resolved value
 * directly. Any other name throws a LuaError.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;

import java.util.Objects;

public class NativeBridgeLibrary3 extends JSLibrary {
    /**
     * Each command name is assigned in the static initializer, which completes before execute can
     * run, so comparisons always use the computed names.
     */
    private static String firstCommand = "";
    private static String secondCommand = "";
    private static String thirdCommand = "";
    private static String fourthCommand = "";
    private static String fifthCommand = "";
    private static String sixthCommand = "";
    private static String valueCommand = "";
    public static final String libraryName;
    /**
     * Static, so one instance is shared by every NativeBridgeLibrary3 once the third command first
     * runs.
     */
    private static Library fallbackLibrary = null;

    @Override // com.solvavo.libintf.Library
    public Object[] execute(String name, Object[] args) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
        // The name is compared with each command name in turn, and the first match decides the
        // branch.
        String operation = name.intern();
        if (Objects.equals(operation, firstCommand)) {
            if (args == null) return null;
            // A non-ActionTarget first argument makes the call a no-op returning null rather than
            // an error.
            if (!(args[0] instanceof ActionTarget)) return null;
            DeferredCallTask nativeTask = new DeferredCallTask(this, args);
            // execute itself returns null once the task has been handed to KonyMain.Eo.
            KonyMain.Eo(nativeTask);
        } else if (Objects.equals(operation, secondCommand)) {
            if (args == null) return null;
            if (!(args[0] instanceof ActionTarget)) return null;
            ObjectMethodTask javaInvokeTask = new ObjectMethodTask(this, args);
            KonyMain.Eo(javaInvokeTask);
        } else if (Objects.equals(operation, thirdCommand)) {
            // For example, (target, "x") yields ["x"], while (target) alone, a null second element
            // or a non-ActionTarget first element yields null.
            Object[] newArgs = (args == null || args.length <= 1 || !(args[0] instanceof ActionTarget) || args[1] == null) ? null : new Object[]{args[1]};
            if (fallbackLibrary == null) {
                // Created lazily, so a CameraLibrary exists only once this command has been used.
                fallbackLibrary = new CameraLibrary();
            }
            // The operation name passes through unchanged, and the fallback's return value is
            // dropped, so this branch returns null when it completes.
            fallbackLibrary.execute(operation, newArgs);
        } else if (Objects.equals(operation, fourthCommand)) {
            if (args == null) return null;
            if (!(args[0] instanceof ActionTarget)) return null;
            ArgsTask delegateTask = new ArgsTask(this, args);
            KonyMain.Eo(delegateTask);
        } else if (!Objects.equals(operation, valueCommand)) {
            if (Objects.equals(operation, fifthCommand)) {
                if (args == null) return null;
                // The fifth and sixth commands skip the ActionTarget check that the first, second
                // and fourth apply.
                CallbackRunnable4 callbackTask = new CallbackRunnable4(this, args);
                KonyMain.Eo(callbackTask);
            } else if (!Objects.equals(operation, sixthCommand)) {
                // A name matching none of the seven commands raises a LuaError with code 108 and a
                // computed message.
                throw new LuaError(ReflectionUtil2.decodeString("", (short) (KeyVault.getCachedValue() ^ 0xa3)), 108);
            } else {
                if (args == null) return null;
                MethodInvokeTask methodInvokeTask = new MethodInvokeTask(this, args);
                KonyMain.Eo(methodInvokeTask);
            }
        } else if (args != null) {
            if (!(args[0] instanceof ActionTarget)) return null;
            // resolve() is called directly on the calling thread, and its result comes back as the
            // only element, e.g. v is returned as [v].
            Object result = ((ActionTarget) args[0]).resolve();
            return new Object[]{result};
        }
        return null;
    }

    @Override // com.solvavo.libintf.Library
    public String getNameSpace() {
        // Rebuilt on each call. Because + binds tighter than ^, position i adds keys[i % length] ^
        // (2 * magic + j * i) to its code point value.
        int seed = KeyProvider.value();
        short magic = (short) (seed ^ 0x2075);
        int seed2 = KeyProvider.value();
        short j = (short) (seed2 ^ 0x694);
        int[] packed = new int[14];
        CodePointIterator iter = new CodePointIterator("");
        int packedLen = 0;
        while (iter.hasNext()) {
            int codePoint = iter.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int idx = decoder.decode(codePoint);
            int offset = j * packedLen;
            int d = (KeyTable.keys[packedLen % KeyTable.keys.length] ^ magic + magic + offset) + idx;
            packed[packedLen] = decoder.encode(d);
            packedLen++;
        }
        return new String(packed, 0, packedLen);
    }

    static {
        // Decode the command names and the library name.
        short key = (short) (RandomSource.nextInt2() ^ 0x6071);
        // The first, second and fourth commands and libraryName are built inline; the third,
        // fifth, sixth and value commands come from helper methods.
        int[] decoded = new int[11];
        int count = 0;
        CodePointIterator iterator = new CodePointIterator("");
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The shift is three times key plus the position, subtracted from each value.
            decoded[count] = decoder.encode(decoder.decode(codePoint) - (key + key + key + count));
            count++;
        }
        firstCommand = new String(decoded, 0, count);
        sixthCommand = TextDecoder.decode("", (short) (KeyProvider.value() ^ 0x32e1), (short) (KeyProvider.value() ^ 0x1619));
        fifthCommand = ReflectionHelper.decode("", (short) (SeedProvider.value() ^ 0xb79), (short) (SeedProvider.value() ^ 0x169f));
        thirdCommand = ReflectionUtil2.decodeString("", (short) (KeyProvider.value() ^ 0x338));
        short key2 = (short) (MaskProvider.value() ^ 0xffffb908);
        int[] decoded2 = new int[10];
        int count2 = 0;
        CodePointIterator iterator2 = new CodePointIterator("");
        while (iterator2.hasNext()) {
            int codePoint = iterator2.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Here the shift is added: twice key2 plus the position.
            decoded2[count2] = decoder.encode(key2 + key2 + count2 + decoder.decode(codePoint));
            count2++;
        }
        fourthCommand = new String(decoded2, 0, count2);
        valueCommand = StringDecoder.unpack("", (short) (RandomSource.nextInt2() ^ 0x6208), (short) (RandomSource.nextInt2() ^ 0x7ba1));
        short key3 = (short) (SeedProvider.value() ^ 0x68d1);
        short step3 = (short) (SeedProvider.value() ^ 0x509c);
        int[] decoded3 = new int[11];
        int count3 = 0;
        CodePointIterator iterator3 = new CodePointIterator("");
        while (iterator3.hasNext()) {
            int codePoint = iterator3.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Precedence makes this (count3 * step3) ^ key3, e.g. position 2 subtracts (2 * step3)
            // ^ key3.
            decoded3[count3] = decoder.encode(decoder.decode(codePoint) - (count3 * step3 ^ key3));
            count3++;
        }
        secondCommand = new String(decoded3, 0, count3);
        short key4 = (short) (RandomSource.nextInt2() ^ 0x1729);
        int[] decoded4 = new int[15];
        int count4 = 0;
        CodePointIterator iterator4 = new CodePointIterator("");
        while (iterator4.hasNext()) {
            int codePoint = iterator4.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            decoded4[count4] = decoder.encode(key4 + key4 + count4 + decoder.decode(codePoint));
            count4++;
        }
        libraryName = new String(decoded4, 0, count4);
    }
}
