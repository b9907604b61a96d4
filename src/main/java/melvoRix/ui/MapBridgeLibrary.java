/*
 * Exposes a script-callable library whose execute method routes a method name to one of five
 * handlers. The handlers create image objects through the script VM, crop or split a BitmapSource
 * into pieces, or wrap a LuaTable. The static initializer computes the names used for routing
 * once, and execute matches the incoming name against them by string equality. Handlers that
 * produce lists return a LuaTable of BitmapSource pieces, or null when there are none, and execute
 * then returns null instead of a one-element array. createWidget, wrapTable and createJsObject
 * raise LuaError 100 when no arguments are given and LuaError 101 when the first argument has the
 * wrong type.
 */
package melvoRix.ui;

import android.graphics.Rect;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.util.Objects;
import java.util.Vector;

public class MapBridgeLibrary extends JSLibrary {

	/**
	 * The routing names that execute compares against. Each is assigned once in the static
	 * initializer before any call can reach execute.
	 */
	private static String nameWrapTable = "";
	private static String nameFilterRegions = "";
	private static String nameGetRegions = "";
	private static String nameCreateWidget = "";
	private static String nameCreateJsObject = "";
	private static final String namespaceKey;

	// Decodes the method names this library dispatches on.
	static {
		// Each name is built by walking the code points of a source string and shifting each code
		// point by an amount derived from a runtime key and its position. Only the first count
		// entries of the array are used. A source longer than the array would throw inside the
		// static initializer, and the class would then fail to load.
		short key = (short) (SaltProvider.current() ^ 0xffff8106);
		int[] codePoints = new int[18];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			// Because + binds tighter than ^, the shift here is keys[i % len] ^ (key + i). For
			// example, with a KeyTable length of 2, position 3 uses entry 1.
			codePoints[count] = decoder.encode(decoder.decode(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ key + count));
			count++;
		}
		nameWrapTable = new String(codePoints, 0, count);

		// This name uses two runtime values: a key combined with the position is subtracted, and a
		// fixed offset is added back.
		short filterKey = (short) (RandomSource.nextValue() ^ 0x710e);
		short filterOffset = (short) (RandomSource.nextValue() ^ 0x4a4f);
		int[] filterCodePoints = new int[24];
		CodePointIterator filterIterator = new CodePointIterator("");
		int filterCount = 0;
		while (filterIterator.hasNext()) {
			int codePoint = filterIterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			filterCodePoints[filterCount] = decoder.encode(decoder.decode(codePoint) - (filterKey + filterCount) + filterOffset);
			filterCount++;
		}
		nameFilterRegions = new String(filterCodePoints, 0, filterCount);

		// Here both the position-based key and the offset are subtracted from each code point.
		short regionsKey = (short) (ConstantKeys.current() ^ 0xffffaaf9);
		short regionsOffset = (short) (ConstantKeys.current() ^ 0xffff93ea);
		int[] regionsCodePoints = new int[16];
		CodePointIterator regionsIterator = new CodePointIterator("");
		int regionsCount = 0;
		while (regionsIterator.hasNext()) {
			int codePoint = regionsIterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			regionsCodePoints[regionsCount] = decoder.encode(decoder.decode(codePoint) - (regionsKey + regionsCount) - regionsOffset);
			regionsCount++;
		}
		nameGetRegions = new String(regionsCodePoints, 0, regionsCount);

		// The shift for this name is key ^ position, so it does not grow steadily with the
		// position.
		short widgetKey = (short) (ConstantKeys.current() ^ 0xffffa597);
		int[] widgetCodePoints = new int[23];
		CodePointIterator widgetIterator = new CodePointIterator("");
		int widgetCount = 0;
		while (widgetIterator.hasNext()) {
			int codePoint = widgetIterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			widgetCodePoints[widgetCount] = decoder.encode(decoder.decode(codePoint) - (widgetKey ^ widgetCount));
			widgetCount++;
		}
		nameCreateWidget = new String(widgetCodePoints, 0, widgetCount);

