/*
 * Exposes four script-callable operations through execute, which picks one by comparing the
 * requested method name with four static names built by the static initializer at class load. Each
 * operation checks its argument count first and then each argument's type in turn. The first
 * failing check logs a message at level 1 under logKey and throws a LuaError with its own code
 * (100 to 111) and the shared error1 text. When every check passes, the arguments go to a new
 * SafetyNetApiManager and execute returns null, so any result can only reach the caller through
 * the Function arguments.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;

import java.util.Objects;

public class BiometricLibrary extends JSLibrary {

    /**
     * Matched in execute by content equality; set once in the static block below, which runs
     * before any call to execute can use them.
     */
    private static String listHarmfulAppsMethod;
    public static String isVerifyAppsEnabledMethod;
    private static String enableVerifyAppsMethod;
    public static String attestMethod;

    @Override
    public Object[] execute(final String methodName, final Object[] parameters) {
        // Interning does not change the matches below, because Objects.equals compares content; a
        // null methodName throws NullPointerException here.
        final String methodName2 = methodName.intern();
        boolean isAttest = Objects.equals(methodName2, attestMethod);

        // Rebuilt on every call and passed as the second argument of every LuaError this method
        // throws.
        final String error1 = Reflector.decode("", (short)(KeyVault.getCachedValue() ^ 1676), (short)(KeyVault.getCachedValue() ^ 9191));
        short s2 = (short) (SeedProvider.seed() ^ 13366);
        short s3 = (short) (SeedProvider.seed() ^ 4995);
        final CodePointIterator exception = new CodePointIterator("");
        int nextIndex2 = 0;
        // The buffer holds 14 code points, so the source text must be no longer than that; only
        // the first nextIndex2 slots become logKey.
        int[] array2 = new int[14];
        while (exception.hasNext()) {
            final int n2 = exception.next();
            final CharDecoder charDecoder2 = CharDecoder.of(n2);
            // Each code value is shifted by s3 - (s2 + index); for example with s2 = 10 and s3 =
            // 3, the value 100 at index 2 becomes 100 - 12 + 3 = 91.
            array2[nextIndex2] = charDecoder2.fromValue(charDecoder2.toValue(n2) - (s2 + nextIndex2) + s3);
            ++nextIndex2;
        }
        String logKey = new String(array2, 0, nextIndex2);

        // attest needs four arguments: two Strings followed by two Functions.
        if(isAttest) {
            // The length check comes first so that the indexed checks below cannot run past the
            // end of parameters.
            if (parameters.length < 4) {
                KonyLogger logger = KonyApplication.yg();
                short mask1 = (short)(KeyProviderA.key() ^ 55125);
                short mask2 = (short)(KeyProviderA.key() ^ 46757);
                final int[] logChars = new int[56];
                final CodePointIterator exception1 = new CodePointIterator("");
                int n = 0;
                while (exception1.hasNext()) {
                    final int code = exception1.next();
                    final CharDecoder decoder = CharDecoder.of(code);
                    // The offset (n * mask2) ^ mask1 changes with the index because * binds
                    // tighter than ^.
                    logChars[n] = decoder.fromValue((n * mask2 ^ mask1) + decoder.toValue(code));
                    n++;
                }
                logger.log(1, logKey, new String(logChars, 0, n));
                short s4 = (short) (SeedProvider.seed() ^ 32464);
                final int[] messageChars = new int[56];
                final CodePointIterator exception2 = new CodePointIterator("");
                n = 0;
                while (exception2.hasNext()) {
                    final int code = exception2.next();
                    final CharDecoder decoder = CharDecoder.of(code);
                    // Since + binds tighter than ^, the offset is key[n % length] ^ (2 * s4 + n),
                    // and the key table is reused cyclically for messages longer than it.
                    messageChars[n] = decoder.fromValue((KeyTable.key[n % KeyTable.key.length] ^ s4 + s4 + n) + decoder.toValue(code));
                    n++;
                }
                String message = new String(messageChars, 0, n);
                // Codes 100 to 104 tell the caller which attest check failed, in check order.
                throw new LuaError(100, error1, message);
            } else if (!(parameters[0] instanceof String)) {
                KonyLogger logger = KonyApplication.yg();
                short mask1 = (short)(RandomSource.nextInt2() ^ 26592);
                short mask2 = (short)(RandomSource.nextInt2() ^ 3248);
                final int[] logChars = new int[53];
                final CodePointIterator exception3 = new CodePointIterator("");
                int n = 0;
                while (exception3.hasNext()) {
                    final int code = exception3.next();
                    final CharDecoder decoder = CharDecoder.of(code);
                    // The subtracted offset is key[n % length] ^ (n * mask2 + mask1), because
                    // arithmetic binds tighter than ^.
                    logChars[n] = decoder.fromValue(decoder.toValue(code) - (KeyTable.key[n % KeyTable.key.length] ^ n * mask2 + mask1));
                    n++;
                }
                logger.log(1, logKey, new String(logChars, 0, n));
                String errorMessage = KeyTable.decodeString("", (short)(MaskProvider.mask() ^ 28413));
                throw new LuaError(101, error1, errorMessage);
            } else if (!(parameters[1] instanceof String)) {
                // Each remaining branch repeats the same pattern, logging one decoded text and
                // throwing another with the next error code.
                KonyApplication.yg().log(1, logKey, ReflectionUtil2.decodeString("", (short)(KeyVault.getCachedValue() ^ 31595)));
                String errorMessage2 = ReflectionHelper.decodeString("", (short)(MaskProvider.mask() ^ 24443), (short)(MaskProvider.mask() ^ 30516));
                throw new LuaError(102, error1, errorMessage2);
            } else if (!(parameters[2] instanceof Function)) {
                KonyApplication.yg().log(1, logKey, StringDecoder.decodeWithKey("", (short)(KeyVault.getCachedValue() ^ 14759), (short)(KeyVault.getCachedValue() ^ 22320)));
                String errorMessage3 = KeyTable.decodeChars("", (short)(SeedProvider.seed() ^ 10987));
                throw new LuaError(103, error1, errorMessage3);
            } else if (!(parameters[3] instanceof Function)) {
                KonyApplication.yg().log(1, logKey, ReflectionUtil2.decodeWithKey("", (short)(SeedProvider.seed() ^ 8858)));
                String aError = ReflectiveLauncher.decodeString("", (short)(PcgRandom.getSeedValue() ^ 41184), (short)(PcgRandom.getSeedValue() ^ 56046));
                throw new LuaError(104, error1, aError);
            }

            // Every cast here is already proven by the checks above, so none of them can throw
            // ClassCastException.
            new SafetyNetApiManager().attest((String) parameters[0], (String) parameters[1], (Function) parameters[2], (Function) parameters[3]);
        } else if (Objects.equals(methodName2, isVerifyAppsEnabledMethod)) {
            // This branch checks only that at least one argument exists and that the first one is
            // a Function.
            if (parameters.length < 1) {
                KonyApplication.yg().log(1, logKey, KeyTable.decodeText("", (short)(KeyVault.getCachedValue() ^ 15404)));
                String errorMessage4 = KeyTable.decode("", (short)(SeedProvider.seed() ^ 31817));
                throw new LuaError(105, error1, errorMessage4);
            } else if (!(parameters[0] instanceof Function)) {
                KonyApplication.yg().log(1, logKey, KeyTable.decodeWithKey("", (short)(MaskProvider.mask() ^ 9734)));
                short mask1 = (short)(KeyProviderA.key() ^ 44219);
                short mask2 = (short)(KeyProviderA.key() ^ 33489);
                final int[] messageChars = new int[67];
                final CodePointIterator exception4 = new CodePointIterator("");
                int n = 0;
                while (exception4.hasNext()) {
                    final int code = exception4.next();
                    final CharDecoder decoder = CharDecoder.of(code);
                    // Both masks and the index are added to each code value; with mask1 = 5, mask2
                    // = 7 and n = 1, a value of 50 becomes 63.
                    messageChars[n] = decoder.fromValue(mask1 + n + decoder.toValue(code) + mask2);
                    n++;
                }
                String buttonText = new String(messageChars, 0, n);
                throw new LuaError(106, error1, buttonText);
            }

            // The operation's outcome is reported only through the Function arguments, never
            // through the return value.
            new SafetyNetApiManager().isVerifyAppsEnabled2((Function) parameters[0], (Function) parameters[1]);
        } else if (Objects.equals(methodName2, enableVerifyAppsMethod)) {
            // This branch checks only that at least one argument exists and that the first one is
            // a Function.
            if (parameters.length < 1) {
                KonyLogger logger = KonyApplication.yg();
                short mask1 = (short)(KeyProviderA.key() ^ 60765);
                short mask2 = (short)(KeyProviderA.key() ^ 64146);
                final int[] logChars = new int[66];
                final CodePointIterator exception5 = new CodePointIterator("");
                int n = 0;
                while (exception5.hasNext()) {
                    final int code = exception5.next();
                    final CharDecoder decoder = CharDecoder.of(code);
                    // Subtracts (mask1 + n) and then mask2, so each code value goes down by mask1
                    // + mask2 + n.
                    logChars[n] = decoder.fromValue(decoder.toValue(code) - (mask1 + n) - mask2);
                    n++;
                }
                logger.log(1, logKey, new String(logChars, 0, n));
                short mask3 = (short)(SeedProvider.seed() ^ 307);
                short mask4 = (short)(SeedProvider.seed() ^ 24686);
                final int[] messageChars = new int[66];
                final CodePointIterator exception6 = new CodePointIterator("");
                n = 0;
                while (exception6.hasNext()) {
                    final int code = exception6.next();
                    final CharDecoder decoder = CharDecoder.of(code);
                    // Unlike the log text above, mask4 is added back here, so the net shift is
                    // mask4 - mask3 - n.
                    messageChars[n] = decoder.fromValue(decoder.toValue(code) - (mask3 + n) + mask4);
                    n++;
                }
                String aError = new String(messageChars, 0, n);
                throw new LuaError(107, error1, aError);
            } else if (!(parameters[0] instanceof Function)) {
                KonyApplication.yg().log(1, logKey, ReflectUtil.decodeChecked("", (short)(MaskProvider.mask() ^ 20813)));
                short mask = (short)(SeedProvider.seed() ^ 27369);
                final int[] messageChars = new int[64];
                final CodePointIterator exception7 = new CodePointIterator("");
                int n = 0;
                while (exception7.hasNext()) {
                    final int code = exception7.next();
                    final CharDecoder decoder = CharDecoder.of(code);
                    // The offset is mask XOR index; with mask = 8, index 3 subtracts 11 and index
                    // 8 subtracts 0.
                    messageChars[n] = decoder.fromValue(decoder.toValue(code) - (mask ^ n));
                    n++;
                }
                String errorMessage7 = new String(messageChars, 0, n);
                throw new LuaError(108, error1, errorMessage7);
            }

            new SafetyNetApiManager().enableVerifyApps((Function)parameters[0], (Function)parameters[1]);
        } else if (Objects.equals(methodName2, listHarmfulAppsMethod)) {
            // listHarmfulApps needs at least two arguments, and both must be Functions.
            if (parameters.length < 2) {
                KonyLogger logger = KonyApplication.yg();
                short mask = (short)(KeyVault.getCachedValue() ^ 4551);
                final int[] logChars = new int[65];
                final CodePointIterator exception8 = new CodePointIterator("");
                int n = 0;
                while (exception8.hasNext()) {
                    final int code = exception8.next();
                    final CharDecoder decoder = CharDecoder.of(code);
                    logChars[n] = decoder.fromValue(mask + mask + n + decoder.toValue(code));
                    n++;
                }
                logger.log(1, logKey, new String(logChars, 0, n));
                String errorMessage8 = ReflectionUtil2.decodeString("", (short)(KeyProviderB.key() ^ 54880));
                throw new LuaError(109, error1, errorMessage8);
            } else {
                // The first argument's type is captured before the log text is built, and both
                // failure branches below share that one text.
                boolean bl = parameters[0] instanceof Function;
                short mask = (short)(RandomSource.nextInt2() ^ 17959);
                final int[] logChars = new int[59];
                final CodePointIterator exception9 = new CodePointIterator("");
                int n = 0;
                while (exception9.hasNext()) {
                    final int code = exception9.next();
                    final CharDecoder decoder = CharDecoder.of(code);
                    // The offset is key[n % length] ^ (mask + n), because + binds tighter than ^.
                    logChars[n] = decoder.fromValue(decoder.toValue(code) - (KeyTable.key[n % KeyTable.key.length] ^ mask + n));
                    n++;
                }
                // This text is built even when both arguments are valid; it is used only when one
                // of the two checks below fails.
                String aError2 = new String(logChars, 0, n);
                if (!bl) {
                    KonyApplication.yg().log(1, logKey, aError2);
                    short mask1 = (short)(PcgRandom.getSeedValue() ^ 58963);
                    short mask2 = (short)(PcgRandom.getSeedValue() ^ 50867);
                    final int[] messageChars = new int[71];
                    final CodePointIterator exception10 = new CodePointIterator("");
                    int m = 0;
                    while (exception10.hasNext()) {
                        final int code = exception10.next();
                        final CharDecoder decoder = CharDecoder.of(code);
                        // Net shift is mask1 - mask2 + m; with mask1 = 20, mask2 = 5 and m = 2, a
                        // value of 60 becomes 77.
                        messageChars[m] = decoder.fromValue(mask1 + m + decoder.toValue(code) - mask2);
                        m++;
                    }
                    String message6 = new String(messageChars, 0, m);
                    throw new LuaError(110, error1, message6);
                } else if (!(parameters[1] instanceof Function)) {
                    KonyApplication.yg().log(1, logKey, aError2);
                    short mask1 = (short)(KeyProviderB.key() ^ 48373);
                    short mask2 = (short)(KeyProviderB.key() ^ 49933);
                    final int[] messageChars = new int[71];
                    final CodePointIterator exception11 = new CodePointIterator("");
                    int m = 0;
                    while (exception11.hasNext()) {
                        final int code = exception11.next();
                        final CharDecoder decoder = CharDecoder.of(code);
                        // The offset is (m * mask2) ^ mask1, so it grows with the index in steps
                        // of mask2 before the XOR.
                        messageChars[m] = decoder.fromValue(decoder.toValue(code) - (m * mask2 ^ mask1));
                        m++;
                    }
                    String errorMessage9 = new String(messageChars, 0, m);
                    throw new LuaError(111, error1, errorMessage9);
                } else {
                    new SafetyNetApiManager().listHarmfulApps((Function) parameters[0], (Function) parameters[1]);
                }
            }
        }
        // Also reached when methodName matches none of the four names, so an unknown name returns
        // null without logging or throwing.
        return null;
    }

    @Override
    public String getNameSpace() {
        // Rebuilt from the stored text on every call instead of being cached.
        return ReflectionHelper.decodeString("", (short)(KeyVault.getCachedValue() ^ 324), (short)(KeyVault.getCachedValue() ^ 29846));
    }

    /**
     * Assigned once, at the end of the static block.
     */
    public static final String LIBRARY_NAME;

    static {
        // Every name is set before it is decoded, so each field holds a String even if a decode
        // step below throws partway through.
        BiometricLibrary.listHarmfulAppsMethod = "";
        BiometricLibrary.isVerifyAppsEnabledMethod = "";
        BiometricLibrary.enableVerifyAppsMethod = "";
        BiometricLibrary.attestMethod = "";

        BiometricLibrary.listHarmfulAppsMethod = KeyTable.decode("", (short)(SeedProvider.seed() ^ 22636));
        // The cast keeps only the low 16 bits of the XOR result.
        short s2 = (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFF8013);
        final CodePointIterator exception = new CodePointIterator("");
        int nextIndex = 0;
        int[] array = new int[19];
        while (exception.hasNext()) {
            final int n = exception.next();
            final CharDecoder charDecoder3 = CharDecoder.of(n);
            // Each code value is raised by s2 plus its index; with s2 = 4, the value 70 at index 3
            // becomes 77.
            array[nextIndex] = charDecoder3.fromValue(s2 + nextIndex + charDecoder3.toValue(n));
            ++nextIndex;
        }
        BiometricLibrary.isVerifyAppsEnabledMethod = new String(array, 0, nextIndex);

        BiometricLibrary.enableVerifyAppsMethod = SystemUtil.decodeString("",(short)(KeyProviderA.key() ^ 50946),(short)(KeyProviderA.key() ^ 53374));

        short s3 = (short)(KeyProviderA.key() ^ 53035);
        int nextIndex3 = 0;
        // The buffer holds 6 code points, which limits how long attestMethod can be.
        int[] array3 = new int[6];
        final CodePointIterator exception3 = new CodePointIterator("");
        while (exception3.hasNext()) {
            final int n = exception3.next();
            final CharDecoder charDecoder5 = CharDecoder.of(n);
            array3[nextIndex3] = charDecoder5.fromValue( charDecoder5.toValue(n) - (s3 + nextIndex3) );
            ++nextIndex3;
        }
        BiometricLibrary.attestMethod = new String(array3, 0, nextIndex3);

        short s4 = (short)(MaskProvider.mask() ^ 27070);
        final CodePointIterator exception4 = new CodePointIterator("");
        int nextIndex4 = 0;
        int[] array4 = new int[14];
        while (exception4.hasNext()) {
            final int n = exception4.next();
            final CharDecoder charDecoder6 = CharDecoder.of(n);
            // The subtracted offset is s4 XOR index, so it varies with position rather than
            // growing steadily.
            array4[nextIndex4] = charDecoder6.fromValue(charDecoder6.toValue(n) - (s4 ^ nextIndex4));
            ++nextIndex4;
        }
        LIBRARY_NAME = new String(array4, 0, nextIndex4);
    }
}
