package melvoRix.ui;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

public class Reflector {
	/**
	 * Decodes a string: each character's offset is reduced by key1 plus its position and by offset.
	 * 
	 * @param input Encoded string
	 * @param key1 Base key, increased by the character position
	 * @param offset Additional offset
	 * @return Decoded string
	 */
	public static String decode(String input, short key1, short offset) {
		int[] result = new int[input.length()];
		CodePointIterator iter = new CodePointIterator(input);
		
		int writePos = 0;
		while (iter.hasNext()) {
			int codePoint = iter.nextCodePoint();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			int data = decoder.toOffset(codePoint);
			
			// temp = key1 + writePos, added bitwise
			int temp = key1;
			int writePosTemp = writePos;
			while (writePosTemp != 0) {
				int and = temp & writePosTemp;
				temp = temp ^ writePosTemp;
				writePosTemp = and << 1;
			}
			result[writePos] = decoder.fromOffset(data - temp - offset);
			
			// Increment write position
			int increment = 1;
			while (increment != 0) {
				int and = writePos & increment;
				writePos = writePos ^ increment;
				increment = and << 1;
			}
		}
		
		return new String(result, 0, writePos);
	}

	/**
	 * Tries to bind a local socket to the port and checks the failure message against a decoded text
	 * @param port Port number to bind
	 * @return true if binding failed with a matching message, false otherwise
	 */
	public static boolean bindErrorMatches(int port) {
		try (Socket socket = new Socket()) {
			InetAddress localHost = InetAddress.getLocalHost();
			socket.bind(new InetSocketAddress(localHost, port));
		} catch (IOException e) {
			String exceptionMessage = e.getMessage();
			int key1 = KeyProvider.getKey();
			int obfuscatedKey1 = (~key1 | 0x1b78) & (key1 | 0xffffe487);
			
			int key2 = KeyProvider.getKey();
			int obfuscatedKey2 = (~key2 | 0x5db9) & (key2 | 0xffffa246);
			
			String expectedMessage = ReflectionUtil.decode("", (short)obfuscatedKey1, (short)obfuscatedKey2);
			return exceptionMessage.contains(expectedMessage);
		}
		return false;
	}

	/**
	 * Convert integer to byte array
	 * @param value Integer value
	 * @return Byte array holding the value
	 */
	public static byte[] intToBytes(int value) {
		int key = KeyProvider.getKey();
		int obfuscatedKey = (~key | 0x66e106b1) & (0x991ef94e | key);
		ByteBuffer buffer = ByteBuffer.allocate(obfuscatedKey);
		buffer.putInt(value);
		return buffer.array();
	}

	/**
	 * @return true if the first check passes and the field check does not
	 */
	public static boolean canUseFeature() {
		if (SystemUtil.isIsolatedUid()) {
			return !FieldValueChecker.checkFieldMatches();
		}
		return false;
	}

	/**
	 * Write integer as bytes to array (little-endian)
	 * @param value Integer value
	 * @param byteArray Target byte array
	 * @param startIndex Starting index in array
	 * @param length Number of bytes to write
	 */
	public static void writeIntBytes(int value, byte[] byteArray, int startIndex, int length) {
		int index = startIndex;
		int iteration = length;
		
		while (true) {
			// i = iteration - 1, computed bitwise
			int decrement = -1;
			int i = iteration;
			while (decrement != 0) {
				int sum = i ^ decrement;
				decrement = (i & decrement) << 1;
				i = sum;
			}
			
			if (iteration <= 0) {
				return;
			}
			
			byteArray[index] = (byte) value;
			value >>= 8;
			
			// index + 1, written bitwise
			index = (index & 1) + (index | 1);
			iteration = i;
		}
	}

	/**
	 * Check if the value equals the stored prefix followed by a decoded suffix
	 * @param value Value to check
	 * @return true if matches
	 */
	public static boolean matchesExpectedValue(String value) {
		String lastMsg = GlobalState.lastMessage;
		
		int key1 = AuxKeyProvider.getKey();
		int obfuscatedKey1 = (~key1 | 0x36507ded) & (0xc9af8212 | key1);
		
		int key2 = SeedProvider.getSeed();
		int xorKey2 = key2 ^ 0xc5e9f7f;
		
		int random1 = MersenneTwisterRandom.nextInt();
		int key = (~obfuscatedKey1 | ~random1) & (random1 | obfuscatedKey1);
		
		String suffix = StringDecoder.decodeWithKey("", (short)key, (short)(xorKey2 ^ MersenneTwisterRandom.nextInt()));
		String expectedValue = lastMsg + suffix;
		
		return value.equals(expectedValue);
	}

