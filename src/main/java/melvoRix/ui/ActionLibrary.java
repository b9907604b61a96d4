/*
 * Turns five method names and a namespace into strings when the class loads, then routes calls by
 * name to an ActionTarget2. The static block builds each name by reading code points, shifting
 * each one by keys taken from seed sources XORed with constants, and re-encoding it. The methods
 * array is assembled last from those names. execute compares the requested name with the stored
 * names and calls activate, apply, refresh or deactivate on the first argument. getNameSpace
 * builds its string again on every call from KeyTable.keys rather than returning NAME_SPACE.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

public class ActionLibrary extends JSLibrary
{
    /**
     * Set once in the static block from its own key pair. getNameSpace does not read it.
     */
    public static final String NAME_SPACE;
    /**
     * Holds primary, secondary, tertiary, quaternary and quinary names in that order. getMethods
     * returns this same array object, so every caller shares it.
     */
    public static String methods[];
    /**
     * Each name starts as an empty string and is replaced in the static block before the methods
     * array is built.
     */
    private static String primaryName;
    private static String tertiaryName;
    private static String secondaryName;
    private static String quaternaryName;
    private static String quinaryName;
    
    static {
        ActionLibrary.secondaryName = "";
        ActionLibrary.primaryName = "";
        ActionLibrary.tertiaryName = "";
        ActionLibrary.quaternaryName = "";
        ActionLibrary.quinaryName = "";
        // Casting to short keeps only the low 16 bits of seed XOR constant. For example, a seed
        // whose low half is 0x5678 gives 0x5678 ^ 0x7E5B = 0x2823.
        final short n = (short)(SeedProvider.seed() ^ 0x7E5B);
        final short n1 = (short)(SeedProvider.seed() ^ 0x2A50);
        final int[] array = new int[4];
        final CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        // Each code point is decoded by the CharDecoder chosen for it, shifted by -(n + i) + n1,
        // and re-encoded. i counts filled slots, and the array has room for four.
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.nextCodePoint();
            final CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            final int decoded = charDecoder.decode(codePoint);
            array[i] = charDecoder.encode(decoded - (n + i) + n1);
            ++i;
        }
        // Only the first i slots are used, so unfilled slots never reach the string.
        ActionLibrary.primaryName = new String(array, 0, i);
        // The constant is an int, but its upper bits are dropped by the short cast, so only the
        // low 16 bits of the XOR matter.
        final short n2 = (short)(MersenneTwisterRandom.seed() ^ 0xFFFFA763);
        final short n3 = (short)(MersenneTwisterRandom.seed() ^ 0xFFFF8A1B);
        final int[] array2 = new int[8];
        final CodePointIterator codePointIterator2 = new CodePointIterator("");
        int j = 0;
        while (codePointIterator2.hasNext()) {
            final int codePoint2 = codePointIterator2.nextCodePoint();
            final CharDecoder charDecoder2 = CharDecoder.forCodePoint(codePoint2);
            final int decoded2 = charDecoder2.decode(codePoint2);
            array2[j] = charDecoder2.encode(decoded2 - (n2 + j) - n3);
            ++j;
        }
        ActionLibrary.secondaryName = new String(array2, 0, j);
        final short n4 = (short)(MersenneTwisterRandom.seed() ^ 0xFFFFA077);
        final int[] array3 = new int[9];
        final CodePointIterator codePointIterator3 = new CodePointIterator("");
        int k = 0;
        while (codePointIterator3.hasNext()) {
            final int codePoint3 = codePointIterator3.nextCodePoint();
            final CharDecoder charDecoder3 = CharDecoder.forCodePoint(codePoint3);
            final int decoded3 = charDecoder3.decode(codePoint3);
            // This name mixes the key with the position by XOR instead of adding them, so each
            // slot gets n4 ^ k.
            array3[k] = charDecoder3.encode(decoded3 - (n4 ^ k));
            ++k;
        }
        ActionLibrary.tertiaryName = new String(array3, 0, k);
        // The fourth and fifth names come from helper decoders that each take a single key.
        ActionLibrary.quaternaryName = StringUnscrambler.decodeChecked("", (short)(RandomSource.seed() ^ 0x4D1B));
        ActionLibrary.quinaryName = KeyTable.decodeOffset("", (short)(RandomSource.seed() ^ 0x7EAE));
        final short key2 = (short)(ConstantKeys.seed() ^ 0xFFFFA39E);
        final short key3 = (short)(ConstantKeys.seed() ^ 0xFFFF8BF3);
        final int[] array4 = new int[16];
        final CodePointIterator codePointIterator4 = new CodePointIterator("");
        int l = 0;
        while (codePointIterator4.hasNext()) {
            final int codePoint4 = codePointIterator4.nextCodePoint();
            final CharDecoder charDecoder4 = CharDecoder.forCodePoint(codePoint4);
            final int decoded4 = charDecoder4.decode(codePoint4);
            // Multiplication binds before ^, so each slot adds (l * key3) ^ key2 to the decoded
            // value.
            array4[l] = charDecoder4.encode((l * key3 ^ key2) + decoded4);
            ++l;
        }
        NAME_SPACE = new String(array4, 0, l);
        // The array is built after every name has been assigned. Building it earlier would capture
        // the initial empty strings.
        ActionLibrary.methods = new String[] { ActionLibrary.primaryName, ActionLibrary.secondaryName, ActionLibrary.tertiaryName, ActionLibrary.quaternaryName, ActionLibrary.quinaryName };
    }
    
    @Override
    public Object[] execute(final String s, final Object[] array) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Objects.equals compares with equals, so matching does not depend on interning. A null
        // name fails at intern with a NullPointerException.
        final String intern = s.intern();
        // array[0] must be an ActionTarget2, or the cast throws ClassCastException. The secondary
        // branch also reads array[1]. A name that matches no branch, including tertiaryName, does
        // nothing.
        if (Objects.equals(intern, ActionLibrary.primaryName)) {
            ((ActionTarget2)array[0]).activate();
        }
        else if (Objects.equals(intern, ActionLibrary.secondaryName)) {
            ((ActionTarget2)array[0]).apply(array[1]);
        }
        else if (Objects.equals(intern, ActionLibrary.quaternaryName)) {
            ((ActionTarget2)array[0]).refresh();
        }
        else if (Objects.equals(intern, ActionLibrary.quinaryName)) {
            ((ActionTarget2)array[0]).deactivate();
        }
        // Every path returns null, whichever action ran.
        return null;
    }
    
    @Override
    public String[] getMethods() {
        return ActionLibrary.methods;
    }
    
    @Override
    public String getNameSpace() {
        // The constant's upper bits are dropped by the short cast. In the loop, + binds before ^,
        // so each slot adds keys[i % length] ^ (key + key + i). For example, key 0x10 at i = 0
        // adds keys[0] ^ 0x20.
        final short key = (short)(ConstantKeys.seed() ^ 0xFFFFC08C);
        // Room for 19 code points. The result uses only the i slots actually written.
        final int[] array = new int[19];
        final CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.nextCodePoint();
            final CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            final int decoded = charDecoder.decode(codePoint);
            array[i] = charDecoder.encode((KeyTable.keys[i % KeyTable.keys.length] ^ key + key + i) + decoded);
            ++i;
        }
        return new String(array, 0, i);
    }
}
