/*
 * Keeps a JSONObject map from key strings to JSONObject entries and returns a JsonPropertyHolder
 * over the entry for a StorageKey. No field is accessed directly: the constructor and getEntry
 * decode class and field names from code-point sequences, salted from RandomSource, KeyProviderB,
 * SeedProvider, KeyVault and KeyTable, and then read or write those fields through reflection on
 * this object. When a key is missing, getEntry first stores an empty entry for it, so later calls
 * for the same key wrap that same entry.
 */
package melvoRix.ui;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStorage implements Marker2 {
    private JSONObject store;

    /**
     * Creates the empty map and assigns it to a reflectively named field; any failure is
     * swallowed, which leaves that field unset.
     */
    public JsonStorage() {
        JSONObject initial = new JSONObject();
        int vaultValue = RandomSource.nextInt2();
        // The two masks are bitwise complements, so the first part equals vaultValue XOR
        // 0xbf439c76; that is then XORed with KeyProviderB and cut to 16 bits.
        short keySal = (short) ((~vaultValue & 0xbf439c76 | 0x40bc6389 & vaultValue) ^ KeyProviderB.value());
        // At most 19 decoded code points fit; a longer sequence throws
        // ArrayIndexOutOfBoundsException.
        int[] ints = new int[19];
        CodePointIterator it = new CodePointIterator("");
        int n1 = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharDecoder dec = CharDecoder.forCodePoint(cp);
            int enc = dec.decode(cp);
            int mask = keySal;
            int acc = mask;
            // This carry-propagating XOR loop adds mask to acc. Starting both at keySal gives
            // 2*keySal: for example, 3 becomes 0 with carry 6, and then 6.
            while (mask != 0) {
                int sum = acc ^ mask;
                mask = (mask & acc) << 1;
                acc = sum;
            }
            // (a & b) + (a | b) equals a + b, so each code point is lowered by 2*keySal plus its
            // index.
            ints[n1] = dec.encode(enc - ((acc & n1) + (acc | n1)));
            n1++;
        }
        String className = new String(ints, 0, n1);
        int seed = SeedProvider.getSeed();
        // 0xfffff19a is the complement of 0xe65, so salt is seed XOR 0xe65 in 16 bits.
        short salt = (short) ((~seed | 0xfffff19a) & (seed | 0xe65));
        int[] subInts = new int[2];
        CodePointIterator subIt = new CodePointIterator("");
        int n2 = 0;
        while (subIt.hasNext()) {
            int cp = subIt.nextCodePoint();
            CharDecoder dec = CharDecoder.forCodePoint(cp);
            int enc = dec.decode(cp);
            // The loop then adds the index, giving 3*salt + n2.
            int acc = salt + salt + salt;
            int idx = n2;
            while (idx != 0) {
                int sum = acc ^ idx;
                idx = (acc & idx) << 1;
                acc = sum;
            }
            // The code point is raised by that offset, and the step loop below adds one to n2.
            subInts[n2] = dec.encode((acc & enc) + (enc | acc));
            int step = 1;
            while (step != 0) {
                int sum = n2 ^ step;
                step = (n2 & step) << 1;
                n2 = sum;
            }
        }
        String fieldName = new String(subInts, 0, n2);
        // the new object is stored through reflection
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, initial);
        } catch (Throwable e) {
        }
    }

    public JsonPropertyHolder getEntry(StorageKey key) {
        short keySal = (short) (RandomSource.nextInt2() ^ 0x5377);
        int[] ints = new int[19];
        CodePointIterator it = new CodePointIterator("");
        int n1 = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharDecoder dec = CharDecoder.forCodePoint(cp);
            ints[n1] = dec.encode(dec.decode(cp) - (keySal ^ n1));
            n1++;
        }
        String className = new String(ints, 0, n1);
        String decodedField = Reflector.decode("", (short) (KeyVault.getCachedValue() ^ 0x7ac6), (short) (KeyVault.getCachedValue() ^ 0x209));
        Object stored = null;
        try {
            Field field = Class.forName(className).getDeclaredField(decodedField);
            field.setAccessible(true);
            stored = field.get(this);
        } catch (Throwable e) {
        }
        // A failed reflective read leaves stored null, and json.has then throws
        // NullPointerException.
        JSONObject json = (JSONObject) stored;
        if (!json.has(key.toString())) {
            JSONObject entry = new JSONObject();
            int v1 = KeyVault.getCachedValue();
            // This uses the same complement-mask pattern, so s2 is v1 XOR 0x2090.
            short s2 = (short) (~v1 & 0x2090 | ~0x2090 & v1);
            short s1 = (short) (KeyVault.getCachedValue() ^ 0x7d65);
            int[] subName = new int[19];
            CodePointIterator tagIt = new CodePointIterator("");
            int n3 = 0;
            while (tagIt.hasNext()) {
                int cp = tagIt.nextCodePoint();
                CharDecoder dec = CharDecoder.forCodePoint(cp);
                int val = dec.decode(cp);
                int acc = s2;
                int idx = n3;
                while (idx != 0) {
                    int sum = acc ^ idx;
                    idx = (idx & acc) << 1;
                    acc = sum;
                }
                int v0 = val - acc;
                // The result is val minus (s2 + n3), plus s1, computed through the (a & b) + (a |
                // b) sum.
                subName[n3] = dec.encode((v0 & s1) + (v0 | s1));
                int step = 1;
                while (step != 0) {
                    int sum = n3 ^ step;
                    step = (n3 & step) << 1;
                    n3 = sum;
                }
            }
            String subTag = new String(subName, 0, n3);
            int offB = RandomSource.nextInt2();
            // sB is offB XOR 0x7dd in 16 bits.
            short sB = (short) ((~offB | 0xfffff822) & (offB | 0x7dd));
            int[] subVals = new int[2];
            CodePointIterator vit = new CodePointIterator("");
            int n4 = 0;
            while (vit.hasNext()) {
                int cp = vit.nextCodePoint();
                CharDecoder dec = CharDecoder.forCodePoint(cp);
                // Because + binds tighter than ^, the offset is the KeyTable value XOR (sB + n4);
                // the next line adds one to n4.
                subVals[n4] = dec.encode(dec.decode(cp) - (KeyTable.values[n4 % KeyTable.values.length] ^ (sB & n4) + (sB | n4)));
                n4 = (n4 | 1) + (n4 & 1);
            }
            String subKey = new String(subVals, 0, n4);
            Object subHost = null;
            try {
                Field field = Class.forName(subTag).getDeclaredField(subKey);
                field.setAccessible(true);
                subHost = field.get(this);
            } catch (Throwable e) {
            }
            JSONObject subStore = (JSONObject) subHost;
            try {
                subStore.put(key.toString(), entry);
            } catch (JSONException e) {
            }
        }
        int xA = SeedProvider.getSeed();
        int xB = SeedProvider.getSeed();
        // Both keys reduce to XOR with a constant: xA ^ 0x2f56 and xB ^ 0x73c8.
        String finalClass = StringCipher.decode("", (short) ((~xA | 0xffffd0a9) & (xA | 0x2f56)), (short) (~xB & 0x73c8 | ~0x73c8 & xB));
        short finalTagKey = (short) (KeyVault.getCachedValue() ^ 0x239f);
        int vC = KeyVault.getCachedValue();
        short finalValKey = (short) (~vC & 0x1f2e | ~0x1f2e & vC);
        int[] finalTag = new int[2];
        CodePointIterator ftagIt = new CodePointIterator("");
        int n5 = 0;
        while (ftagIt.hasNext()) {
            int cp = ftagIt.nextCodePoint();
            CharDecoder dec = CharDecoder.forCodePoint(cp);
            int val = dec.decode(cp);
            // restored starts at finalTagKey + n5, the loop adds val, and finalValKey is then
            // subtracted.
            int restored = finalTagKey + n5;
            while (val != 0) {
                int sum = restored ^ val;
                val = (val & restored) << 1;
                restored = sum;
            }
            finalTag[n5] = dec.encode(restored - finalValKey);
            int m2 = 1;
            while (m2 != 0) {
                int sum = n5 ^ m2;
                m2 = (n5 & m2) << 1;
                n5 = sum;
            }
        }
        String finalKey = new String(finalTag, 0, n5);
        Object finalHost = null;
        try {
            Field field = Class.forName(finalClass).getDeclaredField(finalKey);
            field.setAccessible(true);
            finalHost = field.get(this);
        } catch (Throwable e) {
        }
        JSONObject result = (JSONObject) finalHost;
        try {
            // get throws JSONException for an absent key, which is turned into a null return; a
            // value that is not a JSONObject throws ClassCastException.
            return new JsonPropertyHolder(this, (JSONObject) result.get(key.toString()));
        } catch (JSONException e) {
            return null;
        }
    }
}
