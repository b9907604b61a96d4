/*
 * Gathers sixteen zero-length short arrays, many text methods that hand their text back unchanged,
 * and two int accessors that forward to other classes. Each text method takes (String text, short
 * key), reads only text, and returns that same reference, so callers get out exactly what they
 * passed in, null included, and the key value never changes the result. getKey() forwards to
 * KeyProviderA.nextIntKey() and key() to KeyVault.getCachedValue(). No method reads the arrays and
 * no state is kept between calls.
 */
package melvoRix.ui;

public class KeyTable {
    /**
     * Every array here is created empty and each reference is final, so all stay at length zero:
     * KEYS[0] or any other index throws ArrayIndexOutOfBoundsException, and a loop over one runs
     * zero times.
     */
    public static final short[] KEYS = {};
    public static final short[] keys = {};
    public static final short[] values = {};
    public static final short[] KEY = {};
    public static final short[] offsets = {};
    public static final short[] mask = {};
    /**
     * Inside the text methods the short parameter also named key hides this field, so key there
     * always means the passed short; KeyTable.key is needed to reach this array.
     */
    public static final short[] key = {};
    public static final short[] entries = {};
    public static final short[] table = {};
    public static final short[] KEY_STREAM = {};
    public static final short[] keyData = {};
    public static final short[] keyBytes = {};
    public static final short[] masks = {};
    public static final short[] TABLE = {};
    public static final short[] shortKeys = {};
    public static final short[] shifts = {};

    /**
     * Returns the text argument itself, not a copy; key is not read, so unmask(s, (short) 5) and
     * unmask(s, (short) -1) both give s. A null text comes back as null, since nothing
     * dereferences it.
     */
    public static String unmask(String text, short key) {
        return text;
    }

    /**
     * As with unmask, the result is the argument whatever key holds, and decode(null, k) returns
     * null without throwing.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    /**
     * Method, tag, key and field name variants below all return the text they receive; no lookup
     * into the arrays above takes place.
     */
    public static String decodeMethodName(String text, short key) {
        return text;
    }

    public static String decodeTag(String text, short key) {
        return text;
    }

    public static String decodeKeyName(String text, short key) {
        return text;
    }

    public static String decodeKey(String text, short key) {
        return text;
    }

    public static String decodeField(String text, short key) {
        return text;
    }

    public static String decodeSuffix(String text, short key) {
        return text;
    }

    public static String decodeName(String text, short key) {
        return text;
    }

    public static String decodeClassName(String text, short key) {
        return text;
    }

    public static String decodeSecondary(String text, short key) {
        return text;
    }

    public static String decodeVariant(String text, short key) {
        return text;
    }

    public static String decodeMessage(String text, short key) {
        return text;
    }

    public static String decodeTypeName(String text, short key) {
        return text;
    }

    /**
     * decodeString("abc", (short) 7) returns the very same "abc" reference, so an identity
     * comparison with the argument holds.
     */
    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String decodeValue(String text, short key) {
        return text;
    }

    public static String decodeIndexed(String text, short key) {
        return text;
    }

    public static String decodeFieldName(String text, short key) {
        return text;
    }

    public static String reveal(String text, short key) {
        return text;
    }

    public static String restore(String text, short key) {
        return text;
    }

    public static String unshift(String text, short key) {
        return text;
    }

    public static String unpack(String text, short key) {
        return text;
    }

    public static String decodeMethod(String text, short key) {
        return text;
    }

