/*
 * Rebuilds class, field and method names at run time from encoded text, shifting each character
 * with GlyphCodec by keys made from the *Source seeds, and then reads or writes static fields by
 * reflection. The static initializer sets one such field to null. setContext stores a given
 * Context into another static field, but only while a looked-up field is null. initContext and
 * getContext each check a field and, if it is null, call reflected static methods before moving
 * on. Reflective lookup failures are swallowed and leave values at null, but exceptions thrown
 * inside invoked methods are unwrapped and rethrown.
 */
package melvoRix.ui;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This is to enable reference to Android context via reflection and
 * providing one to the consumer as a public static field.
 */
public class ContextLocator {
	public static String tag;
	public static Object owner;
	public static Context appContext;

	// clears a static field looked up by reflection
	static {
		// Only the reflective lookup and write are guarded; any failure there is swallowed by the
		// empty catch and leaves the field as it was.
		String className = StringUnmasker.unmask("", (short) (SaltSource.value() ^ 0x5323));
		int seed = MaskSource.value();
		int seed1 = MaskSource.value();
		// Each mask of the form (~seed & c | ~c & seed) equals seed XOR c, narrowed to 16 bits.
		String fieldName = PairKeyDecoder.decode("", (short) (~seed & 0x7216 | ~0x7216 & seed),
				(short) (~seed1 & 0x6d8b | ~0x6d8b & seed1));
		try {
			Field lField = Class.forName(className).getDeclaredField(fieldName);
			lField.setAccessible(true);
			// A null target addresses a static field, so this clears the class-level value.
			lField.set(null, null);
		} catch (Throwable e) {
		}
	}