	/**
	 * Check key length and update scale
	 * @param key Key string
	 */
	public static void checkKeyLength(String key) {
		if (key != null) {
			if (key.length() == ReflectUtil.zeroValue) {
				String concatenated = StringConstants.prefix + Defaults2.text;
				int cachedValue = KeyVault.getCachedValue();
				// the result of concat is not kept
				concatenated.concat(KeyTable.decodeText("", (short) ((~cachedValue | 0xffffe1fb) & (cachedValue | 0x1e04))));
				SettingsHolder.scale = concatenated.length();
			}
		}
	}

	/**
	 * Invoke a static method without arguments using reflection (void return)
	 */
	public static void invokeStaticVoid() throws Throwable {
		short classKey = (short) (AuxKeyProvider.getKey() ^ 0x1b25);

		int[] result = new int[20];

		CodePointIterator iterator = new CodePointIterator("");
		int pos = 0;
		
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			int data = decoder.toOffset(codePoint);
			
			// Add key XOR pos, written bitwise
			int key = classKey;
			int mask = pos;
			data += (~mask & key) | (~key & mask);
			
			result[pos] = decoder.fromOffset(data);
			
			// Increment pos using XOR technique
			int increment = 1;
			while (increment != 0) {
				int temp = pos & increment;
				pos = pos ^ increment;
				increment = temp << 1;
			}
		}
		
		String className = new String(result, 0, pos);
		Class<?> clazz = Class.forName(className);
		
		Class<?>[] params = new Class[0];
		Object[] args = new Object[0];
		
		short methodKey = (short) (KeyVault.getCachedValue() ^ 0x110e);
		int decodeKey = KeyVault.getCachedValue();
		
		String methodName = ReflectionHelper.decodeString("", methodKey, (short) (~decodeKey & 0x3ec7 | ~0x3ec7 & decodeKey));
		final Method method = clazz.getDeclaredMethod(methodName, params);
		
		try {
			method.setAccessible(true);
			method.invoke(null, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/**
	 * Invoke another static method without arguments using reflection (void return)
	 */
	public static void invokeStaticVoidAlt() throws Throwable {
		String className = StringDecoder.decodeWithShift("",
			(short)(MersenneTwisterRandom.nextInt() ^ 0xffff9de3));
		Class<?> clazz = Class.forName(className);
		
		Class<?>[] params = new Class[0];
		Object[] args = new Object[0];
		
		int decodeKey = KeyVault.getCachedValue();
		int obfuscatedKey = (~decodeKey | 0xffffebb0) & (decodeKey | 0x144f);
		
		String methodName = KeyTable.decodeMember("", (short)obfuscatedKey);
		final Method method = clazz.getDeclaredMethod(methodName, params);
		
		try {
			method.setAccessible(true);
			method.invoke(null, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/**
	 * Invoke a static method without arguments using reflection (Long return)
	 */
	public static long invokeStaticLong() throws Throwable {
		int k = KeyProvider.getKey();
		int decodeKey = (~k | 0x66e10d87) & (0x991ef278 | k);
		short shift = (short) (AuxKeyProvider.getKey() ^ 0x4c6c);
		int k2 = AuxKeyProvider.getKey();
		
		String className = SystemUtil.decodeString("", shift, 
			(short)(decodeKey & ~k2 | ~decodeKey & k2));
		Class<?> clazz = Class.forName(className);
		
		Class<?>[] params = new Class[0];
		Object[] args = new Object[0];
		
		int k4 = KeyVault.getCachedValue() ^ 0x47b44b0f;
		int k5 = SeedProvider.getSeed();
		short decodeKey2 = (short) ((~k4 | ~k5) & (k5 | k4));
		
		int[] chars = new int[4];
		CodePointIterator iterator = new CodePointIterator("");
		int pos = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			int data = decoder.toOffset(codePoint);
			// (decodeKey2 + pos) + data, both sums written bitwise
			int shiftedKey = (decodeKey2 & pos) + (decodeKey2 | pos);
			chars[pos] = decoder.fromOffset((shiftedKey & data) + (data | shiftedKey));
			pos++;
		}
		
		String methodName = new String(chars, 0, pos);
		
		final Method method = clazz.getDeclaredMethod(methodName, params);
		
		try {
			method.setAccessible(true);
			final Object result = method.invoke(null, args);
			return (Long) result;
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	public static String decodeClassName(String text, short key) {
		return text;
	}

	public static String getResourceAsStream(String text, short key1, short key2) {
		return text;
	}

	public static String decodeName(String text, short key1, short key2) {
		return text;
	}

	public static String decodeString(String text, short key1, short key2) {
		return text;
	}

	public static void record(String text) {
		checkKeyLength(text);
	}

	public static boolean isMarked(String text) {
		return matchesExpectedValue(text);
	}

	public static boolean isPresent(String text) {
		return matchesExpectedValue(text);
	}
}
