/*
 * Reaches classes, methods and fields by reflection, building every class and member name at
 * runtime. Each name comes from a code-point loop that shifts each decoded value by a
 * position-dependent amount, using keys from provider classes. The static member is then looked
 * up, made accessible and invoked. InvocationTargetException is unwrapped so the callee's own
 * exception reaches the caller. resolveNativeDir chains several such lookups to read a directory
 * path from ApplicationInfo, and falls back to probing one directory per ABI. The small trailing
 * helpers pass their input through or delegate.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionHelper {

	public static boolean runNativeCheck() throws Throwable {
		// The narrowing cast keeps only the low 16 bits of the combined provider values, so every
		// key in these loops is a signed short.
		short key = (short) (KeyVault.getCachedValue() ^ 0xc9d275bd ^ SeedProvider.getSeed());
		// The buffer holds 20 code points; a longer decoded name would throw
		// ArrayIndexOutOfBoundsException.
		int[] className = new int[20];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.of(codePoint);
			int value = decoder.value(codePoint);
			// The modulo wraps the index so the key table repeats cyclically over long names.
			short keyByte = KeyTable.keys[length % KeyTable.keys.length];
			// Each position subtracts (table key XOR (key + position)), so the same input
			// character decodes differently at each index. For example, table key 6 with key +
			// position 4 gives 6 ^ 4 = 2, and value 100 becomes 98.
			className[length] = decoder.encode(value - (keyByte ^ (key + length)));
			length++;
		}
		// Only the first length slots are used, so unused trailing buffer entries never reach the
		// name.
		Class<?> klass = Class.forName(new String(className, 0, length));

		short methodKey = (short) (KeyVault.getCachedValue() ^ 0xfffff71d);
		short methodStep = (short) ~(KeyVault.getCachedValue() ^ 0x46a3);
		int[] methodName = new int[7];
		iterator = new CodePointIterator("");
		length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.of(codePoint);
			methodName[length] = decoder.encode(decoder.value(codePoint) - (length * methodStep ^ methodKey));
			length++;
		}
		// With no parameter types, getDeclaredMethod matches only a no-argument method declared on
		// this class itself, including a private one; setAccessible then allows the call.
		Method method = klass.getDeclaredMethod(new String(methodName, 0, length));
		Object result;
		try {
			method.setAccessible(true);
			// A null receiver works only because the target is static.
			result = method.invoke(null);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		// A result that is not a Boolean throws ClassCastException here; a null result throws
		// NullPointerException on unboxing.
		return ((Boolean) result).booleanValue();
	}

	/**
	 * XORs len bytes of b2, starting at off2, into b1 starting at off1, in place. Applying the
	 * same call twice restores b1. Any index past either array's end throws
	 * ArrayIndexOutOfBoundsException partway through, leaving earlier bytes already changed.
	 */
	public static void xorBytes(byte[] b1, int off1, byte[] b2, int off2, int len) {
		for (int i = 0; i<len; i++) {
			b1[i+off1] ^= b2[i+off2];
		}
	}

	public static void updateHash(String s) {
		// Proceeds only when s's hash equals the shared default value; null and any other hash
		// leave SettingsHolder untouched.
		if (s == null || s.hashCode() != DisplayDefaults.defaultValue) {
            return;
        }

		String label = DefaultValues.defaultLabel;
		int mask = MaskProvider.getMask() ^ 0x991eceee;
		short key = (short) (KeyProvider.getKey() ^ 0x4f6f);
		// The concatenated string is discarded; only the label's own hash is stored.
		label.concat(StringDecoder.decodeWithKey("", key, (short) (mask ^ KeyProvider.getKey())));
		// Writes a shared static, so every reader of SettingsHolder.scale sees the new value.
		SettingsHolder.scale = label.hashCode();
	}

	/**
	 * Adds (table key XOR (2*key + i*key2)) to each code point, with i counting code points. For
	 * example, key 1, key2 2 and i 1 give offset 4; table key 6 gives 6 ^ 4 = 2, so 100 becomes
	 * 102. Sizing the buffer by UTF-16 length is enough, because a string never has more code
	 * points than chars.
	 */
	public static String decodeString(String s, short key, short key2) {
		int[] chars = new int[s.length()];
		int i = 0;
		final CodePointIterator iterator = new CodePointIterator(s);
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			final CharDecoder decoder = CharDecoder.of(codePoint);
			int value = decoder.value(codePoint);
			short keyByte = KeyTable.keys[i % KeyTable.keys.length];
			int offset = key + key + i * key2;
			chars[i] = decoder.encode((keyByte ^ offset) + value);
			i++;
		}
		return new String(chars, 0, i);
	}

	/**
	 * Gets a Context from a static getter, then its ApplicationInfo, then a String path field on
	 * it. If that directory exists and has entries, or is not a directory at all, it is returned.
	 * Otherwise a second Context lookup gives another path, and the code searches two levels above
	 * it for a per-ABI directory, falling back to the first path.
	 */
	public static File resolveNativeDir() throws Throwable {
        short offsetKey = (short) (SaltProvider.getSalt() ^ 0x7dfc);
        int[] className = new int[20];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            className[length] = decoder.encode(decoder.value(codePoint) - (offsetKey + length));
            length++;
        }
        Class<?> klass = Class.forName(new String(className, 0, length));

        int offsetMask = OffsetProvider.getOffset() ^ 0x329645ff;
        int vaultMask = KeyVault.getCachedValue() ^ 0xc9d2490b;
        short methodKey = (short) (offsetMask ^ OffsetProvider.getOffset());
        short methodKey2 = (short) (vaultMask ^ OffsetProvider.getOffset());
        int[] methodName = new int[2];
        iterator = new CodePointIterator("");
        length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int value = decoder.value(codePoint);
            methodName[length] = decoder.encode(methodKey + length + value + methodKey2);
            length++;
        }
        Method contextGetter = klass.getDeclaredMethod(new String(methodName, 0, length));
        Object result;
        try {
            contextGetter.setAccessible(true);
            result = contextGetter.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A getter that returns something other than a Context throws ClassCastException.
        Context context = (Context) result;

        Class<?> contextClass = Class.forName(KeyTable.decodeClassName("", (short) (ShiftProvider.getShift() ^ 0x7587)));
        // getMethod, unlike getDeclaredMethod, finds public methods inherited from superclasses,
        // which a getter on a Context subclass needs.
        Method appInfo = contextClass.getMethod(KeyTable.decodeMethodName("", (short) (KeyVault.getCachedValue() ^ 0xffffaab3)));
        try {
            appInfo.setAccessible(true);
            result = appInfo.invoke(context);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        ApplicationInfo ai = (ApplicationInfo) result;

        short typeKey = (short) ~(KeyVault.getCachedValue() ^ 0x14f3);
        int[] typeName = new int[34];
        iterator = new CodePointIterator("");
        length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int value = decoder.value(codePoint);
            typeName[length] = decoder.encode(typeKey + typeKey + typeKey + length + value);
            length++;
        }
        String aiClassName = new String(typeName, 0, length);
        String fieldName = FieldNameDecoder.decode("", (short) (KeyProvider.getKey() ^ 0x14ab));
        Object dirValue = null;
        try {
            // getField finds only public fields, inherited ones included. Any lookup or access
            // failure is swallowed and leaves dirValue null.
            Field field = Class.forName(aiClassName).getField(fieldName);
            field.setAccessible(true);
            dirValue = field.get(ai);
        } catch (Throwable ignored) {}
        String dataDir = (String) dirValue;
        // A null path from a failed field read makes the File constructor throw
        // NullPointerException.
        final File appDir = new File(dataDir);
		if (!appDir.isDirectory() || appDir.listFiles().length != 0) {
			return appDir;
		}

		// The directory is empty: look for a per-ABI directory two levels above the other reported path.
		short outerKey = (short) (KeyProvider.getKey() ^ 0x3976);
		Class<?> holderClass = Class.forName(Reflector.decode("", outerKey, (short) (KeyProvider.getKey() ^ 0x38f6)));
		short getterKey = (short) (ShiftProvider.getShift() ^ 0x4ce9);
		short getterKey2 = (short) (ShiftProvider.getShift() ^ 0x4ca1);
		int[] getterName = new int[2];
		iterator = new CodePointIterator("");
		length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.of(codePoint);
			getterName[length] = decoder.encode(decoder.value(codePoint) - (getterKey + length) + getterKey2);
			length++;
		}
		Method contextGetter2 = holderClass.getDeclaredMethod(new String(getterName, 0, length));
		try {
			contextGetter2.setAccessible(true);
			result = contextGetter2.invoke(null);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		Context context2 = (Context) result;

		Class<?> contextClass2 = Class.forName(ClassNameDecoder.decode("", (short) (NonceProvider.getNonce() ^ 0x33f7)));
		short infoKey = (short) (KeyProvider.getKey() ^ 0x370c);
		short infoStep = (short) (KeyProvider.getKey() ^ 0x499e);
		int[] infoName = new int[18];
		iterator = new CodePointIterator("");
		length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.of(codePoint);
			int value = decoder.value(codePoint);
			infoName[length] = decoder.encode(value - (length * infoStep ^ infoKey));
			length++;
		}
		Method appInfo2 = contextClass2.getMethod(new String(infoName, 0, length));
		try {
			appInfo2.setAccessible(true);
			result = appInfo2.invoke(context2);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		ApplicationInfo ai2 = (ApplicationInfo) result;

		short typeKey2 = (short) (ShiftProvider.getShift() ^ 0x666b);
		short typeKey3 = (short) (ShiftProvider.getShift() ^ 0x16e5);
		int[] typeName2 = new int[34];
		iterator = new CodePointIterator("");
		length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.of(codePoint);
			typeName2[length] = decoder.encode(typeKey2 + length + decoder.value(codePoint) - typeKey3);
			length++;
		}
		String aiClassName2 = new String(typeName2, 0, length);
		short fieldKey = (short) (MaskProvider.getMask() ^ 0xfffffe27);
		int[] fieldName2 = new int[16];
		iterator = new CodePointIterator("");
		length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.of(codePoint);
			int value = decoder.value(codePoint);
			fieldName2[length] = decoder.encode(fieldKey + fieldKey + length + value);
			length++;
		}
		String fieldNameText = new String(fieldName2, 0, length);
		Object dirValue2 = null;
		try {
			Field field = Class.forName(aiClassName2).getField(fieldNameText);
			field.setAccessible(true);
			dirValue2 = field.get(ai2);
		} catch (Throwable ignored) {}
		String dataDir2 = (String) dirValue2;
        // Needs at least two ancestors in the path; otherwise the second getParentFile is called
        // on null.
        File packageLocation = new File(dataDir2).getParentFile().getParentFile();

		File libDir = null;

		// SUPPORTED_ABIS lists ABIs in the device's preference order, so the first existing
		// candidate wins.
		for (String abi: Build.SUPPORTED_ABIS) {
			StringBuilder nextSearchDir = new StringBuilder();
			short prefixKey = (short) (OffsetProvider.getOffset() ^ 0xffff84eb);
			int[] prefix = new int[13];
			iterator = new CodePointIterator("");
			length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharDecoder decoder = CharDecoder.of(codePoint);
				prefix[length] = decoder.encode((prefixKey ^ length) + decoder.value(codePoint));
				length++;
			}
			nextSearchDir.append(new String(prefix, 0, length));

			short targetKey = (short) (KeyVault.getCachedValue() ^ 0xffff8c35);
			short targetStep = (short) ~(KeyVault.getCachedValue() ^ 0x5477);
			int[] target = new int[1];
			iterator = new CodePointIterator("");
			length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharDecoder decoder = CharDecoder.of(codePoint);
				int value = decoder.value(codePoint);
				short keyByte = KeyTable.keys[length % KeyTable.keys.length];
				target[length] = decoder.encode((keyByte ^ (targetKey + targetKey + length * targetStep)) + value);
				length++;
			}
			final String s = new String(target, 0, length);

			short replacementKey = (short) (ShiftProvider.getShift() ^ 0xc04);
			short replacementStep = (short) (ShiftProvider.getShift() ^ 0x645a);
			int[] replacement = new int[1];
			iterator = new CodePointIterator("");
			length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharDecoder decoder = CharDecoder.of(codePoint);
				int value = decoder.value(codePoint);
				short keyByte = KeyTable.keys[length % KeyTable.keys.length];
				replacement[length] = decoder.encode(value - (keyByte ^ (length * replacementStep + replacementKey)));
				length++;
			}
			// String.replace swaps every literal occurrence, not only the first, before the ABI
			// becomes part of the path.
			abi = abi.replace(s, new String(replacement, 0, length));
			nextSearchDir.append(abi);
			nextSearchDir.append(KeyTable.decodeSuffix("", (short) (SaltProvider.getSalt() ^ 0x19df)));
			libDir = new File(packageLocation, nextSearchDir.toString());
			if (libDir.exists()) {
				break;
			} else {
				// Resetting to null keeps a missing candidate from the final iteration from being
				// returned.
				libDir = null;
			}
		}

		// An empty ABI list or no existing candidate returns the original directory.
		if (libDir != null) {
			return libDir;
		} else {
			return appDir;
		}
	}

	/**
	 * Decodes a class name and a method name, then calls that static no-argument method,
	 * rethrowing the callee's own exception.
	 */
	public static void invokeInit() throws Throwable {
		int vaultMask = KeyVault.getCachedValue() ^ 0xc9d20973;
		int nonceMask = NonceProvider.getNonce() ^ 0x0c5eb455;
		int mask = MaskProvider.getMask();
		// Both reads of the mask feed separate keys, one combined with the vault mask and the
		// other with the nonce mask.
		int mask2 = MaskProvider.getMask();
		Class<?> klass = Class.forName(StringDecoder.decodeWithOffset("", (short) (vaultMask ^ mask), (short) (nonceMask ^ mask2)));
		short key = (short) (SaltProvider.getSalt() ^ 0x53e6);
		int[] methodName = new int[3];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.of(codePoint);
			int value = decoder.value(codePoint);
			short keyByte = KeyTable.keys[length % KeyTable.keys.length];
			methodName[length] = decoder.encode((keyByte ^ (key + key + length)) + value);
			length++;
		}
		Method init = klass.getDeclaredMethod(new String(methodName, 0, length));
		try {
			init.setAccessible(true);
			init.invoke(null);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/**
	 * Same call pattern as invokeInit, except both names are decoded by helper methods rather than
	 * inline loops.
	 */
	public static void invokeStart() throws Throwable {
		Class<?> klass = Class.forName(KeyTable.decodeText("", (short) ~(SeedProvider.getSeed() ^ 0x47c5)));
		int vault = KeyVault.getCachedValue();
		int nonce = NonceProvider.getNonce();
		String methodKey = SystemUtil.decodeString("", (short) (vault ^ 0x362df21b ^ NonceProvider.getNonce()), (short) (nonce ^ 0xf3a17b9c ^ NonceProvider.getNonce()));
		Method start = klass.getDeclaredMethod(methodKey);
		try {
			start.setAccessible(true);
			start.invoke(null);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/**
	 * True only for a non-null empty string; null returns false rather than throwing.
	 */
	public static boolean isEmptyString(String s) {
		return s != null && s.isEmpty();
	}

	/**
	 * Returns text unchanged and ignores both keys.
	 */
	public static String decode(String text, short key1, short key2) {
		return text;
	}

	/**
	 * Delegates to updateHash, so it has the same hash guard.
	 */
	public static void record(String text) {
		updateHash(text);
	}

	/**
	 * Same result as isEmptyString, false for null included.
	 */
	public static boolean isMarked(String text) {
		return isEmptyString(text);
	}

	/**
	 * Returns text unchanged; the key is ignored.
	 */
	public static String decodeName(String text, short key) {
		return text;
	}

	/**
	 * Returns text unchanged; both keys are ignored.
	 */
	public static String decodeWithSeeds(String text, short key1, short key2) {
		return text;
	}

	/**
	 * Returns text unchanged; both keys are ignored.
	 */
	public static String decodeText(String text, short key1, short key2) {
		return text;
	}

	/**
	 * This two-argument overload passes text through unchanged, unlike the three-argument
	 * decodeString above, which shifts each code point.
	 */
	public static String decodeString(String text, short key) {
		return text;
	}
}
