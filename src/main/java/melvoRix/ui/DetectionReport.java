/*
 * Holds a detection report as a JSON object and adds empty entries to it by name. The constructor
 * and ensureEntry each rebuild class and field names from encoded texts, one character at a time
 * through CharCodec, using values from the key providers. They then use reflection to write or
 * read that field on this object. The constructor stores the given report there. ensureEntry reads
 * a JSON object back, leaves it alone if it already holds the entry name, and otherwise puts an
 * empty JSONObject under that name in an object read from a second named field. Every reflection
 * failure is caught and ignored.
 */
package melvoRix.ui;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class DetectionReport {
    private JSONObject carriedDetected;
    final DetectionListener listener;

    public DetectionReport(DetectionListener listener, JSONObject currentDetectionReport) {
        this.listener = listener;
        int classKey = ConstantKeys.getKey();
        int classOffset = KeyProviderA.getKeyValue();
        // Each of the two decode keys is a provider value XORed with a constant and with the
        // current seed, then cut to a short.
        String className = ReflectionUtil2.decode("", (short) (classKey ^ 0x362dbd23 ^ SeedProvider.getSeed()),
                (short) (classOffset ^ 0x991ea2ac ^ SeedProvider.getSeed()));
        int fieldKey = PcgRandom.getSeedValue();
        int fieldOffset = RandomSource.getValue();
        short fieldShift = (short) (fieldKey ^ 0xcd69a66b ^ SeedProvider.getSeed());
        short fieldAdd = (short) (fieldOffset ^ 0x40bc08bc ^ SeedProvider.getSeed());
        int[] fieldCodes = new int[2];
        EncodedReader fieldReader = new EncodedReader("");
        int fieldLength = 0;
        // Each code becomes toCode(ch) - (fieldShift + index) + fieldAdd, with the index counting
        // from 0. For example, shift 3, add 1 and code 10 at index 1 give 10 - 4 + 1 = 7. The
        // array holds two codes, so the text may be at most two characters long.
        while (fieldReader.hasNext()) {
            int ch = fieldReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            fieldCodes[fieldLength] = codec.fromCode(codec.toCode(ch) - (fieldShift + fieldLength) + fieldAdd);
            fieldLength++;
        }
        String variableName = new String(fieldCodes, 0, fieldLength);
        try {
            // setAccessible lets a private field be written. A missing class or field, or any
            // other Throwable, is swallowed and leaves the field unset.
            Class<?> cl = Class.forName(className);
            Field detectionField = cl.getDeclaredField(variableName);
            detectionField.setAccessible(true);
            detectionField.set(this, currentDetectionReport);
        } catch (Throwable t) {
        }
    }

    public void ensureEntry(String entryName) {
        int key = MersenneTwisterRandom.getConstant() ^ 0x256c7949;
        short classKey = (short) (key ^ ConstantKeys.getKey());
        int[] classCodes = new int[19];
        EncodedReader classReader = new EncodedReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int ch = classReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The per-character key cycles through KeyTable.keys by the index modulo the table's
            // length. Because + binds tighter than ^, index 2 subtracts keys[2] ^ (classKey + 2).
            // Up to 19 characters fit.
            classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[classLength % KeyTable.keys.length] ^ classKey + classLength));
            classLength++;
        }
        String className = new String(classCodes, 0, classLength);
        short fieldKey = (short) (KeyVault.getCachedValue() ^ 0xb84bda30 ^ MersenneTwisterRandom.getConstant());
        short fieldStep = (short) (MersenneTwisterRandom.getConstant() ^ 0xffffd884);
        int[] fieldCodes = new int[2];
        EncodedReader fieldReader = new EncodedReader("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int ch = fieldReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Because * binds before ^, index 1 with step 4 and key 2 subtracts 4 ^ 2 = 6 from the
            // code.
            fieldCodes[fieldLength] = codec.fromCode(codec.toCode(ch) - (fieldLength * fieldStep ^ fieldKey));
            fieldLength++;
        }
        String variableName = new String(fieldCodes, 0, fieldLength);
        Object newJson = null;
        Object keyDetected = null;
        try {
            Class<?> cl = Class.forName(className);
            Field detectionField = cl.getDeclaredField(variableName);
            detectionField.setAccessible(true);
            keyDetected = detectionField.get(this);
        } catch (Throwable t) {
        }
        // An entry that is already present is never replaced, so repeated calls with the same name
        // add it only once.
        if (((JSONObject) keyDetected).has(entryName)) {
            return;
        }
        int seed = SeedProvider.getSeed();
        String holderClassName = StringDecoder.decodeWithKey("", (short) (seed ^ 0x348d),
                (short) (SeedProvider.getSeed() ^ 0x4115));
        // The key is the bitwise complement of the provider value XORed with the constant.
        short holderKey = (short) ~(KeyProviderA.getKeyValue() ^ 0x6066);
        int[] holderCodes = new int[2];
        EncodedReader holderReader = new EncodedReader("");
        int holderLength = 0;
        while (holderReader.hasNext()) {
            int ch = holderReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            // Adds twice the key plus the index to each code. For example, key 3 at index 1 with
            // code 10 gives 3 + 3 + 1 + 10 = 17.
            holderCodes[holderLength] = codec.fromCode(holderKey + holderKey + holderLength + code);
            holderLength++;
        }
        String holderFieldName = new String(holderCodes, 0, holderLength);
        try {
            Class<?> cl2 = Class.forName(holderClassName);
            Field detectionField = cl2.getDeclaredField(holderFieldName);
            detectionField.setAccessible(true);
            newJson = detectionField.get(this);
        } catch (Throwable t) {
        }
        // The new entry is an empty JSONObject, and a JSONException from put is ignored.
        try {
            ((JSONObject) newJson).put(entryName, new JSONObject());
        } catch (JSONException ignore) {
        }
    }
}
