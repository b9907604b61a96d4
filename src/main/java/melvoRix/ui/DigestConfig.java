/*
 * Holds a digest configuration read from a Lua table and uses it to build and check hex message
 * digests over strings made from a secret, random tokens and salts. initialize validates the table
 * and stores the result in the static pendingConfig; getConfig hands out a fresh copy whose
 * newDigestKey or newDigestKeyFor generates a random token, remembers it in lastValue and hashes
 * it. resolveCode and verifyDigest then rebuild a digest (from lastValue or a salt) and compare it
 * with a response, recording the outcome in status. The static initializer must finish first,
 * because algorithm names, patterns, the hex table and the log tag all come from it. The integer
 * dispatchers call and callStatic route numeric codes to these members.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

public class DigestConfig {

    /**
     * Result codes returned by verifyDigest and resolveCode and kept in status; an instance
     * reports STATE_UNKNOWN until one of those checks has run.
     */
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_VALID = 1;
    public static final int STATE_INVALID = 2;

    /**
     * Package-visible strings built once in the static block and never reassigned.
     */
    static final String prefixA;
    static final String prefixB;
    static final String prefixC;
    static final String prefixD;
    static final String prefixE;
    static final String prefixF;

    /**
     * The six digest algorithm names that initialize accepts, in the order fixed when the array is
     * built; each is also passed to MessageDigest.getInstance.
     */
    private static String[] algorithmNames;
    /**
     * The last table accepted by initialize; shared by all callers, copied by getConfig and reset
     * to null by clearConfig.
     */
    private static DigestConfig pendingConfig;
    /**
     * Used as the salt by verifyDigest when no data bytes are given, and returned by
     * getDefaultValue.
     */
    private static String defaultValue;
    /**
     * isWellFormed requires every separated part of a value to fully match this pattern.
     */
    private static Pattern versionPattern;
    /**
     * Nibble lookup for toHex, indexed 0 to 15, so it must hold at least 16 characters.
     */
    protected static final char[] HEX_DIGITS;
    /**
     * Applied to one character at a time in generateRandomId to decide which UUID characters are
     * kept.
     */
    private static Pattern alphanumPattern;
    private static String logTag;

    static {
        // The static block runs once when the class loads; an exception anywhere in it leaves the
        // class unusable, since the JVM reports initialization failure on every later access.
        logTag = "";
        logTag = KeyTable.decodeString("", (short) (KeyProviderA.value() ^ 0xffffbc66));

        // Each block below decodes an embedded string one code point at a time.
        {
            short key = (short) (KeyProviderB.value() ^ 0xffff81cb);
            short step = (short) (KeyProviderB.value() ^ 0xffffbc10);
            // The array size caps how many code points one block can take; count records how many
            // were written, and new String(codes, 0, count) uses only those.
            int[] codes = new int[12];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                // Each code point becomes an index in its own character table, is shifted by an
                // amount that depends on its position and is mapped back; at position 0 the shift
                // is just key, because 0 * step ^ key equals key.
                codes[count] = charTable.fromIndex(charTable.toIndex(codePoint) - (count * step ^ key));
                count++;
            }
            prefixA = new String(codes, 0, count);
        }
        {
            short key = (short) (KeyProviderB.value() ^ 0xffffc882);
            short offset = (short) (KeyProviderB.value() ^ 0xffffe0ba);
            int[] codes = new int[4];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                // Here the shift grows by one per position: position 3 uses key + 3 - offset.
                codes[count] = charTable.fromIndex(key + count + charTable.toIndex(codePoint) - offset);
                count++;
            }
            prefixB = new String(codes, 0, count);
        }
        {
            short key = (short) (PcgRandom.getSeedValue() ^ 0xffffdf9f);
            int[] codes = new int[21];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                // The key is added twice and the position once, so position 2 shifts by 2 * key +
                // 2.
                codes[count] = charTable.fromIndex(key + key + count + charTable.toIndex(codePoint));
                count++;
            }
            prefixC = new String(codes, 0, count);
        }
        prefixD = ReflectionUtil2.decodeWithKey("", (short) (RandomSource.nextInt2() ^ 0x5481));
        {
            short key = (short) (PcgRandom.getSeedValue() ^ 0xffff8c7c);
            short step = (short) (PcgRandom.getSeedValue() ^ 0xffff8c8e);
            int[] codes = new int[10];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                int index = charTable.toIndex(codePoint);
                // Since ^ binds looser than +, the mask entry is XORed with (key + key + count *
                // step), and only then is the table index added; the mask repeats every
                // KeyTable.mask.length positions.
                codes[count] = charTable.fromIndex((KeyTable.mask[count % KeyTable.mask.length] ^ key + key + count * step) + index);
                count++;
            }
            prefixE = new String(codes, 0, count);
        }
        {
            short key = (short) (PcgRandom.getSeedValue() ^ 0xffffdf8b);
            short step = (short) (PcgRandom.getSeedValue() ^ 0xffffdac0);
            int[] codes = new int[4];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                // By precedence the subtracted amount is mask ^ (count * step + key), not (mask ^
                // count * step) + key.
                codes[count] = charTable.fromIndex(charTable.toIndex(codePoint) - (KeyTable.mask[count % KeyTable.mask.length] ^ count * step + key));
                count++;
            }
            prefixF = new String(codes, 0, count);
        }
        // The fifth and sixth names are built before the first four but are placed fifth and sixth
        // when the array is filled below.
        String fifthAlgorithm = KeyTable.decodeText("", (short) (KeySource.value() ^ 0x33c7));
        String sixthAlgorithm = DigestUtil.decodeWithKeys("", (short) (RandomSource.nextInt2() ^ 0x19c4), (short) (RandomSource.nextInt2() ^ 0x31d8));
        String firstAlgorithm = DigestUtil.decodeString("", (short) (RandomSource.nextInt2() ^ 0x6165));
        String secondAlgorithm;
        {
            short key = (short) (KeyProviderA.value() ^ 0xffff9129);
            int[] codes = new int[4];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                codes[count] = charTable.fromIndex(charTable.toIndex(codePoint) - (key + count));
                count++;
            }
            secondAlgorithm = new String(codes, 0, count);
        }
        String thirdAlgorithm;
        {
            short key = (short) (SeedProvider.value() ^ 0x30c5);
            short offset = (short) (SeedProvider.value() ^ 0x427a);
            int[] codes = new int[6];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                codes[count] = charTable.fromIndex(key + count + charTable.toIndex(codePoint) + offset);
                count++;
            }
            thirdAlgorithm = new String(codes, 0, count);
        }
        String fourthAlgorithm;
        {
            short key = (short) (KeySource.value() ^ 0x6a19);
            int[] codes = new int[6];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                codes[count] = charTable.fromIndex(key + count + charTable.toIndex(codePoint));
                count++;
            }
            fourthAlgorithm = new String(codes, 0, count);
        }
        // initialize takes the first name here that equals the table value ignoring case, so this
        // order decides which spelling is stored.
        algorithmNames = new String[]{firstAlgorithm, secondAlgorithm, thirdAlgorithm, fourthAlgorithm, fifthAlgorithm, sixthAlgorithm};
        // Until initialize succeeds, getConfig returns null.
        pendingConfig = null;
        {
            short key = (short) (RandomSource.nextInt2() ^ 0x4b47);
            int[] codes = new int[10];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                codes[count] = charTable.fromIndex(charTable.toIndex(codePoint) - (key + key + count));
                count++;
            }
            defaultValue = new String(codes, 0, count);
        }
        {
            short key = (short) (KeyVault.getCachedValue() ^ 0x544d);
            int[] codes = new int[14];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                codes[count] = charTable.fromIndex(key + key + key + count + charTable.toIndex(codePoint));
                count++;
            }
            // Compiled once; a malformed pattern would surface as a PatternSyntaxException during
            // class initialization.
            versionPattern = Pattern.compile(new String(codes, 0, count));
        }
        HEX_DIGITS = StringDecoderB2.decodeString("", (short) (RandomSource.nextInt2() ^ 0x342)).toCharArray();
        {
            short key = (short) (SeedProvider.value() ^ 0x3ea);
            short offset = (short) (SeedProvider.value() ^ 0x6fe2);
            int[] codes = new int[8];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                codes[count] = charTable.fromIndex(charTable.toIndex(codePoint) - (key + count) - offset);
                count++;
            }
            alphanumPattern = Pattern.compile(new String(codes, 0, count));
        }
    }

    /**
     * getConfig copies algorithm, secret, keyId, label, enabled and allowedEntries, but not
     * lastValue or status, so each copy starts with a null lastValue and STATE_UNKNOWN.
     */
    private String algorithm = null;
    private String secret = null;
    private String keyId = null;
    private String label = null;
    private boolean enabled = false;
    /**
     * An empty list makes isAllowed accept any non-null entry.
     */
    private ArrayList<String> allowedEntries = new ArrayList<>(10);
    /**
     * The latest random token; it is set by newDigestKey, newDigestKeyFor and invoke code 8, and
     * it is read by hashOf through currentDigest. If it is read before one of those calls,
     * StringBuilder appends the text "null" in its place.
     */
    private String lastValue = null;
    private int status = STATE_UNKNOWN;

    int getStateCode() {
        return status;
    }

    // An empty list allows everything; entries starting with the wildcard prefix match by suffix.
    boolean isAllowed(String entry) {

        // A null entry is refused before the empty-list check, so null stays refused even when
        // everything else is allowed.
        if (entry == null) return false;

        if (allowedEntries == null || allowedEntries.size() == 0) return true;

        for (String pattern : allowedEntries) {

            // The wildcard marker is rebuilt inside the loop, once for each pattern.
            short key = (short) (KeyProviderB.value() ^ 0xfffff0ea);
            int[] codes = new int[2];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                codes[count] = charTable.fromIndex(key + count + charTable.toIndex(codePoint));
                count++;
            }
            String wildcard = new String(codes, 0, count);

            if (pattern.startsWith(wildcard)) {

                // Example: a pattern made of the marker followed by ".B.c" gives the suffix
                // ".b.c", so the entry "X.b.C", lowercased to "x.b.c", matches.
                String suffix = pattern.substring(wildcard.length()).toLowerCase();
                // The lowercased entry replaces the argument for later iterations too; this is
                // harmless because the other branch compares with equalsIgnoreCase.
                entry = entry.toLowerCase();

                // A pattern that is only the marker leaves an empty suffix, and every string ends
                // with the empty string, so it matches any entry.
                if (entry.endsWith(suffix)) return true;

            } else if (pattern.equalsIgnoreCase(entry)) {

                return true;
            }
        }

        return false;
    }

    int verifyDigest(String digestSignature, byte[] data, String targetAlgorithm) {

        // When targetAlgorithm equals a particular built name, the check is handed to resolveCode,
        // which ignores data and salts with lastValue instead.
        if (targetAlgorithm != null) {

            short key = (short) (KeySource.value() ^ 0x38c7);
            int[] codes = new int[4];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                codes[count] = charTable.fromIndex(charTable.toIndex(codePoint) - (key + key + count));
                count++;
            }

            if (targetAlgorithm.equalsIgnoreCase(new String(codes, 0, count))) {

                return resolveCode(digestSignature);
            }
        }

        // A missing signature counts as a failed check and is recorded in status.
        if (digestSignature == null) {

            status = STATE_INVALID;
            return status;
        }

        String salt = defaultValue;

        // The salt is the hex digest of data when data has bytes; a null or zero-length array
        // falls back to defaultValue.
        if (data != null && data.length != 0) {

            salt = decodeBytes(data);
        }

        // The expected value is the digest of prefix + secret + separator + lastValue + separator
        // + salt, built in hashOf.
        String current = hashOf(salt);

        // The comparison ignores case, so the result does not depend on whether HEX_DIGITS uses
        // upper or lower case letters.
        if (current.equalsIgnoreCase(digestSignature)) {

            status = STATE_VALID;
            return status;
        }

        status = STATE_INVALID;
        return status;
    }

    /**
     * Hashes a helper string, then secret, separator, digest, separator and token, in that order,
     * using the configured algorithm through hashString.
     */
    private String buildDigestKey(String digest, String token) {

        StringBuilder builder = new StringBuilder().append(ReflectionUtil2.decodeWithBase("", (short) (SeedProvider.value() ^ 0x2140))).append(secret);
        short key = (short) (KeyProviderA.value() ^ 0xffffe260);
        short step = (short) (KeyProviderA.value() ^ 0xffffa148);
        int[] codes = new int[1];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable charTable = CharTable.of(codePoint);
            codes[count] = charTable.fromIndex(charTable.toIndex(codePoint) - (count * step ^ key));
            count++;
        }
        String separator = new String(codes, 0, count);

        // The separator keeps the fields apart; without it, digest "ab" with token "c" and digest
        // "a" with token "bc" would produce the same payload.
        return hashString(builder.append(separator).append(digest).append(separator).append(token).toString());
    }

    /**
     * Same layout as buildDigestKey, but with a different leading string and lastValue in the
     * middle slot, so the two methods hash different payloads even for equal inputs.
     */
    private String hashOf(String salt) {

        StringBuilder builder = new StringBuilder().append(DigestUtil.decodeWithSeed("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb7ac), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffac15))).append(secret);
        short key = (short) (PcgRandom.getSeedValue() ^ 0xffff8ccd);
        int[] codes = new int[1];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable charTable = CharTable.of(codePoint);
            codes[count] = charTable.fromIndex(key + key + count + charTable.toIndex(codePoint));
            count++;
        }
        String separator = new String(codes, 0, count);

        return hashString(builder.append(separator).append(lastValue).append(separator).append(salt).toString());
    }

    int resolveCode(String response) {

        KonyApplication.yg().hmg(0, logTag, StringDecoderB2.decodeChecked("", (short) (KeyProviderB.value() ^ 0xffffaa86)));

        // A null response is rejected without computing any digest.
        if (response == null) {

            status = STATE_INVALID;
            return STATE_INVALID;
        }

        // The response is checked against a digest rebuilt from the stored lastValue, so the
        // instance must have issued a key before this check can succeed.
        if (currentDigest().equalsIgnoreCase(response)) {

            status = STATE_VALID;
            return status;
        }

        status = STATE_INVALID;
        return status;
    }

    private String currentDigest() {

        // lastValue is both the middle field and the salt, so for lastValue "T" the payload ends
        // with separator, "T", separator, "T".
        String seed = lastValue;
        return hashOf(seed);
    }

    private String generateRandomId() {

        try {

            // A class is loaded by a built name and created through its public no-argument
            // constructor, then cast to SecureRandom below; an instance of any other type causes a
            // ClassCastException.
            short key = (short) (KeyVault.getCachedValue() ^ 0x2cbf);
            short offset = (short) (KeyVault.getCachedValue() ^ 0x1b97);
            int[] codes = new int[26];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                codes[count] = charTable.fromIndex(charTable.toIndex(codePoint) - (key + count) + offset);
                count++;
            }

            Class<?> cls = Class.forName(new String(codes, 0, count));
            Constructor<?> constructor = cls.getConstructor(new Class<?>[0]);
            Object instance;

            try {
                constructor.setAccessible(true);
                instance = constructor.newInstance(new Object[0]);
            } catch (InvocationTargetException e) {
                // The constructor's own exception is unwrapped so callers see it instead of the
                // reflection wrapper; the outer catch rethrows it unchanged through sneakyThrow.
                throw e.getCause();
            }

            SecureRandom random = (SecureRandom) instance;
            // nextInt(9) yields 0 to 8, so the token is 8 to 16 characters long.
            int len = random.nextInt(9) + 8;
            char[] tokenChars = new char[len];
            // A UUID string has 36 characters, 32 hex digits and 4 hyphens; uppercasing makes its
            // letters A to F.
            String uuid = UUID.randomUUID().toString().toUpperCase();

            int written = 0, p = 0, max = uuid.length();

            while (written < len && p < max) {

                char c = uuid.charAt(p++);
                // Concatenating with "" turns the single char into a string, so the pattern has to
                // match exactly one character.
                if (alphanumPattern.matcher("" + c).matches()) {
                    tokenChars[written++] = c;
                }
            }
            return new String(tokenChars);

        } catch (Throwable t) {

            throw sneakyThrow(t);
        }
    }

    /**
     * Produces two characters per byte, high nibble first: the byte 0xAB (-85 as a Java byte)
     * gives indices 10 and 11.
     */
    private static String toHex(byte[] data) {

        char[] chars = new char[data.length * 2];

        for (int i = 0; i < data.length; i++) {

            // Masking with 255 undoes sign extension; without it, -85 >>> 4 would be a huge
            // positive index.
            chars[i * 2] = HEX_DIGITS[(data[i] & 255) >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[data[i] & 15];
        }
        return new String(chars);
    }

    /**
     * Hashes the bytes with the configured algorithm and returns hex, or null when no provider
     * supports that algorithm; algorithm has to be set, as it is in copies from getConfig.
     */
    String decodeBytes(byte[] data) {

        try {

            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return toHex(md.digest());

        } catch (NoSuchAlgorithmException ex) {

            KonyApplication.yg().hmg(2, logTag, Log.getStackTraceString(ex));
        }

        return null;
    }

    /**
     * The payload is turned into bytes with a charset whose name is built by a helper; if that
     * charset is unsupported the result is null.
     */
    String hashString(String payload) {

        try {

            return decodeBytes(payload.getBytes(ReflectionUtil3.decodeString("", (short) (KeyProviderA.value() ^ 0xffffc556), (short) (KeyProviderA.value() ^ 0xffffd194))));

        } catch (UnsupportedEncodingException e) {

            KonyApplication.yg().hmg(2, logTag, Log.getStackTraceString(e));
        }

        return null;
    }

    /**
     * Validates args[0] as a Lua table. Missing required keys throw LuaError code 101, while
     * present but wrong-typed or bad values throw code 100. Presence of the algorithm, secret, key
     * id and enabled entries is checked before any of their types.
     */
    public static void initialize(Object[] args) {

        String apiName = StringDecoder3.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x1d3a), (short) (KeyVault.getCachedValue() ^ 0x57a3));

        if (args != null && args.length > 0 && args[0] instanceof LuaTable) {

            LuaTable table = (LuaTable) args[0];
            Object digestEntry = table.getTable(KeyTable.decodeText("", (short) (KeyVault.getCachedValue() ^ 0x6f52)));

            // LuaNil.nil is what the table returns for an absent key, so comparing with it tests
            // presence.
            if (digestEntry == LuaNil.nil) {

                throw new LuaError(101, apiName, DigestUtil.decodeString("", (short) (KeySource.value() ^ 0xd15)));
            }

            Object secretValue = table.getTable(DigestUtil.decodeWithKeys("", (short) (KeyProviderA.value() ^ 0xffffcc62), (short) (KeyProviderA.value() ^ 0xffffc4fb)));

            if (secretValue == LuaNil.nil) {

                throw new LuaError(101, apiName, DigestUtil.decodeWithKeys("", (short) (RandomSource.nextInt2() ^ 0x125b), (short) (RandomSource.nextInt2() ^ 0x1a2d)));
            }

            short key = (short) (KeySource.value() ^ 0x53dd);
            int[] codes = new int[10];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable charTable = CharTable.of(codePoint);
                int index = charTable.toIndex(codePoint);
                codes[count] = charTable.fromIndex((KeyTable.mask[count % KeyTable.mask.length] ^ key + key + count) + index);
                count++;
            }

            Object keyIdentifier = table.getTable(new String(codes, 0, count));

            if (keyIdentifier == LuaNil.nil) {

                throw new LuaError(101, apiName, KeyTable.decodeText("", (short) (KeyProviderB.value() ^ 0xffffa617)));
            }

            // Label and the entry list are optional and have no presence check.
            Object labelEntry = table.getTable(KeyTable.decodeMessage("", (short) (KeySource.value() ^ 0x1714)));
            Object enabledEntry = table.getTable(ReflectionUtil3.decodeString("", (short) (RandomSource.nextInt2() ^ 0x4c68), (short) (RandomSource.nextInt2() ^ 0x7438)));

            if (enabledEntry == LuaNil.nil) {

                short missingKey = (short) (SeedProvider.value() ^ 0x75b7);
                short missingStep = (short) (SeedProvider.value() ^ 0x1175);
                int[] messageCodes = new int[29];
                CodePointReader messageReader = new CodePointReader("");
                int messageCount = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharTable charTable = CharTable.of(codePoint);
                    messageCodes[messageCount] = charTable.fromIndex(charTable.toIndex(codePoint) - (KeyTable.mask[messageCount % KeyTable.mask.length] ^ messageCount * missingStep + missingKey));
                    messageCount++;
                }

                throw new LuaError(101, apiName, new String(messageCodes, 0, messageCount));
            }

            Object entryList = table.getTable(KeyTable.decodeName("", (short) (SeedProvider.value() ^ 0xfd7)));
            DigestConfig cfg = new DigestConfig();
            String algorithmError = KeyTable.decodeValue("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffab79));

            if (!(digestEntry instanceof String)) {

                throw new LuaError(100, apiName, algorithmError);
            }

            String algoStr = digestEntry.toString().trim();

            // One particular algorithm name is refused when KonyMain.zy is below 21, even though
            // it is in algorithmNames.
            if (algoStr.equalsIgnoreCase(StringDecoderB2.decodeChecked("", (short) (RandomSource.nextInt2() ^ 0x4e74))) && KonyMain.zy < 21) {

                throw new LuaError(100, apiName, StringDecoderB2.decodeString("", (short) (RandomSource.nextInt2() ^ 0x2dbc)));
            }

            for (String name : algorithmNames) {

                if (algoStr.equalsIgnoreCase(name)) {

                    // The canonical spelling from algorithmNames is stored, not the caller's
                    // spelling.
                    cfg.algorithm = name;
                    break;
                }
            }

            if (cfg.algorithm == null) {

                throw new LuaError(100, apiName, algorithmError);
            }

            try {

                // Probes the runtime early, so an unavailable algorithm fails here with code 100
                // and the exception text instead of making decodeBytes return null later.
                MessageDigest.getInstance(cfg.algorithm);

            } catch (NoSuchAlgorithmException e) {

                throw new LuaError(100, apiName, StringDecoder.decodeWithOffset("", (short) (RandomSource.nextInt2() ^ 0x78d5), (short) (RandomSource.nextInt2() ^ 0x42b1)) + e);
            }

            if (secretValue instanceof String) {

                String secretStr = secretValue.toString().trim();

                // The secret is trimmed and capped at 1024 characters; unlike the key id, an empty
                // secret is accepted.
                if (secretStr.length() > 1024) {

                    secretStr = secretStr.substring(0, 1024);
                }

                cfg.secret = secretStr;

            } else {

                throw new LuaError(100, apiName, ReflectionUtil2.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x7c10)));
            }

            String keyIdError = ReflectionUtil.decodeString("", (short) (SeedProvider.value() ^ 0x2dcc), (short) (SeedProvider.value() ^ 0x932));

            if (keyIdentifier instanceof String) {

                String keyIdStr = keyIdentifier.toString().trim();

                // Key ids longer than 64 characters are cut to 64; the empty check only needs to
                // run in the else branch, since a string over 64 characters cannot be empty.
                if (keyIdStr.length() > 64) {

                    keyIdStr = keyIdStr.substring(0, 64);
                } else if (Objects.equals(keyIdStr, "")) {

                    throw new LuaError(100, apiName, keyIdError);
                }

                cfg.keyId = keyIdStr;

            } else {

                throw new LuaError(100, apiName, keyIdError);
            }

            // A label that is not a string is silently ignored, and one that is empty after
            // trimming leaves label null.
            if (labelEntry instanceof String) {

                String labelStr = labelEntry.toString().trim();

                if (labelStr.length() > 64) {

                    labelStr = labelStr.substring(0, 64);
                }

                if (!Objects.equals(labelStr, "")) {

                    cfg.label = labelStr;
                }
            }

            if (!(enabledEntry instanceof Boolean)) {

                throw new LuaError(100, apiName, KeyTable.decodeString("", (short) (KeyProviderA.value() ^ 0xffff93dd)));
            }

            // Unboxing is safe here because the preceding check guarantees a Boolean.
            cfg.enabled = (Boolean) enabledEntry;

            if (entryList instanceof LuaTable) {

                // Only the table's list part is walked; each item must be a non-empty string after
                // trimming that passes isValidEntry.
                for (Object entry : ((LuaTable) entryList).list) {

                    if (!(entry instanceof String)) {

                        throw new LuaError(100, apiName, StringDecoderB.decodeString("", (short) (KeyProviderA.value() ^ 0xffff9a74), (short) (KeyProviderA.value() ^ 0xffffcee0)) + entry);
                    }

                    String entryStr = entry.toString().trim();

                    if (Objects.equals(entryStr, "")) {

                        short emptyKey = (short) (KeyProviderA.value() ^ 0xffffd955);
                        int[] messageCodes = new int[44];
                        CodePointReader messageReader = new CodePointReader("");
                        int messageCount = 0;
                        while (messageReader.hasNext()) {
                            int codePoint = messageReader.next();
                            CharTable charTable = CharTable.of(codePoint);
                            messageCodes[messageCount] = charTable.fromIndex(charTable.toIndex(codePoint) - (KeyTable.mask[messageCount % KeyTable.mask.length] ^ emptyKey + messageCount));
                            messageCount++;
                        }

                        throw new LuaError(100, apiName, new String(messageCodes, 0, messageCount));
                    }

                    if (!isValidEntry(entryStr)) {

                        throw new LuaError(100, apiName, SystemUtil.decodeString("", (short) (KeyProviderB.value() ^ 0xffffe4fd), (short) (KeyProviderB.value() ^ 0xffffea52)) + entryStr);
                    }

                    cfg.allowedEntries.add(entryStr);
                }

            } else if (entryList != LuaNil.nil) {

                throw new LuaError(100, apiName, DigestUtil.decodeWithSeed("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa89b), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd59a)));
            }

            // The shared slot is replaced only after every check has passed, so a failing call
            // keeps the previous configuration.
            pendingConfig = cfg;

            return;
        }

        // Reached when args is null, empty or does not start with a LuaTable.
        throw new LuaError(101, apiName, KeyTable.decodeMessage("", (short) (KeyProviderA.value() ^ 0xffff8ac8)));
    }

    // Routes a numeric call code to the matching instance member.
    private Object invoke(int salt, Object... args) {

        // The code is reduced modulo a runtime value before the switch; codes that match no case
        // return null, and wrong argument types fail with ClassCastException.
        switch (salt % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {

            case 1:
                return hashString((String) args[0]);

            case 2:
                return decodeBytes((byte[]) args[0]);

            case 3:
                return keyId;

            case 4:
                return newDigestKey();

            case 5:
                return status;

            case 6:
                return label;

            case 7:
                return lastValue;

            case 8:
                return newDigestKeyFor((String) args[0]);

            case 9:
                return isAllowed((String) args[0]);

            case 10:
                return enabled;

            case 11:
                return verifyDigest((String) args[0], (byte[]) args[1], (String) args[2]);

            case 12:
                return resolveCode((String) args[0]);

            case 16:
                return generateRandomId();

            case 21:
                return currentDigest();

            case 22:
                return buildDigestKey((String) args[0], (String) args[1]);

            case 23:
                return hashOf((String) args[0]);
        }
        return null;
    }

    private static boolean isWellFormed(String value) {

        // String.split treats the built separator as a regular expression and drops trailing empty
        // parts.
        String[] parts = value.split(ReflectionUtil2.decodeWithKey("", (short) (PcgRandom.getSeedValue() ^ 0xffffbcd3)));

        // A value without the separator gives a single part and is rejected; with two or more
        // parts, each must match versionPattern in full.
        if (parts.length > 1) {

            for (String part : parts) {

                if (!versionPattern.matcher(part).matches()) {

                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Returns a new instance on each call, so a caller's lastValue and status never touch the
     * shared configuration; the list is a shallow clone, which suffices because its strings are
     * immutable.
     */
    static DigestConfig getConfig() {

        if (pendingConfig == null) return null;

        DigestConfig cfg = new DigestConfig();
        cfg.algorithm = new String(pendingConfig.algorithm);
        cfg.secret = new String(pendingConfig.secret);
        cfg.keyId = new String(pendingConfig.keyId);
        cfg.label = pendingConfig.label != null ? new String(pendingConfig.label) : null;
        cfg.enabled = pendingConfig.enabled;
        cfg.allowedEntries = (ArrayList) pendingConfig.allowedEntries.clone();

        return cfg;
    }

    /**
     * Returns null for a null stream and otherwise reads everything in 1024-byte chunks. In the
     * finally block both streams go to CommonUtil.kv whether reading succeeds or fails, so the
     * caller must not reuse the stream afterwards.
     */
    static byte[] readFully(InputStream in) throws IOException {

        if (in == null) return null;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        byte[] data;

        try {
            byte[] chunk = new byte[0x400];
            int bytesRead;

            while ((bytesRead = in.read(chunk)) != -1) {
                buffer.write(chunk, 0x0, bytesRead);
            }

            buffer.flush();
            data = buffer.toByteArray();
        } finally {
            CommonUtil.kv(buffer);
            CommonUtil.kv(in);
        }
        return data;
    }

    /**
     * A null return means either a null stream or an IOException that was passed on with logTag.
     */
    static byte[] readFullyQuietly(InputStream in) {

        try {

            return readFully(in);

        } catch (IOException e) {

            KonyApplication.yg().hmg(2, logTag, Log.getStackTraceString(e));
        }

        return null;
    }

    // Strips the wildcard prefix before checking the remaining parts.
    static boolean isValidEntry(String entry) {

        String prefix = StringDecoder.decodeWithOffset("", (short) (PcgRandom.getSeedValue() ^ 0xffffa972), (short) (PcgRandom.getSeedValue() ^ 0xffffcca8));

        // An entry without the prefix is checked whole; a prefixed one still needs at least two
        // well-formed parts after the prefix is removed.
        return isWellFormed(entry.startsWith(prefix) ? entry.substring(prefix.length()) : entry);
    }

    static String getDefaultValue() {

        return defaultValue;
    }

    /**
     * Later getConfig calls return null until initialize succeeds again; copies already handed out
     * keep their values.
     */
    public static void clearConfig() {

        pendingConfig = null;
    }

    // Routes a numeric call code to the matching static member.
    public static Object callStatic(int code, Object... args) {

        try {

            // Uses the same modulo reduction as invoke; any exception, including checked
            // IOException from readFully and LuaError from initialize, is rethrown unchanged.
            switch (code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {

                case 15:
                    return toHex((byte[]) args[0]);

                case 17:
                    return readFullyQuietly((InputStream) args[0]);

                case 18:
                    return readFully((InputStream) args[0]);

                case 19:
                    return getConfig();

                case 20:
                    return getDefaultValue();

                case 24:
                    return isWellFormed((String) args[0]);

                case 25:
                    return isValidEntry((String) args[0]);

                case 26:
                    clearConfig();
                    return null;

                case 27:
                    initialize((Object[]) args[0]);
                    return null;

                default:
                    return null;
            }

        } catch (Throwable t) {

            throw sneakyThrow(t);
        }
    }

    /**
     * Public entry to the instance dispatcher; the code and arguments pass through unchanged.
     */
    public Object call(int code, Object... args) {

        return invoke(code, args);
    }

    String getKeyId() {

        return keyId;
    }

    String getLabel() {

        return label;
    }

    String getLastValue() {

        return lastValue;
    }

    boolean isEnabled() {

        return enabled;
    }

    String newDigestKey() {

        // The new token is stored before hashing so that resolveCode can later rebuild the
        // matching digest; it fills both the digest and the token slot.
        String seedToken = generateRandomId();
        lastValue = seedToken;
        return buildDigestKey(seedToken, seedToken);
    }

    String newDigestKeyFor(String remoteValue) {

        // The assignment runs as an argument, so lastValue is updated before buildDigestKey hashes
        // the new token together with the remote value.
        return buildDigestKey(lastValue = generateRandomId(), remoteValue);
    }

    /**
     * Generic erasure makes the cast to T unchecked, so any Throwable, checked or not, escapes
     * without a throws clause. The method never returns normally; its return type only lets
     * callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {

        throw (T) thrown;
    }
}
