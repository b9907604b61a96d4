/*
 * Stores a JSONObject into fields found by reflection and reads it back the same way, with class
 * and field names computed at run time from helper values. The no-argument constructor stores an
 * empty object, and the String constructor parses its argument as JSON text. toString serialises
 * the stored object. getSection returns a JsonStore over the child object under a key's string
 * form, first adding an empty child when the key is absent. Each reflective lookup swallows its
 * failure.
 */
package melvoRix.ui;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class ReflectiveJsonStore2 implements Marker2 {
    private JSONObject json;

    public ReflectiveJsonStore2 (
    ) {
        JSONObject j = new JSONObject();
        int seed = SeedProvider.value();
        int key = PcgRandom.getSeedValue() ^ 0xb84bda40;
        short classKey = (short)((~seed | 0x40bc3485) & (0xbf43cb7a | seed) ^ MaskSource.value());
        int mask = MaskSource.value();
        String className = ClassNameDecoder.decode("", classKey, (short)((~key | ~mask) & (mask | key)));
        int fieldSeed = KeyProvider.value();
        short offset = (short)(~fieldSeed & 0x393b | ~0x393b & fieldSeed);
        short fieldKey = (short)(KeyProvider.value() ^ 0x29f9);
        int[] chars = new int[2];
        CharIterator iterator = new CharIterator("");
        int i = 0;
        // (a & b) + (a | b) equals a + b, so each character is lowered by offset plus its position
        // and then raised by fieldKey; the step at the end of the loop equals i + 1. chars has
        // room for two characters.
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forChar(c);
            int value = codec.toValue(c) - (offset + i);
            chars[i] = codec.fromValue((value & fieldKey) + (value | fieldKey));
            i = (i | 1) + (i & 1);
        }
        String fieldName = new String(chars, 0, i);
        // Stores the new object through the field named by the decoded strings
        try {
            // A failed lookup or assignment is ignored, so this step cannot make the constructor
            // throw.
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, j);
        }
        catch (Throwable t) {}
    }

    public ReflectiveJsonStore2 (
        String fileName) {
        JSONObject j;
        try {
            // Invalid JSON text gives an empty object rather than an exception.
            j = new JSONObject(fileName);
        }
        catch (JSONException e) {
            j = new JSONObject();
        }

        short key = (short)(OffsetSource.value() ^ 0xffff9f30);
        int[] chars = new int[20];
        CharIterator iterator = new CharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forChar(c);
            // + binds tighter than ^, so each table key is XORed with key + i before being
            // subtracted; for example, position 1 uses key + 1. chars holds at most 20 characters.
            chars[i] = codec.fromValue(codec.toValue(c) - (KeyTable.KEYS[i % KeyTable.KEYS.length] ^ key + i));
            i++;
        }
        String className = new String(chars, 0, i);
        short fieldKey = (short)(SeedProvider.value() ^ 0x3b74);
        int seed = SeedProvider.value();
        short step = (short)((~seed | 0xffffc3e9) & (seed | 0x3c16));
        int[] fieldChars = new int[2];
        CharIterator fieldIterator = new CharIterator("");
        int n = 0;
        while (true) {
            boolean hasNext = fieldIterator.hasNext();
            int carry = 1;
            if (!hasNext) {
                break;
            }
            int c = fieldIterator.next();
            CharCodec codec = CharCodec.forChar(c);
            int value = codec.toValue(c);
            int product = n * step;
            // (~p | ~k) & (p | k) is p XOR k, so each character is lowered by (n * step) XOR
            // fieldKey.
            fieldChars[n] = codec.fromValue(value - ((~product | ~fieldKey) & (product | fieldKey)));
            // Increments n
            while (carry != 0) {
                int sum = n ^ carry;
                carry = (n & carry) << 1;
                n = sum;
            }
        }
        String fieldName = new String(fieldChars, 0, n);
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, j);
        }
        catch (Throwable t) {}
    }

    @Override
    public String toString () {
        String className = Reflector.decode("", (short)(SeedProvider.value() ^ 0x75c2), (short)(SeedProvider.value() ^ 0x133f));
        int seed = PcgRandom.getSeedValue();
        int masked = (~seed | 0x47b4375d) & (0xb84bc8a2 | seed);
        int vaultValue = KeyVault.getCachedValue();
        short key = (short)(masked & ~vaultValue | ~masked & vaultValue);
        int[] chars = new int[2];
        CharIterator iterator = new CharIterator("");
        int i = 0;
        while (true) {
            boolean hasNext = iterator.hasNext();
            int carry = 1;
            if (!hasNext) {
                break;
            }
            int c = iterator.next();
            CharCodec codec = CharCodec.forChar(c);
            int value = codec.toValue(c);
            // doubled is 2 * key and shifted is 2 * key + i. result starts as tableKey XOR
            // shifted, and the carry loop adds value, so at i = 0 the character becomes value +
            // (tableKey ^ 2 * key).
            short tableKey = KeyTable.KEYS[i % KeyTable.KEYS.length];
            int doubled = (key & key) + (key | key);
            int shifted = (doubled & i) + (doubled | i);
            int result = (~tableKey | ~shifted) & (tableKey | shifted);
            // Adds value to result
            while (value != 0) {
                int sum = result ^ value;
                value = (value & result) << 1;
                result = sum;
            }
            chars[i] = codec.fromValue(result);
            // Increments i
            while (carry != 0) {
                int sum = i ^ carry;
                carry = (i & carry) << 1;
                i = sum;
            }
        }
        String fieldName = new String(chars, 0, i);
        Object o = null;
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            o = field.get(this);
        }
        catch (Throwable t) {}
        // If the reflective read fails, o stays null and this line throws NullPointerException.
        return ((JSONObject)o).toString();
    }

    public JsonStore getSection(StorageKey key) {
        int salt = SaltSource.value();
        short offset = (short)(KeyVault.getCachedValue() ^ 0xffffbc74);
        short classKey = (short)((~salt & 0x66e11798 | 0x991ee867 & salt) ^ KeyVault.getCachedValue());
        int[] chars = new int[20];
        CharIterator iterator = new CharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.forChar(c);
            int value = codec.toValue(c);
            int shifted = offset + i;
            // (s & v) + (v | s) equals v + s, so each character becomes value + offset + i -
            // classKey.
            chars[i] = codec.fromValue((shifted & value) + (value | shifted) - classKey);
            i = (i | 1) + (i & 1);
        }
        String className = new String(chars, 0, i);
        int fieldSeed = KeyProvider.value();
        String fieldName = KeyTable.decodeFieldName("", (short)((~fieldSeed & 0x36506e2f | 0xc9af91d0 & fieldSeed) ^ PcgRandom.getSeedValue()));
        Object j = null;
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            j = field.get(this);
        }
        catch (Throwable t) {}
        // A failed lookup leaves j null, and has() then throws NullPointerException. When the key
        // is absent, an empty section is put into the object read through a second lookup, and a
        // failed put is ignored.
        if (!((JSONObject)j).has(key.toString())) {
            JSONObject section = new JSONObject();
            String sectionClassName = ReflectionUtils2.decode("", (short)(RandomSource.nextInt2() ^ 0x1818));
            int first = RandomSource.nextInt2();
            int second = RandomSource.nextInt2();
            String sectionFieldName = ReflectionHelper.decode("", (short)((~first | 0xffffa73f) & (first | 0x58c0)), (short)((~second | 0xffff81b0) & (second | 0x7e4f)));
            Object j2 = null;
            try {
                Field field = Class.forName(sectionClassName).getDeclaredField(sectionFieldName);
                field.setAccessible(true);
                j2 = field.get(this);
            }
            catch (Throwable t) {}

            try {
                ((JSONObject)j2).put(key.toString(), section);
            }
            catch (JSONException e) {}
        }

        short lookupKey = (short)(MaskSource.value() ^ 0xfffff70c);
        int mask = MaskSource.value();
        String lookupClassName = ReflectionUtil2.decodeString("", lookupKey, (short)(~mask & ~0x7c73 | 0x7c73 & mask));
        String lookupFieldName = KeyTable.decodeName("", (short)(PcgRandom.getSeedValue() ^ 0xde6));
        Object j3 = null;
        try {
            Field field = Class.forName(lookupClassName).getDeclaredField(lookupFieldName);
            field.setAccessible(true);
            j3 = field.get(this);
        }
        catch (Throwable t) {}

        try {
            // A missing key makes get throw JSONException, so the method returns null; a value
            // that is not an object fails the cast.
            JSONObject section = (JSONObject)((JSONObject)j3).get(key.toString());
            return new JsonStore(this, section);
        }
        catch (JSONException e) {
            return null;
        }
    }
}
