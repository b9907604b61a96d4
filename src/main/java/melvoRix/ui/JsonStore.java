package melvoRix.ui;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {
    private JSONObject json;

    final ReflectiveJsonStore2 parent;

    public JsonStore(ReflectiveJsonStore2 parent, JSONObject json) {
        this.parent = parent;
        int keyByte = KeyProviderD.getKey();
        int base = (~keyByte | 0x47b42f42) & (0xb84bd0bd | keyByte);
        int offsetKey = KeyProviderA.getKey();
        short offset = (short) (~offsetKey & ~0x6169 | 0x6169 & offsetKey);
        int maskKey = KeyProviderA.getKey();
        short mask = (short) ((~base | ~maskKey) & (maskKey | base));
        int[] raw = new int[20];
        CodePointIterator it = new CodePointIterator("");
        int index = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(cp);
            int codePoint = decoder.getOffset(cp);
            int rotation = offset + index & codePoint;
            int mixed = codePoint | offset + index;
            int result = rotation + mixed - mask;
            raw[index] = decoder.encodeChar(result);
            index++;
        }
        String key = new String(raw, 0, index);
        int seed = SeedProvider.getSeed();
        String field = FieldResolver.resolveField("",
                (short) ((~seed | 0xffff84ce) & (seed | 0x7b31)));
        try {
            Class<?> clazz = Class.forName(key);
            Field f = clazz.getDeclaredField(field);
            f.setAccessible(true);
            f.set(this, json);
        } catch (Throwable ignored) {
        }
    }


    public ReflectiveJsonStore getEntry(Callback key) {
        short seed = (short) (KeyProviderA.getKey() ^ 0xffffcb93);
        int[] raw = new int[20];
        CodePointIterator it = new CodePointIterator("");
        int index = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(cp);
            int codePoint = decoder.getOffset(cp);
            int result = seed ^ index;
            result = codePoint + result;
            raw[index] = decoder.encodeChar(result);
            index++;
        }
        String className = new String(raw, 0, index);

        int b1 = KeyProviderB.getKey() ^ 0xc9d2018e;
        int b2 = KeyProviderB.getKey();
        int b3 = KeyProviderB.getKey();
        short offset = (short) ((~b2 | 0x1ce5) & (b2 | 0xffffe31a));
        short mask = (short) (b1 & ~b3 | ~b1 & b3);
        String field = ReflectionHelper.decodeString("", offset, mask);

        JSONObject document = null;
        Object stored = null;
        try {
            Class<?> clazz = Class.forName(className);
            Field field1 = clazz.getDeclaredField(field);
            field1.setAccessible(true);
            stored = field1.get(this);
        } catch (Throwable ignored) {
        }

        if (!((JSONObject) stored).has(key.toString())) {
            JSONObject created = new JSONObject();
            short mask1 = (short) (KeyProviderC.getKey() ^ 0x1d73);
            short mask2 = (short) (KeyProviderC.getKey() ^ 0x75e7);
            String ownerClass = ReflectionUtil.decodeString("", mask1, mask2);

            int shiftKey = KeyProviderD.getKey();
            short shift = (short) (~shiftKey & 0x7269 | ~0x7269 & shiftKey);
            int[] nameRaw = new int[2];
            CodePointIterator nameIt = new CodePointIterator("");
            int nameIndex = 0;
            while (nameIt.hasNext()) {
                int cp = nameIt.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                int codePoint = decoder.getOffset(cp);
                int step = shift + shift + shift;
                nameRaw[nameIndex] = decoder.encodeChar(codePoint - (step + nameIndex));
                nameIndex++;
            }
            String fieldName = new String(nameRaw, 0, nameIndex);

            Object target = null;
            try {
                Class<?> clazz = Class.forName(ownerClass);
                Field field1 = clazz.getDeclaredField(fieldName);
                field1.setAccessible(true);
                target = field1.get(this);
            } catch (Throwable ignored) {
            }

            try {
                ((JSONObject) target).put(key.toString(), created);
            } catch (JSONException e) {
            }
        }

        short mask1 = (short) (PcgRandom.getSeedValue() ^ 0xffffd37c);
        int key1 = PcgRandom.getSeedValue();
        short offset1 = (short) (~key1 & ~0x20a2 | 0x20a2 & key1);
        String storeClass = StringDecoder.decodeWithOffset("", mask1, offset1);

        int mask2 = RandomSource.nextKey();
        short offset3 = (short) ((~mask2 | 0xffffcd66) & (mask2 | 0x3299));
        String storeField = StringDecoder.decodeWithShift("", offset3);

        Object store = null;
        try {
            Class<?> clazz = Class.forName(storeClass);
            Field field1 = clazz.getDeclaredField(storeField);
            field1.setAccessible(true);
            store = field1.get(this);
        } catch (Throwable ignored) {
        }
        try {
            document = (JSONObject) ((JSONObject) store).get(key.toString());
        } catch (JSONException e) {
        }
        return new ReflectiveJsonStore(this, document);
    }
}
