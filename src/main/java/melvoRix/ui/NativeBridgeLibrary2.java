/*
 * JSLibrary exposing two script-callable functions whose names are decoded in the static block.
 * execute logs each call, interns the requested name and dispatches it to handleOpen or
 * onCloseCall; any other name does nothing. handleOpen expects a Function callback and an optional
 * LuaTable and passes them to WalletKeys.checkReadyToPay. onCloseCall needs an activity context
 * and at least two arguments before passing up to three to getPaymentData. Both log through
 * KonyApplication.yg() with a decoded tag and throw LuaError on bad arguments.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class NativeBridgeLibrary2 extends JSLibrary {
	/**
	 * Names of the two exported functions, set once in the static block and matched against in
	 * execute.
	 */
	private static String closeName;

	private static String openName;
	private static String extraName = "";
	/**
	 * Public list of exported names, open first and close second.
	 */
	public static String[] lib;

	static {
		closeName = "";
		openName = "";
		// Each name comes from a decoder call whose key is mixed from a provider value; the order
		// here fixes the order of lib.
		closeName = Reflector.decode("", (short)(KeyProviderC.getKey()^0x6C8A), (short)(KeyProviderC.getKey()^0x344B));
		openName = ReflectUtil.decodeString("", (short)(SeedProvider.getKey()^0x5EBD));
		extraName = KeyTable.decodeValue("", (short)(KeyVault.getCachedValue()^0x51B));
		lib = new String[]{openName, closeName};
	}

	/**
	 * Handles the close-named call. With no activity context it only logs; otherwise it checks
	 * args, requests payment data, then logs.
	 */
	private void onCloseCall(Object[] args) {
		KonyMain activity = KonyMain.getActivityContext();
		// Decode the log tag
		short tagKey = (short)(KeyProviderB.getKey()^0xffff8455);
		int[] tagCodes = new int[13];
		CodePointIterator tagIterator = new CodePointIterator("");
		int tagIndex = 0;
		// Each decode loop reads code points, turns each into an offset through CharDecoder,
		// shifts it by a position-dependent key and turns it back with fromOffset; the array size
		// caps the output length.
		while (tagIterator.hasNext()) {
			int codePoint = tagIterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.select(codePoint);
			tagCodes[tagIndex] = decoder.fromOffset((tagKey ^ tagIndex) + decoder.offsetOf(codePoint));
			tagIndex++;
		}
		String tag = new String(tagCodes, 0, tagIndex);
		KonyLogger logger;
		String message;
		// A null activity skips the payment request and the argument check: a message is decoded
		// and logged and nothing is thrown.
		if (activity == null) {
			logger = KonyApplication.yg();
			short key = (short)(PcgRandom.getSeedValue()^0xffffba31);
			short step = (short)(PcgRandom.getSeedValue()^0xffffc4db);
			int[] codes = new int[59];
			CodePointIterator iterator = new CodePointIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharDecoder decoder = CharDecoder.select(codePoint);
				int offset = decoder.offsetOf(codePoint);
				codes[index] = decoder.fromOffset((KeyTable.keys[index % KeyTable.keys.length] ^ key + key + index * step) + offset);
				index++;
			}
			message = new String(codes, 0, index);
		} else {
			// Null or fewer than two arguments logs, then throws LuaError code 100 before any
			// payment request.
			if (args == null || args.length < 2) {
				KonyApplication.yg().log(1, tag, KeyTable.decodeMessage("", (short)(KeyProviderB.getKey()^0xffffd949)));
				short key = (short)(KeyVault.getCachedValue()^0x7502);
				short step = (short)(KeyVault.getCachedValue()^0x8A9);
				int[] codes = new int[5];
				CodePointIterator iterator = new CodePointIterator("");
				int index = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.nextCodePoint();
					CharDecoder decoder = CharDecoder.select(codePoint);
					codes[index] = decoder.fromOffset((index * step ^ key) + decoder.offsetOf(codePoint));
					index++;
				}
				String errorName = new String(codes, 0, index);
				String errorMessage = StringDecoder.decodeWithShift("", (short)(KeyProviderB.getKey()^0xfffffbce));
				throw new LuaError(100, errorName, errorMessage);
			}
			// The third argument is optional and missing entries become null. Example: with two
			// args, third is null.
			Object first = args.length > 0 ? args[0] : null;
			Object second = args.length > 1 ? args[1] : null;
			Object third = args.length > 2 ? args[2] : null;
			WalletKeys.getInstance().getPaymentData(first, second, third);
			logger = KonyApplication.yg();
			short key = (short)(MersenneTwisterRandom.nextInt()^0xffff99ed);
			short step = (short)(MersenneTwisterRandom.nextInt()^0xffffab32);
			int[] codes = new int[35];
			CodePointIterator iterator = new CodePointIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharDecoder decoder = CharDecoder.select(codePoint);
				codes[index] = decoder.fromOffset(decoder.offsetOf(codePoint) - (KeyTable.keys[index % KeyTable.keys.length] ^ index * step + key));
				index++;
			}
			message = new String(codes, 0, index);
		}
		// Reached both on the no-activity path and after a payment request.
		logger.log(1, tag, message);
	}

	/**
	 * Handles the open-named call. A Function first argument starts the ready-to-pay check and
	 * returns; a first argument of any other type throws LuaError 101; null or empty args throw
	 * LuaError 100. errorName and tag are decoded first because the paths below use them.
	 */
	public void handleOpen(Object[] args) {
		String errorName = KeyTable.decodeLabel("", (short)(KeyProviderB.getKey()^0xffffd3a9));
		String tag = SystemUtil.decodeString("", (short)(KeyProviderB.getKey()^0xfffffd9b), (short)(KeyProviderB.getKey()^0xffffc510));
		if (args != null && args.length >= 1) {
			if (args.length > 0) {
				Object first = args[0];
				if (first instanceof Function) {
					Function callback = (Function)first;
					Object second;
					LuaTable table;
					// The second argument is used only if it is a LuaTable; anything else, or its
					// absence, passes null.
					if (args.length > 1 && (second = args[1]) instanceof LuaTable) {
						table = (LuaTable)second;
					} else {
						table = null;
					}
					// A new WalletKeys is built here, while onCloseCall goes through getInstance.
					new WalletKeys().checkReadyToPay(callback, table);
					KonyLogger logger = KonyApplication.yg();
					short key = (short)(SeedProvider.getKey()^0x4FFE);
					int[] codes = new int[37];
					CodePointIterator iterator = new CodePointIterator("");
					int index = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.nextCodePoint();
						CharDecoder decoder = CharDecoder.select(codePoint);
						codes[index] = decoder.fromOffset(key + index + decoder.offsetOf(codePoint));
						index++;
					}
					logger.log(1, tag, new String(codes, 0, index));
					return;
				}
			}
			// First argument present but not a Function: log, then throw with code 101.
			KonyApplication.yg().log(1, tag, KeyTable.decodeTag("", (short)(KeyProviderA.getKey()^0xffffa529)));
			short key = (short)(KeyProviderA.getKey()^0xffffde01);
			int[] codes = new int[47];
			CodePointIterator iterator = new CodePointIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.nextCodePoint();
				CharDecoder decoder = CharDecoder.select(codePoint);
				codes[index] = decoder.fromOffset(key + key + key + index + decoder.offsetOf(codePoint));
				index++;
			}
			String errorMessage = new String(codes, 0, index);
			throw new LuaError(101, errorName, errorMessage);
		}

		// Only null or zero-length args get here: one decoded message is logged, another goes into
		// LuaError 100.
		KonyLogger logger = KonyApplication.yg();
		short key = (short)(KeyProviderC.getKey()^0x1D59);
		int[] codes = new int[59];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.select(codePoint);
			codes[index] = decoder.fromOffset(decoder.offsetOf(codePoint) - (key ^ index));
			index++;
		}
		logger.log(1, tag, new String(codes, 0, index));
		short errorKey = (short)(KeyProviderC.getKey()^0x75EE);
		short errorStep = (short)(KeyProviderC.getKey()^0x670A);
		int[] errorCodes = new int[49];
		CodePointIterator errorIterator = new CodePointIterator("");
		int errorIndex = 0;
		while (errorIterator.hasNext()) {
			int codePoint = errorIterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.select(codePoint);
			errorCodes[errorIndex] = decoder.fromOffset(decoder.offsetOf(codePoint) - (errorKey + errorIndex) - errorStep);
			errorIndex++;
		}
		String errorMessage = new String(errorCodes, 0, errorIndex);
		throw new LuaError(100, errorName, errorMessage);
	}

	@Override
	public Object[] execute(String name, Object[] args) {
		KonyLogger logger = KonyApplication.yg();
		StringBuilder builder = new StringBuilder();
		short key = (short)(KeyProviderB.getKey()^0xffffcf37);
		short shift = (short)(KeyProviderB.getKey()^0xffffc026);
		int[] codes = new int[21];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.select(codePoint);
			codes[index] = decoder.fromOffset(decoder.offsetOf(codePoint) - (key + index) + shift);
			index++;
		}
		String message = builder.append(new String(codes, 0, index)).append(name).toString();
		short tagKey = (short)(KeyProviderA.getKey()^0xffffbd47);
		int[] tagCodes = new int[13];
		CodePointIterator tagIterator = new CodePointIterator("");
		int tagIndex = 0;
		while (tagIterator.hasNext()) {
			int codePoint = tagIterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.select(codePoint);
			tagCodes[tagIndex] = decoder.fromOffset(decoder.offsetOf(codePoint) - (KeyTable.keys[tagIndex % KeyTable.keys.length] ^ tagKey + tagIndex));
			tagIndex++;
		}
		logger.log(1, new String(tagCodes, 0, tagIndex), message);
		// name must not be null, since intern is called on it; Objects.equals compares contents,
		// so a name matching neither constant falls through.
		String function = name.intern();
		if (Objects.equals(function, openName)) {
			this.handleOpen(args);
		} else if (Objects.equals(function, closeName)) {
			this.onCloseCall(args);
		}

		// Every path that does not throw returns null; handler failures reach the caller as
		// LuaError.
		return null;
	}

	@Override
	public String getNameSpace() {
		// The namespace is decoded again on each call rather than cached.
		short key = (short)(MersenneTwisterRandom.nextInt()^0xffff9093);
		short step = (short)(MersenneTwisterRandom.nextInt()^0xffffceef);
		int[] codes = new int[7];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.nextCodePoint();
			CharDecoder decoder = CharDecoder.select(codePoint);
			codes[index] = decoder.fromOffset(decoder.offsetOf(codePoint) - (index * step ^ key));
			index++;
		}
		return new String(codes, 0, index);
	}
}
