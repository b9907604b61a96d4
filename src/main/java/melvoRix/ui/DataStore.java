/*
 * Persists objects as files in the directory returned by LocaleSource.getDirectory(), each file
 * named by a caller key plus a fixed suffix. Save, load and remove all go through one private
 * dispatcher, which picks its branch from the operation code and takes its arguments from a
 * varargs array. Each branch logs through the application logger. A failure is reported through
 * the return value, and in most cases also through the public errorMessage field, which callers
 * read after a call.
 */
package melvoRix.ui;

import android.content.Context;

import com.solvavo.android.KonyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DataStore {
    /**
     * Set once in the static initializer below from runtime key values.
     */
    public static final String KEY_NAME;
    public static final String KEY_PREFIX;
    /**
     * Text of the last failure. Only the load branch clears it to null first; remove and save
     * write it only on failure, so after one of them succeeds it may still hold an earlier
     * message.
     */
    public String errorMessage;
    /**
     * Stored by the constructor, but the branches below resolve file paths through LocaleSource,
     * not through this context.
     */
    Context context;

    static {
        // KEY_PREFIX is decoded with a key built from two successive RandomSource values.
        int prefixKey = RandomSource.nextInt2() ^ 0x40bc199d;
        KEY_PREFIX = ReflectionUtil2.decodeString("", (short) (prefixKey ^ RandomSource.nextInt2()));
        int randomKey = RandomSource.nextInt2();
        int tableKey = XorKeySource.getValue() ^ 0x365064d6;
        short base = (short) (randomKey ^ 0x40bc0c0e ^ KeyVault.getCachedValue());
        short step = (short) (tableKey ^ KeyVault.getCachedValue());
        // decodes an obfuscated literal code point by code point
        int[] codes = new int[4];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.of(codePoint);
            int decoded = transform.decode(codePoint);
            // Each position combines the repeating KeyTable entry with base + base + count * step,
            // so position 0 uses keys[0] ^ (2 * base) and each later position adds step once more.
            int key = KeyTable.keys[count % KeyTable.keys.length] ^ (base + base + count * step);
            codes[count] = transform.encode(key + decoded);
            count++;
        }
        // Only the filled prefix, count code points long, becomes the string.
        KEY_NAME = new String(codes, 0, count);
    }

    public DataStore(Context context) {
        this.context = context;
    }

    /**
     * Single dispatcher for the three file operations. The remainder of operationType against a
     * runtime-derived divisor chooses the branch: 1 removes, 2 loads, 3 saves, and any other
     * remainder returns null. objects[0] is always the name, and objects[1] is the value when
     * saving.
     */
    private Object dispatch2(int operationType, Object... objects) {
        // Java's remainder takes the sign of operationType, so a negative code gives zero or less
        // and falls through to the null result.
        int i = operationType % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
        // Starts true; only the failure paths clear it.
        boolean success = true;
        // Remove branch: it logs the request with the name appended, then deletes the matching
        // file if it exists.
        if (i == 1) {
            String name = (String) objects[0];
            KonyLogger logger = KonyApplication.yg();
            short keyA = (short) (SeedProvider.getValue() ^ 0x5203);
            short keyB = (short) (SeedProvider.getValue() ^ 0x69df);
            int[] codes = new int[32];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTransform transform = CharTransform.of(codePoint);
                // Because + binds tighter than ^, this subtracts keys[...] ^ (count * keyB + keyA)
                // from each decoded code point.
                codes[count] = transform.encode(transform.decode(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ count * keyB + keyA));
                count++;
            }
            String message = new String(codes, 0, count) + name;
            logger.log(0, KeyTable.decodeLabel("", (short) (XorKeySource.getValue() ^ 0x547d)), message);
            // A null, empty or whitespace-only name never touches the file system; it sets
            // errorMessage and returns false instead.
            if (name != null && name.trim().length() >= 1) {
                short suffixKey = (short) (KeyProviderA.getValue() ^ 0xffff8faf);
                short suffixStep = (short) (KeyProviderA.getValue() ^ 0xffffff10);
                int[] suffix = new int[4];
                CodePointReader suffixReader = new CodePointReader("");
                int length = 0;
                while (suffixReader.hasNext()) {
                    int codePoint = suffixReader.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    suffix[length] = transform.encode((length * suffixStep ^ suffixKey) + transform.decode(codePoint));
                    length++;
                }
                String path = LocaleSource.getDirectory() + File.separator + name + new String(suffix, 0, length);
                File file = new File(path);
                // success reflects only whether the file existed when checked; a missing file
                // returns false and leaves errorMessage as it was.
                if (file.exists()) {
                    file.delete();
                } else {
                    success = false;
                }
            } else {
                this.errorMessage = StringDecoder.decodeWithShift("", (short) (RandomSource.nextInt2() ^ 0x44c1));
                success = false;
            }
            return Boolean.valueOf(success);
        } else if (i == 2) {
            String name = (String) objects[0];
            String failurePrefix = KeyTable.decodeKey("", (short) (KeyProviderB.getValue() ^ 0xffff9f5f));
            this.errorMessage = null;
            KonyLogger logger = KonyApplication.yg();
            String message = SystemUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x7d2c), (short) (KeyVault.getCachedValue() ^ 0x268d)) + name;
            short tagKey = (short) (KeyProviderB.getValue() ^ 0xffff801e);
            int[] codes = new int[14];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTransform transform = CharTransform.of(codePoint);
                codes[count] = transform.encode(tagKey + count + transform.decode(codePoint));
                count++;
            }
            String tag = new String(codes, 0, count);
            logger.log(0, tag, message);
            // A blank name skips straight to the errorMessage assignment after this block and
            // returns null.
            if (name != null && name.trim().length() >= 1) {
                String path = LocaleSource.getDirectory() + File.separator + name + KeyTable.decodeValue("", (short) (XorKeySource.getValue() ^ 0x1735));
                try {
                    // A missing file is logged at level 0 and drops through to the null return
                    // below, just like a read failure.
                    if (new File(path).exists()) {
                        FileInputStream fileInputStream = new FileInputStream(path);
                        return new FilteringObjectInputStream(fileInputStream).readObject();
                    }
                    KonyLogger missingLogger = KonyApplication.yg();
                    missingLogger.log(0, tag, ReflectUtil.decodeChecked("", (short) (KeyProviderA.getValue() ^ 0xffff813e)) + name);
                } catch (FileNotFoundException e) {
                    KonyApplication.yg().log(3, tag, failurePrefix + e);
                } catch (IOException e) {
                    KonyLogger errorLogger = KonyApplication.yg();
                    short ioKey = (short) (KeyVault.getCachedValue() ^ 0x6e7);
                    int[] ioCodes = new int[7];
                    CodePointReader ioReader = new CodePointReader("");
                    int ioCount = 0;
                    while (ioReader.hasNext()) {
                        int codePoint = ioReader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        ioCodes[ioCount] = transform.encode(transform.decode(codePoint) - (ioKey ^ ioCount));
                        ioCount++;
                    }
                    errorLogger.log(3, tag, new String(ioCodes, 0, ioCount) + e);
                } catch (ClassNotFoundException e) {
                    KonyApplication.yg().log(3, tag, failurePrefix + e);
                }
                return null;
            }
            // Of all the load outcomes, only the blank-name case leaves a message in errorMessage.
            this.errorMessage = DualKeyDecoder.decode("", (short) (XorKeySource.getValue() ^ 0x4e28), (short) (XorKeySource.getValue() ^ 0x4f23));
            return null;
        } else if (i != 3) {
            return null;
        } else {
            // Save branch: objects[0] is the name and objects[1] is the value to write.
            String name = (String) objects[0];
            Object value = objects[1];
            String failureMessage = ReflectionUtil3.decodeString("", (short) (SeedProvider.getValue() ^ 0x7d70), (short) (SeedProvider.getValue() ^ 0x37d0));
            String tag = ReflectionUtil2.decodeWithKey("", (short) (SeedProvider.getValue() ^ 0x60b2));
            // A blank name sets errorMessage and returns false without creating any file.
            if (name == null || name.trim().length() < 1) {
                short key = (short) (XorKeySource.getValue() ^ 0x47ee);
                int[] codes = new int[11];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[count] = transform.encode(key + key + count + transform.decode(codePoint));
                    count++;
                }
                this.errorMessage = new String(codes, 0, count);
                success = false;
            } else if (value instanceof Serializable) {
                try {
                    StringBuilder path = new StringBuilder().append(LocaleSource.getDirectory()).append(File.separator).append(name);
                    short suffixKey = (short) (KeyVault.getCachedValue() ^ 0x3c06);
                    short suffixShift = (short) (KeyVault.getCachedValue() ^ 0x7c18);
                    int[] suffix = new int[4];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        // Each suffix code point is shifted by suffixKey + count - suffixShift, so
                        // position 0 moves by suffixKey - suffixShift and each later position
                        // moves one more.
                        suffix[count] = transform.encode(suffixKey + count + transform.decode(codePoint) - suffixShift);
                        count++;
                    }
                    // FileOutputStream creates or truncates the file, so saving under a name that
                    // already exists replaces the stored object.
                    FileOutputStream fileOutputStream = new FileOutputStream(path.append(new String(suffix, 0, count)).toString());
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                    objectOutputStream.writeObject(value);
                    // Flushing before closing pushes the buffered serialisation bytes to the file.
                    objectOutputStream.flush();
                    objectOutputStream.close();
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    KonyApplication.yg().log(0, tag, new StringBuilder("").append(e.getMessage()).toString());
                    this.errorMessage = failureMessage;
                    success = false;
                } catch (IOException e) {
                    KonyApplication.yg().log(0, tag, new StringBuilder("").append(e.getMessage()).toString());
                    this.errorMessage = failureMessage;
                    success = false;
                }
            } else {
                short keyA = (short) (XorKeySource.getValue() ^ 0x6863);
                short keyB = (short) (XorKeySource.getValue() ^ 0x116f);
                int[] codes = new int[26];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    // Because * binds tighter than ^, this subtracts (count * keyB) ^ keyA, so
                    // position 0 subtracts keyA.
                    codes[count] = transform.encode(transform.decode(codePoint) - (count * keyB ^ keyA));
                    count++;
                }
                this.errorMessage = new String(codes, 0, count);
                success = false;
            }
            return Boolean.valueOf(success);
        }
    }

    /**
     * Returns the stored object, or null when the name is blank, the file is missing or reading
     * fails; only the blank-name case sets errorMessage.
     */
    public Object loadObject(String str) {
        return dispatch2(374857, str);
    }

    /**
     * Public route into the same dispatcher with a code chosen by the caller; the result depends
     * on which branch the code's remainder selects.
     */
    public Object dispatch(int operationType, Object... objects) {
        return dispatch2(operationType, objects);
    }

    /**
     * Returns true when the value was written. It returns false for a blank name, a
     * non-Serializable value or an I/O failure, and each of these sets errorMessage.
     */
    public boolean saveObject(String str, Object obj) {
        return ((Boolean) dispatch2(102703, str, obj)).booleanValue();
    }

    /**
     * Returns true only when the file existed before deletion; it returns false for a blank name,
     * which sets errorMessage, or for a missing file, which does not.
     */
    public boolean removeObject(String str) {
        return ((Boolean) dispatch2(77026, str)).booleanValue();
    }
}