	public static synchronized void setContext(Object appContext) {
		int seed = NoiseSource.value();
		String className = CipherTable.decode("", (short) (~seed & ~0x1071 | 0x1071 & seed));
		int seed1 = SaltSource.value();
		// The two constants are bitwise complements, so (~s | 0xffff912c) & (s | 0x6ed3) reduces
		// to s XOR 0x6ed3 before the cast to short.
		short key = (short) ((~seed1 | 0xffff912c) & (seed1 | 0x6ed3));
		// The buffer holds two code points; a longer decoded name throws
		// ArrayIndexOutOfBoundsException outside any try, and it escapes setContext.
		int[] codes = new int[2];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			// Each position is shifted by key XOR its index on codec.decode's value and turned
			// back with codec.encode; with key 5, index 0 adds 5 and index 1 adds 4.
			codes[length] = codec.encode(codec.decode(codePoint) + (key ^ length));
			length++;
		}
		String fieldName = new String(codes, 0, length);
		Object current = null;
		try {
			Field andFld = Class.forName(className).getDeclaredField(fieldName);
			andFld.setAccessible(true);
			current = andFld.get(null);
		} catch (Throwable e) {
		}
		// The context is installed only when the looked-up field is still null and a non-null
		// argument is given, so an existing value is never replaced; a non-null value that is not
		// a Context makes this cast throw.
		if ((Context) current == null && appContext != null) {
			Context ctx = (Context) appContext;
			int seed2 = SaltSource.value();
			short key2 = (short) ((~seed2 | 0xfffff670) & (seed2 | 0x98f));
			short step2 = (short) (SaltSource.value() ^ 0x5ea6);
			int[] classCodes = new int[20];
			CodePointReader classReader = new CodePointReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				int codePoint = classReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				int mask = CipherTable.keys[classLength % CipherTable.keys.length];
				// The shift per position is the cyclic CipherTable.keys entry XORed with 2*key2 +
				// index*step2, added to the decoded value.
				classCodes[classLength] = codec.encode((mask ^ (key2 + key2 + classLength * step2)) + codec.decode(codePoint));
				classLength++;
			}
			String contextClassName = new String(classCodes, 0, classLength);
			int seed3 = NoiseSource.value();
			short key3 = (short) (~seed3 & ~0x1b5f | 0x1b5f & seed3);
			int seed4 = NoiseSource.value();
			short step3 = (short) ((~seed4 | 0xee7) & (seed4 | 0xfffff118));
			int[] fieldCodes = new int[2];
			CodePointReader fieldReader = new CodePointReader("");
			int fieldLength = 0;
			while (fieldReader.hasNext()) {
				int codePoint = fieldReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				int mask = CipherTable.keys[fieldLength % CipherTable.keys.length];
				// Here the shift is subtracted, and it is built from index*step3 + key3 XORed with
				// the cyclic keys entry.
				fieldCodes[fieldLength] = codec.encode(codec.decode(codePoint) - (mask ^ (fieldLength * step3 + key3)));
				fieldLength++;
			}
			String contextFieldName = new String(fieldCodes, 0, fieldLength);
			try {
				Field andFld = Class.forName(contextClassName).getDeclaredField(contextFieldName);
				andFld.setAccessible(true);
				// If the write fails, the error is ignored and the target field keeps its old
				// value.
				andFld.set(null, ctx);
			} catch (Throwable e) {
			}
		}
	}

	private static synchronized void initContext() throws Throwable {
		String className = CipherTable.unmask("", (short) (MaskSource.value() ^ 0x1dc7));
		int seed = NoiseSource.value();
		String fieldName = CipherTable.unscramble("", (short) (~seed & ~0x4aba | 0x4aba & seed));
		Object ctx = null;
		try {
			Field andFld = Class.forName(className).getDeclaredField(fieldName);
			andFld.setAccessible(true);
			ctx = andFld.get(null);
		} catch (Throwable e) {
		}
		// The chain runs only when the field is null or could not be read. It calls a static
		// no-argument method, then a method on its result, then a method on that object, and
		// passes the last value to a static method of another class.
		if ((Context) ctx == null) {
			try {
				int seed1 = PadSource.value();
				Class<?> cls = Class.forName(StringRestorer.restore("",
						(short) ((~seed1 | 0x1ce) & (seed1 | 0xfffffe31))));
				int seed2 = SaltSource.value();
				Object instanceObj = cls.getMethod(StringRestorer.restoreName("",
						(short) ((~seed2 | 0xffffcf3e) & (seed2 | 0x30c1)))).invoke(null);
				int seed3 = ShiftSource.value();
				int seed4 = ShiftSource.value();
				Object cListenerObj = cls.getMethod(StringDecipherer.decipher("", (short) (~seed3 & 0x4ffc | ~0x4ffc & seed3),
						(short) (~seed4 & 0x5366 | ~0x5366 & seed4))).invoke(instanceObj);
				// A null result from the second call ends the chain quietly.
				if (cListenerObj != null) {
					Object classObj = cListenerObj.getClass()
							.getMethod(StringUnpacker.unpack("", (short) (TweakSource.value() ^ 0xfffff05d),
									(short) (TweakSource.value() ^ 0xffffb97e)))
							.invoke(cListenerObj);
					int seed5 = MaskSource.value();
					short key = (short) ((~seed5 | 0xffffbb97) & (seed5 | 0x4468));
					int[] codes = new int[20];
					CodePointReader reader = new CodePointReader("");
					int length = 0;
					while (reader.hasNext()) {
						int codePoint = reader.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						int mask = CipherTable.keys[length % CipherTable.keys.length];
						codes[length] = codec.encode(codec.decode(codePoint) - (mask ^ (key + length)));
						length++;
					}
					Class<?> cstmHdlrClass = Class.forName(new String(codes, 0, length));
					int seed6 = TweakSource.value();
					short key2 = (short) ((~seed6 | 0x4c06) & (seed6 | 0xffffb3f9));
					short step = (short) (TweakSource.value() ^ 0xffff9f97);
					int[] typeCodes = new int[16];
					CodePointReader typeReader = new CodePointReader("");
					int typeLength = 0;
					while (typeReader.hasNext()) {
						int codePoint = typeReader.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						// Multiplication binds tighter than XOR, so the shift is (typeLength*step)
						// ^ key2, subtracted from the decoded value.
						typeCodes[typeLength] = codec.encode(codec.decode(codePoint) - (typeLength * step ^ key2));
						typeLength++;
					}
					Class[] types = new Class[]{Class.forName(new String(typeCodes, 0, typeLength))};
					Object[] arg = new Object[]{classObj};
					int seed7 = OffsetSource.value();
					int seed8 = OffsetSource.value();
					Method midObj = cstmHdlrClass.getDeclaredMethod(StringUnwrapper.unwrap("",
							(short) ((~seed7 | 0x63e4) & (seed7 | 0xffff9c1b)), (short) (~seed8 & ~0x3bfa | 0x3bfa & seed8)),
							types);
					try {
						midObj.setAccessible(true);
						midObj.invoke(null, arg);
					} catch (InvocationTargetException e) {
						// The cause is rethrown from inside the outer try, so an Exception cause
						// is swallowed by the outer catch; only Errors and other non-Exception
						// Throwables leave initContext.
						throw e.getCause();
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads a static field; if it is null, first runs a no-argument static method of a loaded
	 * class. It then reads a separate holder field and returns its value, or null when that lookup
	 * fails.
	 */
	public static Context getContext() throws Throwable {
		int bias = BiasSource.value() ^ 0xf3a16ed1;
		int seed = MaskSource.value();
		// bias & ~seed | ~bias & seed is bias XOR seed.
		short key = (short) (bias & ~seed | ~bias & seed);
		int seed1 = MaskSource.value();
		short step = (short) (~seed1 & 0x5910 | ~0x5910 & seed1);
		int[] codes = new int[20];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			int mask = CipherTable.keys[length % CipherTable.keys.length];
			codes[length] = codec.encode(codec.decode(codePoint) - (mask ^ (length * step + key)));
			length++;
		}
		String className = new String(codes, 0, length);
		int seed2 = NoiseSource.value();
		short key2 = (short) (~seed2 & ~0x230e | 0x230e & seed2);
		int[] fieldCodes = new int[2];
		CodePointReader fieldReader = new CodePointReader("");
		int fieldLength = 0;
		while (fieldReader.hasNext()) {
			int codePoint = fieldReader.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			// The shift is three times key2 plus the index; with key2 = 2, index 0 subtracts 6 and
			// index 1 subtracts 7.
			fieldCodes[fieldLength] = codec.encode(codec.decode(codePoint) - (key2 + key2 + key2 + fieldLength));
			fieldLength++;
		}
		String fieldName = new String(fieldCodes, 0, fieldLength);
		Object ctx = null;
		Object current = null;
		try {
			Field andFld = Class.forName(className).getDeclaredField(fieldName);
			andFld.setAccessible(true);
			current = andFld.get(null);
		} catch (Throwable e) {
		}
		// current also stays null when the lookup itself failed, so that case runs the method too.
		if ((Context) current == null) {
			short key3 = (short) (OffsetSource.value() ^ 0xffffa241);
			short step3 = (short) (OffsetSource.value() ^ 0xffffaa38);
			int[] loaderCodes = new int[20];
			CodePointReader loaderReader = new CodePointReader("");
			int loaderLength = 0;
			while (loaderReader.hasNext()) {
				int codePoint = loaderReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				loaderCodes[loaderLength] = codec.encode(((loaderLength * step3) ^ key3) + codec.decode(codePoint));
				loaderLength++;
			}
			// This lookup and the method lookup below sit outside any try, so a missing class or
			// method propagates to the caller.
			Class<?> cls = Class.forName(new String(loaderCodes, 0, loaderLength));
			int seed3 = SaltSource.value();
			Method midObj = cls.getDeclaredMethod(StringUnwrapper.unwrapName("",
					(short) ((~seed3 | 0xffffa26f) & (seed3 | 0x5d90))), new Class[0]);
			try {
				midObj.setAccessible(true);
				midObj.invoke(null, new Object[0]);
			} catch (InvocationTargetException e) {
				// Unlike the field reads, an exception thrown by the invoked method is unwrapped
				// and passed to the caller.
				throw e.getCause();
			}
		}
		// The holder field is read whether or not the method above ran.
		int seed4 = SaltSource.value();
		short key4 = (short) (~seed4 & 0x5d47 | ~0x5d47 & seed4);
		int[] holderCodes = new int[20];
		CodePointReader holderReader = new CodePointReader("");
		int holderLength = 0;
		while (holderReader.hasNext()) {
			int codePoint = holderReader.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			holderCodes[holderLength] = codec.encode(codec.decode(codePoint) - (key4 + holderLength));
			holderLength++;
		}
		String holderClassName = new String(holderCodes, 0, holderLength);
		int seed5 = ShiftSource.value();
		short key5 = (short) ((~seed5 | 0xffffb655) & (seed5 | 0x49aa));
		short offset = (short) (ShiftSource.value() ^ 0x3e92);
		int[] holderFieldCodes = new int[2];
		CodePointReader holderFieldReader = new CodePointReader("");
		int holderFieldLength = 0;
		while (holderFieldReader.hasNext()) {
			int codePoint = holderFieldReader.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			// The shift key5 + index + offset is added to the decoded value.
			holderFieldCodes[holderFieldLength] = codec.encode(key5 + holderFieldLength + codec.decode(codePoint) + offset);
			holderFieldLength++;
		}
		String holderFieldName = new String(holderFieldCodes, 0, holderFieldLength);
		try {
			Field lField = Class.forName(holderClassName).getDeclaredField(holderFieldName);
			lField.setAccessible(true);
			ctx = lField.get(null);
		} catch (Throwable e) {
		}
		// If the field holds a non-Context object, this cast throws ClassCastException.
		return (Context) ctx;
	}
}
