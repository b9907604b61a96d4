/*
 * Three static entry points load JSON and convert lists of Lua tables, each by passing a fixed
 * integer code and its operands to dispatch. dispatch chooses a case from the remainder of that
 * code over a runtime value, so any remainder without a case gives null. One case reads a stored
 * string at a path under AppConstants.basePath and parses it. Another builds a key from the
 * caller's key plus the current locale, looks up a string and parses it. The third walks a
 * LuaTable's rows and resolves each one against the shared cachedRootJson, which callers must fill
 * first.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

public class NativeJsonBridge {
    private static final String payloadKey;

    static {
        // Computed once when the class loads, from PcgRandom's seed value, and never reassigned
        // because the field is final.
        payloadKey = KeyTable.decode("", (short) (PcgRandom.getSeedValue() ^ 0xFFFFFECE));
    }

    /**
     * Parsed root that the conversion branch reads: each row's entry name selects an object here,
     * then a language object, then a template object. Nothing in this class assigns it, so callers
     * set it first; while it is null, converting a non-empty list fails with a LuaError.
     */
    public static JSONObject cachedRootJson;

    /**
     * Expects a LuaTable whose list holds LuaTable rows; the cast assumes the branch reached for
     * this code returns an Object[] or null.
     */
    public static Object[] convertTables(LuaTable data) {
        return (Object[]) dispatch(190000, data);
    }

    /**
     * Passes the key as the only operand; the branch reached for this code decides whether a
     * JSONObject or null comes back.
     */
    public static JSONObject loadJson(String key) {
        return (JSONObject) dispatch(169459, key);
    }

    /**
     * Passes no operands, so the branch it reaches must not read operands[0].
     */
    public static JSONObject loadRootObject() {
        return (JSONObject) dispatch(359453);
    }

    public static Object dispatch(int operation, Object... operands) {
        // Java's remainder takes the sign of the positive operation code, so only non-negative
        // cases can match; a divisor of zero would throw ArithmeticException.
        switch (operation % (MersenneTwisterRandom.nextInt() ^ 0xDA93F36F)) {
            // Each wrapper returns this null unchanged.
            default:
                return null;

            // Reads a stored string at a path built from AppConstants.basePath plus a generated
            // suffix and parses it. Log lines at level 0 mark the start and the end of the work.
            case 3: {
                Object result = null;
                AppLogger log = KonyApplication.yg();
                // decode the protected log text
                short startSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xFFFF8053);
                short startStep = (short) (MersenneTwisterRandom.nextInt() ^ 0xFFFFA7A0);
                int[] startCodes = new int[27];
                CodePointReader startReader = new CodePointReader("");
                int startIndex = 0;
                while (startReader.hasNext()) {
                    int codePoint = startReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    startCodes[startIndex] = codec.fromValue((startIndex * startStep ^ startSeed) + codec.toValue(codePoint));
                    startIndex++;
                }
                String msg = new String(startCodes, 0, startIndex);
                String tag = ErrorTextDecoder.decode("", (short) (ConstantSourceY.getValue() ^ 0xFFFFE65F));
                log.write(0, tag, msg);
                try {
                    StringBuilder path = new StringBuilder().append(AppConstants.basePath);
                    short suffixSeed = (short) (PcgRandom.getSeedValue() ^ 0xFFFFB030);
                    int[] suffixCodes = new int[39];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixIndex = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        suffixCodes[suffixIndex] = codec.fromValue(codec.toValue(codePoint) - (suffixSeed + suffixIndex));
                        suffixIndex++;
                    }
                    // A null string leaves result null without an error log; only an exception
                    // from loading or from JSONObject parsing reaches the catch.
                    String value = NativeBridge.loadString(path.append(new String(suffixCodes, 0, suffixIndex)).toString());
                    if (value != null) {
                        JSONObject root = new JSONObject(value);
                        result = root;
                    }
                } catch (Exception e) {
                    AppLogger errorLog = KonyApplication.yg();
                    short errorSeed = (short) (ConstantSourceY.getValue() ^ 0xFFFFEBB6);
                    short errorOffset = (short) (ConstantSourceY.getValue() ^ 0xFFFFA980);
                    int[] codes = new int[23];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[index] = codec.fromValue(errorSeed + index + codec.toValue(codePoint) + errorOffset);
                        index++;
                    }
                    errorLog.write(2, tag, new String(codes, 0, index));
                    KonyApplication.yg().write(2, tag, e.getMessage());
                }
                // Runs on both the success and the failure path, just before returning.
                KonyApplication.yg()
                        .write(0, tag,
                                KeyTable.decodeEnd("", (short) (SeedProvider.getSeed() ^ 0x1033)));

                return result;
            }

            // Looks up a locale-specific string for the caller's key and parses it into a
            // JSONObject, or returns null.
            case 4: {
                Object result = null;
                String key = ((String) operands[0]);
                AppLogger log = KonyApplication.yg();
                String msg = KeyTable.decodeStart("", (short) (MersenneTwisterRandom.nextInt() ^ 0xFFFFFE61));
                String tag = TextDecoder.decode("", (short) (ConstantSourceY.getValue() ^ 0xFFFF8608));

                log.write(0, tag, msg);
                // A null key logs an error and returns null without a lookup and without the end
                // log.
                if (key == null) {
                    KonyApplication.yg().write(2, tag, TextDecoder.decodeError("", (short) (ConstantSourceL.getValue() ^ 0x7C52)));
                } else {
                    // The lookup key is the caller's key, then the locale from NativeBridge, then
                    // a fixed suffix. For key k and locale L, k comes first, L follows it, and the
                    // suffix comes last.
                    key = key + NativeBridge.getLocale() + Reflector.decode("", (short) (RandomSource.nextInt2() ^ 0x7006), (short) (RandomSource.nextInt2() ^ 0x36BC));
                    try {
                        String value = NativeBridge.lookupString(key);
                        if (value != null) {
                            JSONObject root = new JSONObject(value);
                            result = root;
                        }
                    } catch (Exception e) {
                        AppLogger errorLog = KonyApplication.yg();
                        // decode the protected log text
                        short errorSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xFFFFE032);
                        short errorOffset = (short) (MersenneTwisterRandom.nextInt() ^ 0xFFFF8A34);
                        int[] codes = new int[18];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            codes[index] = codec.fromValue(codec.toValue(codePoint) - (errorSeed + index) + errorOffset);
                            index++;
                        }
                        errorLog.write(2, tag, new String(codes, 0, index));
                        KonyApplication.yg().write(2, tag, e.getMessage());
                    }
                    KonyApplication.yg().write(0, tag, ReflectionUtil2.decodeEnd("", (short) (SeedProvider.getSeed() ^ 0x22D7)));
                }
                return result;
            }

            // Converts each row of the input list into a table taken from cachedRootJson, or into
            // null when the row cannot be resolved.
            case 5: {
                LuaTable inData = (LuaTable) operands[0];
                // Name of the optional row field that picks the language; computed once, before
                // the loop.
                String langKey = StringDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x7BDD), (short) (RandomSource.nextInt2() ^ 0xE8B));
                AppLogger log = KonyApplication.yg();
                // decode the protected log text and tag
                short startSeed = (short) (KeyProviderKQ.getKey() ^ 0x18DB);
                short startOffset = (short) (KeyProviderKQ.getKey() ^ 0x1965);
                int[] startCodes = new int[27];
                CodePointReader startReader = new CodePointReader("");
                int startIndex = 0;
                while (startReader.hasNext()) {
                    int codePoint = startReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    startCodes[startIndex] = codec.fromValue(startSeed + startIndex + codec.toValue(codePoint) - startOffset);
                    startIndex++;
                }
                String startMsg = new String(startCodes, 0, startIndex);
                short tagSeed = (short) (ConstantSourceY.getValue() ^ 0xFFFFC4CF);
                int[] tagCodes = new int[16];
                CodePointReader tagReader = new CodePointReader("");
                int tagIndex = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    tagCodes[tagIndex] = codec.fromValue(tagSeed + tagSeed + tagIndex + codec.toValue(codePoint));
                    tagIndex++;
                }
                String tag = new String(tagCodes, 0, tagIndex);
                log.write(0, tag, startMsg);
                // Source label passed to every LuaError thrown by this branch.
                String errorSource = ReflectionUtil2.decode("", (short) (SeedSource.getValue() ^ 0xFFFFCB84));
                // A null input is logged and rejected with LuaError code 203 rather than turned
                // into an empty result.
                if (inData != null) {
                    // Output list with one slot per input row, in input order. Unresolved rows add
                    // null, so indexes stay aligned with the input.
                    LuaTable converted = new LuaTable();

                    try {
                        Iterator it = inData.list.iterator();
                        while (it.hasNext()) {
                            // Each list element is cast to LuaTable and its map is read. A
                            // non-table element throws ClassCastException, which the outer catch
                            // turns into a LuaError.
                            Hashtable table = ((LuaTable) it.next()).map;

                            String key = FieldNameDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x72DE), (short) (SeedProvider.getSeed() ^ 0x206E));
                            // The first required field must be a String naming a top-level object
                            // in cachedRootJson. A missing or non-String value aborts the whole
                            // conversion.
                            Object entry = table.get(key);
                            if (!(entry instanceof String)) {
                                AppLogger errorLog = KonyApplication.yg();
                                short seed = (short) (RandomSource.nextInt2() ^ 0x5746);
                                int[] codes = new int[68];
                                CodePointReader reader = new CodePointReader("");
                                int index = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    codes[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index));
                                    index++;
                                }
                                errorLog.write(2, tag, new String(codes, 0, index));
                                throw new LuaError(203, errorSource,
                                        MessageDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x6C2D), (short) (SeedProvider.getSeed() ^ 0x918)));
                            }
                            String jKey = TemplateNameDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0xF2E), (short) (RandomSource.nextInt2() ^ 0x5B77));
                            // The second required field must be a String naming the template
                            // inside the chosen language object.
                            Object valude = table.get(jKey);
                            if (!(valude instanceof String)) {
                                AppLogger errorLog = KonyApplication.yg();
                                short seed = (short) (ConstantSourceL.getValue() ^ 0x7030);
                                short step = (short) (ConstantSourceL.getValue() ^ 0x7DFD);
                                int[] codes = new int[63];
                                CodePointReader reader = new CodePointReader("");
                                int index = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    codes[index] = codec.fromValue((index * step ^ seed) + codec.toValue(codePoint));
                                    index++;
                                }
                                errorLog.write(2, tag, new String(codes, 0, index));
                                throw new LuaError(203, errorSource,
                                        ErrorTextDecoder.decode("", (short) (ConstantSourceL.getValue() ^ 0x3B47)));
                            }

                            // Resolution goes entry, then language, then template, and a miss at
                            // any level drops to the null slot. For example, a row whose entry and
                            // template exist but whose language object is absent still yields
                            // null.
                            if (cachedRootJson.has((String) entry)) {
                                JSONObject metaJson = cachedRootJson.getJSONObject((String) entry);
                                // decode the default language key
                                short seed = (short) (RandomSource.nextInt2() ^ 0x5131);
                                int[] codes = new int[5];
                                CodePointReader reader = new CodePointReader("");
                                int index = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    codes[index] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + index));
                                    index++;
                                }
                                String temp = new String(codes, 0, index);
                                // A non-null language value in the row replaces the default. A
                                // non-String value there throws ClassCastException and ends the
                                // conversion through the catch.
                                if (table.get(langKey) != null) {
                                    temp = (String) table.get(langKey);
                                }
                                if (metaJson.has(temp)) {
                                    JSONObject langValues = metaJson.getJSONObject(temp);
                                    String templateKey = (String) valude;
                                    if (langValues.has(templateKey)) {
                                        // The template object is converted by HybridJSONUtils with
                                        // flag 1, and continue skips the null add below.
                                        converted.add(HybridJSONUtils.fromJsonObject(langValues.getJSONObject(templateKey), 1));
                                        continue;
                                    }
                                }
                            }

                            converted.add(null);
                        }
                    } catch (Exception e) {
                        AppLogger errorLog = KonyApplication.yg();
                        short seed = (short) (ConstantSourceY.getValue() ^ 0xFFFFEE3A);
                        int[] codes = new int[51];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            codes[index] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + index));
                            index++;
                        }
                        errorLog.write(2, tag, new String(codes, 0, index) + e.getMessage());
                        String message = e.getMessage();
                        throw new LuaError(203, errorSource, message);
                    }
                    AppLogger endLog = KonyApplication.yg();
                    short endSeed = (short) (ConstantSourceL.getValue() ^ 0x279B);
                    int[] endCodes = new int[26];
                    CodePointReader endReader = new CodePointReader("");
                    int endIndex = 0;
                    while (endReader.hasNext()) {
                        int codePoint = endReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        endCodes[endIndex] = codec.fromValue(endSeed + endIndex + codec.toValue(codePoint));
                        endIndex++;
                    }
                    endLog.write(0, tag, new String(endCodes, 0, endIndex));
                    // Returns a single-element array whose only item is the converted table.
                    final Object[] result = {converted};
                    return result;
                } else {
                    // Logs at level 0 first, then throws LuaError 203 with a generated message.
                    KonyApplication.yg()
                            .write(0, tag, TextDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x2590)));
                    short seed = (short) (KeyProviderKQ.getKey() ^ 0x3C3D);
                    int[] codes = new int[48];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[index] = codec.fromValue(codec.toValue(codePoint) - (seed ^ index));
                        index++;
                    }
                    throw new LuaError(203, errorSource, new String(codes, 0, index));

                }
            }
        }

    }

}