		// The last two values come from helper decoders that take their own keys instead of an
		// inline loop.
		nameCreateJsObject = ReflectUtil.decodeChecked("", (short) (SeedProvider.current() ^ 0x2b77));
		namespaceKey = TextUnpacker.unpack("", (short) (KeyVault.getCachedValue() ^ 0x38d2), (short) (KeyVault.getCachedValue() ^ 0x7d96));
	}

	/**
	 * Crops the BitmapSource in args[0] once per rectangle listed in the LuaTable args[1], logging
	 * before and after the crop. Each region must be a LuaTable holding at least four Double
	 * entries; any other type throws ClassCastException. The pieces from BitmapSource.crop are
	 * returned in a new LuaTable list.
	 */
	private static LuaTable filterByRects(Object[] args) {
		int index = 0;
		BitmapSource source = (BitmapSource) args[0];
		Vector regions = ((LuaTable) args[1]).list;
		Object[] formatArgs = {"", ""};
		String message = String.format(KeyTable.unmask("", (short) (CipherKeyProvider.current() ^ 0x392e)), formatArgs);
		KonyLogger logger = KonyApplication.yg();
		String tag = ShiftDecoder.decodeWithShift("", (short) (KeyVault.getCachedValue() ^ 0x3dd));
		logger.log(1, tag, message);
		int size = regions.size();
		Rect[] rects = new Rect[size];
		// Each region is a table of left, top, right, bottom.
		for (int i = 0; i < size; i++) {
			Vector bounds = ((LuaTable) regions.get(i)).list;
			// intValue truncates toward zero, so a coordinate of 10.9 becomes 10 and -0.5 becomes
			// 0.
			rects[i] = new Rect(((Double) bounds.get(0)).intValue(), ((Double) bounds.get(1)).intValue(),
					((Double) bounds.get(2)).intValue(), ((Double) bounds.get(3)).intValue());
		}
		BitmapSource[] results = BitmapSource.crop(source, rects);
		LuaTable table;
		// When crop returns null or no pieces, the result is null rather than an empty table, and
		// execute then returns null to the script.
		if (results != null && results.length > 0) {
			table = new LuaTable(results.length, 0);
			int length = results.length;
			for (; index < length; index++) {
				BitmapSource result = results[index];
				table.list.add(result);
			}
		} else {
			table = null;
		}
		KonyApplication.yg()
				.log(1, tag,
				MessageDecoder.decode("",
				(short) (RandomSource.nextValue() ^ 0xc6e), (short) (RandomSource.nextValue() ^ 0x2254)));
		return table;
	}

	/**
	 * Splits the BitmapSource in args[0] with BitmapSource.split, using args[1] and args[2]
	 * truncated to int. Both must be Doubles or a ClassCastException is thrown. The two raw
	 * numbers are also formatted into a log line, and the pieces are returned as a LuaTable list,
	 * or null when none come back.
	 */
	private static LuaTable getRegions(Object[] args) {
		int index = 0;
		BitmapSource[] results = BitmapSource.split((BitmapSource) args[0], ((Double) args[1]).intValue(), ((Double) args[2]).intValue());
		Object[] formatArgs = {"", args[1], args[2]};
		short key = (short) (PcgRandom.getSeedValue() ^ 0xffff9bf4);
		// The log format string is decoded with the same per-position KeyTable scheme that the
		// static initializer uses for the first name.
		int[] codePoints = new int[44];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			codePoints[count] = decoder.encode(decoder.decode(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ key + count));
			count++;
		}
		String message = String.format(new String(codePoints, 0, count), formatArgs);
		KonyLogger logger = KonyApplication.yg();
		String tag = ReflectionUtil.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff89bf),
				(short) (MersenneTwisterRandom.nextInt() ^ 0xffff9037));
		logger.log(1, tag, message);
		LuaTable table;
		if (results != null && results.length > 0) {
			table = new LuaTable(results.length, 0);
			int length = results.length;
			for (; index < length; index++) {
				BitmapSource result = results[index];
				table.list.add(result);
			}
		} else {
			table = null;
		}
		KonyApplication.yg()
				.log(1, tag,
				StringDecoder.decodeWithKey("",
				(short) (CipherKeyProvider.current() ^ 0x298), (short) (CipherKeyProvider.current() ^ 0x394c)));
		return table;
	}

	/**
	 * Creates a script-side object from a LuaWidget passed in args[0] by calling
	 * KonyJSVM.createJSObject with a decoded class name and the full argument array, then casts
	 * the result to BitmapSource. The error name decoded first is shared by both failure paths.
	 */
	public BitmapSource createWidget(Object[] args) {
		short key = (short) (KeyVault.getCachedValue() ^ 0x35ba);
		int[] codePoints = new int[5];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			// Unlike the routing names, this shift adds the key three times plus the position.
			codePoints[count] = decoder.encode(key + key + key + count + decoder.decode(codePoint));
			count++;
		}
		String errorName = new String(codePoints, 0, count);
		String tag = ReflectUtil.decodeString("", (short) (SaltProvider.current() ^ 0xffffdb54));
		// A null or empty args array skips ahead to the LuaError 100 path at the end of the
		// method.
		if (args != null && args.length != 0) {
			if (args[0] instanceof LuaWidget) {
				short classKey = (short) (SaltProvider.current() ^ 0xffffd126);
				short classOffset = (short) (SaltProvider.current() ^ 0xffffaa06);
				int[] classCodePoints = new int[16];
				CodePointIterator classIterator = new CodePointIterator("");
				int classCount = 0;
				while (classIterator.hasNext()) {
					int codePoint = classIterator.next();
					CharDecoder decoder = CharDecoder.of(codePoint);
					classCodePoints[classCount] = decoder.encode(decoder.decode(codePoint) - (classKey + classCount) - classOffset);
					classCount++;
				}
				// The whole args array is forwarded to createJSObject, not just the widget, so any
				// extra arguments go along with it.
				BitmapSource widget = (BitmapSource) KonyJSVM.createJSObject(new String(classCodePoints, 0, classCount), args);
				KonyApplication.yg()
						.log(1, tag,
						TextUnpacker.unpack("",
						(short) (PcgRandom.getSeedValue() ^ 0xffff8f74), (short) (PcgRandom.getSeedValue() ^ 0xffffc074)));
				return widget;
			}
			// This point is reached only when args[0] is present but is not a LuaWidget. The
			// method logs a message and then throws LuaError 101.
			KonyLogger logger = KonyApplication.yg();
			short logKey = (short) (SeedProvider.current() ^ 0x77f2);
			int[] logCodePoints = new int[63];
			CodePointIterator logIterator = new CodePointIterator("");
			int logCount = 0;
			while (logIterator.hasNext()) {
				int codePoint = logIterator.next();
				CharDecoder decoder = CharDecoder.of(codePoint);
				logCodePoints[logCount] = decoder.encode(decoder.decode(codePoint) - (KeyTable.keys[logCount % KeyTable.keys.length] ^ logKey + logCount));
				logCount++;
			}
			logger.log(1, tag, new String(logCodePoints, 0, logCount));
			short messageKey = (short) (RandomSource.nextValue() ^ 0xdb9);
			short messageStep = (short) (RandomSource.nextValue() ^ 0x6ca9);
			int[] messageCodePoints = new int[74];
			CodePointIterator messageIterator = new CodePointIterator("");
			int messageCount = 0;
			while (messageIterator.hasNext()) {
				int codePoint = messageIterator.next();
				CharDecoder decoder = CharDecoder.of(codePoint);
				messageCodePoints[messageCount] = decoder.encode(decoder.decode(codePoint) - (messageCount * messageStep ^ messageKey));
				messageCount++;
			}
			String message = new String(messageCodePoints, 0, messageCount);
			throw new LuaError(101, errorName, message);
		}
		KonyApplication.yg()
				.log(1, tag,
				StringDecoder.decodeWithKey("",
				(short) (RandomSource.nextValue() ^ 0x29c6), (short) (RandomSource.nextValue() ^ 0x5710)));
		short messageKey = (short) (KeyVault.getCachedValue() ^ 0x5417);
		int[] messageCodePoints = new int[63];
		CodePointIterator messageIterator = new CodePointIterator("");
		int messageCount = 0;
		while (messageIterator.hasNext()) {
			int codePoint = messageIterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			messageCodePoints[messageCount] = decoder.encode(messageKey + messageKey + messageCount + decoder.decode(codePoint));
			messageCount++;
		}
		String message = new String(messageCodePoints, 0, messageCount);
		throw new LuaError(100, errorName, message);
	}

	/**
	 * Returns BitmapSource.wrap applied to the LuaTable in args[0]. Any other first argument
	 * raises LuaError 101, and a null or empty args array raises LuaError 100.
	 */
	public Object wrapTable(Object[] args) {
		short key = (short) (KeyVault.getCachedValue() ^ 0x762a);
		short step = (short) (KeyVault.getCachedValue() ^ 0x7a19);
		int[] codePoints = new int[5];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			// Multiplication binds first, then addition, then ^, so the shift is keys[i % len] ^
			// (i * step + key).
			codePoints[count] = decoder.encode(decoder.decode(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ count * step + key));
			count++;
		}
		String errorName = new String(codePoints, 0, count);
		if (args != null && args.length != 0) {
			Object table = args[0];
			if (!(table instanceof LuaTable)) {
				String message = KeyTable.decode("",
						(short) (SeedProvider.current() ^ 0x6c));
				throw new LuaError(101, errorName, message);
			}
			return BitmapSource.wrap(table);
		}
		short messageKey = (short) (RandomSource.nextValue() ^ 0x2314);
		short messageStep = (short) (RandomSource.nextValue() ^ 0x293f);
		int[] messageCodePoints = new int[58];
		CodePointIterator messageIterator = new CodePointIterator("");
		int messageCount = 0;
		while (messageIterator.hasNext()) {
			int codePoint = messageIterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			// Here the shift (i * step) ^ key is added to each code point rather than subtracted.
			messageCodePoints[messageCount] = decoder.encode((messageCount * messageStep ^ messageKey) + decoder.decode(codePoint));
			messageCount++;
		}
		String message = new String(messageCodePoints, 0, messageCount);
		throw new LuaError(100, errorName, message);
	}

	/**
	 * Logs the requested name, then runs the first handler whose name matches. An unknown name, or
	 * a handler that returns null, produces a null array; any other result is wrapped in a
	 * one-element array.
	 */
	@Override
	public Object[] execute(String name, Object[] args) {
		KonyLogger logger = KonyApplication.yg();
		StringBuilder builder = new StringBuilder();
		short key = (short) (CipherKeyProvider.current() ^ 0x4d6c);
		int[] codePoints = new int[19];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			codePoints[count] = decoder.encode((key ^ count) + decoder.decode(codePoint));
			count++;
		}
		// A null name is appended as the text null and logged, and the method then throws
		// NullPointerException at intern.
		String message = builder.append(new String(codePoints, 0, count)).append(name).toString();
		logger.log(1,
				MessageDecoder.decode("", (short) (CipherKeyProvider.current() ^ 0x2271), (short) (CipherKeyProvider.current() ^ 0x2342)),
				message);
		// The comparisons below use Objects.equals, so matching depends on the string's content
		// and not on intern identity. If two decoded names were equal, the earlier branch would
		// always win.
		String method = name.intern();
		Object result;
		if (Objects.equals(method, nameCreateJsObject)) {
			result = createJsObject(args);
		} else if (Objects.equals(method, nameCreateWidget)) {
			result = createWidget(args);
		} else if (Objects.equals(method, nameGetRegions)) {
			result = getRegions(args);
		} else if (Objects.equals(method, nameFilterRegions)) {
			result = filterByRects(args);
		} else if (Objects.equals(method, nameWrapTable)) {
			result = wrapTable(args);
		} else {
			result = null;
		}
		return result != null ? new Object[]{result} : null;
	}

	@Override
	public String getNameSpace() {
		// The namespace is decoded again on every call, with a fresh call to
		// RandomSource.nextValue, instead of being cached.
		return StringDecoder.decodeWithShift("", (short) (RandomSource.nextValue() ^ 0x37bb));
	}

	/**
	 * Accepts a RawBytes, String or BitmapSource as args[0] and creates a script object through
	 * KonyJSVM.createJSObject, using a decoded class name and all of the arguments. Any other type
	 * is logged and raises LuaError 101. Null or empty args are logged and raise LuaError 100.
	 */
	public BitmapSource createJsObject(Object[] args) {
		String errorName = NameDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x4791), (short) (KeyVault.getCachedValue() ^ 0x60b1));
		String tag = KeyTable.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff2cc));
		if (args != null && args.length != 0) {
			Object source = args[0];
			if (!(source instanceof RawBytes) && !(source instanceof String) && !(source instanceof BitmapSource)) {
				KonyApplication.yg()
						.log(1, tag,
						StringDecoder.decodeWithOffset("",
						(short) (PcgRandom.getSeedValue() ^ 0xffffd0c8), (short) (PcgRandom.getSeedValue() ^ 0xffff8566)));
				String message = StringDecoder.decodeWithShift("",
						(short) (PcgRandom.getSeedValue() ^ 0xffffd557));
				throw new LuaError(101, errorName, message);
			}
			short key = (short) (CipherKeyProvider.current() ^ 0x33d6);
			int[] codePoints = new int[16];
			CodePointIterator iterator = new CodePointIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharDecoder decoder = CharDecoder.of(codePoint);
				// Subtracting key + i means each later code point is shifted one step further than
				// the one before it.
				codePoints[count] = decoder.encode(decoder.decode(codePoint) - (key + count));
				count++;
			}
			BitmapSource image = (BitmapSource) KonyJSVM.createJSObject(new String(codePoints, 0, count), args);
			KonyApplication.yg()
					.log(1, tag,
					ResultDecoder.decode("",
					(short) (SeedProvider.current() ^ 0xf17), (short) (SeedProvider.current() ^ 0x2d4e)));
			return image;
		}
		KonyLogger logger = KonyApplication.yg();
		short key = (short) (ConstantKeys.current() ^ 0xffffc712);
		int[] codePoints = new int[57];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			// This is the message for the no-arguments case; the shift key + i is added rather
			// than subtracted.
			codePoints[count] = decoder.encode(key + count + decoder.decode(codePoint));
			count++;
		}
		logger.log(1, tag, new String(codePoints, 0, count));
		short messageKey = (short) (SaltProvider.current() ^ 0xffffa962);
		int[] messageCodePoints = new int[51];
		CodePointIterator messageIterator = new CodePointIterator("");
		int messageCount = 0;
		while (messageIterator.hasNext()) {
			int codePoint = messageIterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			// The key is subtracted twice, plus the position, for each code point of the error
			// message.
			messageCodePoints[messageCount] = decoder.encode(decoder.decode(codePoint) - (messageKey + messageKey + messageCount));
			messageCount++;
		}
		String message = new String(messageCodePoints, 0, messageCount);
		throw new LuaError(100, errorName, message);
	}
}
