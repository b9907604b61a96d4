/*
 * Connects a script runtime to Android networking. It sends synchronous and asynchronous requests
 * through NetworkRequestManager and turns their results into LuaTable or KonyJSONString values. It
 * answers connectivity and cellular-type queries through ConnectivityManager and TelephonyManager,
 * and handles cookies, SSL settings, URL encoding and domain-verification lookups. Most entry
 * points forward to dispatchInstance or dispatchStatic with an integer operation code; both reduce
 * it by the same divisor expression and branch on the remainder, and dispatchInstance hands
 * unmatched remainders to dispatchFallback. Script functions are kept in the static activeFunction
 * and the instance fields navigationHandler and pendingHandler, and reach them as Message objects,
 * so a callback must be registered before a status report can be delivered.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.verify.domain.DomainVerificationManager;
import android.content.pm.verify.domain.DomainVerificationUserState;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * Implements ConnectionListener so the listener-registration command in dispatchFallback can add
 * this object to the current activity; onConnectionState and onDisconnected then come back through
 * the same dispatch path as every other call.
 */
public class FeatureFlags extends JSLibrary implements ConnectionListener{

    /**
     * Plain integer constants. Several pairs share a value: CODE_1 and CODE_1B are both 1, CODE_0
     * and CODE_0B are both 0, and CODE_2 and CODE_2B are both 2. A comparison against one member
     * of a pair therefore cannot tell it from the other.
     */
    public static final int CODE_6 = 6;
    public static final int CODE_1 = 1;
    public static final int CODE_1B = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_0 = 0;
    /**
     * Same value that the status branches below use as a literal for an unknown or unavailable
     * result, such as mapNetworkType's default and the -1 sent through reportStatus on failure.
     */
    public static final int CODE_MINUS_1 = -1;
    public static final int CODE_0B = 0;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_2B = 2;

    // Function that receives network status reports
    public static Function activeFunction     = null;
    // Function notified when the connection comes up or goes down
    private        Function navigationHandler  = null;
    // Function registered together with the phone state listener
    private        Function pendingHandler     = null;
    /**
     * Package-private and null until the phone-listener registration command finds a
     * TelephonyManager. It is then created once and reused, so the unregistration command hands
     * the same PhoneStateTracker object back to TelephonyManager.listen with mask 0.
     */
    PhoneStateTracker phoneListener;
    /**
     * Holds the constructor argument. The reflective service lookups in this class call
     * KonyMain.getAppContext or KonyMain.getActContext instead of reading this field.
     */
    private Context       context                = null;

    /**
     * Captured from KonyMain.jv() in the constructor and used by dispatchFallback to post online
     * and offline messages to navigationHandler. The asynchronous request path calls KonyMain.jv()
     * again rather than reading this field.
     */
    TaskDispatcher taskDispatcher       = null;

    /**
     * Four command names filled by the static blocks below and compared with the incoming method
     * name in dispatchFallback. commandB registers the phone listener, commandC runs the level
     * check, commandA unregisters the listener and commandD queries domain-verification state.
     * They are mutable public statics, so reassigning one changes which script call reaches each
     * branch.
     */
    public static String commandA = "";
    public static String commandB = "";
    public static String commandC = "";
    public static String commandD = "";

