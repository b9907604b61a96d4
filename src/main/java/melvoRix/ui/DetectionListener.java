package melvoRix.ui;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

// Class and field names are decoded at run time and resolved through reflection.
public class DetectionListener implements Marker2 {
    private JSONObject json;
    private CRC32 crc;
    private static final EntryRegistry registry = null;

    static {
        EntryRegistry entryRegistry = new EntryRegistry();
        int seed = KeyProviderA.seed();
        String className = ReflectUtil.decode("", (short) ((~seed | 0x7de0) & (seed | 0xffff821f)));
        int seed1 = RandomSource.seed();
        short key = (short) ((~seed1 | 0xbf43ebca) & (0x40bc1435 | seed1) ^ RandomSource.seed());
        int seed2 = RandomSource.seed();
        short offset = (short) ((~seed2 | 0xffffafe5) & (seed2 | 0x501a));
        int[] codes = new int[2];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue(codec.toValue(codePoint) - ((key & length) + (key | length)) - offset);
            length++;
        }
        String fieldName = new String(codes, 0, length);
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.set(null, entryRegistry);
        } catch (Throwable e) {}
    }

    public DetectionListener() {
        CRC32 checksum = new CRC32();
        int seed = XorKeyProviderB.seed();
        short key = (short) ((~seed & 0xc5e840e | 0xf3a17bf1 & seed) ^ SaltSource.seed());
        int seed1 = SaltSource.seed();
        String className = StringUnmasker.unmask("", key, (short) (~seed1 & ~0x31de | 0x31de & seed1));
        short offset = (short) (KeyProviderB.seed() ^ 0xffffbf3b);
        int[] codes = new int[2];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short tableKey = KeyTable.keys[length % KeyTable.keys.length];
            int shifted = offset + length;
            codes[length] = codec.fromValue(value - ((~tableKey | ~shifted) & (tableKey | shifted)));
            length++;
        }
        String fieldName = new String(codes, 0, length);
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.set(this, checksum);
        } catch (Throwable e) {}
        JSONObject object = new JSONObject();
        int seed2 = KeyVault.seed();
        short key1 = (short) ((~seed2 | 0xffffba2f) & (seed2 | 0x45d0));
        short step = (short) (KeyVault.seed() ^ 0x6704);
        int[] codes1 = new int[19];
        CodePointReader reader1 = new CodePointReader("");
        int length1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int product = length1 * step;
            codes1[length1] = codec.fromValue(value - (~product & key1 | ~key1 & product));
            // bitwise increment of length1
            int carry = 1;
            while (carry != 0) {
                int sum = length1 ^ carry;
                carry = (length1 & carry) << 1;
                length1 = sum;
            }
        }
        String className1 = new String(codes1, 0, length1);
        int seed3 = XorKeyProviderB.seed();
        String fieldName1 = ArrayUtil.decodePair("", (short) ((~seed3 | 0xffff8231) & (seed3 | 0x7dce)), (short) (XorKeyProviderB.seed() ^ 0x964));
        try {
            Field declaredField = Class.forName(className1).getDeclaredField(fieldName1);
            declaredField.setAccessible(true);
            declaredField.set(this, object);
        } catch (Throwable e) {}
    }

    public void onDetection(String text) {
        int seed = KeyProviderB.seed();
        short key = (short) ((~seed | 0x4266) & (seed | 0xffffbd99));
        int[] codes = new int[19];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (true) {
            boolean hasNext = reader.hasNext();
            int increment = 1;
            if (!hasNext) {
                break;
            }
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int carry = key;
            int sum = carry;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            int addend = length;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            codes[length] = codec.fromValue(sum + value);
            while (increment != 0) {
                int partial = length ^ increment;
                increment = (length & increment) << 1;
                length = partial;
            }
        }
        String className = new String(codes, 0, length);
        int mask = KeyProviderA.seed() ^ 0x991eb47e;
        int seed1 = MaskSource.seed();
        String fieldName = TextDecoder.decode("", (short) ((~mask | ~seed1) & (seed1 | mask)));
        Object registryValue = null;
        Object checksumValue = null;
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            checksumValue = declaredField.get(this);
        } catch (Throwable e) {}
        ((CRC32) checksumValue).update(text.getBytes());
        short key1 = (short) (KeyVault.seed() ^ 0x842);
        int seed2 = KeyVault.seed();
        short step1 = (short) ((~seed2 | 0xffffcbc5) & (seed2 | 0x343a));
        int[] codes1 = new int[19];
        CodePointReader reader1 = new CodePointReader("");
        int length1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short tableKey = KeyTable.keys[length1 % KeyTable.keys.length];
            int carry = key1;
            int sum = carry;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            int product = length1 * step1;
            int combined = (sum & product) + (product | sum);
            int mixed = (~tableKey | ~combined) & (tableKey | combined);
            codes1[length1] = codec.fromValue((mixed & value) + (value | mixed));
            length1 = (length1 | 1) + (length1 & 1);
        }
        String className1 = new String(codes1, 0, length1);
        int seed3 = SeedProvider.seed();
        String fieldName1 = ReflectionUtil.decode("", (short) (~seed3 & ~0x67f8 | 0x67f8 & seed3), (short) (SeedProvider.seed() ^ 0xffffd5ca));
        Object checksumValue1 = null;
        try {
            Field declaredField = Class.forName(className1).getDeclaredField(fieldName1);
            declaredField.setAccessible(true);
            checksumValue1 = declaredField.get(this);
        } catch (Throwable e) {}
        int hash = ByteBuffer.wrap(ByteUtil.toBytes((int) ((CRC32) checksumValue1).getValue())).getInt();
        int seed4 = SeedProvider.seed();
        short key2 = (short) (~seed4 & ~0x43fd | 0x43fd & seed4);
        int[] codes2 = new int[19];
        CodePointReader reader2 = new CodePointReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int sum = key2 + key2;
            int carry = key2;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int addend = length2;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            codes2[length2] = codec.fromValue(value - sum);
            length2 = (length2 | 1) + (length2 & 1);
        }
        String className2 = new String(codes2, 0, length2);
        int seed5 = RandomSource.seed();
        short key3 = (short) ((~seed5 | 0xffff9148) & (seed5 | 0x6eb7));
        int seed6 = RandomSource.seed();
        short step3 = (short) ((~seed6 | 0xffffed4e) & (seed6 | 0x12b1));
        int[] codes3 = new int[2];
        CodePointReader reader3 = new CodePointReader("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int product = length3 * step3;
            int mixed = ~key3 & product | ~product & key3;
            codes3[length3] = codec.fromValue((mixed & value) + (mixed | value));
            length3++;
        }
        String fieldName2 = new String(codes3, 0, length3);
        Object checksumValue2 = null;
        try {
            Field declaredField = Class.forName(className2).getDeclaredField(fieldName2);
            declaredField.setAccessible(true);
            checksumValue2 = declaredField.get(this);
        } catch (Throwable e) {}
        ((CRC32) checksumValue2).reset();
        Object[] formatArgs = {hash};
        String entryKey = String.format(ArrayUtil.decode("", (short) (KeyProviderA.seed() ^ 0xffffbb1d)), formatArgs);
        int seed7 = SaltSource.seed();
        String registryClassName = KeyTable.decode("", (short) ((~seed7 | 0x425e) & (seed7 | 0xffffbda1)));
        int seed8 = KeyProviderA.seed();
        int seed9 = KeyProviderA.seed();
        String registryFieldName = SystemUtil.decode("", (short) (~seed8 & ~0x61cf | 0x61cf & seed8), (short) (~seed9 & ~0x1fe6 | 0x1fe6 & seed9));
        Object registryCheck = null;
        try {
            Field declaredField = Class.forName(registryClassName).getDeclaredField(registryFieldName);
            declaredField.setAccessible(true);
            registryCheck = declaredField.get(null);
        } catch (Throwable e) {}
        if (!((EntryRegistry) registryCheck).getEntries().containsKey(entryKey)) {
            return;
        }
        int seed10 = KeyProviderA.seed();
        String registryClassName1 = KeyTable.decodeShifted("", (short) (~seed10 & ~0x2160 | 0x2160 & seed10));
        int seed11 = KeyProviderB.seed();
        String registryFieldName1 = KeyTable.decodeMasked("", (short) (~seed11 & ~0x2fef | 0x2fef & seed11));
        try {
            Field declaredField = Class.forName(registryClassName1).getDeclaredField(registryFieldName1);
            declaredField.setAccessible(true);
            registryValue = declaredField.get(null);
        } catch (Throwable e) {}
        ReflectiveValueHolder holder = (ReflectiveValueHolder) ((EntryRegistry) registryValue).getEntries().get(entryKey);
        String name = holder.getFirstValue();
        int seed12 = KeyVault.seed();
        String className3 = ReflectUtil.decodeShifted("", (short) (~seed12 & 0x6284 | ~0x6284 & seed12));
        short key4 = (short) (MaskSource.seed() ^ 0x82e);
        int[] codes4 = new int[2];
        CodePointReader reader4 = new CodePointReader("");
        int length4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes4[length4] = codec.fromValue(codec.toValue(codePoint) - ((~length4 | ~key4) & (key4 | length4)));
            length4++;
        }
        String fieldName3 = new String(codes4, 0, length4);
        Object jsonValue = null;
        try {
            Field declaredField = Class.forName(className3).getDeclaredField(fieldName3);
            declaredField.setAccessible(true);
            jsonValue = declaredField.get(this);
        } catch (Throwable e) {}
        if (!((JSONObject) jsonValue).has(name)) {
            JSONObject object = new JSONObject();
            int seed13 = XorKeyProviderB.seed();
            String className4 = ByteUtil.decode("",
                    (short) (~seed13 & 0x18b9 | ~0x18b9 & seed13), (short) (XorKeyProviderB.seed() ^ 0x4f3e));
            int seed14 = MaskSource.seed();
            int seed15 = MaskSource.seed();
            String fieldName4 = StringUnmasker.unmask("", (short) (~seed14 & 0x76f9 | ~0x76f9 & seed14),
                    (short) ((~seed15 | 0xffffcbd3) & (seed15 | 0x342c)));
            Object jsonValue1 = null;
            try {
                Field declaredField = Class.forName(className4).getDeclaredField(fieldName4);
                declaredField.setAccessible(true);
                jsonValue1 = declaredField.get(this);
            } catch (Throwable e) {}
            try {
                ((JSONObject) jsonValue1).put(name, object);
            } catch (JSONException e) {}
        }
        int seed16 = KeyVault.seed();
        short key5 = (short) ((~seed16 | 0xffffc7d4) & (seed16 | 0x382b));
        int[] codes5 = new int[19];
        CodePointReader reader5 = new CodePointReader("");
        int length5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes5[length5] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[length5 % KeyTable.keys.length] ^ (key5 & length5) + (key5 | length5)));
            length5++;
        }
        String className5 = new String(codes5, 0, length5);
        short key6 = (short) (SaltSource.seed() ^ 0xffff81a8);
        int seed17 = SaltSource.seed();
        short step6 = (short) ((~seed17 | 0x595f) & (seed17 | 0xffffa6a0));
        int[] codes6 = new int[2];
        CodePointReader reader6 = new CodePointReader("");
        int length6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int product = length6 * step6;
            codes6[length6] = codec.fromValue(value - ((~product | ~key6) & (product | key6)));
            int carry = 1;
            while (carry != 0) {
                int sum = length6 ^ carry;
                carry = (length6 & carry) << 1;
                length6 = sum;
            }
        }
        String fieldName5 = new String(codes6, 0, length6);
        Object jsonValue2 = null;
        try {
            Field declaredField = Class.forName(className5).getDeclaredField(fieldName5);
            declaredField.setAccessible(true);
            jsonValue2 = declaredField.get(this);
        } catch (Throwable e) {}
        try {
            JSONObject object = (JSONObject) ((JSONObject) jsonValue2).get(holder.getFirstValue());
            new ResultHandler(this, object).process(holder.getSecondValue());
        } catch (JSONException e) {}
    }
}