    public static String decodeClass(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeLabel(String text, short key) {
        return text;
    }

    public static String decipher(String text, short key) {
        return text;
    }

    public static String decodePrefix(String text, short key) {
        return text;
    }

    public static String decodeExtraKey(String text, short key) {
        return text;
    }

    public static String decodeAlternate(String text, short key) {
        return text;
    }

    public static String decodeEntry(String text, short key) {
        return text;
    }

    public static String decodeMasked(String text, short key) {
        return text;
    }

    public static String decodeWithOffset(String text, short key) {
        return text;
    }

    public static String decodeWithCounter(String text, short key) {
        return text;
    }

    public static String decodeWithMask(String text, short key) {
        return text;
    }

    /**
     * Calls KeyProviderA.nextIntKey() each time and keeps nothing, so two calls give whatever that
     * method gives twice; it reads no array of this class.
     */
    public static int getKey() {
        return KeyProviderA.nextIntKey();
    }

    public static String decodeChars(String text, short key) {
        return text;
    }

    public static String decodeType(String text, short key) {
        return text;
    }

    public static String decodeStringAlt(String text, short key) {
        return text;
    }

    public static String decodeWithIndex(String text, short key) {
        return text;
    }

    public static String decodeWithSeed(String text, short key) {
        return text;
    }

    /**
     * The lookup methods consult none of the arrays; each simply hands back its text argument.
     */
    public static String lookupType(String text, short key) {
        return text;
    }

    public static String lookupKey(String text, short key) {
        return text;
    }

    public static String lookupName(String text, short key) {
        return text;
    }

    public static String lookupPath(String text, short key) {
        return text;
    }

    public static String lookupValue(String text, short key) {
        return text;
    }

    public static String decodeWithStep(String text, short key) {
        return text;
    }

    public static String decodeTable(String text, short key) {
        return text;
    }

    public static String decodeRolling(String text, short key) {
        return text;
    }

    public static String decodeSum(String text, short key) {
        return text;
    }

    public static String decodeOffset(String text, short key) {
        return text;
    }

    /**
     * No bits are combined here: the returned String is the text argument, so decodeXor("ab",
     * (short) 1) gives "ab".
     */
    public static String decodeXor(String text, short key) {
        return text;
    }

    public static String lookupField(String text, short key) {
        return text;
    }

    public static String lookupEntry(String text, short key) {
        return text;
    }

    public static String lookupLabel(String text, short key) {
        return text;
    }

    public static String lookupText(String text, short key) {
        return text;
    }

    public static String decodeFirst(String text, short key) {
        return text;
    }

    public static String decodeSecond(String text, short key) {
        return text;
    }

    public static String decodeThird(String text, short key) {
        return text;
    }

    public static String decodeFourth(String text, short key) {
        return text;
    }

    public static String decodeKeyAlt(String text, short key) {
        return text;
    }

    public static String decodeNamespace(String text, short key) {
        return text;
    }

    public static String decodeFunctionName(String text, short key) {
        return text;
    }

    public static String decodeKeyA(String text, short key) {
        return text;
    }

    public static String decodeKeyB(String text, short key) {
        return text;
    }

    public static String decodeKeyC(String text, short key) {
        return text;
    }

    public static String decodeKeyD(String text, short key) {
        return text;
    }

    public static String decodeKeyE(String text, short key) {
        return text;
    }

    public static String decodeA(String text, short key) {
        return text;
    }

    public static String decodeD(String text, short key) {
        return text;
    }

    public static String decodeB(String text, short key) {
        return text;
    }

    public static String decodeC(String text, short key) {
        return text;
    }

    public static String decodeE(String text, short key) {
        return text;
    }

    public static String decodeKeyF(String text, short key) {
        return text;
    }

    public static String decodeKeyed(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodePath(String text, short key) {
        return text;
    }

    public static String decodeMember(String text, short key) {
        return text;
    }

    public static String decodeKey2(String text, short key) {
        return text;
    }

    public static String decodeWithShift(String text, short key) {
        return text;
    }

    public static String unrotate(String text, short key) {
        return text;
    }

    public static String unwrap(String text, short key) {
        return text;
    }

    public static String decodeMixed(String text, short key) {
        return text;
    }

    public static String decodeRotated(String text, short key) {
        return text;
    }

    public static String decodeWrapped(String text, short key) {
        return text;
    }

    /**
     * Returns the text argument as is; no cipher object or key material is involved, and the short
     * key has no effect on the result.
     */
    public static String decrypt(String text, short key) {
        return text;
    }

    public static String decodeAlt(String text, short key) {
        return text;
    }

    public static String decodeSimple(String text, short key) {
        return text;
    }

    public static String decodeEnd(String text, short key) {
        return text;
    }

    public static String decodeStart(String text, short key) {
        return text;
    }

    public static String lookup(String text, short key) {
        return text;
    }

    public static String decodeEndSuffix(String text, short key) {
        return text;
    }

    public static String decodeTarget(String text, short key) {
        return text;
    }

    public static String decodeToken(String text, short key) {
        return text;
    }

    public static String decodeShort(String text, short key) {
        return text;
    }

    public static String decodeByKey(String text, short key) {
        return text;
    }

    public static String decodeHex(String text, short key) {
        return text;
    }

    public static String decodeIdentifier(String text, short key) {
        return text;
    }

    public static String decodeWithTable(String text, short key) {
        return text;
    }

    /**
     * Reads KeyVault.getCachedValue() rather than KeyProviderA, so its result and getKey()'s come
     * from separate sources and need not match. Narrowing this int to a short for a text method's
     * key keeps only the low 16 bits, e.g. 70000 becomes 4464.
     */
    public static int key() {
        return KeyVault.getCachedValue();
    }

    /**
     * decodeTable1, decodeTable2 and decodeTable3 behave the same: each returns its text argument
     * and never indexes table or TABLE.
     */
    public static String decodeTable2(String text, short key) {
        return text;
    }

    public static String decodeTable3(String text, short key) {
        return text;
    }

    public static String decodeTable1(String text, short key) {
        return text;
    }

    public static String decodeAction(String text, short key) {
        return text;
    }

    public static String decodeRaw(String text, short key) {
        return text;
    }

    public static String decodeFifth(String text, short key) {
        return text;
    }

    public static String decodeSymbol(String text, short key) {
        return text;
    }
}
