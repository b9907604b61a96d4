/*
 * Exposes theme operations to scripts: execute matches the requested function name against strings
 * built at run time and routes the call to handlers that download, switch, add, remove, check,
 * list or describe themes through ThemeManager. Some handlers return values directly as an Object
 * array. Others report back by posting a Message that carries the script Function, either bare
 * through sendCallback or with a status code and text Bundle through sendResult. Every literal
 * message, key and name is assembled from code points shifted by a key read from one of several
 * seed providers, so each string exists only while its call runs.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Objects;
import java.util.Vector;

public class FileLibrary extends JSLibrary {
	private static final String decodedValue;

	// Decoded once when the class is loaded.
	static {
		int seed = KeyVault.getCachedValue();
		int mixed = (~seed | 0xb84ba0a9) & (0x47b45f56 | seed);
		int secondSeed = KeyVault.getCachedValue();
		short key = (short) ((~mixed | ~secondSeed) & (secondSeed | mixed));
		int[] chars = new int[10];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			int offset = decoder.getOffset(codePoint);
			int shift = (key & length) + (key | length);
			chars[length] = decoder.toChar((shift & offset) + (offset | shift));
			length = (length | 1) + (length & 1);
		}
		decodedValue = new String(chars, 0, length);
	}

	/**
	 * Loads a theme from a URL; expects exactly four arguments: url, theme name, success callback
	 * and error callback. Script nil in any slot becomes Java null, and a non-nil value of the
	 * wrong type fails the cast. Every outcome is reported asynchronously, and nothing is
	 * returned.
	 */
	private void handleDownload(Object[] args) {
		// Built before validation because both catch blocks below use it as the tag for their log
		// entries.
		String tag = KeyTable.decodeKeyA("", (short) (SeedProvider.nextSeed() ^ 0xb34));
		// A wrong or missing argument array is a script error with code 11001 rather than a
		// callback, so the caller sees it synchronously.
		if (args == null || args.length != 4) {
			throw new LuaError(KeyTable.decodeKeyB("", (short) (KeyProviderB.getKeyValue() ^ 0xffffdd1a)), 11001);
		}
		LuaNil nil = LuaNil.nil;
		String url;
		if (args[0] != nil) {
			url = (String) args[0];
		} else {
			url = null;
		}
		String themeName = args[1] != LuaNil.nil ? (String) args[1] : null;
		Function onSuccess = args[2] != LuaNil.nil ? (Function) args[2] : null;
		Function onError = args[3] != LuaNil.nil ? (Function) args[3] : null;
		// A missing URL is reported with status -1 before ThemeManager is touched; unlike the
		// later branches, this call does not first check onError for null.
		if (url == null) {
			short key = (short) (PcgRandom.getSeedValue() ^ 0xffffe311);
			int[] chars = new int[37];
			int length = 0;
			CodePointIterator iterator = new CodePointIterator("");
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				// Each output char is the decoder's offset plus three times the key plus the
				// position; for example, with key 2 at position 4, 2+2+2+4 adds 10.
				chars[length] = decoder.toChar(key + key + key + length + decoder.getOffset(codePoint));
				length++;
			}
			sendResult(onError, -1, new String(chars, 0, length));
			return;
		}
		// The theme name is checked only after the URL, so when both are nil only the URL message
		// is sent.
		if (themeName == null) {
			short key = (short) (KeySource.getKey() ^ 0x749f);
			int[] chars = new int[29];
			int length = 0;
			CodePointIterator iterator = new CodePointIterator("");
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (key ^ length));
				length++;
			}
			sendResult(onError, -1, new String(chars, 0, length));
			return;
		}
		try {
			// A true result means the theme loaded, and only onSuccess is notified; false falls
			// through to build an error text that wraps the URL between a built prefix and suffix.
			if (ThemeManager.loadThemeFromUrl(url, themeName)) {
				if (onSuccess != null) {
					sendCallback(onSuccess);
				}
				return;
			}
			// Without an error callback, a failed load is dropped silently, and no text is built.
			if (onError == null) {
				return;
			}
			StringBuilder builder = new StringBuilder();
			String prefix = Reflector.decode("", (short) (KeyProviderA.getKeyValue() ^ 0xfffff4e0), (short) (KeyProviderA.getKeyValue() ^ 0xfffff584));
			StringBuilder withUrl = builder.append(prefix).append(url);
			String suffix = ReflectionUtil3.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbacb), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb6b1));
			sendResult(onError, -1, withUrl.append(suffix).toString());
		} catch (MalformedURLException e) {
			KonyApplication.yg().hmg(0, tag, "" + e);
			if (onError == null) {
				return;
			}
			StringBuilder builder = new StringBuilder();
			short key = (short) (RandomSource.nextInt2() ^ 0xca7);
			short step = (short) (RandomSource.nextInt2() ^ 0x1562);
			int[] chars = new int[4];
			int length = 0;
			CodePointIterator iterator = new CodePointIterator("");
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				// The subtracted amount is position times step XORed with key, so it changes at
				// every position; with step 3 and key 1 at position 2, 6 ^ 1 gives 7.
				chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (length * step ^ key));
				length++;
			}
			// The final text is the built prefix, then the raw URL, then a built suffix, and it is
			// sent with status -1.
			String message = builder.append(new String(chars, 0, length)).append(url)
					.append(StringDecoder.decodeWithKey("", (short) (RandomSource.nextInt2() ^ 0x7458), (short) (RandomSource.nextInt2() ^ 0x2817))).toString();
			sendResult(onError, -1, message);
		} catch (IOException e) {
			KonyApplication.yg().hmg(0, tag, "" + e);
			if (onError != null) {
				StringBuilder builder = new StringBuilder();
				short key = (short) (KeySource.getKey() ^ 0x394d);
				int[] chars = new int[37];
				int length = 0;
				CodePointIterator iterator = new CodePointIterator("");
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					// The subtracted amount cycles through KeyTable.keyBytes by position modulo
					// its length, each byte XORed with key plus position.
					chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (KeyTable.keyBytes[length % KeyTable.keyBytes.length] ^ (key + length)));
					length++;
				}
				String message = builder.append(new String(chars, 0, length)).append(url).toString();
				sendResult(onError, -1, message);
			}
		}
	}

	/**
	 * Switches the current theme; expects exactly three arguments: theme name, success callback
	 * and error callback. Nothing is returned to the script.
	 */
	private void handleOpenUrl(Object[] args) {
		if (args == null || args.length != 3) {
			throw new LuaError(ReflectionUtil3.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x724a), (short) (KeyVault.getCachedValue() ^ 0x4bb5)), 11001);
		}
		// Unlike the callbacks, the name is cast without a nil check, so the null branch below is
		// reached only when the array itself holds a Java null.
		String themeName = (String) args[0];
		Function onSuccess;
		LuaNil nil = LuaNil.nil;
		if (args[1] != nil) {
			onSuccess = (Function) args[1];
		} else {
			onSuccess = null;
		}
		Function onError = args[2] != LuaNil.nil ? (Function) args[2] : null;
		if (themeName == null) {
			if (onError != null) {
				short key = (short) (RandomSource.nextInt2() ^ 0x5ff9);
				int[] chars = new int[50];
				int length = 0;
				CodePointIterator iterator = new CodePointIterator("");
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (key ^ length));
					length++;
				}
				sendResult(onError, -1, new String(chars, 0, length));
			}
			return;
		}
		// When the requested theme is already current and supported, success is reported at once
		// without calling setCurrentTheme again.
		if (Objects.equals(themeName, ThemeManager.getCurrentTheme()) && ThemeManager.isThemeSupported(themeName)) {
			if (onSuccess != null) {
				sendCallback(onSuccess);
			}
			return;
		}
		// A successful switch hands a CompletionTask holding this library and onSuccess to
		// KonyMain.Eo instead of posting directly; onSuccess may be null here.
		if (ThemeManager.setCurrentTheme(themeName)) {
			KonyMain.Eo(new CompletionTask(this, onSuccess));
		} else if (onError != null) {
			// A rejected switch sends a fixed built text with status -1 and includes no theme
			// name.
			sendResult(onError, -1, Reflector.decode("", (short) (KeyProviderA.getKeyValue() ^ 0xffffd0ae), (short) (KeyProviderA.getKeyValue() ^ 0xffff919a)));
		}
	}

	/**
	 * Adds a custom theme from two strings, reading the arguments by position with instanceof
	 * checks, so short arrays and wrong types are tolerated. A null array is not, because
	 * args.length is read first.
	 */
	private void handleQuery(Object[] args) {
		Function onSuccess = null;
		// onSuccess is taken only from the third slot and onError only from the fourth; a missing
		// slot or a non-Function value leaves the callback null.
		if (args.length > 2 && args[2] instanceof Function) {
			onSuccess = (Function) args[2];
		}
		Function onError = null;
		if (args.length > 3 && args[3] != LuaNil.nil) {
			Object errorArg = args[3];
			if (errorArg instanceof Function) {
				onError = (Function) errorArg;
			}
		}
		String first;
		if (args.length > 0 && args[0] instanceof String) {
			first = (String) args[0];
		} else {
			// A missing or non-string first argument is reported with status 100, but execution
			// continues, so addCustomTheme is still called with first as null.
			if (onError != null) {
				short key = (short) (KeyVault.getCachedValue() ^ 0x60bb);
				int[] chars = new int[36];
				int length = 0;
				CodePointIterator iterator = new CodePointIterator("");
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					chars[length] = decoder.toChar((key ^ length) + decoder.getOffset(codePoint));
					length++;
				}
				sendResult(onError, 100, new String(chars, 0, length));
			}
			first = null;
		}
		String second = null;
		// The same check applies to the second argument, and status 100 is used again; when both
		// are missing, onError can receive two reports before the add result.
		if (args.length > 1 && args[1] instanceof String) {
			second = (String) args[1];
		} else if (onError != null) {
			short key = (short) (SeedProvider.nextSeed() ^ 0x61b2);
			short step = (short) (SeedProvider.nextSeed() ^ 0x7834);
			int[] chars = new int[40];
			int length = 0;
			CodePointIterator iterator = new CodePointIterator("");
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				int offset = decoder.getOffset(codePoint);
				chars[length] = decoder.toChar((KeyTable.keyBytes[length % KeyTable.keyBytes.length] ^ (key + key + length * step)) + offset);
				length++;
			}
			sendResult(onError, 100, new String(chars, 0, length));
		}
		// The add result decides between a bare success callback and an error with status 1900,
		// and this can follow the status 100 reports above.
		if (ThemeManager.addCustomTheme(first, second)) {
			if (onSuccess != null) {
				sendCallback(onSuccess);
			}
		} else if (onError != null) {
			short key = (short) (KeyVault.getCachedValue() ^ 0x3e13);
			short step = (short) (KeyVault.getCachedValue() ^ 0x5da1);
			int[] chars = new int[44];
			int length = 0;
			CodePointIterator iterator = new CodePointIterator("");
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (KeyTable.keyBytes[length % KeyTable.keyBytes.length] ^ (length * step + key)));
				length++;
			}
			sendResult(onError, 1900, new String(chars, 0, length));
		}
	}

	/**
	 * Answers whether a named theme is known; expects exactly one argument, and script nil yields
	 * false without asking ThemeManager.
	 */
	private boolean checkAvailable(Object[] args) {
		if (args == null || args.length != 1) {
			throw new LuaError(KeyTable.decodeKeyC("", (short) (PcgRandom.getSeedValue() ^ 0xffff835f)), 11001);
		}
		String themeName = null;
		if (args[0] != LuaNil.nil) {
			themeName = (String) args[0];
		}
		if (themeName == null) {
			return false;
		}
		return ThemeManager.isKnownTheme(themeName);
	}

	/**
	 * Static route to the private sendCallback, so code outside this instance that holds a library
	 * reference can post a callback for it.
	 */
	static void dispatchCallback(FileLibrary self, Function callback) {
		self.sendCallback(callback);
	}

	// Posts the callback to the main handler together with a status code and message.
	private void sendResult(Function callback, int code, String message) {
		// Message.obtain takes a Message from Android's pool; what is set to 1 with the callback
		// in obj, the same as in sendCallback, and only the Bundle tells the two apart.
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = callback;
		// The Bundle is given an initial capacity of one, yet two entries are added; Bundle grows
		// as needed, so this only sizes the first allocation.
		Bundle bundle = new Bundle(1);
		// The status is boxed to Integer because putSerializable takes a Serializable, and the
		// message text goes in under a second built key.
		Integer boxedCode = code;
		bundle.putSerializable(KeyTable.decodeKeyA("", (short) (SeedProvider.nextSeed() ^ 0x6ce1)), boxedCode);
		bundle.putSerializable(KeyDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x3ae0)), message);
		msg.setData(bundle);
		KonyMain.wg().sendMessage(msg);
	}

	/**
	 * Removes a theme and returns whether removal succeeded; expects exactly three arguments:
	 * theme name, success callback and error callback. execute wraps the boolean for the script.
	 */
	private boolean handleRemove(Object[] args) {
		if (args == null || args.length != 3) {
			throw new LuaError(MessageDecoder.decode("", (short) (KeySource.getKey() ^ 0x45f4), (short) (KeySource.getKey() ^ 0x74f4)), 11001);
		}
		boolean removed = false;
		String themeName = args[0] != LuaNil.nil ? (String) args[0] : null;
		Function onSuccess = args[1] != LuaNil.nil ? (Function) args[1] : null;
		Function onError = args[2] != LuaNil.nil ? (Function) args[2] : null;
		// A nil name reports status -1 when onError exists and returns false without calling
		// ThemeManager.
		if (themeName == null) {
			if (onError != null) {
				short key = (short) (PcgRandom.getSeedValue() ^ 0xfffffc2f);
				int[] chars = new int[29];
				int length = 0;
				CodePointIterator iterator = new CodePointIterator("");
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (key + key + key + length));
					length++;
				}
				sendResult(onError, -1, new String(chars, 0, length));
			}
			return false;
		}
		if (ThemeManager.removeTheme(themeName)) {
			// The current theme is compared after removeTheme, so it can still equal the removed
			// name; the code then switches to a built fallback name.
			if (Objects.equals(ThemeManager.getCurrentTheme(), themeName)) {
				short key = (short) (KeySource.getKey() ^ 0x4409);
				short step = (short) (KeySource.getKey() ^ 0x3f87);
				int[] chars = new int[7];
				int length = 0;
				CodePointIterator iterator = new CodePointIterator("");
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					chars[length] = decoder.toChar((length * step ^ key) + decoder.getOffset(codePoint));
					length++;
				}
				ThemeManager.setCurrentTheme(new String(chars, 0, length));
				// After replacing the removed current theme, success goes through a CallbackTask
				// handed to KonyMain.Eo rather than a direct post; onSuccess may be null here.
				KonyMain.Eo(new CallbackTask(this, onSuccess));
			} else if (onSuccess != null) {
				sendCallback(onSuccess);
			}
			removed = true;
		} else if (onError != null) {
			// The failure text is a built prefix, the requested name, then a built suffix, sent
			// with status -1.
			StringBuilder builder = new StringBuilder()
					.append(StringDecoder.decodeWithShift("", (short) (KeyVault.getCachedValue() ^ 0x22e))).append(themeName);
			short key = (short) (PcgRandom.getSeedValue() ^ 0xffffafd3);
			int[] chars = new int[8];
			int length = 0;
			CodePointIterator iterator = new CodePointIterator("");
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (key + length));
				length++;
			}
			sendResult(onError, -1, builder.append(new String(chars, 0, length)).toString());
		}
		return removed;
	}

	/**
	 * Posts only the callback with what set to 1 and attaches no Bundle, so the receiver gets no
	 * status code or text.
	 */
	private void sendCallback(Function callback) {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = callback;
		KonyMain.wg().sendMessage(msg);
	}

	/**
	 * Copies ThemeManager's theme names into a script table sized to the list; a null list yields
	 * null, and execute then returns no result array.
	 */
	private LuaTable toLuaTable() {
		Vector<String> names = ThemeManager.getThemeNames();
		LuaTable table = null;
		if (names != null) {
			table = new LuaTable(names.size(), 0);
			table.addAll(names);
		}
		return table;
	}

	/**
	 * Dispatches one script call by name; names are checked in a fixed order, and each comparison
	 * string is built only when the earlier ones have not matched. A matched call logs an entry
	 * message, runs its handler and logs an exit message, while an unknown name returns null
	 * without any logging.
	 */
	@Override
	public Object[] execute(String functionName, Object[] args) {
		// intern fails on a null function name, which is the only null check on it; matching uses
		// Objects.equals, so the interned copy only affects identity, not the result.
		String name = functionName.intern();
		short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbc29);
		short step;
		int[] chars = new int[15];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (KeyTable.keyBytes[length % KeyTable.keyBytes.length] ^ (key + length)));
			length++;
		}
		// The first candidate name and the tag below are built before any branch, so this work
		// runs on every call, including for unknown names.
		boolean matchesFirst = Objects.equals(name, new String(chars, 0, length));

		key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff855f);
		step = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd395);
		chars = new int[10];
		iterator = new CodePointIterator("");
		length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (length * step ^ key));
			length++;
		}
		// This tag labels every entry and exit log call made in this method.
		String tag = new String(chars, 0, length);

		// Stays null for handlers that report only through callbacks, and when a lookup yields
		// null, so scripts then receive no value.
		Object[] result = null;
		KonyLogger logger;
		String exitMessage;
		// The first match switches the theme; its branch builds its exit text inline, while most
		// other branches get theirs from decoder helpers.
		if (matchesFirst) {
			KonyApplication.yg().hmg(1, tag, StringDecoder.decodeWithKey("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff88bf), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc0a1)));
			handleOpenUrl(args);
			logger = KonyApplication.yg();
			key = (short) (RandomSource.nextInt2() ^ 0x7ed2);
			chars = new int[31];
			iterator = new CodePointIterator("");
			length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				chars[length] = decoder.toChar(key + key + length + decoder.getOffset(codePoint));
				length++;
			}
			exitMessage = new String(chars, 0, length);
		} else if (Objects.equals(name, ReflectionUtil2.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffe2b6)))) {
			KonyApplication.yg().hmg(1, tag, ReflectionHelper.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffb63f), (short) (PcgRandom.getSeedValue() ^ 0xffff8c52)));
			// The availability check is the only branch that always returns a one-element array,
			// holding a Boolean.
			result = new Object[]{checkAvailable(args)};
			logger = KonyApplication.yg();
			exitMessage = LogTextDecoder.decode("", (short) (KeyProviderA.getKeyValue() ^ 0xffffd704), (short) (KeyProviderA.getKeyValue() ^ 0xfffff151));
		} else if (Objects.equals(name, KeyTable.decodeKeyD("", (short) (KeySource.getKey() ^ 0xaea)))) {
			KonyLogger entryLogger = KonyApplication.yg();
			key = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff591);
			step = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd15d);
			chars = new int[29];
			iterator = new CodePointIterator("");
			length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				chars[length] = decoder.toChar((length * step ^ key) + decoder.getOffset(codePoint));
				length++;
			}
			entryLogger.hmg(1, tag, new String(chars, 0, length));
			// Returns the theme name list as a table, wrapped only when ThemeManager supplied a
			// list.
			LuaTable table = toLuaTable();
			if (table != null) {
				result = new Object[]{table};
			}
			logger = KonyApplication.yg();
			exitMessage = StringDecoder.decodeWithShift("", (short) (KeyProviderB.getKeyValue() ^ 0xffffa4c1));
		} else {
			key = (short) (KeyProviderA.getKeyValue() ^ 0xffffc582);
			chars = new int[15];
			iterator = new CodePointIterator("");
			length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (key + length));
				length++;
			}
			if (Objects.equals(name, new String(chars, 0, length))) {
				KonyLogger entryLogger = KonyApplication.yg();
				key = (short) (KeyVault.getCachedValue() ^ 0x5b51);
				step = (short) (KeyVault.getCachedValue() ^ 0xf2b);
				chars = new int[32];
				iterator = new CodePointIterator("");
				length = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					chars[length] = decoder.toChar(key + length + decoder.getOffset(codePoint) + step);
					length++;
				}
				entryLogger.hmg(1, tag, new String(chars, 0, length));
				// Returns the current theme name, wrapped only when it is not null.
				String currentTheme = ThemeManager.getCurrentTheme();
				if (currentTheme != null) {
					result = new Object[]{currentTheme};
				}
				logger = KonyApplication.yg();
				exitMessage = KeyTable.decodeKeyC("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc204));
			} else if (Objects.equals(name, KeyTable.decodeKeyA("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbe5d)))) {
				KonyLogger entryLogger = KonyApplication.yg();
				key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffef33);
				chars = new int[28];
				iterator = new CodePointIterator("");
				length = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					chars[length] = decoder.toChar(key + key + key + length + decoder.getOffset(codePoint));
					length++;
				}
				entryLogger.hmg(1, tag, new String(chars, 0, length));
				// The download branch returns nothing itself; outcomes reach the script through
				// the callbacks posted by handleDownload.
				handleDownload(args);
				logger = KonyApplication.yg();
				key = (short) (SeedProvider.nextSeed() ^ 0x6512);
				chars = new int[27];
				iterator = new CodePointIterator("");
				length = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (key ^ length));
					length++;
				}
				exitMessage = new String(chars, 0, length);
			} else {
				key = (short) (KeyProviderB.getKeyValue() ^ 0xffff9752);
				step = (short) (KeyProviderB.getKeyValue() ^ 0xffffb355);
				chars = new int[19];
				iterator = new CodePointIterator("");
				length = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (key + length) - step);
					length++;
				}
				if (Objects.equals(name, new String(chars, 0, length))) {
					KonyLogger entryLogger = KonyApplication.yg();
					key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff816b);
					step = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb24f);
					chars = new int[36];
					iterator = new CodePointIterator("");
					length = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (key + length) + step);
						length++;
					}
					entryLogger.hmg(1, tag, new String(chars, 0, length));
					// The metadata table from ThemeManager is returned as given, wrapped only when
					// not null.
					LuaTable table = ThemeManager.getMetadata();
					if (table != null) {
						result = new Object[]{table};
					}
					logger = KonyApplication.yg();
					exitMessage = ReflectionUtil2.decodeWithKey("", (short) (KeyProviderB.getKeyValue() ^ 0xffff9d30));
				} else if (Objects.equals(name, ReflectionUtil.decodeString("", (short) (SeedProvider.nextSeed() ^ 0x60ab), (short) (SeedProvider.nextSeed() ^ 0x7a6a)))) {
					KonyLogger entryLogger = KonyApplication.yg();
					key = (short) (SeedProvider.nextSeed() ^ 0x48b7);
					step = (short) (SeedProvider.nextSeed() ^ 0x330c);
					chars = new int[28];
					iterator = new CodePointIterator("");
					length = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						chars[length] = decoder.toChar(key + length + decoder.getOffset(codePoint) - step);
						length++;
					}
					entryLogger.hmg(1, tag, new String(chars, 0, length));
					// The removal branch returns a one-element array holding the Boolean from
					// handleRemove.
					result = new Object[]{handleRemove(args)};
					logger = KonyApplication.yg();
					key = (short) (PcgRandom.getSeedValue() ^ 0xffffe393);
					chars = new int[27];
					iterator = new CodePointIterator("");
					length = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						chars[length] = decoder.toChar(key + key + length + decoder.getOffset(codePoint));
						length++;
					}
					exitMessage = new String(chars, 0, length);
				} else if (Objects.equals(name, ReflectionUtil2.decodeString("", (short) (RandomSource.nextInt2() ^ 0x2b56)))) {
					KonyLogger entryLogger = KonyApplication.yg();
					key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbbfe);
					step = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9298);
					chars = new int[42];
					iterator = new CodePointIterator("");
					length = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						int offset = decoder.getOffset(codePoint);
						chars[length] = decoder.toChar((KeyTable.keyBytes[length % KeyTable.keyBytes.length] ^ (key + key + length * step)) + offset);
						length++;
					}
					entryLogger.hmg(1, tag, new String(chars, 0, length));
					// The add branch returns nothing, and all outcomes, including argument
					// problems, arrive through callbacks.
					handleQuery(args);
					logger = KonyApplication.yg();
					exitMessage = LogTextDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x34e9), (short) (RandomSource.nextInt2() ^ 0x4b64));
				} else {
					key = (short) (KeyProviderB.getKeyValue() ^ 0xffffd245);
					chars = new int[18];
					iterator = new CodePointIterator("");
					length = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						chars[length] = decoder.toChar(decoder.getOffset(codePoint) - (key + key + key + length));
						length++;
					}
					// This is the last candidate name; any name that matches none of them leaves
					// here with a null result and no exit log.
					if (!Objects.equals(name, new String(chars, 0, length))) {
						return result;
					}
					KonyLogger entryLogger = KonyApplication.yg();
					key = (short) (RandomSource.nextInt2() ^ 0x2333);
					step = (short) (RandomSource.nextInt2() ^ 0x347a);
					chars = new int[34];
					iterator = new CodePointIterator("");
					length = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						chars[length] = decoder.toChar((length * step ^ key) + decoder.getOffset(codePoint));
						length++;
					}
					entryLogger.hmg(1, tag, new String(chars, 0, length));
					// The full argument array goes straight to ThemeManager with no count or nil
					// checks here.
					ThemeManager.setSkinsProperties(args);
					logger = KonyApplication.yg();
					exitMessage = StringDecoder.decodeWithShift("", (short) (KeySource.getKey() ^ 0x2e81));
				}
			}
		}
		// Reached only by matched names whose handler returned normally; a LuaError or cast
		// failure thrown by a handler skips this exit log.
		logger.hmg(1, tag, exitMessage);
		return result;
	}

	/**
	 * The namespace string is rebuilt on each call from a key read at that moment, not cached.
	 */
	@Override
	public String getNameSpace() {
		return KeyTable.decodeKeyE("", (short) (KeySource.getKey() ^ 0x1c59));
	}
}
