/*
 * Static helpers that turn encoded text into strings by shifting each code point with keys from
 * seed providers and a key table. Other helpers look up classes and static methods by such decoded
 * names and invoke them through reflection. decodeWithShift, decodeWithKey and decodeWithOffset
 * share one loop: take each code point, map it through a CharDecoder, shift it by a
 * position-dependent key and collect the result. computeIntCode chains two reflective calls,
 * feeding the first result, mixed with its inputs, into the second. Most remaining decode
 * overloads return their text unchanged.
 */
package melvoRix.ui;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StringDecoder {

	/**
	 * Reads a file and appends a decoded string after each of its lines
	 * 
	 * @param filePath
	 *            Path of file needs to be read
	 * @return Content read so far; errors are ignored
	 */
	public static String readFileDecoded(String filePath) {
		String line = "";
		StringBuilder content = new StringBuilder();
		// Try-with-resources closes both readers, including when reading stops on an error.
		try (Reader fileReader = new FileReader(filePath);
				BufferedReader reader = new BufferedReader(fileReader)) {
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so lines are joined end to end with the
				// decoded text after each one.
				content.append(line);

				// Both keys are fetched again for every line read.
				short key = (short) (SeedProvider.seed() ^ 0x79f4);
				short key1 = (short) (SeedProvider.seed() ^ 0x2ce1);

				int strLen = 0;
				String line1 = "";

				int[] codePoints = new int[1];
				CodePointIterator iterator = new CodePointIterator(line1);

				while (iterator.hasNext()) {
					final int cp = iterator.next();

					CharDecoder decoder = CharDecoder.forCodePoint(cp);
					int encodedCp = decoder.getValue(cp);
					// Example: key 10, key1 3, position 2 and encoded value 100 give 100 - 12 + 3
					// = 91.
					int original = encodedCp - (key + strLen) + key1;
					codePoints[strLen] = decoder.toCodePoint(original);
					strLen = strLen + 1;
				}
				String decoded3 = new String(codePoints, 0, strLen);
				content.append(decoded3);
			}
		} catch (Throwable e) {
			// any failure ends reading; what was read so far is returned
		}

		// On an error, the content gathered before the failure is returned rather than an
		// exception.
		return content.toString();
	}

	
	/**
	 * Check if the value equals a loop step or the length of the shared text
	 * 
	 * @param value
	 *            value for verification
	 * @return true if a match is found
	 */
	public static boolean isInRange(int value) {
		// i steps 0, 4, 8 while below value % 10. For a non-negative value, i is always below
		// value, so only the length test can succeed. A negative value or a multiple of 10 never
		// enters the loop. The result is therefore true only when value % 10 is above 0 and value
		// equals the shared text's length.
		for (int i = 0; i < value % 10; i = i + 4) {
			if (i == value || value == SharedValues.sharedText.length()) {
				return true;
			}
		}
		return false;
	}

	
	/**
	 * Record the length of a non-empty value
	 * 
	 * @param value
	 *            value whose length has to be recorded
	 */
	public static void recordLength(String value) {
		// Null or empty values leave the previously recorded length in place.
		if (value != null && !value.isEmpty()) {
			CounterSource.lastLength = value.length();
		}
	}

	
	/**
	 * @param str
	 *            String to be decrypted
	 * @param key1
	 *            Short Key value for decryption
	 * @return Decoded or decrypted string
	 */
	public static String decodeWithShift(String str, short key1) {
		int length = 0;
		// The buffer is sized by UTF-16 length, which is never less than the number of code
		// points.
		int[] codePoints = new int[str.length()];
		CodePointIterator iterator = new CodePointIterator(str);

		while (iterator.hasNext()) {
			final int cp = iterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(cp);
			int encodedCp = decoder.getValue(cp);
			// + binds tighter than ^, so the shift is keys[i] ^ (2 * key1 + i), and the table
			// index wraps by its length. Example: keys[i] 5, key1 1, i 0 gives 5 ^ 2 = 7, so
			// encoded 60 becomes 67.
			int original = (KeyTable.keys[length % KeyTable.keys.length] ^ key1 + key1 + length) + encodedCp;
			codePoints[length] = decoder.toCodePoint(original);
			length = length + 1;
		}
		String decoded = new String(codePoints, 0, length);
		return decoded;
	}

	
	public static String decodeWithKey(String str, short key1, short key2) {
		int length = 0;
		int[] codePoints = new int[str.length()];
		CodePointIterator iterator = new CodePointIterator(str);

		while (iterator.hasNext()) {
			final int cp = iterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(cp);
			int encodedCp = decoder.getValue(cp);
			// Example: key1 4, key2 1, position 2 and encoded 50 give 4 + 2 + 50 - 1 = 55.
			int original = key1 + length + encodedCp - key2;
			codePoints[length] = decoder.toCodePoint(original);
			length = length + 1;
		}
		String decoded = new String(codePoints, 0, length);
		return decoded;
	}

	public static String decodeWithOffset(String str, short key1, short key2) {
		int length = 0;
		int[] codePoints = new int[str.length()];
		CodePointIterator iterator = new CodePointIterator(str);

		while (iterator.hasNext()) {
			final int cp = iterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(cp);
			int encodedCp = decoder.getValue(cp);
			// At position 0 the shift is just key1. Example: position 3, key2 2, key1 1 gives 6 ^
			// 1 = 7 added.
			int original = encodedCp + ((length * key2) ^ key1);
			codePoints[length] = decoder.toCodePoint(original);
			length = length + 1;
		}
		String decoded = new String(codePoints, 0, length);
		return decoded;
	}
	
	/**
	 * Call a parameterless static method found by reflection
	 * 
	 * @return The boolean result of the method
	 */
	public static boolean runSecurityCheck() throws Throwable {
		// The class name comes from KeyTable.decode and the method name from decodeAlternate, each
		// keyed by a seed XOR a constant. A missing class or method throws out of this method
		// before any call is made.
		int key = SaltProvider.seed() ^ 0xb84bd443;
		Class<?> audio = Class.forName(KeyTable.decode("", (short) (key ^ RandomSource.seed())));
		Class[] classType = new Class[0]; 
		Object[] varClass = new Object[0]; // store variables passed to the method
		short key1 = (short) ((XorKeyProvider.seed() ^ 0xbf43fc32) ^ RandomSource.seed());
		String mName = KeyTable.decodeAlternate("", key1);
		Method audioMethod = audio.getDeclaredMethod(mName, classType);
		Object response = null;
		try {
			audioMethod.setAccessible(true);
			// A null receiver makes this a static call with no arguments.
			response = audioMethod.invoke(null, varClass);
		} catch (InvocationTargetException e) {
			throw e.getCause(); // re-throw the actual exception thrown in the reflection call
		}

		// A null result fails on unboxing, and a non-Boolean result fails the cast with
		// ClassCastException.
		return (boolean) response;
	}
	
	// Calls a parameterless static method whose class and name are decoded first
	public static boolean runBooleanCheck() throws Throwable {
		int a = PcgRandom.getSeedValue() ^ 0x32965716;
		short c = (short) (MaskProvider.seed() ^ 0xffff9f39);
		short d = (short) (a ^ MaskProvider.seed());
		
		String varClassName = ""; 
		int strlen = 0;
		// The class name can hold up to 20 code points; the method name below holds up to 6.
		int[] codePoints = new int[20];
		CodePointIterator iterator = new CodePointIterator(varClassName);

		while (iterator.hasNext()) {
			final int cp = iterator.next();

			CharDecoder decoder = CharDecoder.forCodePoint(cp);
			int encodedCp = decoder.getValue(cp);
			int key1 = KeyTable.keys[strlen % KeyTable.keys.length];
			int xorKey = strlen * d + c;
			int transformedCp = key1 ^ xorKey;
			// Example: keys[i] 3, position 2, d 2, c 1 gives xorKey 5 and 3 ^ 5 = 6, so encoded
			// 100 becomes 94.
			int decodedCp = encodedCp - transformedCp;
			
			codePoints[strlen] = decoder.toCodePoint(decodedCp);
			strlen++;
		}


		String decoded2 = new String(codePoints, 0, strlen);
		
		Class<?> configClass = Class.forName(decoded2);
		Class[] classType = new Class[0];
		Object[] varClass = new Object[0];
		
		short key3 = (short) ((OffsetProvider.seed() ^ 0x256c1a05) ^ RandomSource.seed());
		String varClassMName = "";
		int lenMName = 0;
		int[] charPoints2 = new int[6];
		CodePointIterator iterator2 = new CodePointIterator(varClassMName);

		while (iterator2.hasNext()) {
			final int cp = iterator2.next();

			CharDecoder decoder = CharDecoder.forCodePoint(cp);
			int encodedCp = decoder.getValue(cp);
			// Each code point is reduced by three times key3 plus its position.
			int original = encodedCp - (key3 + key3 + key3 + lenMName);
			charPoints2[lenMName] = decoder.toCodePoint(original);
			lenMName = lenMName + 1;
		}

		String mName = new String(charPoints2, 0, lenMName);
		
		Method configMethod = configClass.getDeclaredMethod(mName, classType);
		Object response = null;
		try {
			configMethod.setAccessible(true);
			response = configMethod.invoke(null, varClass);
		} catch (InvocationTargetException e) {
			throw e.getCause(); // re-throw the actual exception thrown in the reflection call
		}

		return (boolean) response;
	}
	
	// Derives an int code from the inputs through two reflective calls
	public static int computeIntCode(int a, long b) throws Throwable {
		int c = KeyProvider.seed() ^ 0x37b6cdb7;
		// d is mixed into the result of the first reflective call below.
		int d = ((a ^ c) << 7) ^ 0x41;

		int salt = SaltProvider.seed() ^ 0x47b4658d;
		int seed1 = SeedProvider.seed();
		int seed2 = SeedProvider.seed();
		int keyValue = (int) (b & 0xFF)
				^ Integer.parseInt(decodeWithOffset("", (short) (seed1 ^ 0x1cfe), (short) (salt ^ seed2)), 16);
		int seed3 = SeedProvider.seed() ^ 0xf3a10495;
		int shift = Integer.parseInt(decodeWithShift("", (short) (seed3 ^ XorKeyProvider.seed())), 16);
		shift = shift - 650;
		// Java uses only the low 5 bits of an int shift count, so any shift maps into 0 to 31.
		int shifted = keyValue << shift;
		int product = (shifted + keyValue) * ((keyValue << 2) + keyValue);
		// (keyValue << 2) + keyValue is 5 * keyValue, and overflow wraps. Example: keyValue 2 with
		// shift 1 gives shifted 4, product (4 + 2) * 10 = 60, and keyValue 62.
		keyValue = keyValue + product;

		short key2 = (short) (XorKeyProvider.seed() ^ 0x171b);
		String varClassName = "";
		int strlen = 0;
		int[] codePoints = new int[20];
		CodePointIterator iterator = new CodePointIterator(varClassName);
		while (iterator.hasNext()) {
			final int cp = iterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(cp);
			int encodedCp = decoder.getValue(cp);
			// Each code point is reduced by key2 plus its position.
			int original = encodedCp - (key2 + strlen);
			codePoints[strlen] = decoder.toCodePoint(original);
			strlen = strlen + 1;
		}

		String decoded = new String(codePoints, 0, strlen);

		Class<?> configClass = Class.forName(decoded);
		Class[] classType = new Class[1];
		classType[0] = int.class;
		Object[] varClass = new Object[1]; // store variables passed to the method
		// keyValue is boxed as an Integer, which reflection unboxes for the int parameter.
		varClass[0] = keyValue;

		short f = (short) (MaskProvider.seed() ^ 0x362dddf3 ^ SeedProvider.seed());
		short k = (short) (SeedProvider.seed() ^ 0x51a7);
		String varClassMName = "";
		int lenMName = 0;
		int[] charPoints2 = new int[2];
		CodePointIterator iterator2 = new CodePointIterator(varClassMName);

		while (iterator2.hasNext()) {
			final int cp = iterator2.next();

			CharDecoder decoder = CharDecoder.forCodePoint(cp);
			int encodedCp = decoder.getValue(cp);
			// Each code point is raised by f, k and its position.
			int original = f + lenMName + encodedCp + k;
			charPoints2[lenMName] = decoder.toCodePoint(original);
			lenMName = lenMName + 1;
		}

		String mName = new String(charPoints2, 0, lenMName);

		Method configMethod = configClass.getDeclaredMethod(mName, classType);
		Object response = null;
		try {
			configMethod.setAccessible(true);
			response = configMethod.invoke(null, varClass);
		} catch (InvocationTargetException e) {
			throw e.getCause(); // re-throw the actual exception thrown in the reflection call
		}
		// The first call must return an Integer; a null result fails on unboxing.
		int ID = d ^ (Integer) response;

		int intFinal1 = Integer.parseInt(KeyTable.decode("", (short) (KeyProvider.seed() ^ 0x62bf)), 16);
		// b & 0xF limits the shift to 0 to 15. Example: intFinal1 12 with a low nibble of 3 gives
		// 32 << 3 = 256.
		int key7 = (intFinal1 + 20) << (int) (b & 0xF);
		ID = ID ^ key7;

		short c2 = (short) (KeyProvider.seed() ^ 0x5e04);
		String varClassName3 = "";
		int strlen3 = 0;
		int[] codePoints3 = new int[20];
		CodePointIterator iterator3 = new CodePointIterator(varClassName3);
		while (iterator3.hasNext()) {
			final int cp = iterator3.next();
			CharDecoder decoder = CharDecoder.forCodePoint(cp);
			int encodedCp = decoder.getValue(cp);
			// Each code point is reduced by twice c2 plus its position.
			int original = encodedCp - (c2 + c2 + strlen3);
			codePoints3[strlen3] = decoder.toCodePoint(original);
			strlen3++;
		}

		String decoded3 = new String(codePoints3, 0, strlen3);

		Class<?> configClass2 = Class.forName(decoded3);
		Class[] classType2 = new Class[1];
		classType2[0] = int.class;
		Object[] varClass2 = new Object[1];
		// The second method receives the mixed ID, and its int result is what this method returns.
		varClass2[0] = ID;

		String mName2 = StringCodec.decode("", (short) (SeedProvider.seed() ^ 0x60e6));

		Method configMethod2 = configClass2.getDeclaredMethod(mName2, classType2);
		Object response2 = null;
		try {
			configMethod2.setAccessible(true);
			response2 = configMethod2.invoke(null, varClass2);
		} catch (InvocationTargetException e2) {
			throw e2.getCause(); // re-throw the actual exception thrown in the reflection call
		}

		return (int) response2;
	}
	

	public static final short[] keyTable = {};
	public static final short[] KEY = {};
	public static final short[] keyStream = {};
	public static final short[] mask = {};
	public static final short[] KEY_TABLE = {};
	public static final short[] table = {};

	/**
	 * This and most overloads below return text exactly as given and ignore their keys, so null
	 * passes through as null.
	 */
	public static String decode(String text, short key1, short key2) {
		return text;
	}

	public static String decode(String text, short key) {
		return text;
	}

	public static String decodeWithSeed(String text, short key) {
		return text;
	}

	public static String decodeWithIndex(String text, short key) {
		return text;
	}

	public static String decodeWithMask(String text, short key) {
		return text;
	}

	public static String decodeWithMask(String text, short key1, short key2) {
		return text;
	}

	public static String decodeAlternate(String text, short key) {
		return text;
	}

	public static String decodeAlternate(String text, short key1, short key2) {
		return text;
	}

	public static String decodeClassName(String text, short key1, short key2) {
		return text;
	}

	public static String decodeMethodName(String text, short key1, short key2) {
		return text;
	}

	public static String decodeMethodName(String text, short key) {
		return text;
	}

	public static String decodeString(String text, short key1, short key2) {
		return text;
	}

	public static String decodeString(String text, short key) {
		return text;
	}

	public static String unmask(String text, short key1, short key2) {
		return text;
	}

	public static String unmask(String text, short key) {
		return text;
	}

	public static String unscramble(String text, short key1, short key2) {
		return text;
	}

	public static String unscramble(String text, short key) {
		return text;
	}

	public static String reveal(String text, short key1, short key2) {
		return text;
	}

	public static String unpack(String text, short key1, short key2) {
		return text;
	}

	public static String decodeTag(String text, short key1, short key2) {
		return text;
	}

	public static String decodeAction(String text, short key1, short key2) {
		return text;
	}

	public static String decodeWithPair(String text, short key1, short key2) {
		return text;
	}

	public static String decodeWithKeys(String text, short key1, short key2) {
		return text;
	}

	public static String decodeOffset(String text, short key) {
		return text;
	}

	public static String decodeOffset(String text, short key1, short key2) {
		return text;
	}

	public static String decodeShifted(String text, short key) {
		return text;
	}

	public static String decodeSimple(String text, short key) {
		return text;
	}

	public static String decodeMasked(String text, short key) {
		return text;
	}

	public static String decodeMasked(String text, short key1, short key2) {
		return text;
	}

	public static String decodeWithCounter(String text, short key) {
		return text;
	}

	public static String decodePair(String text, short key1, short key2) {
		return text;
	}

	public static String decodeWithOffsets(String text, short key1, short key2) {
		return text;
	}

	public static String decodeInterleaved(String text, short key1, short key2) {
		return text;
	}

	public static String decodeSingleKey(String text, short key) {
		return text;
	}

	public static String decodeDynamicKey(String text, short key1, short key2) {
		return text;
	}

	public static String decodeText(String text, short key) {
		return text;
	}

	public static String decodeText(String text, short key1, short key2) {
		return text;
	}

	public static String of(String text, short key1, short key2) {
		return text;
	}

	public static String decodeSingle(String text, short key) {
		return text;
	}

	public static String decodeMixed(String text, short key1, short key2) {
		return text;
	}

	public static String decodeTwoKey(String text, short key1, short key2) {
		return text;
	}

	public static String decodeWithRange(String text, short key1, short key2) {
		return text;
	}

	public static String decodeWithStep(String text, short key1, short key2) {
		return text;
	}

	public static String decodeStringWithKeys(String text, short key1, short key2) {
		return text;
	}

	public static String decodeSpread(String text, short key1, short key2) {
		return text;
	}

	public static String decodeVariant(String text, short key) {
		return text;
	}

	public static String decodeKeyed(String text, short key1, short key2) {
		return text;
	}

	public static String decodeName(String text, short key) {
		return text;
	}

	/**
	 * Gives the same result as isInRange.
	 */
	public static boolean isMarked(int value) {
		return isInRange(value);
	}

	public static String isMarked(String text) {
		return text;
	}

	public static String decodeShort(String text, short key) {
		return text;
	}

	public static String decodeKey(String text, short key) {
		return text;
	}

	public static String decodeLabel(String text, short key) {
		return text;
	}

	public static String decodeMember(String text, short key) {
		return text;
	}

	public static String decodeType(String text, short key) {
		return text;
	}

	public static String decodeMethod(String text, short key) {
		return text;
	}

	public static String decodeProperty(String text, short key) {
		return text;
	}

	public static boolean check(int value) {
		return isInRange(value);
	}

	/**
	 * register and record both only pass text to recordLength.
	 */
	public static void register(String text) {
		recordLength(text);
	}

	public static String decodeWithSeeds(String text, short key1, short key2) {
		return text;
	}

	public static void record(String text) {
		recordLength(text);
	}

	/**
	 * Unlike the two-key decodeWithOffset, this one-key overload returns text unchanged; the same
	 * holds for decodeWithKey and the three-argument decodeWithShift below.
	 */
	public static String decodeWithOffset(String text, short key) {
		return text;
	}

	public static String decodeWithKey(String text, short key) {
		return text;
	}

	public static String decodeWithShift(String text, short key1, short key2) {
		return text;
	}
}
