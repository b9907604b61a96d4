/*
 * Provides entry points that take an Object[] of script values (Function, LuaTable, LuaNil) and
 * report misuse as LuaError: they check and request Android runtime permissions, open an intent
 * built around a Uri, and open a settings screen. Results reach callbacks asynchronously: sendCode
 * and sendTableMessage wrap a LuaTable in a Bundle, attach it to a Message whose obj is the
 * callback Function, and send it through KonyMain.wg(). Requests go to PermissionManager together
 * with a ResultForwarder that holds the callback, while checkStatus returns its result table
 * directly. Every string the class uses (labels, map keys, reflective class and method names, log
 * tags and messages) is produced at run time by decoder calls keyed with seed values.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * All members are static and there is no instance state; the static initializer below fills the
 * label fields before any method can run.
 */
public class IntentLauncher {
    /**
     * Each of the five labels is assigned exactly once by the static initializer and never changes
     * afterwards.
     */
    private static final String bootstrapLabel;
    public static final String firstLabel;
    public static final String secondLabel;
    public static final String thirdLabel;
    public static final String fourthLabel;

    // Labels are decoded from obfuscated text when the class loads.
    static {
        int key = IntegritySeed.get() ^ 0xb84bde68;
        int seed = RuntimeSeed.get();
        // (~key | ~seed) & (seed | key) is key XOR seed, so unmask receives the low 16 bits of key
        // ^ seed.
        bootstrapLabel = KeyedDecoder.unmask("", (short) ((~key | ~seed) & (seed | key)));
        int checksum = ChecksumSeed.get();
        // The expression is checksum XOR 0x21d0, truncated to 16 bits by the short cast.
        short firstKey = (short) (~checksum & 0x21d0 | ~0x21d0 & checksum);
        // The buffer holds at most 17 code points, and a longer source throws
        // ArrayIndexOutOfBoundsException; only the first firstLength slots become the label.
        int[] firstChars = new int[17];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        // Each pass reads one code point and lets CharCodec.of pick a codec for it. The codec's
        // decode turns the code point into an int, a key-derived amount plus the position shifts
        // that int, and encode turns the result back into a code point. The same pattern recurs
        // throughout the class with different shift formulas.
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int offset = codec.decode(codePoint);
            // (a & a) + (a | a) equals 2a, so doubled is twice firstKey.
            int doubled = (firstKey & firstKey) + (firstKey | firstKey);
            // (doubled & firstKey) + (doubled | firstKey) equals doubled + firstKey, which is 3 *
            // firstKey, so the stored value is 3 * firstKey + index + offset; for firstKey 2 at
            // index 1 with offset 10 that gives 6 + 1 + 10 = 17.
            firstChars[firstLength] = codec.encode((doubled & firstKey) + (doubled | firstKey) + firstLength + offset);
            firstLength++;
        }
        firstLabel = new String(firstChars, 0, firstLength);
        int build = BuildSeed.get();
        // 0xfffffc09 is the complement of 0x3f6, so this XNOR with 0x3f6 equals build XOR
        // 0xfffffc09, cut to 16 bits.
        short secondKey = (short) ((~build | 0x3f6) & (build | 0xfffffc09));
        int[] secondChars = new int[23];
        CodePointReader secondReader = new CodePointReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Subtracts key XOR index, so the shift varies per position: with secondKey 5 at index
            // 3 it subtracts 5 ^ 3 = 6.
            secondChars[secondLength] = codec.encode(codec.decode(codePoint) - (secondKey ^ secondLength));
            secondLength++;
        }
        secondLabel = new String(secondChars, 0, secondLength);
        int thirdMask = IntegritySeed.get() ^ 0x47b45d50;
        int session = SessionSeed.get();
        // The first short is thirdMask XOR session; SessionSeed.get() is read a second time for
        // the second short.
        thirdLabel = PairDecoder.decode("", (short) (thirdMask & ~session | ~thirdMask & session), (short) (SessionSeed.get() ^ 0x23f8));
        int buildMask = BuildSeed.get();
        // 0x66e12e42 is the complement of 0x991ed1bd, so mixed equals buildMask XOR 0x66e12e42;
        // fourthKey is then mixed XOR runtime.
        int mixed = (~buildMask | 0x991ed1bd) & (0x66e12e42 | buildMask);
        int runtime = RuntimeSeed.get();
        short fourthKey = (short) (mixed & ~runtime | ~mixed & runtime);
        int runtimeMask = RuntimeSeed.get();
        // 0xfffffef0 is the complement of 0x10f, so fourthOffset is runtimeMask XOR 0xfffffef0,
        // cut to 16 bits.
        short fourthOffset = (short) ((~runtimeMask | 0x10f) & (runtimeMask | 0xfffffef0));
        int[] fourthChars = new int[15];
        CodePointReader fourthReader = new CodePointReader("");
        int fourthLength = 0;
        while (fourthReader.hasNext()) {
            int codePoint = fourthReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // (fourthKey & i) + (fourthKey | i) equals fourthKey + i, so each value becomes
            // decoded - fourthKey - i + fourthOffset.
            fourthChars[fourthLength] = codec.encode(codec.decode(codePoint) - ((fourthKey & fourthLength) + (fourthKey | fourthLength)) + fourthOffset);
            // (n | 1) + (n & 1) equals n + 1 for every n, so this is a plain increment.
            fourthLength = (fourthLength | 1) + (fourthLength & 1);
        }
        fourthLabel = new String(fourthChars, 0, fourthLength);
    }

    /**
     * Packs parallel arrays into a LuaTable that maps strArr[i] to numArr[i] as a Double, then
     * posts it to the callback in a Message; a null function sends nothing. strArr must be at
     * least as long as numArr or the loop throws ArrayIndexOutOfBoundsException, and any extra
     * names are ignored.
     */
    private static void sendTableMessage(Function function, int[] numArr, String[] strArr) {
        if (function == null) {
            return;
        }
        int length = numArr.length;
        LuaTable luaTable = new LuaTable();
        for (int i = 0; i < length; i++) {
            luaTable.setTable(strArr[i], new Double(numArr[i]));
        }
        Message obtain = Message.obtain();
        // sendCode fills what and obj the same way, so both helpers deliver their tables through
        // an identical message layout.
        obtain.what = 1;
        obtain.obj = function;
        Bundle bundle = new Bundle(1);
        // Both shorts come from DeviceSeed; each output is key + index + decoded - offset, so key
        // 10, index 2, decoded 100 and offset 3 give 109.
        short key = (short) (DeviceSeed.get() ^ 0x7a46);
        short offset = (short) (DeviceSeed.get() ^ 0x2059);
        int[] keyChars = new int[4];
        CodePointReader reader = new CodePointReader("");
        int keyLength = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            keyChars[keyLength] = codec.encode(key + keyLength + codec.decode(codePoint) - offset);
            keyLength++;
        }
        // The bundle carries a single entry, the table stored as a Serializable under the computed
        // key.
        bundle.putSerializable(new String(keyChars, 0, keyLength), luaTable);
        obtain.setData(bundle);
        KonyMain.getActContext();
        KonyMain.wg().sendMessage(obtain);
    }

    /**
     * Builds a Uri from a computed prefix plus the result of a reflective no-argument call on the
     * application context, then wraps it in an Intent with a computed action and category. That
     * intent goes to a one-argument method looked up reflectively on a class named at run time,
     * invoked on the application context, and a log entry follows.
     */
    public static void openUriIntent(Object[] objArr) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            StringBuilder sb = new StringBuilder();
            // schemeKey counts twice, so each value becomes 2 * schemeKey + index + decoded.
            short schemeKey = (short) (RuntimeSeed.get() ^ 0xffff900f);
            int[] schemeChars = new int[8];
            CodePointReader schemeReader = new CodePointReader("");
            int schemeLength = 0;
            while (schemeReader.hasNext()) {
                int codePoint = schemeReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                schemeChars[schemeLength] = codec.encode(schemeKey + schemeKey + schemeLength + codec.decode(codePoint));
                schemeLength++;
            }
            StringBuilder prefix = sb.append(new String(schemeChars, 0, schemeLength));
            Context appContext = KonyMain.getAppContext();
            Class<?> contextClass = Class.forName(SingleKeyDecoder.decode("",
                    (short) (DeviceSeed.get() ^ 0x3151)));
            Class[] noTypes = new Class[0];
            Object[] noArgs = new Object[0];
            Method method = contextClass.getMethod(MixDecoder.decode("",
                    (short) (BuildSeed.get() ^ 0xffffb466), (short) (BuildSeed.get() ^ 0xffffcada)), noTypes);
            Object value;
            try {
                method.setAccessible(true);
                value = method.invoke(appContext, noArgs);
            } catch (InvocationTargetException e) {
                // Unwrapping InvocationTargetException lets the caller see the exception the
                // invoked method actually threw instead of the reflective wrapper.
                throw e.getCause();
            }
            // The reflective result is cast to String and appended to the prefix; any other type
            // throws ClassCastException, which the outer catch rethrows.
            Uri uri = Uri.parse(prefix.append((String) value).toString());
            short actionKey = (short) (SessionSeed.get() ^ 0x5ea6);
            short actionStep = (short) (SessionSeed.get() ^ 0x7694);
            int[] actionChars = new int[45];
            CodePointReader actionReader = new CodePointReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int codePoint = actionReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Because * and + bind tighter than ^, the shift is keyTable[i % length] ^ (i *
                // actionStep + actionKey); the modulo lets the key table repeat across the whole
                // buffer.
                actionChars[actionLength] = codec.encode(codec.decode(codePoint) - (KeyedDecoder.keyTable[actionLength % KeyedDecoder.keyTable.length] ^ actionLength * actionStep + actionKey));
                actionLength++;
            }
            String action = new String(actionChars, 0, actionLength);
            Intent intent = new Intent(action, uri);
            short categoryKey = (short) (RuntimeSeed.get() ^ 0xffffcefc);
            int[] categoryChars = new int[31];
            CodePointReader categoryReader = new CodePointReader("");
            int categoryLength = 0;
            while (categoryReader.hasNext()) {
                int codePoint = categoryReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Subtracts 3 * categoryKey + index from each decoded value.
                categoryChars[categoryLength] = codec.encode(codec.decode(codePoint) - (categoryKey + categoryKey + categoryKey + categoryLength));
                categoryLength++;
            }
            intent.addCategory(new String(categoryChars, 0, categoryLength));
            // 268435456 is 0x10000000, the value of Intent.FLAG_ACTIVITY_NEW_TASK; setFlags
            // replaces any flags already on the intent instead of adding to them.
            intent.setFlags(268435456);
            Context startContext = KonyMain.getAppContext();
            Class<?> targetClass = Class.forName(MultiDecoder.decode("",
                    (short) (ChecksumSeed.get() ^ 0x2d45), (short) (ChecksumSeed.get() ^ 0x4146)));
            // The one-element type array, filled below with a class loaded by name, makes
            // getMethod select the public overload that takes exactly one argument of that type.
            Class[] intentTypes = new Class[1];
            short typeKey = (short) (LoaderSeed.get() ^ 0xfffffc66);
            int[] typeChars = new int[22];
            CodePointReader typeReader = new CodePointReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int offset = codec.decode(codePoint);
                // Precedence gives keyTable[i % length] ^ (2 * typeKey + i), and the decoded value
                // is then added.
                typeChars[typeLength] = codec.encode((KeyedDecoder.keyTable[typeLength % KeyedDecoder.keyTable.length] ^ typeKey + typeKey + typeLength) + offset);
                typeLength++;
            }
            intentTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
            Object[] intentArgs = {intent};
            short methodKey = (short) (SessionSeed.get() ^ 0x2999);
            int[] methodChars = new int[13];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each value drops by methodKey + index.
                methodChars[methodLength] = codec.encode(codec.decode(codePoint) - (methodKey + methodLength));
                methodLength++;
            }
            Method startMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), intentTypes);
            try {
                startMethod.setAccessible(true);
                // The intent built above is the single argument, and the application context
                // fetched just before is the target.
                startMethod.invoke(startContext, intentArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            AppLogger logger = KonyApplication.yg();
            short tagKey = (short) (IntegritySeed.get() ^ 0x58ab);
            short tagOffset = (short) (IntegritySeed.get() ^ 0x2cd2);
            int[] tagChars = new int[21];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each value becomes tagKey + index + decoded + tagOffset.
                tagChars[tagLength] = codec.encode(tagKey + tagLength + codec.decode(codePoint) + tagOffset);
                tagLength++;
            }
            // The log call runs only after the reflective call returns normally; any failure skips
            // it.
            logger.log(1, new String(tagChars, 0, tagLength),
                    KeyedDecoder.unscramble("",
                    (short) (IntegritySeed.get() ^ 0x37c)));
        } catch (Throwable thrown) {
            // Every Throwable from the steps above, checked or not, is rethrown unchanged through
            // sneakyThrow, whatever the throws clause declares.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gives other classes in the package access to the private sendTableMessage, with the same
     * null handling and array-length rule.
     */
    static void forwardTableMessage(Function function, int[] numArr, String[] strArr) {
        sendTableMessage(function, numArr, strArr);
    }

    /**
     * Expects objArr[0] to be a LuaTable of permission names and objArr[1] a callback Function.
     * Fewer than two arguments throws LuaError 100, and a non-Function callback throws LuaError
     * 101. A bad table or entry sends code 50000 to the callback and logs instead of throwing;
     * otherwise the names go to PermissionManager.requestPermissions with a ResultForwarder
     * wrapping the callback.
     */
    public static void requestPermissions(Object[] objArr) {
        short nameKey = (short) (ModuleSeed.get() ^ 0xffffa45e);
        int[] nameChars = new int[5];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Builds the function name used in LuaError messages; each value is 2 * nameKey +
            // index + decoded.
            nameChars[nameLength] = codec.encode(nameKey + nameKey + nameLength + codec.decode(codePoint));
            nameLength++;
        }
        String functionName = new String(nameChars, 0, nameLength);
        // Arguments past the second are ignored; a null array falls through to the usage error at
        // the end.
        if (objArr != null && objArr.length >= 2) {
            Object callback = objArr[1];
            if (!(callback instanceof Function)) {
                String message = KeyedDecoder.unshift("",
                        (short) (ChecksumSeed.get() ^ 0x53f0));
                throw new LuaError(101, functionName, message);
            }
            Function function = (Function) callback;
            // The table check is made here but acted on only after the message and tag strings are
            // built, so both strings are computed on every path.
            boolean isTable = objArr[0] instanceof LuaTable;
            short invalidKey = (short) (BuildSeed.get() ^ 0xffffc8c6);
            int[] invalidChars = new int[52];
            CodePointReader invalidReader = new CodePointReader("");
            int invalidLength = 0;
            while (invalidReader.hasNext()) {
                int codePoint = invalidReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Adds invalidKey XOR index to each decoded value.
                invalidChars[invalidLength] = codec.encode((invalidKey ^ invalidLength) + codec.decode(codePoint));
                invalidLength++;
            }
            String invalidMessage = new String(invalidChars, 0, invalidLength);
            short tagKey = (short) (LoaderSeed.get() ^ 0xffffd696);
            short tagStep = (short) (LoaderSeed.get() ^ 0xffffb0cd);
            int[] tagChars = new int[21];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int offset = codec.decode(codePoint);
                // Parses as keyTable[i % length] ^ (2 * tagKey + i * tagStep), added to the
                // decoded value.
                tagChars[tagLength] = codec.encode((KeyedDecoder.keyTable[tagLength % KeyedDecoder.keyTable.length] ^ tagKey + tagKey + tagLength * tagStep) + offset);
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            if (!isTable) {
                // A first argument that is not a table does not raise an exception: the callback
                // gets code 50000 through the message path, and the method returns after logging.
                sendCode(function, 50000);
                KonyApplication.yg().log(1, tag, invalidMessage);
                return;
            }
            Object[] arrayValues = ((LuaTable) objArr[0]).getArrayValues();
            ArrayList arrayList = new ArrayList();
            // Every entry must be a non-empty String. The first failing entry sends 50000 and
            // returns before any request, so a mixed table requests none of its valid names. An
            // empty table passes this loop and leads to a request with an empty array.
            for (Object obj2 : arrayValues) {
                if (!(obj2 instanceof String) || TextUtils.isEmpty((String) obj2)) {
                    sendCode(function, 50000);
                    KonyApplication.yg().log(1, tag, invalidMessage);
                    return;
                }
                arrayList.add((String) obj2);
            }
            // The forwarder holds the callback for the asynchronous result; this method enables it
            // and sets it verbose, whereas setFlag enables it only when an option says so and
            // never sets verbose.
            ResultForwarder resultForwarder = new ResultForwarder();
            resultForwarder.setCallback(function);
            resultForwarder.setEnabled(true);
            resultForwarder.setVerbose(true);
            PermissionManager.requestPermissions((String[]) arrayList.toArray(new String[0]), resultForwarder);
            AppLogger logger = KonyApplication.yg();
            short doneKey = (short) (LoaderSeed.get() ^ 0xfffff973);
            short doneStep = (short) (LoaderSeed.get() ^ 0xffff82fa);
            int[] doneChars = new int[25];
            CodePointReader doneReader = new CodePointReader("");
            int doneLength = 0;
            while (doneReader.hasNext()) {
                int codePoint = doneReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                doneChars[doneLength] = codec.encode(codec.decode(codePoint) - (KeyedDecoder.keyTable[doneLength % KeyedDecoder.keyTable.length] ^ doneLength * doneStep + doneKey));
                doneLength++;
            }
            // The completion message is logged right after the request is handed off, before any
            // result can arrive.
            logger.log(1, tag, new String(doneChars, 0, doneLength));
            return;
        }
        short usageKey = (short) (ChecksumSeed.get() ^ 0x28fe);
        short usageStep = (short) (ChecksumSeed.get() ^ 0xe2a);
        int[] usageChars = new int[80];
        CodePointReader usageReader = new CodePointReader("");
        int usageLength = 0;
        while (usageReader.hasNext()) {
            int codePoint = usageReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // * binds tighter than ^, so (i * usageStep) ^ usageKey is added to the decoded value,
            // with room for 80 code points.
            usageChars[usageLength] = codec.encode((usageLength * usageStep ^ usageKey) + codec.decode(codePoint));
            usageLength++;
        }
        String usageMessage = new String(usageChars, 0, usageLength);
        // Reached only when objArr is null or has fewer than two entries.
        throw new LuaError(100, functionName, usageMessage);
    }

    /**
     * Gives other classes in the package access to the private sendCode for sending a numeric code
     * to a callback.
     */
    static void sendResultCode(Function function, int i) {
        sendCode(function, i);
    }

    /**
     * Synchronously returns a one-element array holding a LuaTable with the status for objArr[0],
     * which is either a numeric group id or a permission name. An optional objArr[1] options table
     * affects group ids only, through mapResultCode. Unsupported input yields a 50000 status
     * instead of an exception. Only a missing argument (LuaError 100) or a non-table second
     * argument next to a number or string (LuaError 101) throws.
     */
    public static Object[] checkStatus(Object[] objArr) {
        String functionName = KeyedDecoder.unrotate("", (short) (RuntimeSeed.get() ^ 0xffffc89b));
        if (objArr != null && objArr.length >= 1) {
            Object first = objArr[0];
            short tagKey = (short) (DeviceSeed.get() ^ 0x71be);
            int[] tagChars = new int[21];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each value becomes (tagKey ^ index) + decoded.
                tagChars[tagLength] = codec.encode((tagKey ^ tagLength) + codec.decode(codePoint));
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            short fieldKey = (short) (RuntimeSeed.get() ^ 0xffffd9f5);
            short fieldStep = (short) (RuntimeSeed.get() ^ 0xfffffaa6);
            int[] fieldChars = new int[6];
            CodePointReader fieldReader = new CodePointReader("");
            int fieldLength = 0;
            while (fieldReader.hasNext()) {
                int codePoint = fieldReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int offset = codec.decode(codePoint);
                fieldChars[fieldLength] = codec.encode((KeyedDecoder.keyTable[fieldLength % KeyedDecoder.keyTable.length] ^ fieldKey + fieldKey + fieldLength * fieldStep) + offset);
                fieldLength++;
            }
            String statusField = new String(fieldChars, 0, fieldLength);
            // first and objArr[0] are the same reference; null, LuaNil.nil and every type other
            // than Number or String end in the 50000 table further down.
            if (first != null && objArr[0] != LuaNil.nil) {
                Object value = objArr[0];
                if (value instanceof Number || value instanceof String) {
                    // This check is what keeps the later cast of objArr[1] to LuaTable from
                    // failing.
                    if (objArr.length > 1 && !(objArr[1] instanceof LuaTable)) {
                        String message = RotateDecoder.decode("",
                                (short) (RuntimeSeed.get() ^ 0xffffa189), (short) (RuntimeSeed.get() ^ 0xffffd913));
                        throw new LuaError(101, functionName, message);
                    }
                    int status;
                    if (value instanceof Number) {
                        // intValue truncates a fractional Number, so a value such as 1003.7 is
                        // treated as group 1003.
                        int intValue = ((Number) value).intValue();
                        // Group ids rejected by isRuntimeGroup get the 50000 table; here 50000 is
                        // boxed as an Integer, while a real status below is stored as a Double.
                        if (!PermissionManager.isRuntimeGroup(intValue)) {
                            Object[] result = new Object[1];
                            LuaTable luaTable = new LuaTable();
                            Hashtable map = luaTable.map;
                            result[0] = luaTable;
                            map.put(statusField, 50000);
                            KonyApplication.yg()
                                    .log(1, tag,
                                    KeyedDecoder.unshift("",
                                    (short) (ChecksumSeed.get() ^ 0x3dda)));
                            return result;
                        }
                        // mapResultCode may rewrite the id from the options before the check;
                        // without an options table the null map leaves the id unchanged.
                        status = PermissionManager.checkGroup(mapResultCode(intValue, objArr.length > 1 ? ((LuaTable) objArr[1]).map : null));
                    } else {
                        status = value instanceof String ? PermissionManager.checkSelfPermission((String) value) : 0;
                    }
                    LuaTable luaTable = new LuaTable();
                    // The status is always stored as a Double, whichever branch produced it.
                    luaTable.map.put(statusField, new Double(status));
                    Hashtable map = luaTable.map;
                    Boolean flag = true;
                    short flagKey = (short) (SessionSeed.get() ^ 0x4398);
                    short flagStep = (short) (SessionSeed.get() ^ 0x5788);
                    int[] flagChars = new int[20];
                    CodePointReader flagReader = new CodePointReader("");
                    int flagLength = 0;
                    while (flagReader.hasNext()) {
                        int codePoint = flagReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        flagChars[flagLength] = codec.encode((flagLength * flagStep ^ flagKey) + codec.decode(codePoint));
                        flagLength++;
                    }
                    // Every successful return also carries a second computed key mapped to Boolean
                    // true.
                    map.put(new String(flagChars, 0, flagLength), flag);
                    KonyApplication.yg()
                            .log(1, tag,
                            MultiDecoder.unmask("", (short) (BuildSeed.get() ^ 0xffffdc60)));
                    return new Object[]{luaTable};
                }
            }
            // Fallback for null, nil or unsupported first arguments: same shape as the
            // unsupported-group result, logged with a different message.
            Object[] result = new Object[1];
            LuaTable luaTable = new LuaTable();
            Hashtable map = luaTable.map;
            result[0] = luaTable;
            map.put(statusField, 50000);
            KonyApplication.yg()
                    .log(1, tag,
                    KeyedDecoder.unpack("",
                    (short) (BuildSeed.get() ^ 0xffffa16a)));
            return result;
        }
        short usageKey = (short) (ModuleSeed.get() ^ 0xfffff900);
        short usageOffset = (short) (ModuleSeed.get() ^ 0xffffd5ba);
        int[] usageChars = new int[78];
        CodePointReader usageReader = new CodePointReader("");
        int usageLength = 0;
        while (usageReader.hasNext()) {
            int codePoint = usageReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            usageChars[usageLength] = codec.encode(usageKey + usageLength + codec.decode(codePoint) + usageOffset);
            usageLength++;
        }
        String usageMessage = new String(usageChars, 0, usageLength);
        // Reached only when objArr is null or empty.
        throw new LuaError(100, functionName, usageMessage);
    }

    /**
     * Sends a one-entry LuaTable holding i as a Double to the callback, using sendTableMessage's
     * message layout (what 1, obj the function, one Serializable bundle entry) with its own
     * computed keys. A null function sends nothing, and failure paths in this class pass 50000.
     */
    private static void sendCode(Function function, int i) {
        if (function != null) {
            LuaTable luaTable = new LuaTable(0, 1);
            Hashtable map = luaTable.map;
            Double code = new Double(i);
            map.put(SingleKeyDecoder.unmask("", (short) (ModuleSeed.get() ^ 0xffffa7c2)), code);
            Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.obj = function;
            Bundle bundle = new Bundle(1);
            bundle.putSerializable(InterleaveDecoder.decode("", (short) (RuntimeSeed.get() ^ 0xffffa7f1), (short) (RuntimeSeed.get() ^ 0xffffb5ce)), luaTable);
            obtain.setData(bundle);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(obtain);
        }
    }

    /**
     * Ignores its arguments and returns a one-element array holding
     * PermissionManager.isPackageQuerySupported().
     */
    public static Object[] getVersion(Object[] objArr) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return new Object[]{PermissionManager.isPackageQuerySupported()};
    }

    /**
     * Starts an asynchronous request for objArr[0], a group id or permission name, with objArr[1]
     * as the callback and an optional objArr[2] options table. Shape errors throw LuaError: 100
     * for fewer than two arguments, 101 for a non-Function callback or a non-table third argument.
     * Value errors instead send 50000 to the callback, and every non-throwing path ends in exactly
     * one log call.
     */
    public static void setFlag(Object[] objArr) {
        String functionName = KeyedDecoder.unmask("", (short) (DeviceSeed.get() ^ 0x629e));
        if (objArr == null || objArr.length < 2) {
            String message = MultiDecoder.unshift("",
                    (short) (SessionSeed.get() ^ 0x581a), (short) (SessionSeed.get() ^ 0x7c66));
            throw new LuaError(100, functionName, message);
        }
        Object callback = objArr[1];
        // The third argument is optional, but when present it must be a LuaTable, which keeps the
        // later cast from failing.
        if (callback instanceof Function && (objArr.length <= 2 || objArr[2] instanceof LuaTable)) {
            Function function = (Function) callback;
            Object first = objArr[0];
            short tagKey = (short) (SessionSeed.get() ^ 0x3633);
            int[] tagChars = new int[21];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each value becomes 3 * tagKey + index + decoded.
                tagChars[tagLength] = codec.encode(tagKey + tagKey + tagKey + tagLength + codec.decode(codePoint));
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            AppLogger logger;
            String message;
            if (first != null && objArr[0] != LuaNil.nil) {
                Object value = objArr[0];
                if (value instanceof Number || value instanceof String) {
                    Hashtable map;
                    if (objArr.length > 2) {
                        map = ((LuaTable) objArr[2]).map;
                    } else {
                        map = null;
                    }
                    boolean z;
                    // z defaults to false; it takes the CommonUtil.Yg result only when the options
                    // table contains the computed key, so a missing table or key leaves it false.
                    if (map != null) {
                        short optionKey = (short) (SessionSeed.get() ^ 0x3f73);
                        int[] optionChars = new int[22];
                        CodePointReader optionReader = new CodePointReader("");
                        int optionLength = 0;
                        while (optionReader.hasNext()) {
                            int codePoint = optionReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Subtracts optionKey XOR index.
                            optionChars[optionLength] = codec.encode(codec.decode(codePoint) - (optionKey ^ optionLength));
                            optionLength++;
                        }
                        String option = new String(optionChars, 0, optionLength);
                        if (map.containsKey(option)) {
                            z = (Boolean) CommonUtil.Yg(map.get(option), 0, false);
                        } else {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                    ResultForwarder resultForwarder = new ResultForwarder();
                    resultForwarder.setCallback(function);
                    resultForwarder.setEnabled(z);
                    Object obj2 = objArr[0];
                    if (obj2 instanceof Number) {
                        // As in checkStatus, the Number is truncated by intValue and must pass
                        // isRuntimeGroup.
                        int intValue = ((Number) obj2).intValue();
                        if (!PermissionManager.isRuntimeGroup(intValue)) {
                            // For an unsupported group, the callback gets 50000 and no request is
                            // made.
                            sendCode(function, 50000);
                            logger = KonyApplication.yg();
                            short invalidKey = (short) (SessionSeed.get() ^ 0x811);
                            short invalidOffset = (short) (SessionSeed.get() ^ 0x5662);
                            int[] invalidChars = new int[61];
                            CodePointReader invalidReader = new CodePointReader("");
                            int invalidLength = 0;
                            while (invalidReader.hasNext()) {
                                int codePoint = invalidReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                // Each value drops by invalidKey + index + invalidOffset.
                                invalidChars[invalidLength] = codec.encode(codec.decode(codePoint) - (invalidKey + invalidLength) - invalidOffset);
                                invalidLength++;
                            }
                            message = new String(invalidChars, 0, invalidLength);
                        } else {
                            // The options table that set z also goes to mapResultCode, so one
                            // table can both enable the forwarder and rewrite group 1003.
                            PermissionManager.requestGroup(mapResultCode(intValue, map), resultForwarder);
                            logger = KonyApplication.yg();
                            // Group requests and string requests log the same message, computed
                            // from the same two ChecksumSeed keys.
                            message = SwapDecoder.decode("", (short) (ChecksumSeed.get() ^ 0x31),
                                    (short) (ChecksumSeed.get() ^ 0x441e));
                        }
                    } else {
                        if (obj2 instanceof String) {
                            PermissionManager.requestPermission((String) obj2, resultForwarder);
                        }
                        logger = KonyApplication.yg();
                        message = SwapDecoder.decode("", (short) (ChecksumSeed.get() ^ 0x31), (short) (ChecksumSeed.get() ^ 0x441e));
                    }
                } else {
                    // A first argument of another type is reported exactly like null or nil, with
                    // the same code and message.
                    sendCode(function, 50000);
                    logger = KonyApplication.yg();
                    message = SingleKeyDecoder.unmask("",
                            (short) (RuntimeSeed.get() ^ 0xffff9991));
                }
            } else {
                sendCode(function, 50000);
                logger = KonyApplication.yg();
                message = SingleKeyDecoder.unmask("",
                        (short) (RuntimeSeed.get() ^ 0xffff9991));
            }
            // This single log call covers every branch above, since logger and message are
            // assigned on each path.
            logger.log(1, tag, message);
            return;
        }
        short usageKey = (short) (LoaderSeed.get() ^ 0xffff9321);
        short usageStep = (short) (LoaderSeed.get() ^ 0xffffbe7c);
        int[] usageChars = new int[74];
        CodePointReader usageReader = new CodePointReader("");
        int usageLength = 0;
        while (usageReader.hasNext()) {
            int codePoint = usageReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Subtracts (i * usageStep) ^ usageKey from each decoded value.
            usageChars[usageLength] = codec.encode(codec.decode(codePoint) - (usageLength * usageStep ^ usageKey));
            usageLength++;
        }
        String usageMessage = new String(usageChars, 0, usageLength);
        // Thrown when the callback is not a Function or a third argument is not a LuaTable.
        throw new LuaError(101, functionName, usageMessage);
    }

    /**
     * Does nothing unless an activity context exists and the device runs API level 30 (Android 11)
     * or later. In that case it builds a Uri from a computed prefix plus the String result of a
     * reflective no-argument call on the application context. It then creates an Intent with a
     * computed action and reflectively calls a computed one-argument method on the activity with
     * it. Exceptions escape unchanged, as in openUriIntent.
     */
    public static void openSettings() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            if (KonyMain.getActivityContext() != null && Build.VERSION.SDK_INT >= 30) {
                StringBuilder sb = new StringBuilder();
                short schemeKey = (short) (SessionSeed.get() ^ 0x3340);
                int[] schemeChars = new int[8];
                CodePointReader schemeReader = new CodePointReader("");
                int schemeLength = 0;
                while (schemeReader.hasNext()) {
                    int codePoint = schemeReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each value becomes 3 * schemeKey + index + decoded.
                    schemeChars[schemeLength] = codec.encode(schemeKey + schemeKey + schemeKey + schemeLength + codec.decode(codePoint));
                    schemeLength++;
                }
                StringBuilder prefix = sb.append(new String(schemeChars, 0, schemeLength));
                Context appContext = KonyMain.getAppContext();
                short classKey = (short) (ModuleSeed.get() ^ 0xffffbdba);
                int[] classChars = new int[23];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Subtracts classKey XOR index.
                    classChars[classLength] = codec.encode(codec.decode(codePoint) - (classKey ^ classLength));
                    classLength++;
                }
                Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
                Class[] noTypes = new Class[0];
                Object[] noArgs = new Object[0];
                short methodKey = (short) (ChecksumSeed.get() ^ 0x5698);
                short methodOffset = (short) (ChecksumSeed.get() ^ 0x63d8);
                int[] methodChars = new int[14];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Subtracts methodKey + index + methodOffset.
                    methodChars[methodLength] = codec.encode(codec.decode(codePoint) - (methodKey + methodLength) - methodOffset);
                    methodLength++;
                }
                Method method = contextClass.getMethod(new String(methodChars, 0, methodLength), noTypes);
                Object value;
                try {
                    method.setAccessible(true);
                    value = method.invoke(appContext, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A non-String result throws ClassCastException here; otherwise Uri.parse receives
                // the prefix followed by the value.
                Uri uri = Uri.parse(prefix.append((String) value).toString());
                String action = SwapDecoder.decode("",
                        (short) (IntegritySeed.get() ^ 0x3328), (short) (IntegritySeed.get() ^ 0x53cb));
                Intent intent = new Intent(action, uri);
                // Unlike openUriIntent, the target here is the activity rather than the
                // application context, and no category or flags are set on the intent.
                KonyMain activityContext = KonyMain.getActivityContext();
                short activityKey = (short) (DeviceSeed.get() ^ 0x29a1);
                int[] activityChars = new int[23];
                CodePointReader activityReader = new CodePointReader("");
                int activityLength = 0;
                while (activityReader.hasNext()) {
                    int codePoint = activityReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Precedence gives keyTable[i % length] ^ (activityKey + i), subtracted from
                    // the decoded value.
                    activityChars[activityLength] = codec.encode(codec.decode(codePoint) - (KeyedDecoder.keyTable[activityLength % KeyedDecoder.keyTable.length] ^ activityKey + activityLength));
                    activityLength++;
                }
                Class<?> activityClass = Class.forName(new String(activityChars, 0, activityLength));
                // The parameter type is loaded by a computed name, and getMethod then needs a
                // public method whose single parameter is exactly that type.
                Class[] intentTypes = {Class.forName(InterleaveDecoder.decode("",
                        (short) (IntegritySeed.get() ^ 0x46ab), (short) (IntegritySeed.get() ^ 0x3f5b)))};
                Object[] intentArgs = {intent};
                Method startMethod = activityClass.getMethod(MultiDecoder.unshift("", (short) (SessionSeed.get() ^ 0x7929),
                        (short) (SessionSeed.get() ^ 0x68ee)), intentTypes);
                try {
                    startMethod.setAccessible(true);
                    startMethod.invoke(activityContext, intentArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows every Throwable unchanged, including the unwrapped cause of a reflective
            // call.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rewrites only id 1003, and only when given a map with at least one entry; all other input
     * returns i as is, so 5 stays 5 and 1003 with a null or empty map stays 1003. For 1003 it
     * reads two computed keys: the first picks 260 when true and 4 when false or absent, and the
     * second ORs in 1024 when true.
     */
    private static int mapResultCode(int i, Hashtable hashtable) {
        if (i == 1003 && hashtable != null && !hashtable.isEmpty()) {
            short optionKey = (short) (IntegritySeed.get() ^ 0x405e);
            int[] optionChars = new int[14];
            CodePointReader optionReader = new CodePointReader("");
            boolean useExtra = false;
            int optionLength = 0;
            while (optionReader.hasNext()) {
                int codePoint = optionReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int offset = codec.decode(codePoint);
                optionChars[optionLength] = codec.encode((KeyedDecoder.keyTable[optionLength % KeyedDecoder.keyTable.length] ^ optionKey + optionKey + optionLength) + offset);
                optionLength++;
            }
            // The value under the first key passes through CommonUtil.Hg; a non-null result must
            // be a Boolean or the cast throws ClassCastException.
            Object baseValue = CommonUtil.Hg(hashtable.get(new String(optionChars, 0, optionLength)), 0);
            boolean booleanValue = baseValue != null ? ((Boolean) baseValue).booleanValue() : false;
            Object extraValue = CommonUtil.Hg(hashtable.get(KeyedDecoder.unpack("", (short) (BuildSeed.get() ^ 0xffffef6c))),
                    0);
            if (extraValue != null) {
                useExtra = (Boolean) extraValue;
            }
            // First true and second true give 260 | 1024 = 1284; first true alone gives 260;
            // neither gives 4; second alone gives 4 | 1024 = 1028.
            i = booleanValue ? 260 : 4;
            if (useExtra) {
                i |= 1024;
            }
        }
        return i;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure means this cast never fails and the original object is thrown. At each call site
        // T is inferred as RuntimeException, and the return type only lets callers write throw
        // sneakyThrow(x) so the compiler sees that path end.
        throw (T) thrown;
    }
}
