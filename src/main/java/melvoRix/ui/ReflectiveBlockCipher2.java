/*
 * Wraps another BlockCipher so that each block is chained through a byte buffer that carries state
 * from one call to the next, with every helper class and method found by reflection from names
 * rebuilt at run time. The constructor sizes the buffer from a no-argument method invoked on the
 * delegate and fills it from the key. encryptBlock and decryptBlock each read the block size from
 * a no-argument method on this object, then call a static five-argument routine and the delegate's
 * four-argument method in opposite orders. After either call the buffer holds the most recent
 * ciphertext block, so blocks must be passed in stream order, and both directions share that one
 * buffer. reset mixes random bytes into the buffer and then invokes a no-argument method on the
 * delegate.
 */
package melvoRix.ui;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Arrays;

public class ReflectiveBlockCipher2 implements BlockCipher {
	private final BlockCipher delegate;
	private final byte[] buffer;

	/**
	 * The delegate is stored first because the block-size lookup below is invoked on it before the
	 * buffer exists.
	 */
	public ReflectiveBlockCipher2(final byte[] key, final BlockCipher delegate) throws Throwable {
		this.delegate = delegate;

		final int classKey = KeySeed.value() ^ 0xbf43cbd9;
		final int classSalt = KeySalt.value() ^ 0x66e129b1;
		final int firstNonce = KeyNonce.value();
		final int secondNonce = KeyNonce.value();
		final Class<?> blockSizeClass = Class.forName(PairDecoder.decode("", (short) (classKey ^ firstNonce), (short) (classSalt ^ secondNonce)));

		// Each code point from the reader is turned by its CharCodec into a value, shifted by a
		// mask built from the KeyTable entry chosen by position and from nameKey plus the
		// position, then turned back into a code point; the name array holds 12 code points, so
		// longer text would overflow it.
		final short nameKey = (short) ((KeyNonce.value() ^ 0xcd69946f) ^ KeyPepper.value());
		final int[] name = new int[12];
		final CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			final int codePoint = reader.next();
			final CharCodec codec = CharCodec.of(codePoint);
			final int value = codec.toValue(codePoint);
			final short tableKey = KeyTable.keys[length % KeyTable.keys.length];
			final int mask = tableKey ^ (nameKey + nameKey + length);
			name[length] = codec.fromValue(mask + value);
			length++;
		}

		// getMethod with no parameter types finds a public no-argument method, inherited ones
		// included; its result is cast to Integer below, so any other return type fails there with
		// ClassCastException.
		final Method method = blockSizeClass.getMethod(new String(name, 0, length));
		final Object result;
		try {
			method.setAccessible(true);
			result = method.invoke(delegate);
		} catch (final InvocationTargetException e) {
			// The constructor declares Throwable, so the exception thrown inside the invoked
			// method leaves unwrapped rather than as InvocationTargetException.
			throw e.getCause();
		}

