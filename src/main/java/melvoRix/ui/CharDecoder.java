/*
 * A stateless lookup object: every static factory returns the single shared INSTANCE whatever code
 * point it is given, the static string methods return their text argument as passed, and the int
 * methods hand back their argument. The three boolean checks answer false and the three getters
 * answer 0, so no input changes any result.
 */
package melvoRix.ui;

public class CharDecoder {
    /**
     * Created once when the class loads; because every factory returns it, forCodePoint(65) ==
     * select(0x1F600) is true.
     */
    private static final CharDecoder INSTANCE = new CharDecoder();

    public static CharDecoder forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharDecoder get(int codePoint) {
        return INSTANCE;
    }

    public static CharDecoder of(int codePoint) {
        return INSTANCE;
    }

    public static CharDecoder forCode(int codePoint) {
        return INSTANCE;
    }

    /**
     * Returns the same String object it receives, so null in gives null out and neither key is
     * read.
     */
    public static String decodeWithKey(String text, short key1, short key2) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    /**
     * The single-key overload behaves like the two-key one: decode(s, (short) 7) is s itself.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static CharDecoder getInstance(int codePoint) {
        return INSTANCE;
    }

    public static CharDecoder forCodeUnit(int codePoint) {
        return INSTANCE;
    }

    public static CharDecoder forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharDecoder select(int codePoint) {
        return INSTANCE;
    }

    /**
     * decodeString and unscramble also return text as given.
     */
    public static String decodeString(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    /**
     * Each int method from here on returns its argument unmodified, with no range check:
     * toChar(-1) gives -1 and charAt(0x10FFFF) gives 0x10FFFF.
     */
    public int getOffset(int value) {
        return value;
    }

    public int toCodePoint(int value) {
        return value;
    }

    /**
     * decode(encode(x)) == x for every int x, since both return their argument.
     */
    public int decode(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public int toCode(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public int fromValue(int value) {
        return value;
    }

    public int shiftOf(int value) {
        return value;
    }

    public int toChar(int value) {
        return value;
    }

    public int encodeChar(int value) {
        return value;
    }

    public int getKey(int value) {
        return value;
    }

    /**
     * previous(5) returns 5; no stepping happens.
     */
    public int previous(int value) {
        return value;
    }

    public int offset(int value) {
        return value;
    }

    public int offsetOf(int value) {
        return value;
    }

    public int decodeChar(int value) {
        return value;
    }

    public int fromIndex(int value) {
        return value;
    }

    public int getValue(int value) {
        return value;
    }

    public int codeUnitOf(int value) {
        return value;
    }

    public int charFromCodeUnit(int value) {
        return value;
    }

    public int codeOf(int value) {
        return value;
    }

    public int toInt(int value) {
        return value;
    }

    public int rawValue(int value) {
        return value;
    }

    public int baseOf(int value) {
        return value;
    }

    public int getEncodedChar(int value) {
        return value;
    }

    public int charOf(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }

    public int getCode(int value) {
        return value;
    }

    public int getRangeBase(int value) {
        return value;
    }

    public int indexOf(int value) {
        return value;
    }

    public int toOrdinal(int value) {
        return value;
    }

    public int fromOrdinal(int value) {
        return value;
    }

    public int charOffset(int value) {
        return value;
    }

    public int codeOffset(int value) {
        return value;
    }

    public int toCodeUnit(int value) {
        return value;
    }

    public int fromCodeUnit(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int decodeValue(int value) {
        return value;
    }

    public int mapCode(int value) {
        return value;
    }

    /**
     * shift(x) and wrap(x) both return x; no modulus or mask is applied.
     */
    public int shift(int value) {
        return value;
    }

    public int lookup(int value) {
        return value;
    }

    public int value(int value) {
        return value;
    }

    public int keyFor(int value) {
        return value;
    }

    /**
     * getMask(x) returns x itself, not a mask derived from it.
     */
    public int getMask(int value) {
        return value;
    }

    public int extraOf(int value) {
        return value;
    }

    public int wrap(int value) {
        return value;
    }

    public int fromInt(int value) {
        return value;
    }

    public int lookupValue(int value) {
        return value;
    }

    public int ordinalOf(int value) {
        return value;
    }

    public int charAt(int value) {
        return value;
    }

    public int decodeCode(int value) {
        return value;
    }

    public int toCharValue(int value) {
        return value;
    }

    public int decodeOffset(int value) {
        return value;
    }

    public int offsetByRange(int value) {
        return value;
    }

    public int mapChar(int value) {
        return value;
    }

    public int encodeCode(int value) {
        return value;
    }

    public int fromCode(int value) {
        return value;
    }

    /**
     * Returns false for every input, including values the int methods above accept and return.
     */
    public boolean isValidCode(int value) {
        return false;
    }

    public boolean canDecode(int value) {
        return false;
    }

    /**
     * isSurrogateRange(0xD800) is false too, although 0xD800 starts the UTF-16 surrogate range.
     */
    public boolean isSurrogateRange(int value) {
        return false;
    }

    /**
     * Returns 0 on every call, independent of any code point passed to the factories.
     */
    public int getSeed() {
        return 0;
    }

    /**
     * Returns 0; Java integer division or remainder by this result throws ArithmeticException.
     */
    public int getModulus() {
        return 0;
    }

    /**
     * Returns 0, so value & getSurrogateMask() is 0 for any value.
     */
    public int getSurrogateMask() {
        return 0;
    }
}
