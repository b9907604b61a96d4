/*
 * Looks up a class and then one of its public fields, both named by strings decoded at run time
 * from key values, and returns the field's static String value. Any failure in the class lookup,
 * the field lookup, the access or the cast gives null instead of an exception, so callers must
 * handle null.
 */
package melvoRix.ui;

import java.lang.reflect.Field;

public class ConfigReader {
    // Reads a public static String field of a class looked up by name, cut to at most 32 characters
    public static String readConfigPrefix() {
        // Two separate key reads feed the two decoder arguments; each is masked and then narrowed
        // to 16 bits by the short cast.
        int v = KeySource.getKey();
        int v2 = KeySource.getKey();

        // className
        int section1 = (short)((~v | 0xffffe023) & (v | 0x1fdc));
        int section2 = (short)((~v2 | 0xffff9f24) & (v2 | 0x60db));
        String className = Reflector.decode("", (short)section1, (short)section2);

        Class clazz;
        try {
            // A missing class ends the method here with null, and the field name is never decoded.
            clazz = Class.forName(className);
        } catch (Exception e) {
            return null;
        }
        int ff = KeyVault.getCachedValue();
        int ff2 = KeyVault.getCachedValue();

        int m1 = (short)(~ff & 0x309d | ~0x309d & ff);
        int m2 = (short)(ff2 ^ 0xb58);
        String fieldName = FieldNameBuilder.decodeString("", (short)m1, (short)m2);
        try {
            Field field = clazz.getField(fieldName);
            // get(null) reads a static value; an instance field, a non-String value or a null
            // value all land in the catch below and give null.
            Object val = field.get(null);
            String confStr = ((String) val);
            // Example: a 40-character value returns its first 32 characters, while a 10-character
            // value is returned whole.
            int limit = Math.min(confStr.length(), 32);
            return confStr.substring(0, limit);
        } catch (Exception e) {
            return null;
        }
    }
}
