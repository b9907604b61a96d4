/*
 * Wraps a JSONObject and adds entries to it, keyed by a StorageKey's string form, without ever
 * replacing a key that is already present. Every class and field name the code touches is rebuilt
 * at runtime from code points and from keys drawn from the KeyProvider classes. The map itself is
 * reached only by reflection: the constructor writes it into a field, and putValue and putArray
 * each read a field to test for the key, then read one again to insert. Both insert methods store
 * an empty placeholder when given null. Lookup and JSON errors are discarded.
 */
package melvoRix.ui;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPropertyHolder {
    /**
     * Assigned only through the reflective write in the constructor; the insert methods read it
     * the same way rather than by name.
     */
    private JSONObject json;
    /**
     * Kept as given; nothing in this class reads it after construction.
     */
    final JsonStorage owner;

    public JsonPropertyHolder(JsonStorage jsonStorage, JSONObject jsonObject) {
        this.owner = jsonStorage;
        int providerA = KeyProviderA.getValue();
        // The two constants are bitwise complements, so (~p | C) & (~C | p) is the XNOR of
        // providerA with C; XOR with providerE then gives the 16-bit key.
        int classMask = (~providerA | 0x66e16c5c) & (0x991e93a3 | providerA);
        int providerE = KeyProviderE.getValue();
        short classKey = (short) (classMask & ~providerE | ~classMask & providerE);
        // The array length caps how many code points the name may have; only the first classLength
        // entries are used.
        int[] classChars = new int[20];
        CodePointIterator classIterator = new CodePointIterator("");
        int classLength = 0;
        while (classIterator.hasNext()) {
            int codePoint = classIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int offset = decoder.offsetOf(codePoint);
            // (k & k) + (k | k) is 2k, and the carry loop adds k once more, so sum is 3k; with k =
            // 2 and classLength = 1 the shift is 7.
            int sum = (classKey & classKey) + (classKey | classKey);
            int carry = classKey;
            // bitwise addition of classKey
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int shift = sum + classLength;
            // (a & b) + (a | b) equals a + b, so each char is its offset plus 3k plus its index.
            classChars[classLength] = decoder.toChar((shift & offset) + (offset | shift));
            classLength++;
        }
        String className = new String(classChars, 0, classLength);

        int seed = SeedProvider.getValue();
        // The two constants are complements, making fieldMask the XNOR of the seed with the first
        // one; XOR with providerC yields fieldKey.
        int fieldMask = (~seed | 0xf3a1027f) & (0xc5efd80 | seed);
        int providerC = KeyProviderC.nextInt();
        short fieldKey = (short) (fieldMask & ~providerC | ~fieldMask & providerC);
        int[] fieldChars = new int[2];
        CodePointIterator fieldIterator = new CodePointIterator("");
        int fieldLength = 0;
        while (fieldIterator.hasNext()) {
            int codePoint = fieldIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The subtracted term is fieldLength XOR fieldKey, so with fieldKey 5 the first char
            // is offset minus 5 and the second is offset minus 4.
            fieldChars[fieldLength] = decoder.toChar(decoder.offsetOf(codePoint) - (~fieldLength & fieldKey | ~fieldKey & fieldLength));
            // (n | 1) + (n & 1) is n + 1: for n = 2 it gives 3 + 0, and for n = 3 it gives 3 + 1.
            fieldLength = (fieldLength | 1) + (fieldLength & 1);
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        // the JSON object is stored through a field resolved at runtime
        try {
            // Any Throwable here, from a missing class or field or a rejected value, is swallowed,
            // and the target field is left unset.
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, jsonObject);
        } catch (Throwable throwable) {}
    }

    /**
     * Adds value under module.toString() only if that key is absent, so the first write for a key
     * wins; a null value stores an empty JSONObject instead. The map is fetched by reflection
     * before the check and again in whichever branch runs.
     */
    public void putValue(StorageKey module, Object value) {
        int providerC = KeyProviderC.nextInt();
        // mask is ~(providerC ^ 0x256c2fab) because the two constants are complements; key is then
        // mask ^ providerD.
        int mask = (~providerC | 0x256c2fab) & (0xda93d054 | providerC);
        short step = (short) (KeyProviderD.nextInt2() ^ 0x6f71);
        int providerD = KeyProviderD.nextInt2();
        short key = (short) (mask & ~providerD | ~mask & providerD);
        int[] classChars = new int[20];
        CodePointIterator classIterator = new CodePointIterator("");
        int classLength = 0;
        while (classIterator.hasNext()) {
            int codePoint = classIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // (step & i) + (step | i) is step + i, so char = offset - step - i - key; for example
            // offset 40, step 3, i 1 and key 6 give 30.
            classChars[classLength] = decoder.toChar(decoder.offsetOf(codePoint) - ((step & classLength) + (step | classLength)) - key);
            classLength = (classLength | 1) + (classLength & 1);
        }
        String className = new String(classChars, 0, classLength);
        int firstSeed = PcgRandom.getSeedValue();
        int secondSeed = PcgRandom.getSeedValue();
        // Each key is the complement of its seed XORed with the paired constant, since ~s & ~C | C
        // & s and (~s | C) & (s | ~C) both reduce to ~(s ^ C).
        String fieldName = FieldNameDecoder.decodeString("", (short) (~firstSeed & ~0x166c | 0x166c & firstSeed),
                (short) ((~secondSeed | 0x1d68) & (secondSeed | 0xffffe297)));
        Object target = null;
        Object stored = null;
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            stored = field.get(this);
        } catch (Throwable throwable) {}
        // Keys are compared as strings, so two StorageKey values with equal toString() share one
        // slot.
        if (((JSONObject) stored).has(module.toString())) {
            return;
        }
        if (value == null) {
            int classSeed = KeyProviderD.nextInt2();
            // The bit expression reduces to classSeed ^ 0xe41.
            String targetClassName = TextDecoder.decode("", (short) (~classSeed & 0xe41 | ~0xe41 & classSeed));
            int firstKey = KeyProviderD.nextInt2();
            int secondKey = KeyProviderD.nextInt2();
            String targetFieldName = ReflectiveLauncher.decodeString("", (short) (~firstKey & 0x1674 | ~0x1674 & firstKey),
                    (short) ((~secondKey | 0xffffb9f1) & (secondKey | 0x460e)));
            try {
                Field field = Class.forName(targetClassName).getDeclaredField(targetFieldName);
                field.setAccessible(true);
                // The object read here is cast to JSONObject for the put below, not checked.
                target = field.get(this);
            } catch (Throwable throwable) {}
            // A JSONException from put is discarded, so the method returns normally either way.
            try {
                ((JSONObject) target).put(module.toString(), new JSONObject());
            } catch (JSONException jsonException) {}
        } else {
            int classSeed = KeyProviderC.nextInt();
            // classBase is ~(classSeed ^ 0x4b1d); the carry loop then adds the index, so each char
            // is classBase + index + offset - classOffset.
            short classBase = (short) (~classSeed & ~0x4b1d | 0x4b1d & classSeed);
            short classOffset = (short) (KeyProviderC.nextInt() ^ 0xffffdfa3);
            int[] targetClassChars = new int[20];
            CodePointIterator targetClassIterator = new CodePointIterator("");
            int targetClassLength = 0;
            while (targetClassIterator.hasNext()) {
                int codePoint = targetClassIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int offset = decoder.offsetOf(codePoint);
                int sum = classBase;
                int carry = targetClassLength;
                // bitwise addition of the index
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                targetClassChars[targetClassLength] = decoder.toChar(sum + offset - classOffset);
                targetClassLength = (targetClassLength | 1) + (targetClassLength & 1);
            }
            String targetClassName = new String(targetClassChars, 0, targetClassLength);
            int fieldSeed = KeyProviderA.getValue();
            // fieldKey is ~(fieldSeed ^ 0x85), because 0xffffff7a is the complement of 0x85.
            short fieldKey = (short) ((~fieldSeed | 0x85) & (fieldSeed | 0xffffff7a));
            int[] targetFieldChars = new int[2];
            CodePointIterator targetFieldIterator = new CodePointIterator("");
            int targetFieldLength = 0;
            while (targetFieldIterator.hasNext()) {
                int codePoint = targetFieldIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int offset = decoder.offsetOf(codePoint);
                // Starting both sum and carry at fieldKey makes the first loop compute 2 *
                // fieldKey; the second loop adds the index, so for fieldKey 4 and index 1 the char
                // is offset + 9.
                int carry = fieldKey;
                int sum = carry;
                // bitwise addition of fieldKey, then of the index
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                int indexCarry = targetFieldLength;
                while (indexCarry != 0) {
                    int partial = sum ^ indexCarry;
                    indexCarry = (indexCarry & sum) << 1;
                    sum = partial;
                }
                targetFieldChars[targetFieldLength] = decoder.toChar(sum + offset);
                targetFieldLength = (targetFieldLength | 1) + (targetFieldLength & 1);
            }
            String targetFieldName = new String(targetFieldChars, 0, targetFieldLength);
            try {
                Field field = Class.forName(targetClassName).getDeclaredField(targetFieldName);
                field.setAccessible(true);
                target = field.get(this);
            } catch (Throwable throwable) {}
            // value is put as given; if JSONObject rejects it, the JSONException is dropped and
            // nothing is stored.
            try {
                ((JSONObject) target).put(module.toString(), value);
            } catch (JSONException jsonException) {}
        }
    }

    /**
     * Follows the same rule as putValue: skip when the key exists, store an empty JSONArray for
     * null, and otherwise store a new array holding the elements of values in order.
     */
    public void putArray(StorageKey module, Object[] values) {
        String className = TextDecoder.decodeAlternate("", (short) (KeyProviderB.getValue() ^ 0xffffc215));
        int providerA = KeyProviderA.getValue();
        // The two constants are complements, so this is providerA ^ 0x66e14ec8; XORing it with
        // secondKey gives the second name key.
        int mask = ~providerA & 0x66e14ec8 | 0x991eb137 & providerA;
        int firstKey = KeyProviderB.getValue();
        int secondKey = KeyProviderB.getValue();
        String fieldName = NameDecoder.decode("", (short) (~firstKey & ~0x3624 | 0x3624 & firstKey), (short) (mask & ~secondKey | ~mask & secondKey));
        Object target = null;
        Object stored = null;
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            stored = field.get(this);
        } catch (Throwable throwable) {}
        if (((JSONObject) stored).has(module.toString())) {
            return;
        }
        if (values == null) {
            String targetClassName = PairDecoder.decodeText("", (short) (KeyProviderF.getValue() ^ 0x48ef),
                    (short) (KeyProviderF.getValue() ^ 0x40f9));
            int fieldSeed = KeyProviderA.getValue();
            short fieldKey = (short) (~fieldSeed & ~0x6bf9 | 0x6bf9 & fieldSeed);
            int[] fieldChars = new int[2];
            CodePointIterator fieldIterator = new CodePointIterator("");
            int fieldLength = 0;
            while (fieldIterator.hasNext()) {
                int codePoint = fieldIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int offset = decoder.offsetOf(codePoint);
                // doubled is 2k and (a & b) + (a | b) adds k again, so tripled is 3k and char =
                // offset - (3k + index); for example k = 2, index 1 and offset 20 give 13.
                int doubled = fieldKey + fieldKey;
                int tripled = (doubled & fieldKey) + (doubled | fieldKey);
                fieldChars[fieldLength] = decoder.toChar(offset - ((tripled & fieldLength) + (tripled | fieldLength)));
                fieldLength++;
            }
            String targetFieldName = new String(fieldChars, 0, fieldLength);
            try {
                Field field = Class.forName(targetClassName).getDeclaredField(targetFieldName);
                field.setAccessible(true);
                target = field.get(this);
            } catch (Throwable throwable) {}
            try {
                ((JSONObject) target).put(module.toString(), new JSONArray());
            } catch (JSONException jsonException) {}
        } else {
            // Elements are copied in index order into a fresh JSONArray, so later changes to the
            // slots of the values array do not reach the stored JSON.
            JSONArray jsonArray = new JSONArray();
            int length = values.length;
            for (int i = 0; i < length; ++i) {
                jsonArray.put(values[i]);
            }
            short classKey = (short) (SeedProvider.getValue() ^ 0x3b56);
            int classSeed = SeedProvider.getValue();
            String targetClassName = ReflectionUtil3.decodeString("", classKey, (short) (~classSeed & 0xc1b | ~0xc1b & classSeed));
            int fieldSeed = KeyProviderA.getValue();
            short fieldKey = (short) (~fieldSeed & ~0x1023 | 0x1023 & fieldSeed);
            int[] fieldChars = new int[2];
            CodePointIterator fieldIterator = new CodePointIterator("");
            int fieldLength = 0;
            while (fieldIterator.hasNext()) {
                int codePoint = fieldIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int offset = decoder.offsetOf(codePoint);
                // The table key cycles with the index modulo the table length, so a name longer
                // than the table still gets a key for every char.
                short tableKey = KeyTable.keys[fieldLength % KeyTable.keys.length];
                int carry = fieldKey;
                int sum = carry;
                // bitwise addition of fieldKey
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                // sum is 2 * fieldKey after the loop and shifted adds the index; (~t | ~s) & (t |
                // s) is t XOR s, so char = offset + (tableKey ^ (2 * fieldKey + index)).
                int shifted = (sum & fieldLength) + (sum | fieldLength);
                int mixed = (~tableKey | ~shifted) & (tableKey | shifted);
                fieldChars[fieldLength] = decoder.toChar((mixed & offset) + (offset | mixed));
                fieldLength++;
            }
            String targetFieldName = new String(fieldChars, 0, fieldLength);
            try {
                Field field = Class.forName(targetClassName).getDeclaredField(targetFieldName);
                field.setAccessible(true);
                target = field.get(this);
            } catch (Throwable throwable) {}
            try {
                ((JSONObject) target).put(module.toString(), jsonArray);
            } catch (JSONException jsonException) {}
        }
    }
}
