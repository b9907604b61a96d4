/*
 * Static helpers over numbers, files and reflection. They include bit-mixing of short, int and
 * long values, and reflective calls to no-argument static methods whose class and method names are
 * built by per-character decoding. They also check whether a file's name-and-size digest is in a
 * set and compare values against shared static settings. Several methods only forward to others,
 * and several decode overloads return their input unchanged.
 */
package melvoRix.ui;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Set;

public class ReflectionUtil {

	/**
	 * For example, with SharedState.state at 3, a level of 5 becomes the new default, while a
	 * level of 2 copies the existing default into SharedValueHolder.
	 */
	public static void setSharedLevel(int level) {
		if (level > SharedState.state) {
			DisplayDefaults.defaultValue = level;
		} else {
			SharedValueHolder.sharedValue = DisplayDefaults.defaultValue;
		}

	}

	// Swaps the two bytes of the value
	public static short mixShort(short value) {
		int high = value << 8;
		// -1 - (-1 - a | m) equals a & ~m, which keeps the low byte of value >>> 8. For example,
		// 0x1234 gives 0x12.
		int low = -1 - (-1 - (value >>> 8) | 0xffffff00);
		// high + low - (low & high) equals high | low, so 0x1234 becomes 0x123400 | 0x12, which
		// the short cast cuts to 0x3412.
		return (short) (high + low - (low & high));
	}

