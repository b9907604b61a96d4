/*
 * Reads a static field by reflection and returns it as a RuntimeHook. The class name and field
 * name are built from decoded strings using seed-derived keys. The field is made accessible and
 * read with a null receiver, which only works for static fields. Any Throwable during lookup or
 * access leaves the result null.
 */
package melvoRix.ui;

import java.lang.reflect.Field;

public class ReflectiveFieldLoader {
    public static RuntimeHook loadGlobalInstance() {
        final int seed = RandomSource.seed();
        // (~seed | 0xFFFFED25) & (seed | 0x12DA) equals seed ^ 0x12DA, because 0xFFFFED25 is the
        // complement of 0x12DA.
        final short n = (short)((~seed | 0xFFFFED25) & (seed | 0x12DA));
        final short n2 = (short)(RandomSource.seed() ^ 0x21FF);
        final int[] array = new int[20];
        final CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.nextCodePoint();
            final CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            final int decoded = charDecoder.decode(codePoint);
            final int step = i * n2;
            // (~step | ~n) & (step | n) equals step ^ n, so each slot subtracts (i * n2) ^ n.
            array[i] = charDecoder.encode(decoded - ((~step | ~n) & (step | n)));
            ++i;
        }
        final String className = new String(array, 0, i);
        final int mask = MaskSource.seed();
        // 0x66E10873 is the complement of 0x991EF78C, so maskKey equals mask ^ 0x991EF78C. The
        // first key below likewise reduces to maskKey ^ vaultSeed.
        final int maskKey = (~mask | 0x66E10873) & (0x991EF78C | mask);
        final int vaultSeed = KeyVault.seed();
        final String fieldName = StringDecoder.decodeWithKeys("", (short)((~maskKey | ~vaultSeed) & (vaultSeed | maskKey)), (short)(KeyVault.seed() ^ 0x1B16));
        Object instance = null;
        try {
            final Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            instance = declaredField.get(null);
        } catch (Throwable e) {
            // missing or inaccessible field: the result stays null
        }
        // This cast sits outside the try, so a field holding something other than a RuntimeHook
        // throws ClassCastException.
        return (RuntimeHook) instance;
    }
}
