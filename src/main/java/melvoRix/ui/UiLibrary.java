/*
 * Script library that dispatches calls by method name. The incoming name is compared in turn
 * against names decoded at runtime. Two of these names are passed to a shared LuaBridgeLibrary,
 * one runs processRequest, which converts a single LuaTable argument, and one creates a JS object
 * with no constructor arguments and logs before and after. Any other name returns null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.util.Objects;

public class UiLibrary extends JSLibrary{
	/**
	 * Decoded once when the class loads.
	 */
	public static final String NAME_SPACE;
	/**
	 * Shared by all instances; the first constructor call creates it and later ones reuse it.
	 */
	private static Library library;

	static {
		NAME_SPACE = TextDecoder.decode("", (short)(SeedProvider.seed() ^ 0x8ae));
	}

	/**
	 * Logs a decoded message, then requires exactly one non-null argument, or throws a LuaError
	 * with code 900. The argument is cast to LuaTable and converted by TableConverter, and the
	 * result is returned as a one-element array after a second log line.
	 */
	private Object[] processRequest(Object[] args) {
		KonyLogger logger = KonyApplication.yg();
		short first = (short)(KeyVault.seed() ^ 0xffffa789);
		short second = (short)(KeyVault.seed() ^ 0xffffb8b5);

		// Decodes the log message one code point at a time.
		int[] codePoints = new int[29];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;

		while(iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.getInstance(codePoint);
			// Each output code point mixes both keys, the position index and the encoded
			// character, so the same character decodes differently at different positions.
			codePoints[index] = decoder.decode(first + index + decoder.getEncodedChar(codePoint) + second);
			++index;
		}

		// Only the first index slots are used, so the array length of 29 is just an upper bound.
		String message = new String(codePoints, 0, index);
		String tag = TextDecoder.unmask("", (short)(SaltProvider.seed() ^ 0x328e));
		logger.log(1, tag, message);
		Object[] result;
		if (args.length != 1 || args[0] == null) {
			String encoded = "";
			short key = (short)(MaskProvider.seed() ^ 0x4a6b);
			String errorMessage = ReflectUtil.decodeChecked(encoded, key);
			throw new LuaError(errorMessage, 900);
		} else {
			result = new Object[]{TableConverter.convert((LuaTable)args[0])};
			KonyApplication.yg().log(1, tag, TextDecoder.unscramble("", (short)(SeedProvider.seed() ^ 0x70d6)));
			return result;
		}
	}

	@Override
	public final Object[] execute(String methodName, Object[] args) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
		// Interning does not affect the checks below, because Objects.equals compares contents.
		String name = methodName.intern();
		String delegatedName = ReflectUtil.decodeString("", (short)(NonceSource.seed() ^ 0xfffff4f6));
		Object[] result;
		if (Objects.equals(name, delegatedName)) {
			// Passes the decoded name, not the caller's string, to the shared library together
			// with the original args.
			result = library.execute(delegatedName, args);
		} else {
			String requestName = Reflector.decode("", (short)(MaskProvider.seed() ^ 0x3c4), (short)(MaskProvider.seed() ^ 0x1541));
			if (Objects.equals(name, requestName)) {
				result = this.processRequest(args);
			} else {
				short offset = (short)(OffsetSource.seed() ^ 0x2e28);
				short shift = (short)(OffsetSource.seed() ^ 0x2329);
				int[] codePoints = new int[19];
				CodePointIterator iterator = new CodePointIterator("");
				int index = 0;

				while(iterator.hasNext()) {
					int codePoint = iterator.next();
					CharDecoder decoder = CharDecoder.getInstance(codePoint);
					// This decoding subtracts the offset plus the index, unlike the additive form
					// in processRequest.
					codePoints[index] = decoder.decode(decoder.getEncodedChar(codePoint) - (offset + index) + shift);
					++index;
				}

				String createObjectName = new String(codePoints, 0, index);
				if (Objects.equals(name, createObjectName)) {
					KonyLogger logger = KonyApplication.yg();
					String message = SecondaryDecoder.decode("", (short)(NonceSource.seed() ^ 0xffffd355));
					String tag = ReflectiveLauncher.decodeString("", (short)(KeyVault.seed() ^ 0xffffe559), (short)(KeyVault.seed() ^ 0xffff9c23));
					logger.log(1, tag, message);
					result = new Object[1];
					Object[] constructorArgs = new Object[0];
					// Creates a JS object whose type name is decoded here, with an empty argument
					// array, and returns it as the only result.
					Object jsObject = KonyJSVM.createJSObject(StringDecoder.decode("", (short)(ShiftSource.seed() ^ 0xffffb04b), (short)(ShiftSource.seed() ^ 0xffffb962)), constructorArgs);
					result[0] = jsObject;
					KonyLogger endLogger = KonyApplication.yg();
					short key = (short)(KeyVault.seed() ^ 0xffff9433);
					int[] messageCodePoints = new int[32];
					CodePointIterator messageIterator = new CodePointIterator("");
					int messageIndex = 0;

					while(messageIterator.hasNext()) {
						int codePoint = messageIterator.next();
						CharDecoder decoder = CharDecoder.getInstance(codePoint);
						messageCodePoints[messageIndex] = decoder.decode(key + key + messageIndex + decoder.getEncodedChar(codePoint));
						++messageIndex;
					}

					endLogger.log(1, tag, new String(messageCodePoints, 0, messageIndex));
				} else {
					String otherDelegatedName = SecondaryDecoder.unmask("", (short)(SeedProvider.seed() ^ 0x4296));
					if (Objects.equals(name, otherDelegatedName)) {
						result = library.execute(otherDelegatedName, args);
					} else {
						// Unknown method names return null rather than throwing.
						result = null;
					}
				}
			}
		}

		return result;
	}

	@Override
	public String getNameSpace() {
		return "";
	}

	public UiLibrary() {
		// Creates the shared library only once.
		if (library == null) {
			library = new LuaBridgeLibrary();
		}

	}
}