    static {
        // Runs when the class is initialized. The key is the low 16 bits of the provider value
        // XORed with 0x448; for example, a provider value of 0x1234 gives 0x167C. Because of the
        // cast, the key is a signed 16-bit value.
        short key = (short) (RandomSource.nextInt2() ^ 0x448);
        // The capacity of 27 caps the result. A literal with more code points would throw
        // ArrayIndexOutOfBoundsException during class initialization, which surfaces as
        // ExceptionInInitializerError and leaves the class unusable.
        int[] chars = new int[27];
        CodePointIterator cpi = new CodePointIterator("");
        int n = 0;
        // Walks the literal one code point at a time. For each one it selects a CharDecoder, turns
        // the code point into an offset and removes an amount that depends on the position, so the
        // same input character at two positions gives different output.
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder decoder = CharDecoder.select(cp);
            int offset = decoder.codeOffset(cp);

            // Java precedence groups this as offset minus (keyBytes[n mod length] XOR (key + n)).
            // The short key is widened to int before n is added, so the sum never wraps at 16
            // bits. n mod length cycles through KeyTable.keyBytes, so the byte pattern repeats
            // every keyBytes.length positions.
            chars[n] = decoder.toChar(offset - (KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ (key + n)));
            n++;
        }
        // Only the first n slots are copied, so a literal shorter than the array gives a shorter
        // string and the unused zero slots never appear in it.
        commandA = new String(chars, 0, n);
    }
    
    static {
        // Both keys come from separate calls to PcgRandom.getSeedValue. The casts keep only the
        // low 16 bits, so the leading ffff of each mask drops out: a value of 0x1234 XOR
        // 0xffffad82 becomes 0xBFB6, which as a short is -16458.
        short key = (short) (PcgRandom.getSeedValue() ^ 0xffffad82);
        short key2 = (short) (PcgRandom.getSeedValue() ^ 0xffffaf4e);
        int[] chars = new int[20];
        CodePointIterator cpi = new CodePointIterator("");
        int n = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder decoder = CharDecoder.select(cp);
            int offset = decoder.codeOffset(cp);

            // Removes (key + n) and then adds key2 back. With key 5, key2 9, offset 100 and
            // position 2, the argument is 100 - 7 + 9 = 102.
            chars[n] = decoder.toChar((offset - (key + n)) + key2);
            n++;
        }
        commandB = new String(chars, 0, n);
    }
    
    static {
        // Reflector.decode takes the literal and two 16-bit keys. Static initializers run top to
        // bottom, so commandA and commandB are already set when this block runs, and commandD
        // follows next.
        commandC = Reflector.decode("", (short) (KeyProviderA.seedValue() ^ 0xffffb921),
                (short) (KeyProviderA.seedValue() ^ 0xffff8b42));
    }
    
    static {
        // StringDecoder2.decodeString works from a single key, unlike the two-key helpers used for
        // commandC and for several field keys.
        commandD = StringDecoder2.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x2bae));
    }

    /**
     * None of the fieldKey constants is a compile-time constant, because each is computed by a
     * call or a loop. Other classes therefore cannot inline them and read them from this class at
     * run time, after initialization has finished.
     */
    public static final String fieldKeyA = FieldNameBuilder.decodeString("",
            (short) (KeySource.keyValue() ^ 0x3677),
            (short) (KeySource.keyValue() ^ 0x7eab));

    /**
     * Blank final. The compiler requires the block below to assign it exactly once on every path,
     * and the loop always falls through to that assignment.
     */
    public static final String fieldKeyB;
    static {
        // Uses its own mask, 0x1b68, on the KeySource value, so this string does not depend on the
        // keys used for the command names.
        short key = (short) (KeySource.keyValue() ^ 0x1b68);
        // A capacity of 9 limits this key to nine characters; a longer literal fails class
        // initialization.
        int[] chars = new int[9];
        CodePointIterator cpi = new CodePointIterator("");
        int n = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder decoder = CharDecoder.select(cp);
            int offset = decoder.codeOffset(cp);

            // Follows the same offset-minus-(keyBytes XOR (key + n)) rule as commandA but with a
            // different key, so identical literals would still produce different text.
            chars[n] = decoder.toChar(offset - (KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ (key + n)));
            n++;
        }
        fieldKeyB = new String(chars, 0, n);
    }
    
    /**
     * Both keys come from separate KeyVault.getCachedValue calls masked with different constants,
     * which ReflectiveLauncher.decodeString receives as two separate shorts.
     */
    public static final String fieldKeyC = ReflectiveLauncher.decodeString("",
            (short) (KeyVault.getCachedValue() ^ 0x3ca2),
            (short) (KeyVault.getCachedValue() ^ 0x5af));

    /**
     * StringDecoder.decodeWithKey receives two keys derived from KeyProviderA.seedValue; the casts
     * drop everything above the low 16 bits of each XOR.
     */
    public static final String fieldKeyD = StringDecoder.decodeWithKey("",
            (short) (KeyProviderA.seedValue() ^ 0xffff9d27),
            (short) (KeyProviderA.seedValue() ^ 0xffff8285));

    public static final String fieldKeyE;
    static {
        // The key for fieldKeyE, taken from RandomSource.nextInt2 with mask 0x574b.
        short key = (short) (RandomSource.nextInt2() ^ 0x574b);
        int[] chars = new int[17];
        CodePointIterator cpi = new CodePointIterator("");
        int n = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder decoder = CharDecoder.select(cp);
            int offset = decoder.codeOffset(cp);

            // Adds instead of subtracting: (key + n + key) is 2*key + n. With key 3, position 1
            // and offset 50, the argument is 50 + 7 = 57.
            chars[n] = decoder.toChar((key + n + key) + offset);
            n++;
        }
        fieldKeyE = new String(chars, 0, n);
    }

    public static final String fieldKeyF;
    static {
        // The mask 0x234e is applied to the KeyVault value; the result is the only key this loop
        // uses.
        short key = (short) (KeyVault.getCachedValue() ^ 0x234e);
        int[] chars = new int[23];
        CodePointIterator cpi = new CodePointIterator("");
        int n = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder decoder = CharDecoder.select(cp);
            int offset = decoder.codeOffset(cp);

            // XORs the key with the position before adding. With key 6, position 3 and offset 60,
            // 6 XOR 3 = 5, so the argument is 65.
            chars[n] = decoder.toChar((key ^ n) + offset);
            n++;
        }
        fieldKeyF = new String(chars, 0, n);
    }
    
    /**
     * StringDecoderB2.decodeString takes two keys; both derive from PcgRandom.getSeedValue with
     * different masks.
     */
    public static final String fieldKeyG = StringDecoderB2.decodeString("",
            (short) (PcgRandom.getSeedValue() ^ 0xffffbddf),
            (short) (PcgRandom.getSeedValue() ^ 0xffffa614));

    /**
     * Uses MersenneTwisterRandom.nextInt for both keys, the same source as the dispatch divisor.
     */
    public static final String fieldKeyH = ReflectionUtil.decodeString("",
            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe5ae),
            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb413));

    /**
     * KeyTable.decodeA is a one-key helper; the cast keeps only the low 16 bits of the XOR.
     */
    public static final String fieldKeyI = KeyTable.decodeA("",
            (short) (PcgRandom.getSeedValue() ^ 0xffffadd6));

    /**
     * decodeWithOffset is a different StringDecoder entry point from decodeWithKey above; each
     * receives its own pair of keys.
     */
    public static final String fieldKeyJ = StringDecoder.decodeWithOffset("",
            (short) (KeySource.keyValue() ^ 0x545a),
            (short) (KeySource.keyValue() ^ 0xc8d));
    
    public static final String fieldKeyK;
    static {
        // The mask 0x224f is applied to the KeyVault value for fieldKeyK.
        short key = (short) (KeyVault.getCachedValue() ^ 0x224f);
        int[] chars = new int[23];
        CodePointIterator cpi = new CodePointIterator("");
        int n = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder decoder = CharDecoder.select(cp);
            int offset = decoder.codeOffset(cp);

            // The parentheses make this (keyBytes[n mod length] XOR (2*key + n)) + offset. With
            // key 2, position 1, a table byte of 4 and offset 30: 2*2 + 1 = 5, 4 XOR 5 = 1, and
            // the argument is 31.
            chars[n] = decoder.toChar(((KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ (key + key + n)) + offset));
            n++;
        }
        fieldKeyK = new String(chars, 0, n);
    }
    
    public static final String fieldKeyL;
    static {
        // 0xffffd44b keeps only d44b after the short cast, because the upper half is discarded.
        short key = (short) (ConstantKeys.constantValue() ^ 0xffffd44b);
        int[] chars = new int[21];
        CodePointIterator cpi = new CodePointIterator("");
        int n = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder decoder = CharDecoder.select(cp);
            int offset = decoder.codeOffset(cp);

            // The plainest shift: offset minus (key + n). With key 10, position 2 and offset 90,
            // the argument is 78.
            chars[n] = decoder.toChar(offset - (key + n));
            n++;
        }
        fieldKeyL = new String(chars, 0, n);
    }
    
    /**
     * StringDecoder3.decodeWithKey, a separate helper from StringDecoder.decodeWithKey, with two
     * KeyProviderA-derived keys.
     */
    public static final String fieldKeyM = StringDecoder3.decodeWithKey("",
            (short) (KeyProviderA.seedValue() ^ 0xffffbd68),
            (short) (KeyProviderA.seedValue() ^ 0xffffdd22));

    public static final String fieldKeyN;
    static {
        // The key comes from SeedProvider.seedValue with mask 0x1ffb.
        short key = (short) (SeedProvider.seedValue() ^ 0x1ffb);
        int[] chars = new int[18];
        CodePointIterator cpi = new CodePointIterator("");
        int n = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder decoder = CharDecoder.select(cp);
            int offset = decoder.codeOffset(cp);

            // Adds (key + n) to the offset. A negative short key lowers the result: key -4,
            // position 1 and offset 40 give 37.
            chars[n] = decoder.toChar((key + n) + offset);
            n++;
        }
        fieldKeyN = new String(chars, 0, n);
    }

    public static final String fieldKeyO;
    static {
        // The ConstantKeys value masked with 0xffffa4cb gives the key for fieldKeyO.
        short key = (short) (ConstantKeys.constantValue() ^ 0xffffa4cb);
        int[] chars = new int[13];
        CodePointIterator cpi = new CodePointIterator("");
        int n = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder decoder = CharDecoder.select(cp);
            int offset = decoder.codeOffset(cp);

            // Subtracts (2*key + n). With key 3, position 4 and offset 70, the argument is 60.
            chars[n] = decoder.toChar(offset - (key + key + n));
            n++;
        }
        fieldKeyO = new String(chars, 0, n);
    }

    public static final String fieldKeyP;
    static {
        // The SeedProvider value masked with 0x65b0 gives fieldKeyP's key.
        short key = (short) (SeedProvider.seedValue() ^ 0x65b0);
        int[] chars = new int[10];
        CodePointIterator cpi = new CodePointIterator("");
        int n = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder decoder = CharDecoder.select(cp);
            int offset = decoder.codeOffset(cp);

            // Adds (3*key + n). Even three times the largest short plus a position stays far
            // inside int range, so the sum cannot overflow: key 2, position 0 and offset 10 give
            // 16.
            chars[n] = decoder.toChar(((key + key + key) + n) + offset);
            n++;
        }
        fieldKeyP = new String(chars, 0, n);
    }

    public static final String fieldKeyQ;
    static {
        // KeyProviderA with mask 0xffffc4c2 supplies fieldKeyQ's key.
        short key = (short) (KeyProviderA.seedValue() ^ 0xffffc4c2);
        int[] chars = new int[20];
        CodePointIterator cpi = new CodePointIterator("");
        int n = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder decoder = CharDecoder.select(cp);
            int offset = decoder.codeOffset(cp);

            // offset minus (key XOR n). When the position equals the key's low bits the XOR is 0;
            // for example, key 5 at position 5 leaves the offset unchanged.
            chars[n] = decoder.toChar(offset - (key ^ n));
            n++;
        }
        fieldKeyQ = new String(chars, 0, n);
    }
    
    /**
     * Reflector.decode again, with PcgRandom-derived keys, so fieldKeyR is independent of
     * commandC's keys.
     */
    public static final String fieldKeyR = Reflector.decode("",
            (short) (PcgRandom.getSeedValue() ^ 0xffffb1d0),
            (short) (PcgRandom.getSeedValue() ^ 0xffffd8d7));

    /**
     * The last static field. After this the class is fully initialized and the dispatch methods
     * can use all derived strings.
     */
    public static final String fieldKeyS = FieldNameBuilder.decodeString("",
            (short) (KeyVault.getCachedValue() ^ 0x7dc2),
            (short) (KeyVault.getCachedValue() ^ 0x70eb));

    /**
     * Only stores state; it does no network or reflection work, so constructing the object cannot
     * fail on a missing system service.
     */
    public FeatureFlags(Context context)
    {
        this.context = context;

        // A null dispatcher here would surface later as NullPointerException when dispatchFallback
        // posts an online or offline message through taskDispatcher.sendMessage.
        taskDispatcher = KonyMain.jv();
    }

    /**
     * Script entry point. The method name and its argument array become args[0] and args[1] of
     * dispatchInstance. The value that comes back is cast to Object[], so the branch reached must
     * return an Object[] or null, and a null passes through the cast unchanged.
     */
    @Override
    public final Object[] execute(String methodName, Object[] args){
        return (Object[]) dispatchInstance(478898, methodName, args);
    }

    // Runs the instance member selected by the operation code.
    private Object dispatchInstance(int op, Object... args) {
        // Any Throwable from a branch, including checked exceptions from reflection, leaves
        // through rethrowUnchecked unchanged. Callers see the original exception type even though
        // the method declares none.
        try {
            // The remainder of op divided by the XORed divisor. Java's % keeps the sign of op, so
            // a negative op would give a non-positive code. A divisor expression equal to zero
            // throws ArithmeticException before any branch runs. For example, with a divisor of
            // 100, op 478898 gives code 98.
            int code = op % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
            // Starts at 1 and is lowered to 0 or -1 only by the connection-status branch; the
            // other branches ignore it.
            int status = 1;
            Object result;
            if (code != 13) {
                if (code != 19) {
                    if (code != 21) {
                        // Codes other than 13, 19 and 21 go to dispatchFallback. It receives the
                        // already reduced code, not op, and reduces it once more by the same
                        // expression.
                        return dispatchFallback(code, args);
                    }
                    // Copies selected response details from the map into a new LuaTable and
                    // attaches it to the caller's table. A null map leaves the table untouched,
                    // and the branch returns null either way.
                    LuaTable table = (LuaTable) args[0];
                    Map map = (Map) args[1];

                    if (map != null) {
                        // A fresh node per call, so each response gets its own sub-table instead
                        // of sharing one between calls.
                        LuaTable node = new LuaTable();

                        String keyA;
                        {
                            short key = (short) (PcgRandom.getSeedValue() ^ 0xffffd54d);
                            short key2 = (short) (PcgRandom.getSeedValue() ^ 0xffff9d48);
                            int[] chars = new int[7];
                            CodePointIterator cpi = new CodePointIterator("");
                            int n = 0;
                            while (cpi.hasNext()) {
                                int cp = cpi.nextCodePoint();
                                CharDecoder decoder = CharDecoder.select(cp);
                                int offset = decoder.codeOffset(cp);

                                // Precedence makes this offset minus (keyBytes XOR (n*key2 +
                                // key)). With position 2, key2 3, key 4, a table byte of 9 and
                                // offset 100: 2*3 + 4 = 10, 9 XOR 10 = 3, and the argument is 97.
                                chars[n] = decoder.toChar(offset - (KeyTable.keyBytes[n % KeyTable.keyBytes.length]
                                        ^ n * key2 + key));
                                n++;
                            }
                            keyA = new String(chars, 0, n);
                        }
                        // map.get returns null for an absent key, so the node may hold a null
                        // value under keyA; the capacity of 7 bounds the key's length.
                        node.setTable(keyA, map.get(keyA));

                        String keyB;
                        {
                            short key = (short) (KeySource.keyValue() ^ 0x49);
                            int[] chars = new int[12];
                            CodePointIterator cpi = new CodePointIterator("");
                            int n = 0;
                            while (cpi.hasNext()) {
                                int cp = cpi.nextCodePoint();
                                CharDecoder decoder = CharDecoder.select(cp);
                                int offset = decoder.codeOffset(cp);

                                // offset minus (3*key + n). With key 2, position 1 and offset 50,
                                // the argument is 43.
                                chars[n] = decoder.toChar(offset - ((key + key + key) + n));
                                n++;
                            }
                            keyB = new String(chars, 0, n);
                        }
                        node.setTable(keyB, map.get(keyB));

                        String keyC = StringDecoder.decodeWithOffset("", (short) (ConstantKeys.constantValue() ^ 0xffffa8c0),
                                (short) (ConstantKeys.constantValue() ^ 0xffffeec7));
                        node.setTable(keyC, map.get(keyC));

                        String keyD = StringDecoder.decodeWithShift("",
                                (short) (PcgRandom.getSeedValue() ^ 0xfffff4e0));
                        // The nested map is copied entry by entry into its own LuaTable, so the
                        // script side sees a table, not a Java Map. A null or empty map adds
                        // nothing under keyD.
                        Map definitions = (Map) map.get(keyD);
                        if (definitions != null && definitions.size() > 0) {
                            LuaTable definitionTable = new LuaTable();
                            Set<Map.Entry> entries = definitions.entrySet();

                            // Keys and values are copied as they are, with no conversion, so
                            // script code sees the same objects the map held.
                            for (Map.Entry entry : entries) {
                                definitionTable.setTable(entry.getKey(), entry.getValue());
                            }

                            node.setTable(keyD, definitionTable);
                        }

                        String keyE = KeyTable.decodeD("", (short) (KeySource.keyValue() ^ 0x1361));

                        Object keyEValue = map.get(keyE);

                        // Only an Integer is copied. A Long, a Double or a missing value under
                        // keyE is left out rather than stored.
                        if (keyEValue instanceof Integer) {
                            node.setTable(keyE, keyEValue);
                        }

                        String keyF;
                        {
                            short key = (short) (KeyProviderA.seedValue() ^ 0xffff8dcb);
                            short key2 = (short) (KeyProviderA.seedValue() ^ 0xffff90b3);
                            int[] chars = new int[12];
                            CodePointIterator cpi = new CodePointIterator("");
                            int n = 0;
                            while (cpi.hasNext()) {
                                int cp = cpi.nextCodePoint();
                                CharDecoder decoder = CharDecoder.select(cp);
                                int offset = decoder.codeOffset(cp);

                                // Adds everything: (key + n + offset) + key2. With key 1, position
                                // 2, offset 40 and key2 5, the argument is 48.
                                chars[n] = decoder.toChar((key + n + offset) + key2);
                                n++;
                            }
                            keyF = new String(chars, 0, n);
                        }
                        // The node is attached only after all its fields are set, so the table
                        // never holds a partly filled node.
                        table.setTable(keyF, node);
                    }
                    result = null;
                } else {
                    // Builds the script-facing result of one request from the body, detail map,
                    // optional ScriptException, elapsed milliseconds and payload string. Arguments
                    // must arrive in that order and with those types, or the casts fail; a null
                    // elapsed value throws NullPointerException when it is unboxed.
                    String body = (String) args[0];
                    HashMap details = (HashMap) args[1];
                    ScriptException error = (ScriptException) args[2];
                    long elapsed = (Long) args[3];
                    String payload = (String) args[4];

                    // One clock reading feeds both the GMT date text and the raw millisecond value
                    // in the log line, so the two always agree.
                    long now = System.currentTimeMillis();
                    KonyLogger logger = KonyApplication.yg();
                    StringBuilder builder = new StringBuilder().append(Thread.currentThread())
                            .append(ReflectionUtil2.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x74aa)))
                            .append(new Date(now).toGMTString())
                            .append(StringDecoderB2.decodeString("",
                                    (short) (PcgRandom.getSeedValue() ^ 0xffff8322),
                                    (short) (PcgRandom.getSeedValue() ^ 0xffffc6b1)))
                            .append(now);

                    String logLine;
                    {
                        short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe3d2);
                        short key2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffaa03);
                        int[] chars = new int[26];
                        CodePointIterator cpi = new CodePointIterator("");
                        int n = 0;
                        while (cpi.hasNext()) {
                            int cp = cpi.nextCodePoint();
                            CharDecoder decoder = CharDecoder.select(cp);
                            int offset = decoder.codeOffset(cp);

                            // Same grouping as keyA: offset minus (keyBytes XOR (n*key2 + key)).
                            // With position 1, key2 6, key 2, a table byte of 12 and offset 70:
                            // 1*6 + 2 = 8, 12 XOR 8 = 4, and the argument is 66.
                            chars[n] = decoder.toChar(offset - (KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ n * key2 + key));
                            n++;
                        }
                        logLine = builder.append(new String(chars, 0, n)).toString();
                    }
                    String tag = KeyTable.decodeA("", (short) (KeyVault.getCachedValue() ^ 0x1374));
                    // Logs at level 0 under the tag from KeyTable.decodeA; the line is written
                    // before any parsing, so it appears even when the body is empty or invalid.
                    logger.log(0, tag, logLine);

                    // The default message. It is kept for an unparsable body or a missing
                    // exception, and replaced by the exception's own message when one is supplied.
                    String message;
                    {
                        short key = (short) (RandomSource.nextInt2() ^ 0x6e90);
                        short key2 = (short) (RandomSource.nextInt2() ^ 0x31a6);
                        int[] chars = new int[40];
                        CodePointIterator cpi = new CodePointIterator("");
                        int n = 0;
                        while (cpi.hasNext()) {
                            int cp = cpi.nextCodePoint();
                            CharDecoder decoder = CharDecoder.select(cp);
                            int offset = decoder.codeOffset(cp);

                            // Groups as ((n*key2) XOR key) + offset. With position 3, key2 2, key
                            // 5 and offset 80: 6 XOR 5 = 3, and the argument is 83.
                            chars[n] = decoder.toChar((n * key2 ^ key) + offset);
                            n++;
                        }
                        message = new String(chars, 0, n);
                    }
                    String messageKey;
                    {
                        short key = (short) (SeedProvider.seedValue() ^ 0x1ecc);
                        int[] chars = new int[6];
                        CodePointIterator cpi = new CodePointIterator("");
                        int n = 0;
                        while (cpi.hasNext()) {
                            int cp = cpi.nextCodePoint();
                            CharDecoder decoder = CharDecoder.select(cp);
                            int offset = decoder.codeOffset(cp);

                            // (keyBytes XOR (2*key + n)) + offset. With key 3, position 1, a table
                            // byte of 5 and offset 60: 2*3 + 1 = 7, 5 XOR 7 = 2, and the argument
                            // is 62.
                            chars[n] = decoder.toChar((KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ key + key + n) + offset);
                            n++;
                        }
                        messageKey = new String(chars, 0, n);
                    }
                    String codeKey = KeyTable.decodeD("", (short) (KeySource.keyValue() ^ 0x350b));
                    String statusKey = StringDecoder3.decodeWithKey("", (short) (KeyProviderA.seedValue() ^ 0xffff9ac4),
                            (short) (KeyProviderA.seedValue() ^ 0xfffffc44));
                    // Holds the status value read from the parsed JSON object and sent to event
                    // listeners. It stays null on every path except a successful parse with
                    // listeners present.
                    Object property;

                    // A non-empty body is wrapped in a KonyJSONString together with a table
                    // already filled from the detail map. A null or empty body goes to the
                    // error-table path instead.
                    if (body != null && body.length() > 0) {
                        LuaTable table = new LuaTable();
                        fillTable(table, details);
                        KonyJSONString jo = new KonyJSONString(body, table);
                        result = jo;
                        // On a successful parse the KonyJSONString itself is the result. The
                        // status property is read from its JS object only when listeners exist, so
                        // the lookup is skipped when no one would receive it.
                        if (jo.parse()) {
                            if (AppEventListener.hasListeners()) {
                                property = KonyJSVM.getProperty(jo.getJSObject(), statusKey);
                            } else {
                                property = null;
                            }
                        } else {
                            // Unparsable body: status and code both become 1013, and the default
                            // message and the raw body are stored. The KonyJSONString is cleaned
                            // up, and the plain table replaces it as the result.
                            table.map.put(statusKey, new Double(1013.0));
                            table.map.put(codeKey, new Double(1013.0));
                            table.map.put(messageKey, message);
                            String bodyKey;
                            {
                                short key = (short) (KeySource.keyValue() ^ 0x689a);
                                int[] chars = new int[8];
                                CodePointIterator cpi = new CodePointIterator("");
                                int n = 0;
                                while (cpi.hasNext()) {
                                    int cp = cpi.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.select(cp);
                                    int offset = decoder.codeOffset(cp);

                                    // key + n + offset. With key 4, position 3 and offset 20, the
                                    // argument is 27.
                                    chars[n] = decoder.toChar(key + n + offset);
                                    n++;
                                }
                                bodyKey = new String(chars, 0, n);
                            }
                            table.map.put(bodyKey, body);
                            jo.cleanup();
                            result = table;
                            property = null;
                        }
                    } else {
                        // Null or empty body: the result is always a plain table. Without an
                        // exception, status and code are both 1013. With one, both take the
                        // exception's code; for example, code 7 is stored as 7.0 under both keys.
                        LuaTable table = new LuaTable();
                        result = table;

                        fillTable(table, details);

                        if (error == null) {
                            table.map.put(statusKey, new Double(1013.0));
                            table.map.put(codeKey, new Double(1013.0));
                        } else {
                            table.map.put(statusKey, new Double(error.getCode()));
                            table.map.put(codeKey, new Double(error.getCode()));
                            message = error.getErrorMessage();
                        }
                        table.map.put(messageKey, message);
                        property = null;
                    }

                    // Listener reporting runs after the result is final and cannot change it. Any
                    // failure while collecting fields is caught, logged at level 2 with its stack
                    // trace, and the same result is still returned.
                    if (AppEventListener.hasListeners()) {
                        String durationKey = KeyTable.decodeB("", (short) (KeySource.keyValue() ^ 0x1003));
                        Exception failure;
                        // Each break report carries the caught exception to the log statement
                        // after the block. The normal path returns from inside the block, so that
                        // log runs only on failure.
                        report: {
                            Double duration;
                            try {
                                // The duration must be a Double; any other type raises
                                // ClassCastException, which is caught here. A missing entry gives
                                // null, which fails later at duration.intValue and is caught
                                // there.
                                duration = (Double) details.get(durationKey);
                            } catch (Exception e) {
                                failure = e;
                                break report;
                            }
                            String eventKey;
                            {
                                short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffda44);
                                int[] chars = new int[3];
                                CodePointIterator cpi = new CodePointIterator("");
                                int n = 0;
                                while (cpi.hasNext()) {
                                    int cp = cpi.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.select(cp);
                                    int offset = decoder.codeOffset(cp);

                                    // 3*key + n + offset, with room for only three characters.
                                    // With key 1, position 2 and offset 30, the argument is 35.
                                    chars[n] = decoder.toChar(key + key + key + n + offset);
                                    n++;
                                }
                                eventKey = new String(chars, 0, n);
                            }
                            String eventName;
                            JSONObject jsonObject;
                            try {
                                eventName = (String) details.get(eventKey);
                                jsonObject = new JSONObject();
                                // Both null and LuaNil.nil mean no status, so the field is left
                                // out. A Double status such as 200.0 is sent as Integer 200, so
                                // the JSON shows a whole number; other types pass through
                                // unchanged.
                                if (property != null && property != LuaNil.nil) {
                                    jsonObject.put(statusKey,
                                            property instanceof Double
                                                    ? Integer.valueOf(((Double) property).intValue()) : property);
                                }
                            } catch (Exception e) {
                                failure = e;
                                break report;
                            }
                            String durationField;
                            {
                                short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa03c);
                                int[] chars = new int[8];
                                CodePointIterator cpi = new CodePointIterator("");
                                int n = 0;
                                while (cpi.hasNext()) {
                                    int cp = cpi.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.select(cp);
                                    int offset = decoder.codeOffset(cp);

                                    // offset minus (key XOR n). With key 12, position 5 and offset
                                    // 90: 12 XOR 5 = 9, and the argument is 81.
                                    chars[n] = decoder.toChar(offset - (key ^ n));
                                    n++;
                                }
                                durationField = new String(chars, 0, n);
                            }
                            try {
                                // intValue truncates toward zero; for example, a duration of
                                // 1523.9 is sent as 1523.
                                jsonObject.put(durationField, duration.intValue());
                            } catch (Exception e) {
                                failure = e;
                                break report;
                            }
                            String elapsedField;
                            {
                                short key = (short) (ConstantKeys.constantValue() ^ 0xffff82dc);
                                short key2 = (short) (ConstantKeys.constantValue() ^ 0xffffbd93);
                                int[] chars = new int[8];
                                CodePointIterator cpi = new CodePointIterator("");
                                int n = 0;
                                while (cpi.hasNext()) {
                                    int cp = cpi.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.select(cp);
                                    int offset = decoder.codeOffset(cp);

                                    // offset minus (key + n) minus key2. With offset 100, key 3,
                                    // position 2 and key2 4, the argument is 91.
                                    chars[n] = decoder.toChar(offset - (key + n) - key2);
                                    n++;
                                }
                                elapsedField = new String(chars, 0, n);
                            }
                            try {
                                // The elapsed time is stored as a long. The event is dispatched
                                // last, and returning from inside the try means a failed dispatch
                                // still leaves the result ready for the return below.
                                jsonObject.put(elapsedField, elapsed);
                                AppEventListener.dispatchJsonEvent(eventName, payload, jsonObject);
                                return result;
                            } catch (Exception e) {
                                failure = e;
                            }
                        }
                        // Reached only through a break report; the stack trace goes out at level 2
                        // under the same tag as the request log line.
                        KonyApplication.yg().log(2, tag, Log.getStackTraceString(failure));
                    }
                }
            } else {
                // Status query with an optional subscription. When params[0] is a LuaTable whose
                // flag is true, a callback is registered and the state is reported to it.
                // Otherwise the current state is returned at once as 1, 0 or -1.
                Object[] params = (Object[]) args[0];
                // A break check skips the immediate probe below. All three such exits set status
                // to -1 first, while the real state goes out through reportStatus or the
                // permission callback.
                check: {
                    if (params != null && params.length > 0 && params[0] != LuaNil.nil) {
                        Object first = params[0];
                        if (first instanceof LuaTable) {
                            LuaTable options = (LuaTable) first;
                            String flagKey;
                            {
                                short key = (short) (KeyProviderA.seedValue() ^ 0xffff82a8);
                                int[] chars = new int[21];
                                CodePointIterator cpi = new CodePointIterator("");
                                int n = 0;
                                while (cpi.hasNext()) {
                                    int cp = cpi.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.select(cp);
                                    int offset = decoder.codeOffset(cp);

                                    // offset minus (keyBytes XOR (key + n)); + binds tighter than
                                    // XOR. With key 6, position 2, a table byte of 3 and offset
                                    // 50: 3 XOR 8 = 11, and the argument is 39.
                                    chars[n] = decoder.toChar(offset - (KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ key + n));
                                    n++;
                                }
                                flagKey = new String(chars, 0, n);
                            }
                            // A nil or missing flag converts to null and skips straight to the
                            // probe. A non-null result is unboxed as Boolean, so any other type
                            // from CommonUtil.wg would fail the cast.
                            Object flag = CommonUtil.wg(options.getTable(flagKey));
                            if (flag != null) {
                                boolean enabled = (Boolean) flag;
                                // A true flag requires a Function under callbackKey. Anything
                                // else, nil included, raises LuaError 101 before activeFunction
                                // changes, so an earlier registration survives a bad call.
                                if (enabled) {
                                    LuaTable config = (LuaTable) params[0];
                                    String callbackKey;
                                    {
                                        short key = (short) (KeySource.keyValue() ^ 0x4919);
                                        short key2 = (short) (KeySource.keyValue() ^ 0x4da);
                                        int[] chars = new int[8];
                                        CodePointIterator cpi = new CodePointIterator("");
                                        int n = 0;
                                        while (cpi.hasNext()) {
                                            int cp = cpi.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.select(cp);
                                            int offset = decoder.codeOffset(cp);

                                            // offset minus ((n*key2) XOR key). With position 2,
                                            // key2 5, key 3 and offset 40: 10 XOR 3 = 9, and the
                                            // argument is 31.
                                            chars[n] = decoder.toChar(offset - (n * key2 ^ key));
                                            n++;
                                        }
                                        callbackKey = new String(chars, 0, n);
                                    }
                                    Object callback = config.getTable(callbackKey);
                                    if (!(callback instanceof Function)) {
                                        String errorType;
                                        {
                                            short key = (short) (RandomSource.nextInt2() ^ 0x58c);
                                            short key2 = (short) (RandomSource.nextInt2() ^ 0x79f9);
                                            int[] chars = new int[13];
                                            CodePointIterator cpi = new CodePointIterator("");
                                            int n = 0;
                                            while (cpi.hasNext()) {
                                                int cp = cpi.nextCodePoint();
                                                CharDecoder decoder = CharDecoder.select(cp);
                                                int offset = decoder.codeOffset(cp);

                                                // key + n + offset - key2. With key 2, position 1,
                                                // offset 50 and key2 6, the argument is 47.
                                                chars[n] = decoder.toChar(key + n + offset - key2);
                                                n++;
                                            }
                                            errorType = new String(chars, 0, n);
                                        }
                                        String errorMessage = KeyTable.decodeC("",
                                                (short) (KeyProviderA.seedValue() ^ 0xffffbf02));
                                        throw new LuaError(101, errorType, errorMessage);
                                    }
                                    // Stored in the static field, so it replaces a callback
                                    // registered through any other instance of this class.
                                    activeFunction = (Function) callback;
                                }
                                // A second test of the same flag. It is reached only after the
                                // registration above succeeded, because a failed check has already
                                // thrown.
                                if (enabled) {
                                    // Type 1 is the type that the network check matches against
                                    // Wi-Fi: transport 1 from API 30, and
                                    // ConnectivityManager.TYPE_WIFI before that. If it is already
                                    // available, the callback is told immediately.
                                    if (checkNetwork(1, false)) {
                                        String availableName;
                                        {
                                            short key = (short) (RandomSource.nextInt2() ^ 0x54ef);
                                            int[] chars = new int[7];
                                            CodePointIterator cpi = new CodePointIterator("");
                                            int n = 0;
                                            while (cpi.hasNext()) {
                                                int cp = cpi.nextCodePoint();
                                                CharDecoder decoder = CharDecoder.select(cp);
                                                int offset = decoder.codeOffset(cp);

                                                // (key XOR n) + offset. With key 10, position 4 and
                                                // offset 30: 10 XOR 4 = 14, and the argument is 44.
                                                chars[n] = decoder.toChar((key ^ n) + offset);
                                                n++;
                                            }
                                            availableName = new String(chars, 0, n);
                                        }
                                        // Reports code 1 with no type name; status becomes -1, so
                                        // the immediate return does not repeat what the callback
                                        // just received.
                                        reportStatus(availableName, 1, null);
                                        status = -1;
                                        break check;
                                    }
                                    // From here the ConnectivityManager is obtained by
                                    // reflectively invoking a one-argument method on the
                                    // application context with the derived service name.
                                    Context appContext = KonyMain.getAppContext();
                                    String serviceName = StringDecoderB2.decodeString("",
                                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffec8a),
                                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd5e1));
                                    String contextClassName;
                                    {
                                        short key = (short) (KeyProviderA.seedValue() ^ 0xffffe41f);
                                        short key2 = (short) (KeyProviderA.seedValue() ^ 0xffff9330);
                                        int[] chars = new int[23];
                                        CodePointIterator cpi = new CodePointIterator("");
                                        int n = 0;
                                        while (cpi.hasNext()) {
                                            int cp = cpi.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.select(cp);
                                            int offset = decoder.codeOffset(cp);

                                            // offset minus (keyBytes XOR (n*key2 + key)). At
                                            // position 0, key2 has no effect: with key 5 and a
                                            // table byte of 5 the XOR is 0, so the first
                                            // character's offset passes through unchanged.
                                            chars[n] = decoder.toChar(offset - (KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ n * key2 + key));
                                            n++;
                                        }
                                        contextClassName = new String(chars, 0, n);
                                    }
                                    Class<?> contextClass = Class.forName(contextClassName);
                                    Class[] paramTypes = new Class[1];
                                    String paramTypeName;
                                    {
                                        short key = (short) (ConstantKeys.constantValue() ^ 0xffffb620);
                                        int[] chars = new int[16];
                                        CodePointIterator cpi = new CodePointIterator("");
                                        int n = 0;
                                        while (cpi.hasNext()) {
                                            int cp = cpi.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.select(cp);
                                            int offset = decoder.codeOffset(cp);

                                            // offset minus (3*key + n). With key 4, position 0 and
                                            // offset 90, the argument is 78.
                                            chars[n] = decoder.toChar(offset - (key + key + key + n));
                                            n++;
                                        }
                                        paramTypeName = new String(chars, 0, n);
                                    }
                                    paramTypes[0] = Class.forName(paramTypeName);
                                    Object[] paramValues = {serviceName};
                                    Method method = contextClass.getMethod(StringDecoder.decodeWithOffset("",
                                            (short) (ConstantKeys.constantValue() ^ 0xffffe4ff),
                                            (short) (ConstantKeys.constantValue() ^ 0xffffff65)), paramTypes);
                                    Object service;
                                    try {
                                        method.setAccessible(true);
                                        service = method.invoke(appContext, paramValues);
                                    } catch (InvocationTargetException ex) {
                                        // InvocationTargetException is unwrapped, so the caller
                                        // sees the exception thrown by the invoked method itself,
                                        // not the reflection wrapper.
                                        throw ex.getCause();
                                    }
                                    // If the reflective call returns anything other than a
                                    // ConnectivityManager or null, this cast throws
                                    // ClassCastException, which leaves through the dispatcher's
                                    // rethrow.
                                    ConnectivityManager manager = (ConnectivityManager) service;
                                    int sdk = Build.VERSION.SDK_INT;
                                    String unavailableName = StringDecoder.decodeWithShift("",
                                            (short) (KeySource.keyValue() ^ 0x1c36));
                                    // Leaving this block by break cellular means there is no
                                    // usable cellular link, which ends in the -1 report below.
                                    // Falling through means cellular is up, and the telephony
                                    // lookup follows.
                                    cellular: {
                                        // From API 30 the active network's capabilities are
                                        // checked for transport 0, the NetworkCapabilities value
                                        // for cellular. Earlier releases use getNetworkInfo(0),
                                        // ConnectivityManager.TYPE_MOBILE, and require
                                        // State.CONNECTED. A null manager counts as no cellular
                                        // link on both paths.
                                        if (sdk >= 30) {
                                            Network network;
                                            if (manager != null) {
                                                network = ActiveNetworkHelper.getActiveNetwork(manager);
                                            } else {
                                                network = null;
                                            }
                                            if (network == null || !NetworkHelper.hasTransport(
                                                    NetworkCapabilityHelper.getNetworkCapabilities(manager, network), 0)) {
                                                break cellular;
                                            }
                                        } else {
                                            NetworkInfo mobileInfo = manager != null ? manager.getNetworkInfo(0) : null;
                                            if (mobileInfo == null || mobileInfo.getState() != NetworkInfo.State.CONNECTED) {
                                                break cellular;
                                            }
                                        }
                                        Context telephonyContext = KonyMain.getAppContext();
                                        String telephonyService = KeyTable.decodeD("",
                                                (short) (KeyVault.getCachedValue() ^ 0x3d68));
                                        String telephonyClassName;
                                        {
                                            short key = (short) (ConstantKeys.constantValue() ^ 0xffffd28c);
                                            short key2 = (short) (ConstantKeys.constantValue() ^ 0xffff8faa);
                                            int[] chars = new int[23];
                                            CodePointIterator cpi = new CodePointIterator("");
                                            int n = 0;
                                            while (cpi.hasNext()) {
                                                int cp = cpi.nextCodePoint();
                                                CharDecoder decoder = CharDecoder.select(cp);
                                                int offset = decoder.codeOffset(cp);

                                                // key + n + offset + key2. With values 1, 2, 3 and
                                                // 4, the argument is 10.
                                                chars[n] = decoder.toChar(key + n + offset + key2);
                                                n++;
                                            }
                                            telephonyClassName = new String(chars, 0, n);
                                        }
                                        Class<?> telephonyClass = Class.forName(telephonyClassName);
                                        Class[] telephonyParamTypes = new Class[1];
                                        String telephonyParamTypeName;
                                        {
                                            short key = (short) (KeySource.keyValue() ^ 0x6c6a);
                                            int[] chars = new int[16];
                                            CodePointIterator cpi = new CodePointIterator("");
                                            int n = 0;
                                            while (cpi.hasNext()) {
                                                int cp = cpi.nextCodePoint();
                                                CharDecoder decoder = CharDecoder.select(cp);
                                                int offset = decoder.codeOffset(cp);

                                                // key + n + offset with a single key. With key 7,
                                                // position 1 and offset 10, the argument is 18.
                                                chars[n] = decoder.toChar(key + n + offset);
                                                n++;
                                            }
                                            telephonyParamTypeName = new String(chars, 0, n);
                                        }
                                        telephonyParamTypes[0] = Class.forName(telephonyParamTypeName);
                                        Object[] telephonyParamValues = {telephonyService};
                                        String telephonyMethodName;
                                        {
                                            short key = (short) (KeySource.keyValue() ^ 0x123e);
                                            int[] chars = new int[16];
                                            CodePointIterator cpi = new CodePointIterator("");
                                            int n = 0;
                                            while (cpi.hasNext()) {
                                                int cp = cpi.nextCodePoint();
                                                CharDecoder decoder = CharDecoder.select(cp);
                                                int offset = decoder.codeOffset(cp);

                                                // offset minus (2*key + n). With key 5, position 3
                                                // and offset 60, the argument is 47.
                                                chars[n] = decoder.toChar(offset - (key + key + n));
                                                n++;
                                            }
                                            telephonyMethodName = new String(chars, 0, n);
                                        }
                                        Method telephonyMethod = telephonyClass.getMethod(telephonyMethodName, telephonyParamTypes);
                                        Object telephonyObject;
                                        try {
                                            telephonyMethod.setAccessible(true);
                                            telephonyObject = telephonyMethod.invoke(telephonyContext, telephonyParamValues);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getCause();
                                        }
                                        TelephonyManager telephony = (TelephonyManager) telephonyObject;
                                        if (telephony != null) {
                                            // Requests permission group 2048 with a
                                            // TelephonyStateCallback bound to this instance and
                                            // the TelephonyManager. The cellular type is reported
                                            // later from that callback, so this call returns -1 at
                                            // once.
                                            PermissionManager.requestGroup(2048, new TelephonyStateCallback(this, telephony));
                                            status = -1;
                                            break check;
                                        }
                                        KonyLogger logger = KonyApplication.yg();
                                        String logTag = StringDecoder2.decodeWithShift("",
                                                (short) (RandomSource.nextInt2() ^ 0xeac));
                                        String logText;
                                        {
                                            short key = (short) (KeyProviderA.seedValue() ^ 0xffffeb2d);
                                            int[] chars = new int[40];
                                            CodePointIterator cpi = new CodePointIterator("");
                                            int n = 0;
                                            while (cpi.hasNext()) {
                                                int cp = cpi.nextCodePoint();
                                                CharDecoder decoder = CharDecoder.select(cp);
                                                int offset = decoder.codeOffset(cp);

                                                // offset minus (key XOR n). When the position equals
                                                // the key the XOR is 0, so that character's offset
                                                // passes through unchanged.
                                                chars[n] = decoder.toChar(offset - (key ^ n));
                                                n++;
                                            }
                                            logText = new String(chars, 0, n);
                                        }
                                        // Logs at level 1 that no TelephonyManager was found, then
                                        // falls through to the -1 report.
                                        logger.log(1, logTag, logText);
                                    }
                                    // Reached when cellular is down or no TelephonyManager exists:
                                    // the callback receives -1 with no type name.
                                    reportStatus(unavailableName, -1, null);
                                    status = -1;
                                    break check;
                                }
                            }
                        }
                    }
                    // The probe used without a subscription: 1 if type 1 is connected, otherwise 0
                    // if type 0 is connected, otherwise -1. For example, a device with only a
                    // cellular link gets 0.
                    if (!hasConnection(1)) {
                        status = 0;
                        if (!hasConnection(0)) {
                            status = -1;
                        }
                    }
                }
                // status is autoboxed to Integer, so callers of this branch receive an Integer,
                // never a Boolean.
                result = status;
            }
            return result;
        } catch (Throwable __int_pfe) {
            throw rethrowUnchecked(__int_pfe);
        }
    }

    /**
     * Throws any Throwable without wrapping it: the cast to T is unchecked and erased at run time,
     * so checked exceptions leave a method that declares none. It never returns; the
     * RuntimeException return type only lets callers write throw rethrowUnchecked(e) so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }

    /**
     * Passes no arguments and casts the result to String; the branch reached must return a String
     * or null.
     */
    @Override
    public String getNameSpace(){
        return (String) dispatchInstance(474403);
    }

    /**
     * The result is unboxed, so the branch reached must return an Integer; a null would throw
     * NullPointerException. The (Object) cast keeps the int as a single vararg.
     */
    public static int mapNetworkType(int type){
        return (Integer) dispatchStatic(61634, (Object) type);
    }

    /**
     * Private entry to the response-building dispatch. The five values must stay in the order
     * body, details, error, elapsed, payload, because the branch reads them by position.
     */
    private Object startRequest(String serviceURL, HashMap<String, Object> setDefaultValuesTableOnEmpty, ScriptException error,
                                long eventID, String EventDetails) {
        return dispatchInstance(390279, (Object) serviceURL, (Object) setDefaultValuesTableOnEmpty, (Object) error,
                (Object) eventID, (Object) EventDetails);
    }

    /**
     * The Object[] created here is itself the varargs array, so inside dispatchInstance args[0] is
     * paramTable. The result is unboxed, so the branch reached must return an Integer.
     */
    private int findIndex(Object[] paramTable){
        return (Integer) dispatchInstance(472433, new Object[]{paramTable});
    }

    /**
     * The result is unboxed Boolean; networkType and Conntype travel as the two arguments the
     * network-check branch reads by position.
     */
    public static boolean checkNetwork(int networkType, boolean Conntype){
        return (Boolean) dispatchStatic(41096, networkType, Conntype);
    }

    /**
     * Fills params from httpDetails through dispatchInstance; nothing is returned, so any failure
     * surfaces only as a thrown exception.
     */
    @SuppressWarnings("unchecked")
    private void fillTable(LuaTable params, Map<String, Object> httpDetails) {
        dispatchInstance(143801, params, httpDetails);
    }

    // Runs the static member selected by the operation code.
    public static Object dispatchStatic(int op, Object... args) {
        // Static counterpart of dispatchInstance: same divisor, same rethrow rule. Work tied to an
        // instance is reached by passing the FeatureFlags object as args[0].
        try {
            int code = op % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
            // Used only by the network-check and permission branches, which leave the switch with
            // a plain break and return connected != 0.
            int connected = 0;
            Object result;
            if (code != 2) {
                if (code != 3) {
                    done: {
                        if (code != 4) {
                            if (code != 5) {
                                if (code != 20) {
                                    int networkType = -1;
                                    switch (code) {
                                        // Maps a TelephonyManager network-type value (callers pass
                                        // getNetworkType or getDataNetworkType results) to this
                                        // class's type numbers: 1, 2, 4, 7 and 11 give 4; 3, 5, 6,
                                        // 8, 9, 10, 12, 14 and 15 give 0; 13 gives 5; 20 gives 6;
                                        // anything else, including 0 and 16, stays -1.
                                        case 14: {
                                            int telephonyType = (Integer) args[0];
                                            if (telephonyType != 20) {
                                                switch (telephonyType) {
                                                    case 1:
                                                    case 2:
                                                    case 4:
                                                    case 7:
                                                    case 11:
                                                        networkType = 4;
                                                        break;
                                                    case 3:
                                                    case 5:
                                                    case 6:
                                                    case 8:
                                                    case 9:
                                                    case 10:
                                                    case 12:
                                                    case 14:
                                                    case 15:
                                                        networkType = 0;
                                                        break;
                                                    case 13:
                                                        networkType = 5;
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            } else {
                                                networkType = 6;
                                            }
                                            return networkType;
                                        }
                                        // Shorthand for the network check with cellular checking
                                        // off; the Boolean comes back boxed through the switch.
                                        case 15:
                                            return checkNetwork((Integer) args[0], false);
                                        // Answers whether a connection of the requested type
                                        // exists. break offline ends in false and break online in
                                        // true, so each exit from the nested blocks decides the
                                        // answer.
                                        case 16: {
                                            int type = (Integer) args[0];
                                            boolean checkCellular = (Boolean) args[1];
                                            // Types outside 0..6 raise LuaError before any system
                                            // service is touched.
                                            if (type < 0 || type > 6) {
                                                throw new LuaError(KeyTable.decodeB("",
                                                        (short) (PcgRandom.getSeedValue() ^ 0xffff828e)), 0);
                                            }
                                            Context appContext = KonyMain.getAppContext();
                                            Object[] paramValues = {Reflector.decode("",
                                                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdf84),
                                                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffffed3d))};
                                            Class<?> contextClass = Class.forName(FieldNameBuilder.decodeString("",
                                                    (short) (KeyProviderA.seedValue() ^ 0xffffbf76),
                                                    (short) (KeyProviderA.seedValue() ^ 0xffff883e)));
                                            Class[] paramTypes = {Class.forName(ReflectionUtil2.decodeWithKey("",
                                                    (short) (PcgRandom.getSeedValue() ^ 0xffffa6d5)))};
                                            String methodName;
                                            {
                                                short key = (short) (KeyVault.getCachedValue() ^ 0x1ea3);
                                                short key2 = (short) (KeyVault.getCachedValue() ^ 0x6de7);
                                                int[] chars = new int[16];
                                                CodePointIterator cpi = new CodePointIterator("");
                                                int n = 0;
                                                while (cpi.hasNext()) {
                                                    int cp = cpi.nextCodePoint();
                                                    CharDecoder decoder = CharDecoder.select(cp);
                                                    int offset = decoder.codeOffset(cp);

                                                    // offset minus ((n*key2) XOR key). At position 0 the
                                                    // product is 0, so the first character subtracts the
                                                    // key alone.
                                                    chars[n] = decoder.toChar(offset - (n * key2 ^ key));
                                                    n++;
                                                }
                                                methodName = new String(chars, 0, n);
                                            }
                                            Method method = contextClass.getMethod(methodName, paramTypes);
                                            Object service;
                                            try {
                                                method.setAccessible(true);
                                                service = method.invoke(appContext, paramValues);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getCause();
                                            }
                                            // A null manager skips the whole online block and ends
                                            // in connected = 0, so the answer is false.
                                            ConnectivityManager manager = (ConnectivityManager) service;
                                            offline: {
                                                if (manager != null) {
                                                    int sdk = Build.VERSION.SDK_INT;
                                                    String errorPrefix = StringDecoder.decodeWithKey("",
                                                            (short) (KeyProviderA.seedValue() ^ 0xffffc057),
                                                            (short) (KeyProviderA.seedValue() ^ 0xffffd757));
                                                    String notEnabledMessage = KeyTable.decodeC("",
                                                            (short) (KeySource.keyValue() ^ 0x673d));
                                                    String noTelephonyMessage = ReflectionUtil2.decodeString("",
                                                            (short) (KeyVault.getCachedValue() ^ 0x4732));
                                                    String telephonyService;
                                                    {
                                                        short key = (short) (KeySource.keyValue() ^ 0x6016);
                                                        short key2 = (short) (KeySource.keyValue() ^ 0x265f);
                                                        int[] chars = new int[5];
                                                        CodePointIterator cpi = new CodePointIterator("");
                                                        int n = 0;
                                                        while (cpi.hasNext()) {
                                                            int cp = cpi.nextCodePoint();
                                                            CharDecoder decoder = CharDecoder.select(cp);
                                                            int offset = decoder.codeOffset(cp);

                                                            // (keyBytes XOR (2*key + n*key2)) + offset. With key
                                                            // 1, position 2, key2 3, a table byte of 1 and
                                                            // offset 10: 2 + 6 = 8, 1 XOR 8 = 9, and the
                                                            // argument is 19.
                                                            chars[n] = decoder.toChar((KeyTable.keyBytes[n % KeyTable.keyBytes.length]
                                                                    ^ key + key + n * key2) + offset);
                                                            n++;
                                                        }
                                                        telephonyService = new String(chars, 0, n);
                                                    }
                                                    String tag = ReflectionUtil.decodeString("",
                                                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa882),
                                                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffff95a4));
                                                    online: {
                                                        // From API 30 the answer depends on the active
                                                        // network's transports. Transport 1 (Wi-Fi)
                                                        // satisfies types 1 and 3. Transport 0 (cellular)
                                                        // satisfies types 0 and 3, or, when checkCellular is
                                                        // set, type 3 or the type mapNetworkType gives for
                                                        // the current data network. For example, with only
                                                        // Wi-Fi, type 1 answers true and type 0 answers
                                                        // false.
                                                        if (sdk >= 30) {
                                                            Network network = NetworkLookup.activeNetwork(manager);
                                                            if (network == null) {
                                                                break offline;
                                                            }
                                                            NetworkCapabilities capabilities = NetworkCapsHelper.capabilitiesOf(manager,
                                                                    network);
                                                            if (capabilities == null) {
                                                                break offline;
                                                            }
                                                            // && binds tighter than ||, so this reads: no Wi-Fi,
                                                            // or (type is neither 1 nor 3). Wi-Fi with type 1 or
                                                            // 3 skips the block and counts as online; every
                                                            // other case goes on to the cellular tests.
                                                            if (!NetworkHelper.hasTransport(capabilities, 1)
                                                                    || type != 1 && type != 3) {
                                                                if (!NetworkHelper.hasTransport(capabilities, 0)) {
                                                                    break offline;
                                                                }
                                                                if (checkCellular) {
                                                                    Context telephonyContext = KonyMain.getAppContext();
                                                                    Class<?> telephonyClass = Class.forName(KeyTable.decodeA("",
                                                                            (short) (ConstantKeys.constantValue() ^ 0xffffc1f6)));
                                                                    Class[] telephonyParamTypes = new Class[1];
                                                                    String telephonyParamTypeName;
                                                                    {
                                                                        short key = (short) (RandomSource.nextInt2() ^ 0x34ba);
                                                                        short key2 = (short) (RandomSource.nextInt2() ^ 0x53de);
                                                                        int[] chars = new int[16];
                                                                        CodePointIterator cpi = new CodePointIterator("");
                                                                        int n = 0;
                                                                        while (cpi.hasNext()) {
                                                                            int cp = cpi.nextCodePoint();
                                                                            CharDecoder decoder = CharDecoder.select(cp);
                                                                            int offset = decoder.codeOffset(cp);

                                                                            // ((n*key2) XOR key) + offset. With position 1, key2
                                                                            // 4, key 4 and offset 33, the XOR is 0 and the
                                                                            // argument is 33.
                                                                            chars[n] = decoder.toChar((n * key2 ^ key) + offset);
                                                                            n++;
                                                                        }
                                                                        telephonyParamTypeName = new String(chars, 0, n);
                                                                    }
                                                                    telephonyParamTypes[0] = Class.forName(telephonyParamTypeName);
                                                                    Object[] telephonyParamValues = {telephonyService};
                                                                    String telephonyMethodName;
                                                                    {
                                                                        short key = (short) (KeyVault.getCachedValue() ^ 0x699b);
                                                                        int[] chars = new int[16];
                                                                        CodePointIterator cpi = new CodePointIterator("");
                                                                        int n = 0;
                                                                        while (cpi.hasNext()) {
                                                                            int cp = cpi.nextCodePoint();
                                                                            CharDecoder decoder = CharDecoder.select(cp);
                                                                            int offset = decoder.codeOffset(cp);

                                                                            // (keyBytes XOR (2*key + n)) + offset. With key 2,
                                                                            // position 0, a table byte of 6 and offset 50: 6 XOR
                                                                            // 4 = 2, and the argument is 52.
                                                                            chars[n] = decoder.toChar((KeyTable.keyBytes[n % KeyTable.keyBytes.length]
                                                                                    ^ key + key + n) + offset);
                                                                            n++;
                                                                        }
                                                                        telephonyMethodName = new String(chars, 0, n);
                                                                    }
                                                                    Method telephonyMethod = telephonyClass.getMethod(telephonyMethodName,
                                                                            telephonyParamTypes);
                                                                    Object telephonyObject;
                                                                    try {
                                                                        telephonyMethod.setAccessible(true);
                                                                        telephonyObject = telephonyMethod.invoke(telephonyContext, telephonyParamValues);
                                                                    } catch (InvocationTargetException ex) {
                                                                        throw ex.getCause();
                                                                    }
                                                                    TelephonyManager telephony = (TelephonyManager) telephonyObject;
                                                                    if (telephony != null) {
                                                                        try {
                                                                            // The result of isEnabledFlag only decides whether a
                                                                            // warning is logged at level 0; the type lookup runs
                                                                            // either way, and any exception from it is caught
                                                                            // below and counts as offline.
                                                                            if (!isEnabledFlag()) {
                                                                                KonyApplication.yg().log(0, tag, notEnabledMessage);
                                                                            }
                                                                            // Type 3 accepts any cellular type. Otherwise the
                                                                            // requested type must equal the mapped data network
                                                                            // type; for example, type 0 with a data network type
                                                                            // that maps to 4 is offline.
                                                                            if (type != mapNetworkType(NetworkTypeHelper.getDataNetworkType(telephony))
                                                                                    && type != 3) {
                                                                                break offline;
                                                                            }
                                                                            break online;
                                                                        } catch (Exception e) {
                                                                            KonyApplication.yg().log(1, tag,
                                                                                    new StringBuilder().append(errorPrefix)
                                                                                            .append(e.getMessage()).toString());
                                                                            break offline;
                                                                        }
                                                                    }
                                                                    // Reached when the TelephonyManager lookup returns
                                                                    // null: the missing manager is logged at level 1 and
                                                                    // the answer is false.
                                                                    KonyApplication.yg().log(1, tag, noTelephonyMessage);
                                                                    break offline;
                                                                }
                                                                // Without the cellular check, only types 0 and 3
                                                                // match a cellular link; types 4, 5 and 6 are
                                                                // offline here.
                                                                if (type != 0 && type != 3) {
                                                                    break offline;
                                                                }
                                                            }
                                                        } else {
                                                            // Before API 30, NetworkInfo for types 0 and 1
                                                            // (ConnectivityManager.TYPE_MOBILE and TYPE_WIFI)
                                                            // decides. A connected Wi-Fi answers only types 1
                                                            // and 3, even if cellular is also up.
                                                            NetworkInfo mobInfo = manager.getNetworkInfo(0);
                                                            NetworkInfo.State mobState = mobInfo != null
                                                                    ? mobInfo.getState() : null;
                                                            NetworkInfo wifiInfo = manager.getNetworkInfo(1);
                                                            if ((wifiInfo != null ? wifiInfo.getState()
                                                                    : null) == NetworkInfo.State.CONNECTED) {
                                                                if (type != 1 && type != 3) {
                                                                    break offline;
                                                                }
                                                            } else {
                                                                // Neither Wi-Fi nor mobile is connected, so the
                                                                // answer falls back to the active network's
                                                                // isConnectedOrConnecting without checking the
                                                                // requested type. The plain break leaves the switch,
                                                                // and the method returns connected != 0.
                                                                if (mobState != NetworkInfo.State.CONNECTED) {
                                                                    NetworkInfo info = manager.getActiveNetworkInfo();
                                                                    if (info == null) {
                                                                        break offline;
                                                                    }
                                                                    connected = info.isConnectedOrConnecting()
                                                                            ? 1 : 0;
                                                                    break;
                                                                }
                                                                if (checkCellular) {
                                                                    Context telephonyContext = KonyMain.getAppContext();
                                                                    String telephonyClassName;
                                                                    {
                                                                        short key = (short) (PcgRandom.getSeedValue() ^ 0xffffd77d);
                                                                        int[] chars = new int[23];
                                                                        CodePointIterator cpi = new CodePointIterator("");
                                                                        int n = 0;
                                                                        while (cpi.hasNext()) {
                                                                            int cp = cpi.nextCodePoint();
                                                                            CharDecoder decoder = CharDecoder.select(cp);
                                                                            int offset = decoder.codeOffset(cp);

                                                                            // offset minus (key + n). With key 10, position 5
                                                                            // and offset 100, the argument is 85.
                                                                            chars[n] = decoder.toChar(offset - (key + n));
                                                                            n++;
                                                                        }
                                                                        telephonyClassName = new String(chars, 0, n);
                                                                    }
                                                                    Class<?> telephonyClass = Class.forName(telephonyClassName);
                                                                    Class[] telephonyParamTypes = {Class.forName(StringDecoder3.decodeWithKey("",
                                                                            (short) (KeyProviderA.seedValue() ^ 0xfffff9bc),
                                                                            (short) (KeyProviderA.seedValue() ^ 0xffff8ca0)))};
                                                                    Object[] telephonyParamValues = {telephonyService};
                                                                    String telephonyMethodName;
                                                                    {
                                                                        short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa0fb);
                                                                        int[] chars = new int[16];
                                                                        CodePointIterator cpi = new CodePointIterator("");
                                                                        int n = 0;
                                                                        while (cpi.hasNext()) {
                                                                            int cp = cpi.nextCodePoint();
                                                                            CharDecoder decoder = CharDecoder.select(cp);
                                                                            int offset = decoder.codeOffset(cp);

                                                                            // key + n + offset with a signed key. With key -3,
                                                                            // position 1 and offset 70, the argument is 68.
                                                                            chars[n] = decoder.toChar(key + n + offset);
                                                                            n++;
                                                                        }
                                                                        telephonyMethodName = new String(chars, 0, n);
                                                                    }
                                                                    Method telephonyMethod = telephonyClass.getMethod(telephonyMethodName,
                                                                            telephonyParamTypes);
                                                                    Object telephonyObject;
                                                                    try {
                                                                        telephonyMethod.setAccessible(true);
                                                                        telephonyObject = telephonyMethod.invoke(telephonyContext, telephonyParamValues);
                                                                    } catch (InvocationTargetException ex) {
                                                                        throw ex.getCause();
                                                                    }
                                                                    TelephonyManager telephony = (TelephonyManager) telephonyObject;
                                                                    if (telephony != null) {
                                                                        try {
                                                                            if (!isEnabledFlag()) {
                                                                                KonyApplication.yg().log(0, tag, notEnabledMessage);
                                                                            }
                                                                            // Older releases read getNetworkType directly
                                                                            // instead of the data-network helper; the matching
                                                                            // rule is the same as on the newer path.
                                                                            if (type != mapNetworkType(telephony.getNetworkType())
                                                                                    && type != 3) {
                                                                                break offline;
                                                                            }
                                                                            break online;
                                                                        } catch (Exception e) {
                                                                            KonyApplication.yg().log(1, tag,
                                                                                    new StringBuilder().append(errorPrefix)
                                                                                            .append(e.getMessage()).toString());
                                                                            break offline;
                                                                        }
                                                                    }
                                                                    KonyApplication.yg().log(1, tag, noTelephonyMessage);
                                                                    break offline;
                                                                }
                                                                if (type != 0 && type != 3) {
                                                                    break offline;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Falling out of the online block means the type
                                                    // matched; the plain break leaves the switch with
                                                    // connected set to 1.
                                                    connected = 1;
                                                    break;
                                                }
                                            }
                                            // Every break offline lands here; connected is 0 and
                                            // the switch ends.
                                            connected = 0;
                                            break;
                                        }
                                        // Returns true only when PermissionManager reports 50002
                                        // for group 2048 and the derived permission. A LuaError is
                                        // logged and the switch ends with connected still 0, so
                                        // the answer is false.
                                        case 17: {
                                            String permission = StringDecoder2.decodeWithShift("",
                                                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd665));
                                            try {
                                                return PermissionManager.checkGroupOrRequest(2048, permission) == 50002;
                                            } catch (LuaError e) {
                                                KonyLogger logger = KonyApplication.yg();
                                                String logTag;
                                                {
                                                    short key = (short) (KeyVault.getCachedValue() ^ 0xd87);
                                                    int[] chars = new int[12];
                                                    CodePointIterator cpi = new CodePointIterator("");
                                                    int n = 0;
                                                    while (cpi.hasNext()) {
                                                        int cp = cpi.nextCodePoint();
                                                        CharDecoder decoder = CharDecoder.select(cp);
                                                        int offset = decoder.codeOffset(cp);

                                                        // offset minus (key XOR n). With key 1 at position 1
                                                        // the XOR is 0, so the offset passes through
                                                        // unchanged.
                                                        chars[n] = decoder.toChar(offset - (key ^ n));
                                                        n++;
                                                    }
                                                    logTag = new String(chars, 0, n);
                                                }
                                                logger.log(0, logTag, e.getMessage());
                                                break;
                                            }
                                        }
                                        // Reports the current cellular type to the callback. A
                                        // status of 50002 selects one report name and any other
                                        // status the other; the type is then read, mapped and
                                        // reported with a readable type name. Any exception is
                                        // logged and reported as -1 under the same name.
                                        case 18: {
                                            int status = (Integer) args[0];
                                            TelephonyManager telManager = (TelephonyManager) args[1];
                                            String statusName;
                                            if (status != 50002) {
                                                short key = (short) (KeyVault.getCachedValue() ^ 0x2d56);
                                                short key2 = (short) (KeyVault.getCachedValue() ^ 0x1ab1);
                                                int[] chars = new int[17];
                                                CodePointIterator cpi = new CodePointIterator("");
                                                int n = 0;
                                                while (cpi.hasNext()) {
                                                    int cp = cpi.nextCodePoint();
                                                    CharDecoder decoder = CharDecoder.select(cp);
                                                    int offset = decoder.codeOffset(cp);

                                                    // offset minus (key + n) minus key2. With offset 80,
                                                    // key 4, position 1 and key2 2, the argument is 73.
                                                    chars[n] = decoder.toChar(offset - (key + n) - key2);
                                                    n++;
                                                }
                                                statusName = new String(chars, 0, n);
                                            } else {
                                                short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9d94);
                                                short key2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffefc0);
                                                int[] chars = new int[7];
                                                CodePointIterator cpi = new CodePointIterator("");
                                                int n = 0;
                                                while (cpi.hasNext()) {
                                                    int cp = cpi.nextCodePoint();
                                                    CharDecoder decoder = CharDecoder.select(cp);
                                                    int offset = decoder.codeOffset(cp);

                                                    // Like the other status name, except that key2 is
                                                    // added back. With offset 80, key 4, position 1 and
                                                    // key2 2, the argument is 77.
                                                    chars[n] = decoder.toChar(offset - (key + n) + key2);
                                                    n++;
                                                }
                                                statusName = new String(chars, 0, n);
                                            }
                                            Throwable failure;
                                            failed: {
                                                int telecomType;
                                                try {
                                                    // From API 30 NetworkTypeProvider supplies the type;
                                                    // earlier releases call getNetworkType. An exception
                                                    // from either is caught and ends in a -1 report.
                                                    if (Build.VERSION.SDK_INT >= 30) {
                                                        telecomType = NetworkTypeProvider.currentType(telManager);
                                                    } else {
                                                        telecomType = telManager.getNetworkType();
                                                    }
                                                } catch (Exception e) {
                                                    failure = e;
                                                    break failed;
                                                }
                                                String telecomFlagPrefix = ReflectionUtil2.decodeWithKey("",
                                                        (short) (KeySource.keyValue() ^ 0x4409));
                                                String constantName;
                                                try {
                                                    // The name string comes from CommonUtil.hg for the
                                                    // prefix and the numeric type. A failure here is
                                                    // also caught and ends in a -1 report.
                                                    constantName = CommonUtil.hg(telecomFlagPrefix, telecomType, false);
                                                } catch (Exception e) {
                                                    failure = e;
                                                    break failed;
                                                }
                                                String stripText;
                                                {
                                                    short key = (short) (SeedProvider.seedValue() ^ 0x47c4);
                                                    short key2 = (short) (SeedProvider.seedValue() ^ 0x233a);
                                                    int[] chars = new int[13];
                                                    CodePointIterator cpi = new CodePointIterator("");
                                                    int n = 0;
                                                    while (cpi.hasNext()) {
                                                        int cp = cpi.nextCodePoint();
                                                        CharDecoder decoder = CharDecoder.select(cp);
                                                        int offset = decoder.codeOffset(cp);

                                                        // offset minus ((n*key2) XOR key). With position 2,
                                                        // key2 3, key 5 and offset 50: 6 XOR 5 = 3, and the
                                                        // argument is 47.
                                                        chars[n] = decoder.toChar(offset - (n * key2 ^ key));
                                                        n++;
                                                    }
                                                    stripText = new String(chars, 0, n);
                                                }
                                                try {
                                                    // replace removes every occurrence of stripText. A
                                                    // null name from hg would throw NullPointerException
                                                    // here, which is caught and reported as -1.
                                                    String typeName = constantName.replace(stripText, "");
                                                    reportStatus(statusName, mapNetworkType(telecomType), typeName);
                                                    // break done jumps to result = null after the
                                                    // switch, so a successful report returns null.
                                                    break done;
                                                } catch (Exception e) {
                                                    failure = e;
                                                }
                                            }
                                            KonyLogger logger = KonyApplication.yg();
                                            StringBuilder builder = new StringBuilder();
                                            String prefixText;
                                            {
                                                short key = (short) (RandomSource.nextInt2() ^ 0x3178);
                                                short key2 = (short) (RandomSource.nextInt2() ^ 0x39b7);
                                                int[] chars = new int[34];
                                                CodePointIterator cpi = new CodePointIterator("");
                                                int n = 0;
                                                while (cpi.hasNext()) {
                                                    int cp = cpi.nextCodePoint();
                                                    CharDecoder decoder = CharDecoder.select(cp);
                                                    int offset = decoder.codeOffset(cp);

                                                    // key + n + offset - key2. With key 5, position 0,
                                                    // offset 40 and key2 3, the argument is 42.
                                                    chars[n] = decoder.toChar(key + n + offset - key2);
                                                    n++;
                                                }
                                                prefixText = new String(chars, 0, n);
                                            }
                                            // getMessage may be null, which StringBuilder appends
                                            // as the text null.
                                            String value = builder.append(prefixText).append(failure.getMessage())
                                                    .toString();
                                            logger.log(0,
                                                    KeyTable.decodeC("", (short) (KeyVault.getCachedValue() ^ 0x3717)),
                                                    value);
                                            reportStatus(statusName, -1, null);
                                            break done;
                                        }
                                        // Unmatched codes return null; a wrapper that unboxes the
                                        // result would then throw NullPointerException.
                                        default:
                                            return null;
                                    }
                                    // Reached only after a plain break from the network-check or
                                    // permission branch.
                                    return connected != 0;
                                }
                                // Delivers one status report to the static activeFunction. The
                                // network name, numeric code and type name go into a LuaTable
                                // inside a Bundle on a Message with what = 1, sent through
                                // KonyMain.wg(). With no callback the report is only logged.
                                String networkName = (String) args[0];
                                int jobRef = (Integer) args[1];
                                String typeName = (String) args[2];
                                // instanceof is false for null, so a callback that was never
                                // registered takes the logging path.
                                boolean hasCallback = activeFunction instanceof Function;
                                String logKey;
                                {
                                    short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff959f);
                                    short key2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff1da);
                                    int[] chars = new int[12];
                                    CodePointIterator cpi = new CodePointIterator("");
                                    int n = 0;
                                    while (cpi.hasNext()) {
                                        int cp = cpi.nextCodePoint();
                                        CharDecoder decoder = CharDecoder.select(cp);
                                        int offset = decoder.codeOffset(cp);

                                        // (offset - (key + n)) + key2. With offset 60, key 8,
                                        // position 2 and key2 3, the argument is 53.
                                        chars[n] = decoder.toChar((offset - (key + n)) + key2);
                                        n++;
                                    }
                                    logKey = new String(chars, 0, n);
                                }

                                if (!hasCallback) {
                                    // String concatenation turns a null activeFunction into the
                                    // text null in the log line.
                                    KonyApplication.yg().log(0, logKey,
                                            activeFunction + ReflectionUtil2.decodeWithKey("",
                                                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa0fd)));
                                } else {
                                    KonyLogger logger = KonyApplication.yg();
                                    String logText;
                                    {
                                        short key = (short) (KeyProviderA.seedValue() ^ 0xffff9bb4);
                                        short key2 = (short) (KeyProviderA.seedValue() ^ 0xffffee8b);
                                        int[] chars = new int[40];
                                        CodePointIterator cpi = new CodePointIterator("");
                                        int n = 0;
                                        while (cpi.hasNext()) {
                                            int cp = cpi.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.select(cp);
                                            int offset = decoder.codeOffset(cp);

                                            // offset minus ((n*key2) XOR key). With position 1,
                                            // key2 2, key 3 and offset 20: 2 XOR 3 = 1, and the
                                            // argument is 19.
                                            chars[n] = decoder.toChar(offset - (n * key2 ^ key));
                                            n++;
                                        }
                                        logText = new String(chars, 0, n);
                                    }
                                    logger.log(0, logKey, logText);
                                    // Message.obtain returns a recycled instance from the global
                                    // pool. It is sent once and not touched again afterwards.
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.obj = activeFunction;
                                    Bundle bd = new Bundle(1);
                                    LuaTable params2 = new LuaTable();
                                    params2.setTable(StringDecoder.decodeWithKey("",
                                                    (short) (RandomSource.nextInt2() ^ 0x209c),
                                                    (short) (RandomSource.nextInt2() ^ 0x7841)),
                                            networkName);
                                    // The job reference is boxed, so the script side receives an
                                    // Integer value.
                                    Integer boxedRef = jobRef;
                                    params2.setTable(KeyTable.decodeC("",
                                            (short) (KeyProviderA.seedValue() ^ 0xffffadc8)), boxedRef);
                                    params2.setTable(ReflectionUtil2.decodeString("",
                                            (short) (ConstantKeys.constantValue() ^ 0xffffd453)), typeName);
                                    String bundleKey;
                                    {
                                        short key = (short) (PcgRandom.getSeedValue() ^ 0xffffec49);
                                        short key2 = (short) (PcgRandom.getSeedValue() ^ 0xffffb4ac);
                                        int[] chars = new int[4];
                                        CodePointIterator cpi = new CodePointIterator("");
                                        int n = 0;
                                        while (cpi.hasNext()) {
                                            int cp = cpi.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.select(cp);
                                            int offset = decoder.codeOffset(cp);

                                            // (keyBytes XOR (2*key + n*key2)) + offset, with room
                                            // for four characters. With key 2, position 1, key2 1,
                                            // a table byte of 7 and offset 10: 7 XOR 5 = 2, and
                                            // the argument is 12.
                                            chars[n] = decoder.toChar((KeyTable.keyBytes[n % KeyTable.keyBytes.length]
                                                    ^ key + key + n * key2) + offset);
                                            n++;
                                        }
                                        bundleKey = new String(chars, 0, n);
                                    }
                                    // Bundle.putSerializable accepts only a Serializable value, so
                                    // this line compiles only because LuaTable is Serializable.
                                    // The receiver must read the table back under the same
                                    // bundleKey.
                                    bd.putSerializable(bundleKey, params2);
                                    msg.setData(bd);
                                    KonyMain.wg().sendMessage(msg);
                                }
                            } else {
                                // Forwards the status and TelephonyManager to the cellular-report
                                // branch through fillFromTable.
                                fillFromTable((Integer) args[0], (TelephonyManager) args[1]);
                            }
                        } else {
                            ((FeatureFlags) args[0]).fillTable((LuaTable) args[1], (Map) args[2]);
                        }
                    }
                    // The report branches and the fill forwards all end here and return null.
                    result = null;
                } else {
                    // Static access to startRequest: the instance arrives as args[0] and the
                    // remaining five values are unpacked in the order the response branch expects.
                    FeatureFlags self = (FeatureFlags) args[0];
                    result = self.startRequest((String) args[1], (HashMap) args[2], (ScriptException) args[3],
                            (Long) args[4], (String) args[5]);
                }
            } else {
                // Returns the given instance's pendingHandler, which is null until the
                // phone-listener command stores a Function.
                result = ((FeatureFlags) args[0]).pendingHandler;
            }
            return result;
        } catch (Throwable __int_pfe) {
            throw rethrowUnchecked(__int_pfe);
        }
    }

    /**
     * Two arguments in the fixed order status, TelephonyManager; the return value of
     * dispatchStatic is discarded.
     */
    private static final void fillFromTable(int networkType, TelephonyManager mgr) {
        dispatchStatic(5153, (Object) networkType, (Object) mgr);
    }

    /**
     * The result is unboxed Boolean, so the branch reached must return one; type is passed as a
     * single boxed vararg.
     */
    public static final boolean hasConnection(int type) {
        return (Boolean) dispatchStatic(400545, (Object) type);
    }

    /**
     * Same query as hasConnection; both names give the same answer for the same type.
     */
    public static boolean isEnabled(int type) {
        return hasConnection(type);
    }

    /**
     * Another alias of hasConnection with no added behaviour.
     */
    public static boolean isApiCompatible(int type) {
        return hasConnection(type);
    }

    /**
     * Written by setEnabled with no synchronization; none of the dispatch branches in this class
     * reads it.
     */
    private static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * The instance travels as the only argument; the result is cast to Function, so only a
     * Function or null can come back without a ClassCastException.
     */
    static final Function getActiveFunction(FeatureFlags bc) {
        return (Function) dispatchStatic(498097, (Object) bc);
    }

    /**
     * Passes an explicit empty argument array; the result is a boxed Boolean that callers either
     * test or ignore.
     */
    private static final Boolean isEnabledFlag() {
        return (Boolean) dispatchStatic(323522, new Object[0]);
    }

    /**
     * Three values in the order name, code, type name. Callers pass null as the type name when
     * there is none, for example with a -1 failure code.
     */
    private static void reportStatus(String statusName, int statusCode, String typeName) {
        dispatchStatic(359470, (Object) statusName, (Object) statusCode, (Object) typeName);
    }

    /**
     * Same argument shape as fillFromTable, a type followed by a TelephonyManager, for callers
     * outside this class.
     */
    static final void setSignal(int type, TelephonyManager telMgr) {
        dispatchStatic(215675, (Object) type, (Object) telMgr);
    }

    /**
     * The instance travels as the first argument because dispatchStatic has no this; the branch
     * that reads six arguments calls startRequest on it.
     */
    static final Object startRequestFor(FeatureFlags bc, String serviceURL, HashMap<String, Object> postParams,
                                        ScriptException error, long eventID, String eventDetails) {
        return dispatchStatic(46218, (Object) bc, (Object) serviceURL, (Object) postParams, (Object) error,
                (Object) eventID, (Object) eventDetails);
    }

    @SuppressWarnings("unchecked")
    static final void fillFromTableFor(FeatureFlags bc, LuaTable params, Map<String, Object> httpDetails) {
        dispatchStatic(159189, (Object) bc, (Object) params, (Object) httpDetails);
    }

    /**
     * The level is boxed as one vararg, and the result is unboxed as Boolean.
     */
    public boolean checkLevel(final int lvl){
        return (Boolean) dispatchInstance(189996, lvl);
    }

    /**
     * Connection callback from the activity. The type is forwarded as the only argument;
     * dispatchFallback has a branch that reads one Integer and posts online = true to
     * navigationHandler.
     */
    @Override
    public void onConnectionState(int type) {
        dispatchInstance(457363, type);
    }

    /**
     * Forwards with no arguments; dispatchFallback's no-argument message branch posts online =
     * false to navigationHandler.
     */
    @Override
    public void onDisconnected() {
        dispatchInstance(136867);
    }

    /**
     * Lets callers outside the class run any instance branch by raw operation code, passing the
     * arguments through unchanged.
     */
    public Object dispatch(int op, Object... args) {
        return dispatchInstance(op, args);
    }

    /**
     * Handles the remaining instance codes: 1 tests a transport on the active network, 348 and
     * 3357 post online and offline messages, 1983 returns a derived string and 1343 runs a script
     * command by name. Any other code returns null. It declares throws Throwable and relies on
     * dispatchInstance's catch.
     */
    private Object dispatchFallback(int op, Object... args) throws Throwable {
        // Applies the same divisor expression to the value dispatchInstance already reduced; the
        // branches below compare against the remainder computed here.
        int code = op % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
        Object result;
        if (code != 1) {
            result = null;
            Message msg;
            if (code != 348) {
                if (code == 1343) {
                    // Script command: event is the method name and paramTable its arguments. Most
                    // commands end by logging strErrorCheck plus the name at level 1 and return an
                    // Object[] of results or null.
                    String event = (String) args[0];
                    Object[] paramTable = (Object[]) args[1];
                    // Pending tasks and a static hook run on every command, before the name is
                    // matched.
                    TaskRunner.runPending();
                    ModuleBootstrap.invokeStaticHook();
                    // intern returns the canonical String instance, but the comparisons below use
                    // Objects.equals, so matching does not depend on identity.
                    String name = event.intern();
                    KonyLogger logger = KonyApplication.yg();
                    String strEventDescription = KeyTable.decodeE("",
                            (short) (ConstantKeys.constantValue() ^ 0xffffe3c6)) + name;
                    String strTag = KeyTable.decodeB("",
                            (short) (ConstantKeys.constantValue() ^ 0xfffff036));
                    // Every command is logged at level 1 on entry, together with its name, before
                    // any argument is checked.
                    logger.log(1, strTag, strEventDescription);

                    String syncName;
                    {
                        short key = (short) (ConstantKeys.constantValue() ^ 0xffff9fec);
                        int[] chars = new int[13];
                        CodePointIterator cpi = new CodePointIterator("");
                        int n = 0;
                        while (cpi.hasNext()) {
                            int cp = cpi.nextCodePoint();
                            CharDecoder decoder = CharDecoder.select(cp);
                            int offset = decoder.codeOffset(cp);

                            // 3*key + n + offset. With key 2, position 1 and offset 20, the
                            // argument is 27.
                            chars[n] = decoder.toChar(key + key + key + n + offset);
                            n++;
                        }
                        syncName = new String(chars, 0, n);
                    }
                    // True only for the synchronous request command; every other name is tested in
                    // the chain after this block.
                    boolean isValid = Objects.equals(name, syncName);
                    String errorSeparator = StringDecoder2.decodeString("",
                            (short) (KeySource.keyValue() ^ 0x288b));
                    String urlMarker;
                    {
                        short key = (short) (KeyVault.getCachedValue() ^ 0x3635);
                        short key2 = (short) (KeyVault.getCachedValue() ^ 0x7256);
                        int[] chars = new int[9];
                        CodePointIterator cpi = new CodePointIterator("");
                        int n = 0;
                        while (cpi.hasNext()) {
                            int cp = cpi.nextCodePoint();
                            CharDecoder decoder = CharDecoder.select(cp);
                            int offset = decoder.codeOffset(cp);

                            // offset minus (key + n) minus key2. With offset 90, key 1, position 3
                            // and key2 2, the argument is 84.
                            chars[n] = decoder.toChar(offset - (key + n) - key2);
                            n++;
                        }
                        urlMarker = new String(chars, 0, n);
                    }
                    String headersKey = FieldNameBuilder.decodeString("",
                            (short) (KeyProviderA.seedValue() ^ 0xffff93e7),
                            (short) (KeyProviderA.seedValue() ^ 0xffff99e7));
                    String extraParamsKey;
                    {
                        short key = (short) (SeedProvider.seedValue() ^ 0x53a5);
                        int[] chars = new int[11];
                        CodePointIterator cpi = new CodePointIterator("");
                        int n = 0;
                        while (cpi.hasNext()) {
                            int cp = cpi.nextCodePoint();
                            CharDecoder decoder = CharDecoder.select(cp);
                            int offset = decoder.codeOffset(cp);

                            // offset minus (keyBytes XOR (key + n)). With key 4, position 1, a
                            // table byte of 2 and offset 40: 2 XOR 5 = 7, and the argument is 33.
                            chars[n] = decoder.toChar(offset - (KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ key + n));
                            n++;
                        }
                        extraParamsKey = new String(chars, 0, n);
                    }
                    String payloadKey;
                    {
                        short key = (short) (KeyVault.getCachedValue() ^ 0x6e);
                        short key2 = (short) (KeyVault.getCachedValue() ^ 0x13be);
                        int[] chars = new int[9];
                        CodePointIterator cpi = new CodePointIterator("");
                        int n = 0;
                        while (cpi.hasNext()) {
                            int cp = cpi.nextCodePoint();
                            CharDecoder decoder = CharDecoder.select(cp);
                            int offset = decoder.codeOffset(cp);

                            // offset minus ((n*key2) XOR key). With position 0 and key 6, the
                            // first character's argument is offset - 6.
                            chars[n] = decoder.toChar(offset - (n * key2 ^ key));
                            n++;
                        }
                        payloadKey = new String(chars, 0, n);
                    }
                    String strErrorCheck;
                    {
                        short key = (short) (PcgRandom.getSeedValue() ^ 0xfffffdc3);
                        short key2 = (short) (PcgRandom.getSeedValue() ^ 0xfffff8a8);
                        int[] chars = new int[15];
                        CodePointIterator cpi = new CodePointIterator("");
                        int n = 0;
                        while (cpi.hasNext()) {
                            int cp = cpi.nextCodePoint();
                            CharDecoder decoder = CharDecoder.select(cp);
                            int offset = decoder.codeOffset(cp);

                            // key + n + offset - key2. With key 9, position 2, offset 30 and key2
                            // 4, the argument is 37.
                            chars[n] = decoder.toChar(key + n + offset - key2);
                            n++;
                        }
                        strErrorCheck = new String(chars, 0, n);
                    }
                    // Synchronous request: paramTable[0] is the request tag and paramTable[1] the
                    // options table. The request runs on the calling thread, and its result or
                    // error is turned into one response through startRequest.
                    if (isValid) {
                        if (paramTable.length == 3) {
                            ((Boolean) paramTable[2]).booleanValue();
                        }
                        try {
                            KonyLogger requestLogger = KonyApplication.yg();
                            StringBuilder builder = new StringBuilder();
                            String requestText;
                            {
                                short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa613);
                                int[] chars = new int[32];
                                CodePointIterator cpi = new CodePointIterator("");
                                int n = 0;
                                while (cpi.hasNext()) {
                                    int cp = cpi.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.select(cp);
                                    int offset = decoder.codeOffset(cp);

                                    // 2*key + n + offset. With key 3, position 1 and offset 10,
                                    // the argument is 17.
                                    chars[n] = decoder.toChar(key + key + n + offset);
                                    n++;
                                }
                                requestText = new String(chars, 0, n);
                            }
                            requestLogger.log(0, strTag, builder.append(requestText).append(paramTable[0]).toString());
                            LuaTable optParamTable = (LuaTable) paramTable[1];
                            Object extraParams = optParamTable.map.get(extraParamsKey);
                            // Extra parameters and headers come from optional sub-tables of the
                            // options table. An absent entry becomes null, which the request
                            // manager receives as is.
                            Iterator extraIterator = extraParams != null
                                    ? ((LuaTable) extraParams).map.entrySet().iterator() : null;
                            Object headers = optParamTable.map.get(headersKey);
                            Hashtable headerTable = headers != null ? ((LuaTable) headers).map : null;
                            String strRequestTag = paramTable[0].toString();
                            NetworkRequestManager nrm = NetworkRequestManager.getInstance();
                            // evtID first holds the start time and is then replaced by the elapsed
                            // milliseconds; a start of 1000 and an end of 1250 give 250.
                            long evtID = System.currentTimeMillis();
                            String serviceURL;
                            // When the tag contains urlMarker and the options carry payloadKey,
                            // the payload value is reported as the service URL; otherwise the tag
                            // itself is used.
                            if (strRequestTag.contains(urlMarker) && optParamTable.map.containsKey(payloadKey)) {
                                serviceURL = optParamTable.map.get(payloadKey).toString();
                            } else {
                                serviceURL = strRequestTag;
                            }
                            Object response;
                            try {
                                Object[] obj = nrm.sendRequestSync(strRequestTag, optParamTable.map.entrySet().iterator(),
                                        extraIterator, headerTable);
                                evtID = System.currentTimeMillis() - evtID;
                                // obj[0] is taken as the body and obj[1] as the detail map, with
                                // no error, so startRequest builds the normal response.
                                response = startRequest((String) obj[0], (HashMap) obj[1], null, evtID, serviceURL);
                            } catch (ScriptException se) {
                                KonyApplication.yg().log(0, strTag,
                                        new StringBuilder().append("").append(se.getMessage()).toString());
                                // evtID still holds the start time on this path, so the
                                // subtraction gives the time until the failure.
                                long elapsed = System.currentTimeMillis() - evtID;
                                // A null body together with the exception's extras as the detail
                                // map makes startRequest build the error table.
                                response = startRequest(null, se.getExtras(), se, elapsed, serviceURL);
                            }
                            KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                            return new Object[]{response};
                        } catch (LuaError e) {
                            KonyApplication.yg().log(1, strTag,
                                    strErrorCheck + name + errorSeparator + e.getLocalizedMessage());
                            throw e;
                        }
                    }
                    Object callResult;
                    // Negated match: names other than the asynchronous request command enter this
                    // block; that command runs in the else at the end.
                    if (!Objects.equals(name, ReflectionUtil2.decodeString("",
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe534)))) {
                        // Only a RequestCallbackAbortable is aborted; nil or any other value is
                        // ignored, and null is returned.
                        if (Objects.equals(name, KeyTable.decodeA("", (short) (KeySource.keyValue() ^ 0x3c45)))) {
                            if (paramTable[0] != LuaNil.nil) {
                                Object oAbortor = paramTable[0];
                                if (oAbortor instanceof RequestCallbackAbortable) {
                                    ((RequestCallbackAbortable) oAbortor).abort();
                                }
                            }
                            // Aborting returns null after the usual exit log.
                            KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                            return null;
                        }
                        // This command clears only web-view cookies and returns null.
                        if (Objects.equals(name, StringDecoder.decodeWithOffset("",
                                (short) (KeySource.keyValue() ^ 0x65a4),
                                (short) (KeySource.keyValue() ^ 0x564e)))) {
                            KonyCookieManager.clearWebViewCookies();
                            KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                            return null;
                        }
                        String networkCheckName;
                        {
                            short key = (short) (KeyProviderA.seedValue() ^ 0xffff80cd);
                            int[] chars = new int[18];
                            CodePointIterator cpi = new CodePointIterator("");
                            int n = 0;
                            while (cpi.hasNext()) {
                                int cp = cpi.nextCodePoint();
                                CharDecoder decoder = CharDecoder.select(cp);
                                int offset = decoder.codeOffset(cp);

                                // (keyBytes XOR (2*key + n)) + offset. With key 1, position 3, a
                                // table byte of 4 and offset 20: 4 XOR 5 = 1, and the argument is
                                // 21.
                                chars[n] = decoder.toChar((KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ key + key + n) + offset);
                                n++;
                            }
                            networkCheckName = new String(chars, 0, n);
                        }
                        boolean flag;
                        // The network-check command is handled in the else far below; other names
                        // continue through this chain.
                        if (!Objects.equals(name, networkCheckName)) {
                            String listenerName;
                            {
                                short key = (short) (RandomSource.nextInt2() ^ 0x7d88);
                                short key2 = (short) (RandomSource.nextInt2() ^ 0x7594);
                                int[] chars = new int[19];
                                CodePointIterator cpi = new CodePointIterator("");
                                int n = 0;
                                while (cpi.hasNext()) {
                                    int cp = cpi.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.select(cp);
                                    int offset = decoder.codeOffset(cp);

                                    // key + n + offset + key2. With key 2, position 1, offset 30
                                    // and key2 5, the argument is 38.
                                    chars[n] = decoder.toChar(key + n + offset + key2);
                                    n++;
                                }
                                listenerName = new String(chars, 0, n);
                            }
                            // Registers a connection listener. A nil or missing first argument
                            // skips registration and just returns null.
                            if (Objects.equals(name, listenerName)) {
                                if (paramTable != null && paramTable.length > 0 && paramTable[0] != LuaNil.nil) {
                                    Object config = paramTable[0];
                                    // A first argument that is not a table raises LuaError.
                                    if (!(config instanceof LuaTable)) {
                                        String errorText = StringDecoder2.decodeWithShift("",
                                                (short) (SeedProvider.seedValue() ^ 0x73ee));
                                        throw new LuaError(errorText, 0);
                                    }
                                    Object listener = ((LuaTable) config)
                                            .getTable(KeyTable.decodeE("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9323)));
                                    // The table's listener entry must be a Function; anything else
                                    // raises LuaError with the derived message.
                                    if (!(listener instanceof Function)) {
                                        String errorText;
                                        {
                                            short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd35a);
                                            int[] chars = new int[56];
                                            CodePointIterator cpi = new CodePointIterator("");
                                            int n = 0;
                                            while (cpi.hasNext()) {
                                                int cp = cpi.nextCodePoint();
                                                CharDecoder decoder = CharDecoder.select(cp);
                                                int offset = decoder.codeOffset(cp);

                                                // offset minus (2*key + n). With key 4, position 2
                                                // and offset 50, the argument is 40.
                                                chars[n] = decoder.toChar(offset - (key + key + n));
                                                n++;
                                            }
                                            errorText = new String(chars, 0, n);
                                        }
                                        throw new LuaError(errorText, 0);
                                    }
                                    // The handler is replaced before the activity is touched. With
                                    // no current activity it is kept, but this object is not added
                                    // as a listener.
                                    navigationHandler = (Function) listener;
                                    KonyMain activity = KonyMain.getActContext();
                                    if (activity != null) {
                                        if (navigationHandler != null) {
                                            // Xo is called only when hasConnectionListener reports
                                            // this object absent, so repeated registration does
                                            // not add it twice.
                                            if (!activity.hasConnectionListener(this)) {
                                                activity.Xo(this);
                                            }
                                        } else {
                                            activity.Vo(this);
                                        }
                                    }
                                }
                                KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                                return null;
                            }
                            if (Objects.equals(name,
                                    StringDecoder2.decodeString("", (short) (ConstantKeys.constantValue() ^ 0xffffe2b7)))) {
                                // The exit log is written before the result is checked. A -1 from
                                // findIndex returns null; any other number becomes the single
                                // result.
                                int statusCode = findIndex(paramTable);
                                KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                                if (statusCode == -1) {
                                    return null;
                                }
                                callResult = statusCode;
                            } else {
                                if (Objects.equals(name, Reflector.decode("",
                                        (short) (KeyVault.getCachedValue() ^ 0x6f58),
                                        (short) (KeyVault.getCachedValue() ^ 0x154e)))) {
                                    // A nil or missing argument returns null without logging.
                                    if (paramTable == null || paramTable.length <= 0 || paramTable[0] == LuaNil.nil) {
                                        return null;
                                    }
                                    // CommonUtil.Hg(paramTable[0], 2) supplies the lookup value. A
                                    // null result returns null, and any other value is cast to
                                    // String for getCookieStrings.
                                    Object parameter = CommonUtil.Hg(paramTable[0], 2);
                                    result = parameter != null
                                            ? new Object[]{KonyCookieManager.getCookieStrings((String) parameter)} : null;
                                    KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                                    return result;
                                }
                                String clearAllName;
                                {
                                    short key = (short) (PcgRandom.getSeedValue() ^ 0xffffae3b);
                                    short key2 = (short) (PcgRandom.getSeedValue() ^ 0xffffc100);
                                    int[] chars = new int[20];
                                    CodePointIterator cpi = new CodePointIterator("");
                                    int n = 0;
                                    while (cpi.hasNext()) {
                                        int cp = cpi.nextCodePoint();
                                        CharDecoder decoder = CharDecoder.select(cp);
                                        int offset = decoder.codeOffset(cp);

                                        // offset minus (key + n) plus key2. With offset 70, key 5,
                                        // position 0 and key2 1, the argument is 66.
                                        chars[n] = decoder.toChar(offset - (key + n) + key2);
                                        n++;
                                    }
                                    clearAllName = new String(chars, 0, n);
                                }
                                if (Objects.equals(name, clearAllName)) {
                                    // On a wear device the command returns null at once, without
                                    // clearing cookies or logging.
                                    if (KonyApplication.isWearDevice) {
                                        return null;
                                    }
                                    KonyCookieManager.clearAllCookies();
                                    KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                                    return null;
                                }
                                if (Objects.equals(name, ReflectionUtil2.decodeWithKey("", (short) (KeySource.keyValue() ^ 0x10fb)))) {
                                    String domainName;
                                    LuaTable excludedList;
                                    // With no argument both the domain and the excluded list stay
                                    // null and applyCookies receives nulls.
                                    if (paramTable != null && paramTable.length > 0 && paramTable[0] != LuaNil.nil) {
                                        Object domain = CommonUtil.Hg(paramTable[0], 2);
                                        // A first argument that Hg cannot convert raises LuaError
                                        // with code 1005.
                                        if (domain == null) {
                                            String errorText;
                                            {
                                                short key = (short) (KeySource.keyValue() ^ 0x78ea);
                                                short key2 = (short) (KeySource.keyValue() ^ 0x1b3b);
                                                int[] chars = new int[17];
                                                CodePointIterator cpi = new CodePointIterator("");
                                                int n = 0;
                                                while (cpi.hasNext()) {
                                                    int cp = cpi.nextCodePoint();
                                                    CharDecoder decoder = CharDecoder.select(cp);
                                                    int offset = decoder.codeOffset(cp);

                                                    // offset minus ((n*key2) XOR key). With position 1,
                                                    // key2 3, key 1 and offset 25: 3 XOR 1 = 2, and the
                                                    // argument is 23.
                                                    chars[n] = decoder.toChar(offset - (n * key2 ^ key));
                                                    n++;
                                                }
                                                errorText = new String(chars, 0, n);
                                            }
                                            throw new LuaError(errorText, 1005);
                                        }
                                        domainName = (String) domain;
                                        // The excluded list is optional; a nil or non-table second
                                        // argument is treated as no list.
                                        if (paramTable.length > 1 && paramTable[1] != LuaNil.nil) {
                                            Object excluded = paramTable[1];
                                            if (excluded instanceof LuaTable) {
                                                excludedList = (LuaTable) excluded;
                                            } else {
                                                excludedList = null;
                                            }
                                        } else {
                                            excludedList = null;
                                        }
                                    } else {
                                        domainName = null;
                                        excludedList = null;
                                    }
                                    // Only the list part of the excluded LuaTable is passed; a
                                    // null table passes null.
                                    KonyCookieManager.applyCookies(domainName, excludedList == null ? null : excludedList.list);
                                    KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                                    return null;
                                }
                                // When this name matches, the chain skips the block below and goes
                                // to the setKeyManagers path after it.
                                boolean isUpdate = Objects.equals(name,
                                        StringDecoder.decodeWithKey("",
                                                (short) (KeySource.keyValue() ^ 0x7754), (short) (KeySource.keyValue() ^ 0x3115)));
                                // The error type shared by the LuaError 100 and 101 raised in the
                                // rest of this chain.
                                String errorType = KeyTable.decodeC("", (short) (ConstantKeys.constantValue() ^ 0xffff9277));
                                if (!isUpdate) {
                                    String resetName;
                                    {
                                        short key = (short) (SeedProvider.seedValue() ^ 0x3afa);
                                        short key2 = (short) (SeedProvider.seedValue() ^ 0x685d);
                                        int[] chars = new int[23];
                                        CodePointIterator cpi = new CodePointIterator("");
                                        int n = 0;
                                        while (cpi.hasNext()) {
                                            int cp = cpi.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.select(cp);
                                            int offset = decoder.codeOffset(cp);

                                            // ((n*key2) XOR key) + offset. With position 2, key2
                                            // 1, key 3 and offset 40: 2 XOR 3 = 1, and the
                                            // argument is 41.
                                            chars[n] = decoder.toChar((n * key2 ^ key) + offset);
                                            n++;
                                        }
                                        resetName = new String(chars, 0, n);
                                    }
                                    // Resets the SSL socket factory's state; it falls through to
                                    // the shared exit log and returns null.
                                    if (Objects.equals(name, resetName)) {
                                        KonySslSocketFactory.resetState();
                                    } else {
                                        String registerName;
                                        {
                                            short key = (short) (KeySource.keyValue() ^ 0x45dc);
                                            int[] chars = new int[17];
                                            CodePointIterator cpi = new CodePointIterator("");
                                            int n = 0;
                                            while (cpi.hasNext()) {
                                                int cp = cpi.nextCodePoint();
                                                CharDecoder decoder = CharDecoder.select(cp);
                                                int offset = decoder.codeOffset(cp);

                                                // (keyBytes XOR (2*key + n)) + offset. With key 2,
                                                // position 0, a table byte of 1 and offset 30: 1 XOR
                                                // 4 = 5, and the argument is 35.
                                                chars[n] = decoder.toChar((KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ key + key + n) + offset);
                                                n++;
                                            }
                                            registerName = new String(chars, 0, n);
                                        }
                                        // The whole argument array goes to
                                        // DigestConfig.initialize; the matching clear command
                                        // removes that configuration.
                                        if (Objects.equals(name, registerName)) {
                                            DigestConfig.initialize(paramTable);
                                        } else if (Objects.equals(name,
                                                KeyTable.decodeD("", (short) (RandomSource.nextInt2() ^ 0x95b)))) {
                                            DigestConfig.clearConfig();
                                        } else {
                                            // The negated test sends every name except the
                                            // SSL-configure command into the block below; that
                                            // command calls KonySslSocketFactory.configure after
                                            // the block.
                                            if (!Objects.equals(name,
                                                    StringDecoder3.decodeWithKey("",
                                                            (short) (ConstantKeys.constantValue() ^ 0xffff8be8),
                                                            (short) (ConstantKeys.constantValue() ^ 0xffff8dd8)))) {
                                                boolean isEncode = Objects.equals(name,
                                                        KeyTable.decodeE("", (short) (RandomSource.nextInt2() ^ 0x1f77)));
                                                String charset;
                                                {
                                                    short key = (short) (ConstantKeys.constantValue() ^ 0xffffe55c);
                                                    int[] chars = new int[5];
                                                    CodePointIterator cpi = new CodePointIterator("");
                                                    int n = 0;
                                                    while (cpi.hasNext()) {
                                                        int cp = cpi.nextCodePoint();
                                                        CharDecoder decoder = CharDecoder.select(cp);
                                                        int offset = decoder.codeOffset(cp);

                                                        // offset minus (2*key + n), with room for five
                                                        // characters. With key 1, position 4 and offset 20,
                                                        // the argument is 14.
                                                        chars[n] = decoder.toChar(offset - (key + key + n));
                                                        n++;
                                                    }
                                                    charset = new String(chars, 0, n);
                                                }
                                                KonyLogger endLogger;
                                                String endText;
                                                int endLevel;
                                                // URL-encode command. A missing or non-String
                                                // argument returns null without logging.
                                                // UnsupportedEncodingException is logged with its
                                                // stack trace and ends in a level-1 log, and null is
                                                // returned.
                                                if (isEncode) {
                                                    if (paramTable == null || paramTable.length < 1) {
                                                        return null;
                                                    }
                                                    Object obj = paramTable[0];
                                                    if (!(obj instanceof String)) {
                                                        return null;
                                                    }
                                                    try {
                                                        // URLEncoder turns spaces into + and other reserved
                                                        // characters into %XX escapes; for example, "a b"
                                                        // becomes "a+b".
                                                        result = new Object[]{URLEncoder.encode(obj.toString(), charset)};
                                                        KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                                                        return result;
                                                    } catch (UnsupportedEncodingException e) {
                                                        KonyApplication.yg().log(2, strTag, Log.getStackTraceString(e));
                                                        endLogger = KonyApplication.yg();
                                                        endText = strErrorCheck + name + errorSeparator;
                                                    }
                                                    endLevel = 1;
                                                } else {
                                                    boolean isDecode = Objects.equals(name,
                                                            StringDecoder2.decodeWithShift("", (short) (KeyProviderA.seedValue() ^ 0xffffe1c0)));
                                                    String failureSuffix;
                                                    {
                                                        short key = (short) (ConstantKeys.constantValue() ^ 0xffffc5d7);
                                                        int[] chars = new int[14];
                                                        CodePointIterator cpi = new CodePointIterator("");
                                                        int n = 0;
                                                        while (cpi.hasNext()) {
                                                            int cp = cpi.nextCodePoint();
                                                            CharDecoder decoder = CharDecoder.select(cp);
                                                            int offset = decoder.codeOffset(cp);

                                                            // offset minus (key XOR n). With key 9, position 1
                                                            // and offset 50: 9 XOR 1 = 8, and the argument is
                                                            // 42.
                                                            chars[n] = decoder.toChar(offset - (key ^ n));
                                                            n++;
                                                        }
                                                        failureSuffix = new String(chars, 0, n);
                                                    }
                                                    if (!isDecode) {
                                                        // The four command names set in the static
                                                        // initializers are checked in the order commandB,
                                                        // commandC, commandA, commandD.
                                                        boolean isRegister = Objects.equals(name, commandB);
                                                        String telephonyService = Reflector.decode("",
                                                                (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe323),
                                                                (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe310));
                                                        String invalidArgs = FieldNameBuilder.decodeString("",
                                                                (short) (RandomSource.nextInt2() ^ 0x319e),
                                                                (short) (RandomSource.nextInt2() ^ 0x1f64));
                                                        if (isRegister) {
                                                            // Below API 30 this command only logs a warning and
                                                            // a skip note, then returns null without registering
                                                            // anything.
                                                            if (Build.VERSION.SDK_INT < 30) {
                                                                KonyLogger warnLogger = KonyApplication.yg();
                                                                StringBuilder warning = new StringBuilder();
                                                                String prefixText;
                                                                {
                                                                    short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9369);
                                                                    int[] chars = new int[5];
                                                                    CodePointIterator cpi = new CodePointIterator("");
                                                                    int n = 0;
                                                                    while (cpi.hasNext()) {
                                                                        int cp = cpi.nextCodePoint();
                                                                        CharDecoder decoder = CharDecoder.select(cp);
                                                                        int offset = decoder.codeOffset(cp);

                                                                        // offset minus (keyBytes XOR (key + n)). With key
                                                                        // 0x10, position 1, a table byte of 3 and offset 60:
                                                                        // 3 XOR 17 = 18, and the argument is 42.
                                                                        chars[n] = decoder.toChar(offset
                                                                                - (KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ key + n));
                                                                        n++;
                                                                    }
                                                                    prefixText = new String(chars, 0, n);
                                                                }
                                                                warning.append(prefixText).append(name);
                                                                String reasonText;
                                                                {
                                                                    short key = (short) (SeedProvider.seedValue() ^ 0x1e40);
                                                                    short key2 = (short) (SeedProvider.seedValue() ^ 0x42b6);
                                                                    int[] chars = new int[50];
                                                                    CodePointIterator cpi = new CodePointIterator("");
                                                                    int n = 0;
                                                                    while (cpi.hasNext()) {
                                                                        int cp = cpi.nextCodePoint();
                                                                        CharDecoder decoder = CharDecoder.select(cp);
                                                                        int offset = decoder.codeOffset(cp);

                                                                        // offset minus ((n*key2) XOR key), with room for
                                                                        // fifty characters. With position 1, key2 2, key 2
                                                                        // and offset 30, the XOR is 0 and the argument is
                                                                        // 30.
                                                                        chars[n] = decoder.toChar(offset - (n * key2 ^ key));
                                                                        n++;
                                                                    }
                                                                    reasonText = new String(chars, 0, n);
                                                                }
                                                                warnLogger.log(1, strTag, warning.append(reasonText).toString());
                                                                KonyLogger exitLogger = KonyApplication.yg();
                                                                StringBuilder exit = new StringBuilder();
                                                                exit.append(strErrorCheck);
                                                                exit.append(name);
                                                                String skipText;
                                                                {
                                                                    short key = (short) (KeyVault.getCachedValue() ^ 0x14e4);
                                                                    short key2 = (short) (KeyVault.getCachedValue() ^ 0x74a9);
                                                                    int[] chars = new int[15];
                                                                    CodePointIterator cpi = new CodePointIterator("");
                                                                    int n = 0;
                                                                    while (cpi.hasNext()) {
                                                                        int cp = cpi.nextCodePoint();
                                                                        CharDecoder decoder = CharDecoder.select(cp);
                                                                        int offset = decoder.codeOffset(cp);

                                                                        // key + n + offset - key2. With key 6, position 1,
                                                                        // offset 20 and key2 7, the argument is 20.
                                                                        chars[n] = decoder.toChar(key + n + offset - key2);
                                                                        n++;
                                                                    }
                                                                    skipText = new String(chars, 0, n);
                                                                }
                                                                exit.append(skipText);
                                                                exitLogger.log(1, strTag, exit.toString());
                                                                return null;
                                                            }
                                                            // A missing or non-Function first argument is logged
                                                            // at level 0 and raises LuaError 101.
                                                            Object callback;
                                                            if (paramTable == null || paramTable.length < 1
                                                                    || !((callback = paramTable[0]) instanceof Function)) {
                                                                KonyApplication.yg().log(0, strTag, invalidArgs + name);
                                                                String errorText = invalidArgs + name;
                                                                throw new LuaError(101, errorType, errorText);
                                                            }
                                                            // pendingHandler is set before the TelephonyManager
                                                            // lookup, so it stays set even if that lookup fails
                                                            // or returns null.
                                                            pendingHandler = (Function) callback;
                                                            Context appContext = KonyMain.getAppContext();
                                                            Class<?> contextClass = Class.forName(KeyTable.decodeC("",
                                                                    (short) (RandomSource.nextInt2() ^ 0x3ae1)));
                                                            Class[] paramTypes = {Class.forName(ReflectionUtil2.decodeString("",
                                                                    (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff5fe)))};
                                                            Object[] paramValues = {telephonyService};
                                                            Method method = contextClass.getMethod(StringDecoderB2.decodeString("",
                                                                    (short) (KeyVault.getCachedValue() ^ 0x6e3c),
                                                                    (short) (KeyVault.getCachedValue() ^ 0x3c21)), paramTypes);
                                                            Object service;
                                                            try {
                                                                method.setAccessible(true);
                                                                service = method.invoke(appContext, paramValues);
                                                            } catch (InvocationTargetException ex) {
                                                                throw ex.getCause();
                                                            }
                                                            TelephonyManager telMgr = (TelephonyManager) service;
                                                            if (telMgr != null) {
                                                                isEnabledFlag();
                                                                // The tracker is created only once per instance, so
                                                                // the later unregistration with mask 0 reaches the
                                                                // same object.
                                                                if (phoneListener == null) {
                                                                    phoneListener = new PhoneStateTracker(this);
                                                                }
                                                                // Subscribes the tracker with event mask 1048576, a
                                                                // single bit (2 to the power 20).
                                                                telMgr.listen(phoneListener, 1048576);
                                                            } else {
                                                                KonyLogger warnLogger = KonyApplication.yg();
                                                                String missingText;
                                                                {
                                                                    short key = (short) (KeyProviderA.seedValue() ^ 0xffffbd00);
                                                                    short key2 = (short) (KeyProviderA.seedValue() ^ 0xffffbac4);
                                                                    int[] chars = new int[40];
                                                                    CodePointIterator cpi = new CodePointIterator("");
                                                                    int n = 0;
                                                                    while (cpi.hasNext()) {
                                                                        int cp = cpi.nextCodePoint();
                                                                        CharDecoder decoder = CharDecoder.select(cp);
                                                                        int offset = decoder.codeOffset(cp);

                                                                        // offset minus (keyBytes XOR (n*key2 + key)). With
                                                                        // position 1, key2 2, key 1, a table byte of 7 and
                                                                        // offset 90: 7 XOR 3 = 4, and the argument is 86.
                                                                        chars[n] = decoder.toChar(offset - (KeyTable.keyBytes[n
                                                                                % KeyTable.keyBytes.length] ^ n * key2 + key));
                                                                        n++;
                                                                    }
                                                                    missingText = new String(chars, 0, n);
                                                                }
                                                                warnLogger.log(1, strTag, missingText);
                                                            }
                                                            // The registration path ends with the failure suffix
                                                            // in its exit log even on success, then returns
                                                            // null.
                                                            KonyApplication.yg().log(1, strTag, strErrorCheck + name + failureSuffix);
                                                            return null;
                                                        }
                                                        if (Objects.equals(name, commandC)) {
                                                            Object level;
                                                            // The level must arrive as a Double; anything else
                                                            // is logged at level 0 and raises LuaError 101.
                                                            if (paramTable == null || paramTable.length < 1
                                                                    || !((level = paramTable[0]) instanceof Double)) {
                                                                KonyApplication.yg().log(0, strTag, invalidArgs + name);
                                                                String errorText = invalidArgs + name;
                                                                throw new LuaError(101, errorType, errorText);
                                                            }
                                                            KonyLogger exitLogger;
                                                            try {
                                                                // Hg(level, 1) converts the argument, and the
                                                                // Double's intValue truncates; for example, 2.7
                                                                // becomes 2. An exception is logged with its stack
                                                                // trace, followed by a level-1 log, and null is
                                                                // returned.
                                                                return new Object[]{checkLevel(((Double) CommonUtil.Hg(level, 1))
                                                                        .intValue())};
                                                            } catch (Exception e) {
                                                                KonyApplication.yg().log(2, strTag, Log.getStackTraceString(e));
                                                                exitLogger = KonyApplication.yg();
                                                            }
                                                            exitLogger.log(1, strTag, strErrorCheck + name + failureSuffix);
                                                            return null;
                                                        }
                                                        // Unregisters only when pendingHandler is set.
                                                        // listen with mask 0
                                                        // (PhoneStateListener.LISTEN_NONE) stops updates to
                                                        // phoneListener, and pendingHandler is cleared. A
                                                        // null TelephonyManager leaves pendingHandler set.
                                                        // No exit log is written on this path.
                                                        if (Objects.equals(name, commandA)) {
                                                            if (pendingHandler != null) {
                                                                KonyApplication.yg().log(1, strTag,
                                                                        KeyTable.decodeA("", (short) (KeyVault.getCachedValue() ^ 0x6cf9)));
                                                                Context appContext = KonyMain.getAppContext();
                                                                Class<?> contextClass = Class.forName(StringDecoder.decodeWithOffset("",
                                                                        (short) (KeyProviderA.seedValue() ^ 0xfffff046),
                                                                        (short) (KeyProviderA.seedValue() ^ 0xffffb1e8)));
                                                                Class[] paramTypes = {Class.forName(StringDecoder.decodeWithShift("",
                                                                        (short) (PcgRandom.getSeedValue() ^ 0xffffebf6)))};
                                                                Object[] paramValues = {telephonyService};
                                                                Method method = contextClass.getMethod(KeyTable.decodeD("",
                                                                        (short) (PcgRandom.getSeedValue() ^ 0xffffd71c)), paramTypes);
                                                                Object service;
                                                                try {
                                                                    method.setAccessible(true);
                                                                    service = method.invoke(appContext, paramValues);
                                                                } catch (InvocationTargetException ex) {
                                                                    throw ex.getCause();
                                                                }
                                                                TelephonyManager telMgr = (TelephonyManager) service;
                                                                if (telMgr != null) {
                                                                    telMgr.listen(phoneListener, 0);
                                                                    result = null;
                                                                    pendingHandler = null;
                                                                    return result;
                                                                }
                                                            }
                                                            return null;
                                                        }
                                                        result = null;
                                                        if (!Objects.equals(name, commandD)) {
                                                            return result;
                                                        }
                                                        // The default answer is 0. It is returned when the
                                                        // argument is invalid, no activity exists, the
                                                        // release is below API 31, or no state is found.
                                                        result = new Object[]{0};
                                                        if (paramTable != null && paramTable.length >= 1 && paramTable[0] instanceof String) {
                                                            if (KonyMain.getActContext() != null) {
                                                                // DomainVerificationManager exists only from API 31,
                                                                // so older releases return 0.
                                                                if (Build.VERSION.SDK_INT >= 31) {
                                                                    DomainVerificationManager domainVerificationManager = DomainVerificationCast.asDomainVerificationManager(
                                                                            ServiceHelper.getSystemService(KonyMain.getActContext(), ServiceClassHolder.serviceClass()));
                                                                    if (domainVerificationManager == null) {
                                                                        return result;
                                                                    }
                                                                    KonyMain activity = KonyMain.getActContext();
                                                                    String contextClassName = StringDecoder3.decodeWithKey("",
                                                                            (short) (SeedProvider.seedValue() ^ 0x4840),
                                                                            (short) (SeedProvider.seedValue() ^ 0x5ddf));
                                                                    Class contextClass = Class.forName(contextClassName);
                                                                    Class[] paramTypes = new Class[0];
                                                                    Object[] paramValues = new Object[0];
                                                                    String getterName = KeyTable.decodeE("",
                                                                            (short) (KeyVault.getCachedValue() ^ 0x37dd));
                                                                    try {
                                                                        // The package name is read reflectively from the
                                                                        // current activity with a no-argument method and
                                                                        // cast to String for the state lookup.
                                                                        Method getPackageNameMethod = contextClass.getMethod(getterName, paramTypes);
                                                                        Object packageName;
                                                                        try {
                                                                            getPackageNameMethod.setAccessible(true);
                                                                            packageName = getPackageNameMethod.invoke(activity, paramValues);
                                                                        } catch (InvocationTargetException ex) {
                                                                            throw ex.getCause();
                                                                        }
                                                                        DomainVerificationUserState domainVerificationUserState =
                                                                                DomainStateLookup.stateFor(domainVerificationManager, (String) packageName);
                                                                        if (domainVerificationUserState != null) {
                                                                            Map hostToStateMap = DomainStateMapper.getHostToStateMap(domainVerificationUserState);
                                                                            if (hostToStateMap != null) {
                                                                                // A host state of 1 or 2 is returned as it is; any
                                                                                // other value, a missing host or a missing map
                                                                                // returns 0. For example, a map entry of 2 gives
                                                                                // {2}.
                                                                                Integer res = (Integer) hostToStateMap.get((String) paramTable[0]);
                                                                                if (res != null) {
                                                                                    if (res.intValue() == 2) {
                                                                                        return new Object[]{2};
                                                                                    }
                                                                                    if (res.intValue() == 1) {
                                                                                        return new Object[]{1};
                                                                                    }
                                                                                }
                                                                                return result;
                                                                            }
                                                                        }
                                                                        return result;
                                                                    } catch (PackageManager.NameNotFoundException e) {
                                                                        KonyLogger failLogger = KonyApplication.yg();
                                                                        StringBuilder failure = new StringBuilder()
                                                                                .append(name);
                                                                        String failureText;
                                                                        {
                                                                            short key = (short) (SeedProvider.seedValue() ^ 0x2285);
                                                                            int[] chars = new int[26];
                                                                            CodePointIterator cpi = new CodePointIterator("");
                                                                            int n = 0;
                                                                            while (cpi.hasNext()) {
                                                                                int cp = cpi.nextCodePoint();
                                                                                CharDecoder decoder = CharDecoder.select(cp);
                                                                                int offset = decoder.codeOffset(cp);

                                                                                // offset minus (2*key + n). With key 2, position 5
                                                                                // and offset 30, the argument is 21.
                                                                                chars[n] = decoder.toChar(offset - (key + key + n));
                                                                                n++;
                                                                            }
                                                                            failureText = new String(chars, 0, n);
                                                                        }
                                                                        failLogger.log(1, strTag,
                                                                                failure.append(failureText)
                                                                                        .append(e.getMessage()).toString());
                                                                    }
                                                                }
                                                                return result;
                                                            }
                                                            // No current activity: this is logged at level 1,
                                                            // and 0 is returned through the shared exit.
                                                            endLogger = KonyApplication.yg();
                                                            StringBuilder builder = new StringBuilder();
                                                            builder.append(name);
                                                            String noActivityText;
                                                            {
                                                                short key = (short) (PcgRandom.getSeedValue() ^ 0xffff96a3);
                                                                int[] chars = new int[39];
                                                                CodePointIterator cpi = new CodePointIterator("");
                                                                int n = 0;
                                                                while (cpi.hasNext()) {
                                                                    int cp = cpi.nextCodePoint();
                                                                    CharDecoder decoder = CharDecoder.select(cp);
                                                                    int offset = decoder.codeOffset(cp);

                                                                    // 3*key + n + offset. With key -1, position 3 and
                                                                    // offset 10, the argument is 10.
                                                                    chars[n] = decoder.toChar(key + key + key + n + offset);
                                                                    n++;
                                                                }
                                                                noActivityText = new String(chars, 0, n);
                                                            }
                                                            builder.append(noActivityText);
                                                            endText = builder.toString();
                                                            endLevel = 1;
                                                        } else {
                                                            endLogger = KonyApplication.yg();
                                                            endText = invalidArgs + name;
                                                            endLevel = 0;
                                                        }
                                                    } else {
                                                        // URL-decode command, handled like encode. A missing
                                                        // or non-String argument returns null without
                                                        // logging; UnsupportedEncodingException ends with
                                                        // the failure suffix in the exit log.
                                                        if (paramTable == null || paramTable.length < 1) {
                                                            return null;
                                                        }
                                                        Object obj = paramTable[0];
                                                        if (!(obj instanceof String)) {
                                                            return null;
                                                        }
                                                        try {
                                                            // URLDecoder reverses the encoding, turning + into a
                                                            // space and %XX escapes into characters; for
                                                            // example, "a+b" becomes "a b".
                                                            result = new Object[]{URLDecoder.decode(obj.toString(), charset)};
                                                            KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                                                            return result;
                                                        } catch (UnsupportedEncodingException e) {
                                                            KonyApplication.yg().log(2, strTag, Log.getStackTraceString(e));
                                                            endLogger = KonyApplication.yg();
                                                            endText = strErrorCheck + name + failureSuffix;
                                                        }
                                                        endLevel = 1;
                                                    }
                                                }
                                                // Shared exit for the failed encode and decode and
                                                // for the domain-verification paths that end without
                                                // an answer; the level was chosen by the path taken.
                                                endLogger.log(endLevel, strTag, endText);
                                                return result;
                                            }
                                            // Passes the whole argument array to the SSL socket
                                            // factory; it then logs the exit and returns null.
                                            KonySslSocketFactory.configure(paramTable);
                                        }
                                    }
                                    KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                                    return null;
                                }
                                // setKeyManagers path. An empty argument list is logged and raises
                                // LuaError 101; a non-table first argument raises LuaError 100.
                                if (paramTable.length <= 0) {
                                    KonyLogger errorLogger = KonyApplication.yg();
                                    String missingText;
                                    {
                                        short key = (short) (SeedProvider.seedValue() ^ 0x68bc);
                                        short key2 = (short) (SeedProvider.seedValue() ^ 0x296b);
                                        int[] chars = new int[64];
                                        CodePointIterator cpi = new CodePointIterator("");
                                        int n = 0;
                                        while (cpi.hasNext()) {
                                            int cp = cpi.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.select(cp);
                                            int offset = decoder.codeOffset(cp);

                                            // offset minus (keyBytes XOR (n*key2 + key)), with
                                            // room for sixty-four characters. With position 2,
                                            // key2 1, key 1, a table byte of 3 and offset 50: 3
                                            // XOR 3 = 0, and the argument is 50.
                                            chars[n] = decoder.toChar(offset - (KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ n * key2 + key));
                                            n++;
                                        }
                                        missingText = new String(chars, 0, n);
                                    }
                                    errorLogger.log(0, strTag, missingText);
                                    String errorText = KeyTable.decodeA("",
                                            (short) (KeyProviderA.seedValue() ^ 0xfffffaa6));
                                    throw new LuaError(101, errorType, errorText);
                                }
                                Object arg = paramTable[0];
                                if (!(arg instanceof LuaTable)) {
                                    KonyLogger errorLogger = KonyApplication.yg();
                                    String wrongTypeText;
                                    {
                                        short key = (short) (KeyVault.getCachedValue() ^ 0x6d3c);
                                        int[] chars = new int[54];
                                        CodePointIterator cpi = new CodePointIterator("");
                                        int n = 0;
                                        while (cpi.hasNext()) {
                                            int cp = cpi.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.select(cp);
                                            int offset = decoder.codeOffset(cp);

                                            // (key XOR n) + offset. With key 3, position 3 and
                                            // offset 45, the XOR is 0 and the argument is 45.
                                            chars[n] = decoder.toChar((key ^ n) + offset);
                                            n++;
                                        }
                                        wrongTypeText = new String(chars, 0, n);
                                    }
                                    errorLogger.log(0, strTag, wrongTypeText);
                                    String errorText;
                                    {
                                        short key = (short) (SeedProvider.seedValue() ^ 0x6d5b);
                                        short key2 = (short) (SeedProvider.seedValue() ^ 0x47ec);
                                        int[] chars = new int[69];
                                        CodePointIterator cpi = new CodePointIterator("");
                                        int n = 0;
                                        while (cpi.hasNext()) {
                                            int cp = cpi.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.select(cp);
                                            int offset = decoder.codeOffset(cp);

                                            // (keyBytes XOR (2*key + n*key2)) + offset. With key
                                            // 1, position 1, key2 2, a table byte of 4 and offset
                                            // 10: 4 XOR 4 = 0, and the argument is 10.
                                            chars[n] = decoder.toChar((KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ key + key + n * key2) + offset);
                                            n++;
                                        }
                                        errorText = new String(chars, 0, n);
                                    }
                                    throw new LuaError(100, errorType, errorText);
                                }
                                // The table goes to KonySslSocketFactory.setKeyManagers, and its
                                // Boolean is returned as the single result.
                                flag = KonySslSocketFactory.setKeyManagers(arg);
                                KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                                callResult = flag;
                            }
                        } else {
                            // Network-check command. The optional second argument may carry a flag
                            // that becomes the cellular-check argument of checkNetwork; it
                            // defaults to false.
                            boolean isFront;
                            if (paramTable != null && paramTable.length > 1 && paramTable[1] != LuaNil.nil) {
                                Object second = paramTable[1];
                                if (second instanceof LuaTable) {
                                    LuaTable options = (LuaTable) second;
                                    String frontKey;
                                    {
                                        short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffc28);
                                        int[] chars = new int[21];
                                        CodePointIterator cpi = new CodePointIterator("");
                                        int n = 0;
                                        while (cpi.hasNext()) {
                                            int cp = cpi.nextCodePoint();
                                            CharDecoder decoder = CharDecoder.select(cp);
                                            int offset = decoder.codeOffset(cp);

                                            // offset minus (key + n). With key 7, position 3 and
                                            // offset 40, the argument is 30.
                                            chars[n] = decoder.toChar(offset - (key + n));
                                            n++;
                                        }
                                        frontKey = new String(chars, 0, n);
                                    }
                                    // Only a non-nil entry is converted with CommonUtil.wg; a null
                                    // conversion leaves the flag false.
                                    if (options.getTable(frontKey) != LuaNil.nil) {
                                        Object value = CommonUtil.wg(((LuaTable) paramTable[1]).getTable(frontKey));
                                        if (value != null) {
                                            isFront = (Boolean) value;
                                        } else {
                                            isFront = false;
                                        }
                                    } else {
                                        isFront = false;
                                    }
                                } else {
                                    isFront = false;
                                }
                            } else {
                                isFront = false;
                            }
                            // A missing or nil type logs and returns null. Otherwise the number is
                            // truncated to int, so 1.9 becomes 1; a type outside 0..6 makes
                            // checkNetwork raise LuaError.
                            if (paramTable == null || paramTable.length <= 0 || paramTable[0] == LuaNil.nil) {
                                KonyApplication.yg().log(1, strTag, strErrorCheck + name);
                                return null;
                            }
                            flag = checkNetwork(((Double) paramTable[0]).intValue(), isFront);
                            callResult = flag;
                        }
                    } else {
                        // Asynchronous request: it takes the same options as the synchronous path,
                        // plus an optional callback function and scope.
                        KonyApplication.yg().log(0, strTag,
                                StringDecoderB2.decodeString("",
                                        (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb3d4),
                                        (short) (MersenneTwisterRandom.nextInt() ^ 0xffffed3a)));
                        LuaTable optParamTable = (LuaTable) paramTable[1];
                        Object extraParams = optParamTable.map.get(extraParamsKey);
                        Iterator extraIterator = extraParams != null
                                ? ((LuaTable) extraParams).map.entrySet().iterator() : null;
                        Object headers = optParamTable.map.get(headersKey);
                        Hashtable headerTable = headers != null ? ((LuaTable) headers).map : null;
                        // The function and scope are optional positions 2 and 3. Nil or absence
                        // gives null, and RequestCallback receives them together with this
                        // instance.
                        Function function = paramTable.length > 2 && paramTable[2] != LuaNil.nil
                                ? (Function) paramTable[2] : null;
                        LuaTable scope = paramTable.length > 3 && paramTable[3] != LuaNil.nil
                                ? (LuaTable) paramTable[3] : null;
                        String strRequestTag = paramTable[0].toString();
                        NetworkRequestManager nrm = NetworkRequestManager.getInstance();
                        RequestCallback requestcb = new RequestCallback(this, function, scope);
                        // The same urlMarker and payloadKey rule as the synchronous path, but the
                        // payload is handed to the callback instead of being used as the service
                        // URL.
                        if (strRequestTag.contains(urlMarker) && optParamTable.map.containsKey(payloadKey)) {
                            requestcb.setPayload(optParamTable.map.get(payloadKey).toString());
                        }
                        // The request manager's return value becomes the single result, with
                        // KonyMain.jv() as the dispatcher for the callback.
                        callResult = nrm.sendRequestAsync(strRequestTag, optParamTable.map.entrySet().iterator(),
                                extraIterator, headerTable, KonyMain.jv(), requestcb);
                        KonyLogger asyncLogger = KonyApplication.yg();
                        StringBuilder builder = new StringBuilder().append(strErrorCheck).append(name);
                        String sentText;
                        {
                            short key = (short) (KeyProviderA.seedValue() ^ 0xffffea9a);
                            short key2 = (short) (KeyProviderA.seedValue() ^ 0xffffc444);
                            int[] chars = new int[38];
                            CodePointIterator cpi = new CodePointIterator("");
                            int n = 0;
                            while (cpi.hasNext()) {
                                int cp = cpi.nextCodePoint();
                                CharDecoder decoder = CharDecoder.select(cp);
                                int offset = decoder.codeOffset(cp);

                                // offset minus (keyBytes XOR (n*key2 + key)). With position 0, key
                                // 2, a table byte of 2 and offset 20, the XOR is 0 and the
                                // argument is 20.
                                chars[n] = decoder.toChar(offset - (KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ n * key2 + key));
                                n++;
                            }
                            sentText = new String(chars, 0, n);
                        }
                        asyncLogger.log(1, strTag, builder.append(sentText).toString());
                    }
                    // Every path that sets callResult ends here, wrapping it as the only element
                    // of the result array.
                    return new Object[]{callResult};
                }
                // Returns a string derived with a KeySource-based key; no state is read or
                // changed.
                if (code == 1983) {
                    return StringDecoder2.decodeString("", (short) (KeySource.keyValue() ^ 0x26ef));
                }
                if (code != 3357) {
                    return null;
                }
                // Without a registered navigationHandler no message is posted, and null is
                // returned.
                if (navigationHandler == null) {
                    return result;
                }
                msg = Message.obtain();
                msg.what = 1;
                msg.obj = navigationHandler;
                Bundle bd = new Bundle(1);
                // The offline message carries Boolean false under a key derived with
                // StringDecoderB2.
                Boolean isOnline = false;
                bd.putSerializable(StringDecoderB2.decodeString("",
                                (short) (RandomSource.nextInt2() ^ 0x3966),
                                (short) (RandomSource.nextInt2() ^ 0x1188)),
                        isOnline);
                msg.setData(bd);
            } else {
                ((Integer) args[0]).intValue();
                // The online path reads args[0] as an Integer, but only a true flag goes into the
                // message; a missing navigationHandler returns null before anything is posted.
                if (navigationHandler == null) {
                    return result;
                }
                msg = Message.obtain();
                msg.what = 1;
                msg.obj = navigationHandler;
                Bundle bd = new Bundle(1);

                Boolean isOnline = true;
                String bundleKey;
                {
                    short key = (short) (KeyVault.getCachedValue() ^ 0x14b4);
                    int[] chars = new int[4];
                    CodePointIterator cpi = new CodePointIterator("");
                    int n = 0;
                    while (cpi.hasNext()) {
                        int cp = cpi.nextCodePoint();
                        CharDecoder decoder = CharDecoder.select(cp);
                        int offset = decoder.codeOffset(cp);

                        // (key XOR n) + offset. With key 5, position 1 and offset 60: 5 XOR 1 = 4,
                        // and the argument is 64.
                        chars[n] = decoder.toChar((key ^ n) + offset);
                        n++;
                    }
                    bundleKey = new String(chars, 0, n);
                }
                bd.putSerializable(bundleKey, isOnline);

                msg.setData(bd);
            }
            // Both the online and the offline message go through the dispatcher captured in the
            // constructor.
            this.taskDispatcher.sendMessage(msg);
        } else {
            // Reports whether the active network has the given transport. A null manager, network
            // or capabilities gives false.
            int connectionType = (Integer) args[0];
            Context ctx = KonyMain.getAppContext();
            String serviceName;
            {
                short key = (short) (RandomSource.nextInt2() ^ 0x1db5);
                short key2 = (short) (RandomSource.nextInt2() ^ 0x1d31);
                int[] chars = new int[12];
                CodePointIterator cpi = new CodePointIterator("");
                int n = 0;
                while (cpi.hasNext()) {
                    int cp = cpi.nextCodePoint();
                    CharDecoder decoder = CharDecoder.select(cp);
                    int offset = decoder.codeOffset(cp);

                    // offset minus (key + n) minus key2. With offset 50, key 2, position 2 and
                    // key2 1, the argument is 45.
                    chars[n] = decoder.toChar(offset - (key + n) - key2);
                    n++;
                }
                serviceName = new String(chars, 0, n);
            }
            Class<?> contextClass = Class.forName(FieldNameBuilder.decodeString("",
                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa37f),
                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8ee1)));
            Class[] paramTypes = new Class[1];
            String className;
            {
                short key = (short) (ConstantKeys.constantValue() ^ 0xfffffa9c);
                int[] chars = new int[16];
                CodePointIterator cpi = new CodePointIterator("");
                int n = 0;
                while (cpi.hasNext()) {
                    int cp = cpi.nextCodePoint();
                    CharDecoder decoder = CharDecoder.select(cp);
                    int offset = decoder.codeOffset(cp);

                    // offset minus (keyBytes XOR (key + n)). With key 1, position 0, a table byte
                    // of 1 and offset 30, the XOR is 0 and the argument is 30.
                    chars[n] = decoder.toChar(offset - (KeyTable.keyBytes[n % KeyTable.keyBytes.length] ^ key + n));
                    n++;
                }
                className = new String(chars, 0, n);
            }
            boolean connectionState = false;
            paramTypes[0] = Class.forName(className);
            Object[] paramValues = {serviceName};
            Method method = contextClass.getMethod(ReflectiveLauncher.decodeString("",
                    (short) (KeySource.keyValue() ^ 0x127a),
                    (short) (KeySource.keyValue() ^ 0xe92)), paramTypes);
            Object service;
            try {
                method.setAccessible(true);
                service = method.invoke(ctx, paramValues);
            } catch (InvocationTargetException ex) {
                // The exception thrown by the reflected method is rethrown without the reflection
                // wrapper.
                throw ex.getCause();
            }
            ConnectivityManager cm = (ConnectivityManager) service;
            if (cm != null) {
                Network network = ConnectivityHelper.getActiveNetwork(cm);
                if (network != null) {
                    NetworkCapabilities capabilities = NetworkCapsHelper.capabilitiesOf(cm, network);
                    if (capabilities != null) {
                        // The requested type goes straight to the transport test, with no range
                        // check; a transport the device does not report simply gives false.
                        connectionState = NetworkHelper.hasTransport(capabilities, connectionType);
                    }
                }
            }
            result = connectionState;
        }
        // The transport answer is returned as a boxed Boolean; every other path has already
        // returned or posted its message and returns null.
        return result;
    }
}