		// Arrays.copyOf cuts the key or pads it with zero bytes to the returned length; a 5-byte
		// key with a size of 8 gives the five key bytes followed by three zeros, and getBlockSize
		// reports that length from then on.
		this.buffer = Arrays.copyOf(key, (Integer) result);
	}

	@Override
	public int encryptBlock(final byte[] input, final int inputOffset, final byte[] output, final int outputOffset) throws
			ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// Everything thrown inside, including causes unwrapped from InvocationTargetException, is
		// rethrown through sneakyThrow, so checked exceptions absent from the throws clause still
		// reach the caller unchanged.
		try {
			final int seed = KeySeed.value() ^ 0x40bc6f86;
			final int tweak = KeyTweak.value() ^ 0xda93f339;
			final short classKey = (short) (seed ^ KeyPepper.value());
			final short classShift = (short) (tweak ^ KeyPepper.value());
			final int[] className = new int[20];
			final CodePointReader classReader = new CodePointReader("");
			// The boxed zero serves as the buffer offset in each reflective argument array below.
			final Integer zero = 0;
			int classLength = 0;
			// Same position-dependent mapping as in the constructor, here subtracting classKey
			// plus the index and classShift from each value.
			while (classReader.hasNext()) {
				final int codePoint = classReader.next();
				final CharCodec codec = CharCodec.of(codePoint);
				className[classLength] = codec.fromValue(codec.toValue(codePoint) - (classKey + classLength) - classShift);
				classLength++;
			}
			final Class<?> blockSizeClass = Class.forName(new String(className, 0, classLength));

			final short nameKey = (short) (KeyShift.value() ^ 0x69b8);
			final short nameShift = (short) (KeyShift.value() ^ 0x1663);
			final int[] name = new int[12];
			final CodePointReader nameReader = new CodePointReader("");
			int nameLength = 0;
			while (nameReader.hasNext()) {
				final int codePoint = nameReader.next();
				final CharCodec codec = CharCodec.of(codePoint);
				final int value = codec.toValue(codePoint) - (nameKey + nameLength);
				name[nameLength] = codec.fromValue(value + nameShift);
				nameLength++;
			}
			final Method blockSizeMethod = blockSizeClass.getMethod(new String(name, 0, nameLength));
			final Object result;
			try {
				blockSizeMethod.setAccessible(true);
				// Invoked on this wrapper rather than on the delegate.
				result = blockSizeMethod.invoke(this);
			} catch (final InvocationTargetException e) {
				throw e.getCause();
			}
			// Every step below works on exactly blockSize bytes, so input and output need that
			// many bytes from their offsets and the buffer at least that many, or the routine or
			// arraycopy throws.
			final int blockSize = (Integer) result;

			final byte[] chain = this.buffer;
			final short xorClassKey = (short) (KeySeed.value() ^ 0x62ca);
			final int[] xorClassName = new int[20];
			final CodePointReader xorReader = new CodePointReader("");
			int xorClassLength = 0;
			while (xorReader.hasNext()) {
				final int codePoint = xorReader.next();
				final CharCodec codec = CharCodec.of(codePoint);
				final int value = codec.toValue(codePoint);
				final short tableKey = KeyTable.keys[xorClassLength % KeyTable.keys.length];
				xorClassName[xorClassLength] = codec.fromValue(value - (tableKey ^ (xorClassKey + xorClassLength)));
				xorClassLength++;
			}
			final Class<?> xorClass = Class.forName(new String(xorClassName, 0, xorClassLength));
			// getDeclaredMethod only finds a method declared directly on xorClass, setAccessible
			// lets it be non-public, and invoking with a null target requires it to be static.
			final Class<?>[] xorTypes = {byte[].class, int.class, byte[].class, int.class, int.class};
			final Object[] xorArgs = {chain, zero, input, inputOffset, blockSize};
			final int shift = KeyShift.value();
			final Method xorMethod = xorClass.getDeclaredMethod(MemberNameDecoder.decode("", (short) (shift ^ 0x4a13), (short) (KeyShift.value() ^ 0x47f2)), xorTypes);
			try {
				xorMethod.setAccessible(true);
				// The buffer from offset 0 fills the first two argument slots and the input block
				// the next two; this runs before the delegate call so the delegate works on the
				// buffer after this routine has touched it.
				xorMethod.invoke(null, xorArgs);
			} catch (final InvocationTargetException e) {
				throw e.getCause();
			}

			final BlockCipher cipher = this.delegate;
			final byte[] state = this.buffer;
			final int firstSeed = KeySeed.value();
			final int secondSeed = KeySeed.value();
			final Class<?> cipherClass = Class.forName(PairDecoder.unmask("", (short) (firstSeed ^ 0x4cce), (short) (secondSeed ^ 0x6652)));
			final Class<?>[] cipherTypes = {byte[].class, int.class, byte[].class, int.class};
			// Passing the buffer as both source and destination makes the delegate work in place,
			// so the buffer afterward holds the block that is copied out.
			final Object[] cipherArgs = {state, zero, state, zero};
			final short methodKey = (short) ~(KeyTweak.value() ^ 0x7633);
			final int[] methodName = new int[3];
			final CodePointReader methodReader = new CodePointReader("");
			int methodLength = 0;
			while (methodReader.hasNext()) {
				final int codePoint = methodReader.next();
				final CharCodec codec = CharCodec.of(codePoint);
				final int value = codec.toValue(codePoint);
				methodName[methodLength] = codec.fromValue(methodKey + methodKey + methodLength + value);
				methodLength++;
			}
			final Method cipherMethod = cipherClass.getMethod(new String(methodName, 0, methodLength), cipherTypes);
			try {
				cipherMethod.setAccessible(true);
				cipherMethod.invoke(cipher, cipherArgs);
			} catch (final InvocationTargetException e) {
				throw e.getCause();
			}

			// Output is copied from the buffer itself, so what the caller receives is exactly the
			// chain value the next encryptBlock call starts from.
			System.arraycopy(this.buffer, 0, output, outputOffset, blockSize);

			return blockSize;
		} catch (final Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Mirrors encryptBlock in reverse order: delegate first, static routine second, buffer update
	 * last.
	 */
	@Override
	public int decryptBlock(final byte[] input, final int inputOffset, final byte[] output, final int outputOffset) throws
			ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		try {
			final int nonce = KeyNonce.value() ^ 0xcd69f114;
			final Class<?> blockSizeClass = Class.forName(KeyTable.decode("", (short) (nonce ^ KeyOffset.value())));

			final int nameNonce = KeyNonce.value() ^ 0xcd69803e;
			final short nameKey = (short) (nameNonce ^ KeyShift.value());
			final short nameShift = (short) (KeyShift.value() ^ 0x352e);
			final int[] name = new int[12];
			final CodePointReader nameReader = new CodePointReader("");
			int nameLength = 0;
			while (nameReader.hasNext()) {
				final int codePoint = nameReader.next();
				final CharCodec codec = CharCodec.of(codePoint);
				final int value = codec.toValue(codePoint);
				name[nameLength] = codec.fromValue(nameKey + nameLength + value + nameShift);
				nameLength++;
			}
			final Method blockSizeMethod = blockSizeClass.getMethod(new String(name, 0, nameLength));
			final Object result;
			try {
				blockSizeMethod.setAccessible(true);
				result = blockSizeMethod.invoke(this);
			} catch (final InvocationTargetException e) {
				throw e.getCause();
			}
			final int blockSize = (Integer) result;

			final BlockCipher cipher = this.delegate;
			final Class<?> cipherClass = Class.forName(KeyTable.unmask("", (short) (KeyPepper.value() ^ 0x5971)));
			final Class<?>[] cipherTypes = {byte[].class, int.class, byte[].class, int.class};
			// The delegate reads input and writes straight into output, leaving the buffer
			// untouched until the static routine has used it.
			final Object[] cipherArgs = {input, inputOffset, output, outputOffset};
			final short methodKey = (short) ~(KeyNonce.value() ^ 0x4af);
			final int[] methodName = new int[3];
			final CodePointReader methodReader = new CodePointReader("");
			int methodLength = 0;
			while (methodReader.hasNext()) {
				final int codePoint = methodReader.next();
				final CharCodec codec = CharCodec.of(codePoint);
				final int value = codec.toValue(codePoint);
				methodName[methodLength] = codec.fromValue(value - (methodKey + methodKey + methodLength));
				methodLength++;
			}
			final Method cipherMethod = cipherClass.getMethod(new String(methodName, 0, methodLength), cipherTypes);
			try {
				cipherMethod.setAccessible(true);
				cipherMethod.invoke(cipher, cipherArgs);
			} catch (final InvocationTargetException e) {
				throw e.getCause();
			}

			final byte[] chain = this.buffer;
			final Class<?> xorClass = Class.forName(ShortDecoder.decode("", (short) (KeyPad.value() ^ 0xffffcf44)));
			final Class<?>[] xorTypes = {byte[].class, int.class, byte[].class, int.class, int.class};
			// Output takes the first array slot here, where encryptBlock put the buffer, and the
			// buffer takes the second.
			final Object[] xorArgs = {output, outputOffset, chain, 0, blockSize};
			final int pad = KeyPad.value();
			final Method xorMethod = xorClass.getDeclaredMethod(ShortDecoder.unmask("", (short) ~(pad ^ 0x5151)), xorTypes);
			try {
				xorMethod.setAccessible(true);
				xorMethod.invoke(null, xorArgs);
			} catch (final InvocationTargetException e) {
				throw e.getCause();
			}

			// The input block is saved into the buffer only after the routine has read the old
			// buffer, so reordering these steps would lose the previous block.
			System.arraycopy(input, inputOffset, this.buffer, 0, blockSize);

			return blockSize;
		} catch (final Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Fixed at construction by the length given to Arrays.copyOf; nothing else resizes the buffer.
	 */
	@Override
	public int getBlockSize() {
		return buffer.length;
	}

	@Override
	public void reset() throws ClassNotFoundException, IllegalAccessException, InstantiationException,
			NoSuchMethodException {
		try {
			final int seed = KeySeed.value();
			// A public no-argument constructor builds the instance, which is then cast to
			// SecureRandom, so the named class must be SecureRandom or a subclass.
			final Class<?> randomClass = Class.forName(TypeNameDecoder.decode("", (short) (seed ^ 0x40bc4e37 ^ KeySeed.value())));
			final Constructor<?> constructor = randomClass.getConstructor();
			final Object instance;
			try {
				constructor.setAccessible(true);
				instance = constructor.newInstance();
			} catch (final InvocationTargetException e) {
				throw e.getCause();
			}
			final SecureRandom random = (SecureRandom) instance;
			// One mask byte per buffer byte, so every byte of the chain state is changed below.
			final byte[] mask = new byte[this.buffer.length];

			final short classKey = (short) (KeyTweak.value() ^ 0xffff945b);
			final short classStep = (short) (KeyTweak.value() ^ 0xffff8e34);
			final int[] className = new int[26];
			final CodePointReader classReader = new CodePointReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				final int codePoint = classReader.next();
				final CharCodec codec = CharCodec.of(codePoint);
				final int value = codec.toValue(codePoint);
				final short tableKey = KeyTable.keys[classLength % KeyTable.keys.length];
				final int mixed = tableKey ^ (classKey + classKey + classLength * classStep);
				className[classLength] = codec.fromValue(mixed + value);
				classLength++;
			}
			final Class<?> randomType = Class.forName(new String(className, 0, classLength));

			final short nameKey = (short) ~(KeyNonce.value() ^ 0x1f69);
			final short nameStep = (short) ~(KeyNonce.value() ^ 0x884);
			final int[] name = new int[9];
			final CodePointReader nameReader = new CodePointReader("");
			int nameLength = 0;
			while (nameReader.hasNext()) {
				final int codePoint = nameReader.next();
				final CharCodec codec = CharCodec.of(codePoint);
				final int value = codec.toValue(codePoint);
				final short tableKey = KeyTable.keys[nameLength % KeyTable.keys.length];
				final int mixed = nameLength * nameStep + nameKey;
				name[nameLength] = codec.fromValue(value - (tableKey ^ mixed));
				nameLength++;
			}
			// The one-argument byte[] method is invoked with the mask wrapped in an Object array,
			// so the array is passed as that single argument instead of being spread as varargs.
			final Method fillMethod = randomType.getMethod(new String(name, 0, nameLength), byte[].class);
			try {
				fillMethod.setAccessible(true);
				fillMethod.invoke(random, new Object[] {mask});
			} catch (final InvocationTargetException e) {
				throw e.getCause();
			}

			// XOR keeps the buffer's length but leaves it holding the previous chain value mixed
			// with random bytes, not the original key.
			for (int i = 0; i < buffer.length; i++) {
				buffer[i] ^= mask[i];
			}

			final BlockCipher cipher = this.delegate;
			final short resetKey = (short) (KeyTweak.value() ^ 0xffffdcd3);
			final int[] resetClassName = new int[19];
			final CodePointReader resetReader = new CodePointReader("");
			int resetClassLength = 0;
			while (resetReader.hasNext()) {
				final int codePoint = resetReader.next();
				final CharCodec codec = CharCodec.of(codePoint);
				final int value = codec.toValue(codePoint);
				resetClassName[resetClassLength] = codec.fromValue(value - (resetKey + resetKey + resetKey + resetClassLength));
				resetClassLength++;
			}
			final Class<?> resetClass = Class.forName(new String(resetClassName, 0, resetClassLength));
			final int pad = KeyPad.value();
			final Method resetMethod = resetClass.getMethod(PairDecoder.decode("", (short) ~(pad ^ 0x1885), (short) (KeyPad.value() ^ 0xffffea0a)));
			try {
				resetMethod.setAccessible(true);
				// Runs on the delegate only after the buffer has been changed.
				resetMethod.invoke(cipher);
			} catch (final InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (final Throwable thrown) {
			// Same rethrow path as encryptBlock, letting exceptions outside the throws clause pass
			// unchanged.
			throw sneakyThrow(thrown);
		}
	}

	// rethrows any throwable without having to declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
