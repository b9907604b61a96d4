/*
 * Static helpers that turn shifted code-point strings back into text and call static methods found
 * by reflection. They also scan a file for several byte patterns at once and test values held by
 * other classes. Each reflective call builds class and method names from decoded strings, makes
 * the method accessible, invokes it with no receiver, and rethrows the cause of an
 * InvocationTargetException, so callers see the target's own exception. The short decode-style
 * methods near the end return their text unchanged.
 */
package melvoRix.ui;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {
    public static int defaultMode = 1;
    public static int bufferSize = 8192;
    public static int retryLimit = 3;
    public static int attemptLimit = 3;
    public static int blockSize = 16;
    public static int stepSize = 2;
    public static int state = 0;
    public static double ratio = 0.0;

    // each code point is shifted back by the key XOR its position
    public static String decodeString(String encoded, short key) {
        // The buffer is sized by UTF-16 length, which is never less than the code-point count, so
        // every decoded point fits.
        int[] buf = new int[encoded.length()];
        int len = 0;
        CodePointIterator iter = new CodePointIterator(encoded);
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(cp);
            int val = decoder.toIndex(cp);
            // Example: with key 5 at position 2, 5 XOR 2 is 7, so index 107 becomes 100 in the
            // index space CharDecoder gives for that code point.
            buf[len] = decoder.fromIndex(val - (key ^ len));
            len++;
        }
        return new String(buf, 0, len);
    }

    // each code point is shifted forward by three times the key plus its position
    public static String decodeStringShifted(String encoded, short key) {
        int[] buf = new int[encoded.length()];
        int len = 0;
        CodePointIterator iter = new CodePointIterator(encoded);
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(cp);
            int val = decoder.toIndex(cp);
            // Example: with key 2 at position 1, index 100 becomes 100 + 6 + 1 = 107.
            buf[len] = decoder.fromIndex(val + 3 * key + len);
            len++;
        }
        return new String(buf, 0, len);
    }
		
	/**
	 * Returns whatever RootDetector.isCompromised reports. isTriggered gives the same answer.
	 */
	public static boolean isSupported() {
		return RootDetector.isCompromised();
	}
  
    /**
     * Strictly greater than: a value equal to SettingsHolder.scale gives false.
     */
    public static boolean exceedsThreshold(float value) {
        return value > SettingsHolder.scale;
    }

    // resolves a static no-argument method by reflection and returns its boolean result
    public static boolean queryFlag() {
        try {
            // Three runtime values are mixed, and the short cast keeps only the low 16 bits as the
            // key.
            short classKey = (short) (KeyVault.getCachedValue() ^ 0xb84bfe1d ^ KeySeed.value());
            Class<?> target = Class.forName(decodeStringShifted("", classKey));
            Method method = target.getDeclaredMethod(decodeString("", (short) (SeedProvider.value() ^ 0xc5e917e ^ KeyProviderB.value())), new Class[0]);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // If the method returns null or a non-Boolean, unboxing throws. The catch below passes
            // that exception on unchanged.
            return (Boolean) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * True when any nonzero entry of FieldValueChecker.seeds lies in min..max inclusive. A null
     * array, or one whose in-range entries are all 0, gives false. Example: seeds {0, 5, 12} with
     * range 0..10 returns true through 5.
     */
    public static boolean hasValueInRange(long min, long max) {
        if (FieldValueChecker.seeds == null) return false;
        for (long v : FieldValueChecker.seeds) {
            if (v != 0 && v >= min && v <= max) return true;
        }
        return false;
    }

    /**
     * Runs one Knuth-Morris-Pratt matcher per key over at most limit bytes, read from the file's
     * current position. It returns the index of the first key matched in full, or -1 at end of
     * file or at the limit. fail[j][k] must hold the border length for the first k+1 bytes of key
     * j. If two keys finish on the same byte, the lower index wins.
     */
    public static int findPattern(RandomAccessFile file, ByteKey[] keys, int[][] fail, long limit) throws IOException {
        int[] states = new int[keys.length];
        long i;
        for (i = 0; i < limit; i++) {
            int b = file.read();
            if (b == -1) break;
            for (int j = 0; j < keys.length; j++) {
                // On a mismatch the state falls back through the failure table until the byte
                // extends it or the state reaches 0, so no byte is read twice. Example: for key
                // ABAB with fail {0,0,1,2}, state 3 followed by byte C falls to 1 and then to 0.
                while (b != keys[j].bytes[states[j]] && states[j] != 0) {
                    states[j] = fail[j][states[j] - 1];
                }
                if (b == keys[j].bytes[states[j]]) {
                    states[j]++;
                    // A full match returns at once and leaves the file pointer just after the
                    // key's last byte.
                    if (states[j] == keys[j].bytes.length) {
                        return j;
                    }
                }
            }
        }
        return -1;
    }


	/**
	 * Calls a static method that takes (long, int) with offset and len, and returns the byte array
	 * it produces. Both the class and method names are decoded from strings first.
	 */
	public static byte[] fetchBytes(long offset, int len) throws Throwable {
		short classKey = (short) (SeedProvider.value() ^ 0xf3a172e4 ^ KeyProvider.value());
		short classOffset = (short) (KeyProvider.value() ^ 0x30bf);
		int[] classChars = new int[20];
		int classLen = 0;
		CodePointIterator classIter = new CodePointIterator("");
		while (classIter.hasNext()) {
			int cp = classIter.nextCodePoint();
			CharDecoder decoder = CharDecoder.forCodePoint(cp);
			classChars[classLen] = decoder.fromIndex(decoder.toIndex(cp) - (classKey + classLen) - classOffset);
			classLen++;
		}
		Class<?> target = Class.forName(new String(classChars, 0, classLen));
		short methodKey = (short) (KeyProviderB.value() ^ 0x362d879b ^ SeedProvider.value());
		short methodOffset = (short) (SeedProvider.value() ^ 0x27f1);
		int[] methodChars = new int[5];
		int methodLen = 0;
		CodePointIterator methodIter = new CodePointIterator("");
		while (methodIter.hasNext()) {
			int cp = methodIter.nextCodePoint();
			CharDecoder decoder = CharDecoder.forCodePoint(cp);
			// Unlike the class-name loop, this loop adds the offset instead of subtracting it.
			methodChars[methodLen] = decoder.fromIndex(decoder.toIndex(cp) - (methodKey + methodLen) + methodOffset);
			methodLen++;
		}
		Method method = target.getDeclaredMethod(new String(methodChars, 0, methodLen), new Class[] { long.class, int.class });
		Object result;
		try {
			method.setAccessible(true);
			result = method.invoke(null, new Object[] { offset, len });
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		// A null result comes back as null; any result that is not a byte[] throws
		// ClassCastException.
		return (byte[]) result;
	}

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves as it is. The RuntimeException
        // return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

	public static final short[] keys = {};
	public static int zeroValue;
	public static int value;
	public static int counter;

	/**
	 * Returns text as given and ignores key. Each decode-style method from here down does the
	 * same.
	 */
	public static String decode(String text, short key) {
		return text;
	}

	public static String unmask(String text, short key) {
		return text;
	}

	public static String decodeChecked(String text, short key) {
		return text;
	}

	public static String decodeChecked(String text, short key1, short key2) {
		return text;
	}

	public static String decodeName(String text, short key) {
		return text;
	}

	public static boolean isTriggered() {
		return isSupported();
	}

	public static String decodeShifted(String text, short key) {
		return text;
	}

	public static String decodeWithKey(String text, short key) {
		return text;
	}

	public static String decodeAlternate(String text, short key) {
		return text;
	}

	public static String decodeTrace(String text, short key) {
		return text;
	}

	public static String decodeLabel(String text, short key) {
		return text;
	}

	public static String decodeText(String text, short key) {
		return text;
	}

	public static String decodePlain(String text, short key) {
		return text;
	}

	public static String decodeClassName(String text, short key) {
		return text;
	}

	public static String decodeMethodName(String text, short key) {
		return text;
	}

	public static String decodeSecond(String text, short key) {
		return text;
	}

	/**
	 * This three-argument overload does not decode; only the two-argument decodeString shifts code
	 * points.
	 */
	public static String decodeString(String text, short key1, short key2) {
		return text;
	}
}