	/**
	 * Loads a class whose name is decoded with a key, then calls its no-argument static method,
	 * whose name is decoded character by character. It returns that method's Boolean result. If
	 * the class does not load or the call fails, it returns true.
	 */
	public static boolean isClassPresent() {
		int classKey = KeyProviderA.getKey();
		String className = ReflectionUtil2.decodeWithKey("", (short) (~classKey & ~0x67b9 | 0x67b9 & classKey));
		Class clazz;
		try {
			clazz = Class.forName(className);
		} catch (Exception e) {
			return true;
		}
		short nameOffset = (short) (NameKeyProvider.getKey() ^ 0x4dfc);
		int nameKey = NameKeyProvider.getKey();
		short nameMultiplier = (short) (~nameKey & 0x2853 | ~0x2853 & nameKey);
		// Holds at most 19 decoded code points.
		int[] decodedArr = new int[19];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			int code = decoder.codeOf(codePoint);
			int key = index * nameMultiplier;
			// ~key & nameOffset | ~nameOffset & key equals key ^ nameOffset, so each character's
			// shift depends on its index times nameMultiplier.
			decodedArr[index] = decoder.charOf(code - (~key & nameOffset | ~nameOffset & key));
			index++;
		}
		String methodName = new String(decodedArr, 0, index);
		try {
			return (Boolean) clazz.getDeclaredMethod(methodName).invoke(null);
		} catch (Exception e) {
			return true;
		}
	}

	public static void updateAngle(float value) {
		float scale = SettingsHolder.scale;
		double scaleValue = scale;
		if (Math.cos(scaleValue) < -1.0D && Math.min(SettingsHolder.scale, SettingsHolder.scale) == 0.0F) {
			VersionHolder.value = new Float(Math.cos(scaleValue) * 10.0D).intValue();
			FloatWrap.wrapNegative(scale);
		}
	}

	/**
	 * Builds the class and method names the same way, makes the method accessible and returns its
	 * Boolean result. An InvocationTargetException is unwrapped, so the method's own exception
	 * reaches the caller.
	 */
	public static boolean invokeStaticBooleanMethod() throws Throwable {
		int vaultKey = KeyVault.getCachedValue() ^ 0xb84ba8df;
		int firstRandom = MersenneTwisterRandom.nextInt();
		int secondRandom = MersenneTwisterRandom.nextInt();
		Class<?> targetClass = Class.forName(StringDecoder.decodeWithKey("", (short) ((~vaultKey | ~firstRandom) & (firstRandom | vaultKey)),
				(short) (~secondRandom & ~0x4c2c | 0x4c2c & secondRandom)));
		Class[] parameterTypes = new Class[0];
		Object[] arguments = new Object[0];
		int seed = SeedProvider.getSeed();
		int seedKey = (~seed | 0xc5edbf2) & (0xf3a1240d | seed);
		int nameKey = NameKeyProvider.getKey();
		short key = (short) ((~seedKey | ~nameKey) & (nameKey | seedKey));
		int[] decodedArr = new int[2];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			int code = decoder.codeOf(codePoint);
			int sum = key + key;
			int carry = index;
			// Adds index to 2*key by carry propagation, so sum becomes 2*key + index.
			while (carry != 0) {
				int temp = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = temp;
			}
			// (sum & code) + (code | sum) equals sum + code.
			decodedArr[index] = decoder.charOf((sum & code) + (code | sum));
			index++;
		}
		Method method = targetClass.getDeclaredMethod(new String(decodedArr, 0, index), parameterTypes);
		Object result;
		try {
			method.setAccessible(true);
			result = method.invoke(null, arguments);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		return (Boolean) result;
	}


	/**
	 * A negative limit always gives false. Otherwise the result is true only when
	 * SettingsHolder.scale is below the limit; for example, a scale of 1.5 and a limit of 2 give
	 * true.
	 */
	public static boolean isBeyondLimit(int limit) {
		if(limit < 0) {
            return false;
        } else {
            boolean beyond = false;
            float scale = SettingsHolder.scale;
            float limitValue = (float)limit;
            if(scale < limitValue) {
                beyond = true;
            }

            return beyond;
        }
    }

	/**
	 * Each code point is lowered by a KeyTable entry XORed with index*keyMultiplier + initialKey.
	 * The result holds one character per input code point.
	 */
	public static String decodeString(String encoded, short initialKey, short keyMultiplier) {
        int[] decodedCodes = new int[encoded.length()];
		CodePointIterator iterator = new CodePointIterator(encoded);
        int index = 0;

        while (iterator.hasNext()) {
			int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int decodedCode = decoder.codeOf(codePoint);
            short key = KeyTable.keys[index % KeyTable.keys.length];
            int keyIndex = index * keyMultiplier + initialKey;
            decodedCodes[index] = decoder.charOf(decodedCode - (~key & keyIndex | ~keyIndex & key));
			// This carry loop adds 1 to index.
			int carry = 1;
			while (carry != 0) {
				int temp = index ^ carry;
				carry = (index & carry) << 1;
				index = temp;
			}
		}
		return new String(decodedCodes, 0, index);
    }

    public static long mixLong(long value) {
        // Combines each 32-bit half through IntCombiner and swaps them, so the low half of value
        // ends up on top.
        long high = (long) IntCombiner.combineShorts((int) value) << 32;
        long low = IntCombiner.combineShorts((int) (value >>> 32));
        // low + 0xffffffff - (low | 0xffffffff) equals low & 0xffffffff, which drops any sign
        // extension. The return expression then works out to high | maskedLow.
        long maskedLow = low + 4294967295L - (low | 0xffffffffL);
        return high + maskedLow - (high & maskedLow);
    }


    public static boolean matchesDigest(File file, MessageDigest digest, Set set) {
		// The reset keeps earlier data out of the hash. The input is the name followed by the
		// decimal length, so a 42-byte "a.txt" hashes "a.txt42". getBytes uses the platform
		// default charset.
		digest.reset();
        String name = file.getName();
        String sizeString = String.valueOf(file.length());
        String combined = name + sizeString;
        byte[] bytes = combined.getBytes();
        digest.update(bytes);
        byte[] hash = digest.digest();
        ByteKey hashKey = new ByteKey(hash);
        return set.contains(hashKey);
	}


	public static int mixIntLong(int value, long extra) {
		int shifted = value << 7;
		int seed = PcgRandom.getSeedValue();
		// 0xc1c1f8ea is the complement of 0x3e3e0715, so key is seed ^ 0x3e3e0715. The result is
		// (value << 7) ^ key.
		int key = ~seed & 0x3e3e0715 | 0xc1c1f8ea & seed;
		return (~shifted | ~key) & (shifted | key);
	}

	/**
	 * These decode overloads return the text as given and ignore their keys.
	 */
	public static String decodeMessage(String text, short key) {
		return text;
	}

	public static String decode(String text, short key1, short key2) {
		return text;
	}

	public static String decodeChecked(String text, short key) {
		return text;
	}

	public static String decodeWithOffset(String text, short key1, short key2) {
		return text;
	}

	/**
	 * record, recordFloat, isMarked and report only forward to the methods above.
	 */
	public static void record(int value) {
		setSharedLevel(value);
	}

	public static void recordFloat(float value) {
		updateAngle(value);
	}

	public static boolean isMarked(int value) {
		return isBeyondLimit(value);
	}

	public static void report(int value) {
		setSharedLevel(value);
	}

	public static String decodeString(String text, short key) {
		return text;
	}
}
