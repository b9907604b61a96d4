/*
 * Appends values to JSON arrays held in a JSONObject, which it reaches through reflection rather
 * than reading the data field directly. The constructor reflectively writes the given JSONObject
 * into a field on this instance, located by decoded class and field names. appendValues reads the
 * object back the same way and creates an empty JSONArray under entry.toString() when that key is
 * absent. Then, if values is non-null, it fetches the array under that key and appends each value
 * in order. Reflection failures are caught and ignored.
 */
package melvoRix.ui;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReflectiveJsonStore {
    final JsonStore owner;
    private JSONObject data;

    public ReflectiveJsonStore(JsonStore owner, JSONObject data) {
        String className, fieldName;
        this.owner = owner;
        
		// The class and field names come from helper decoders, fed short keys that mix constants
		// with values from KeyVault, PcgRandom and RandomSource.
		className = ReflectionHelper.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x635d), (short) (KeyVault.getCachedValue() ^ 0x45c)); 
		fieldName = ReflectionUtil.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xcd69b32b ^ RandomSource.nextInt2()), (short) (RandomSource.nextInt2() ^ 0x11a9)); 
		
        try {
            Class<?> c = Class.forName( className );
            Field f = c.getDeclaredField( fieldName );
            f.setAccessible(true);
            // Stores the JSONObject into the resolved field of this object; if the class or field
            // can't be found, the exception is swallowed and nothing is stored.
            f.set(this, data);
        }
        catch(Throwable ignore) {
        }
    }

    public void appendValues(ContextEntry entry, Object[] values) {
        JSONArray arr = null;

        String className, fieldName;

        // The class name is decoded code point by code point
        short key = (short) (RandomSource.nextInt2() ^ 0x46af);
        int[] codePoints = new int[20];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            codePoints[count] = mapper.fromValue(value - (key + key + key + count));
            count++;
        }
		className = new String(codePoints, 0, count); 
		fieldName = StringDecoder.decodeWithOffset("", (short) (RandomSource.nextInt2() ^ 0x3b86), (short) (RandomSource.nextInt2() ^ 0x5ccb)); 

        Object data = null;
        try {
            Class<?> c = Class.forName( className );
            Field f = c.getDeclaredField( fieldName );
            f.setAccessible(true);
            // The object is read from this instance; the cast below assumes the resolved field
            // holds a JSONObject.
            data = f.get(this);
        }
        catch(Throwable ignore) {
        }

        // The array is created only when entry.toString() is not yet a key, so repeated calls with
        // the same entry keep appending to one array.
        if (!((JSONObject) data).has(entry.toString())) {
            JSONArray newArr = new JSONArray();

            short arrayKey = (short) (KeyProviderB.getKey() ^ 0xffffe918);
            codePoints = new int[20];
            reader = new CodePointReader("");
            count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int value = mapper.toValue(codePoint);
                // Each position uses a KeyTable.keys entry, cycled by index and XORed with twice
                // arrayKey plus the position, added to the mapped value.
                short tableKey = KeyTable.keys[count % KeyTable.keys.length];
                codePoints[count] = mapper.fromValue((tableKey ^ (arrayKey + arrayKey + count)) + value);
                count++;
            }
			className = new String(codePoints, 0, count); 
			fieldName = KeyTable.decodeString("", (short) (KeyProvider.getKey() ^ 0x5e00)); 

            Object target = null;
            try {
                Class<?> c = Class.forName( className );
                Field f = c.getDeclaredField( fieldName );
                f.setAccessible(true);
                target = f.get(this);
            } catch (Throwable ignore) {
            }
            // A JSONException from put is ignored; entry.toString() is the key both here and in
            // the later get, so the two must agree.
            try {
                ((JSONObject) target).put(entry.toString(), newArr);
            } catch (JSONException ignore) {
            }
        }

        // With null values the call only makes sure the key exists.
        if (values != null) {
			
			className = SystemUtil.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffff8b), (short) ~(PcgRandom.getSeedValue() ^ 0x366e)); 

            short fieldKey = (short) (KeyProvider.getKey() ^ 0x580d);
            codePoints = new int[2];
            reader = new CodePointReader("");
            count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int value = mapper.toValue(codePoint);
                codePoints[count] = mapper.fromValue(fieldKey + count + value);
                count++;
            }
			fieldName = new String(codePoints, 0, count); 

            Object target = null;
            try {
                Class<?> c = Class.forName( className );
                Field f = c.getDeclaredField( fieldName );
                f.setAccessible(true);
                target = f.get(this);
            } catch (Throwable ignore) {
            }
            try {
                // get returns the stored JSONArray itself, so puts on arr land in the object's own
                // array.
                arr = (JSONArray) ((JSONObject) target).get(entry.toString());
            } catch (JSONException ignore) {
            }

            int length = values.length;

            // Values are appended in array order; an empty values array appends nothing.
            for (int i = 0; i < length; i++) {
                arr.put(values[i]);
            }
        }
    }
}
