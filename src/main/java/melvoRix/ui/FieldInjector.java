/*
 * When the class loads, builds a class name and a field name from derived short keys, then
 * reflectively sets that static field to a newly created Object. Each class-name code point comes
 * from a CharMapper, offset by the key plus its position. Any Throwable from the lookup or the set
 * is caught and ignored.
 */
package melvoRix.ui;

import java.lang.reflect.Field;

public abstract class FieldInjector {

    protected static final Object sentinel = null;

    static {
        Object value = new Object();
        String className, fieldName;

        // The class name is decoded code point by code point
        short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xda93ef42 ^ KeyProvider.getKey());
        int[] codePoints = new int[20];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int decoded = mapper.toValue(codePoint);
            // The offset grows by one per position: the code point at count 2 gets key + 2 added
            // to its mapped value before being mapped back.
            codePoints[count] = mapper.fromValue(key + count + decoded);
            count++;
        }
        className = new String(codePoints, 0, count); 
		fieldName = KeyTable.decodeStringAlt("", (short) (PcgRandom.getSeedValue() ^ 0x32962034 ^ PcgRandom.getSeedValue())); 
		
        try {
            Class<?> c = Class.forName(className);
            Field f = c.getDeclaredField(fieldName);
            f.setAccessible(true);
            // A null target works only for a static field; for an instance field set throws, and
            // the catch swallows it.
            f.set(null, value);
        } catch (Throwable ignore) {
        }
    }
}
