/*
 * Exposes timer functions to the script runtime. execute matches the requested function name
 * against three names decoded at class load and routes the call to createTimer, cancelTimer or
 * updateCallback. These three handlers are static synchronized, so they share the class lock while
 * reading and changing the static timers table, which is keyed by timer name. createTimer
 * validates its arguments, builds a TimerEntry, starts it and then registers it; cancelTimer
 * cancels and unregisters it; updateCallback replaces the callback on a registered entry. Bad
 * arguments raise LuaError with code 100 or 101, and a duplicate name raises it with 1201.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;

import java.util.Hashtable;
import java.util.Objects;

public class TimerLibrary extends JSLibrary {

	/**
	 * These three names are decoded once during class initialisation and serve as the dispatch
	 * keys that execute compares against.
	 */
	private static String updateName = ReflectUtil.decodeChecked("", (short) (SeedSource.value() ^ 0xffffa5c2));
	private static String createName = KeyTable.decodeString("", (short) (KeySeed.value() ^ 0xffff8b1c));
	private static String cancelName = KeyTable.decodeText("", (short) (SeedSource.value() ^ 0xffffc01b));
	private static final String namespace = StringDecoder.decode("", (short) (MaskSeed.value() ^ 0x40d2));
	/**
	 * Holds at most one entry per name, because createTimer rejects a name that is already
	 * present. It is public and static, so every instance and any other class share the same
	 * table.
	 */
	public static Hashtable<String, TimerEntry> timers = new Hashtable<String, TimerEntry>();

	// Strings are stored encoded and rebuilt code point by code point at runtime.
	@Override
	public String getNameSpace() {
		// The namespace text is rebuilt on every call. For the code point at position i, the code
		// is lowered by key + i and raised by key2, so at i = 2 it is shifted by key2 - key - 2.
		short key = (short) (SeedSource.value() ^ 0xfffff6b8);
		short key2 = (short) (SeedSource.value() ^ 0xffff9190);
		// The buffer has room for only ten code points, so the encoded input must not be longer
		// than that.
		int[] codes = new int[10];
		CharStream reader = new CharStream("");
		int i = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharCodec codec = CharCodec.of(ch);
			codes[i] = codec.fromCode(codec.toCode(ch) - (key + i) + key2);
			i++;
		}
		return new String(codes, 0, i);
	}

	@Override
	public Object[] execute(String funPtrName, Object[] param) {
		// A name that matches none of the three branches falls through and returns null without
		// logging.
		String funName = funPtrName.intern();
		Object[] retObj = null;
		// This one title is used by the log call in each of the three branches.
		String titleString2 = KeyTable.decodeString("", (short) (ShiftSeed.value() ^ 0xffffc88d));

		// The create and cancel branches log first, then call their handler, and return null. Only
		// the update branch sets retObj.
		if (Objects.equals(funName, createName)) {
			KonyLogger strlog = KonyApplication.yg();
			strlog.log(1, titleString2, ReflectUtil.decodeChecked("",
					(short) (OffsetSeed.value() ^ 0x460e)));

			createTimer(param);
		} else if (Objects.equals(funName, cancelName)) {
			KonyLogger strlog = KonyApplication.yg();
			short key = (short) (PadSeed.value() ^ 0xffffb163);
			int[] codes = new int[23];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				// Unlike the other decoders, this one XORs the position into the key instead of
				// adding it.
				codes[i] = codec.fromCode(codec.toCode(ch) - (key ^ i));
				i++;
			}
			strlog.log(1, titleString2, new String(codes, 0, i));

			cancelTimer(param);
		} else if (Objects.equals(funName, updateName)) {
			KonyLogger strlog = KonyApplication.yg();
			short key = (short) (ShiftSeed.value() ^ 0xffffb6a3);
			short key2 = (short) (ShiftSeed.value() ^ 0xffff8d0c);
			int[] codes = new int[28];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.fromCode(codec.toCode(ch) - (key + i) - key2);
				i++;
			}
			strlog.log(1, titleString2, new String(codes, 0, i));

			retObj = updateCallback(param);
		}

		return retObj;
	}

	/**
	 * Expects a timer name (String) and a replacement callback (Function). It returns {101.0,
	 * message} when no timer has that name and {0.0} once the callback is swapped. Argument errors
	 * are thrown, each with code 101.
	 */
	private static synchronized Object[] updateCallback(Object[] param) {
		if (param == null || param.length < 2) {
			KonyLogger strlog = KonyApplication.yg();
			String titleString2 = StringDecoder.decode("", (short) (KeySeed.value() ^ 0xffffdf06));
			short key = (short) (ShiftSeed.value() ^ 0xffffddd9);
			int[] codes = new int[56];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.fromCode(codec.toCode(ch) - (key + i));
				i++;
			}
			strlog.log(2, titleString2, new String(codes, 0, i));

			String errorString2 = SystemUtil.decodePair("", (short) (OffsetSeed.value() ^ 0x59e4),
					(short) (OffsetSeed.value() ^ 0x39b0));
			String infoString2 = KeyTable.decodeText("", (short) (MaskSeed.value() ^ 0x2615));
			throw new LuaError(101, errorString2, infoString2);
		}

		// The name is checked before the callback, so a call where both arguments are wrong
		// reports the name error.
		if (!(param[0] instanceof String)) {
			short key = (short) (OffsetSeed.value() ^ 0x24ec);
			int[] codes = new int[5];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.fromCode(codec.toCode(ch) - (key + key + key + i));
				i++;
			}
			String errorString2 = new String(codes, 0, i);
			String infoString2 = StringDecoder.decodeWithPair("",
					(short) (SeedSource.value() ^ 0xfffffefc), (short) (SeedSource.value() ^ 0xffff83f7));

			throw new LuaError(101, errorString2, infoString2);
		}

		if (!(param[1] instanceof Function)) {
			String errorString2 = ReflectionHelper.decodeString("",
					(short) (OffsetSeed.value() ^ 0x47), (short) (OffsetSeed.value() ^ 0x61ea));
			short key = (short) (SaltSeed.value() ^ 0x74f3);
			short key2 = (short) (SaltSeed.value() ^ 0x622d);
			int[] codes = new int[90];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				// Java precedence reads this as KEYS[i % len] ^ ((i * key2) + key). The table
				// index wraps, so with a four-entry table positions 3 and 7 both use KEYS[3].
				codes[i] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[i % KeyTable.KEYS.length] ^ i * key2 + key));
				i++;
			}
			String infoString2 = new String(codes, 0, i);

			throw new LuaError(101, errorString2, infoString2);
		}

		String name = (String) param[0];
		// An unknown name is reported through the return value rather than thrown, unlike the
		// argument errors above.
		TimerEntry timer = timers.get(name);
		if (timer == null) {
			return new Object[] { new Double(101.0),
					TextCodec.decodeMessage("", (short) (OffsetSeed.value() ^ 0x4e2e)) };
		}

		Function callback = (Function) param[1];
		// setCallback is the only call made on the entry, and the entry stays registered under the
		// same name.
		timer.setCallback(callback);

		KonyLogger strlog = KonyApplication.yg();
		String titleString2 = TextCodec.decodeTitle("", (short) (OffsetSeed.value() ^ 0x38f2));
		StringBuilder builder = new StringBuilder();
		short key = (short) (MaskSeed.value() ^ 0x7c8c);
		short key2 = (short) (MaskSeed.value() ^ 0xe8b);
		int[] codes = new int[35];
		CharStream reader = new CharStream("");
		int i = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharCodec codec = CharCodec.of(ch);
			// This is read as (i * key2) ^ key, because multiplication binds tighter than XOR.
			codes[i] = codec.fromCode(codec.toCode(ch) - (i * key2 ^ key));
			i++;
		}
		// The message is the decoded prefix followed by the timer name.
		strlog.log(0, titleString2, builder.append(new String(codes, 0, i)).append(name).toString());

		KonyLogger strlog2 = KonyApplication.yg();
		short key3 = (short) (PadSeed.value() ^ 0xffffc711);
		short key4 = (short) (PadSeed.value() ^ 0xffffc797);
		int[] codes1 = new int[10];
		CharStream reader1 = new CharStream("");
		int i1 = 0;
		while (reader1.hasNext()) {
			int ch = reader1.next();
			CharCodec codec = CharCodec.of(ch);
			// Each code is shifted by key3 - key4 plus the position.
			codes1[i1] = codec.fromCode(key3 + i1 + codec.toCode(ch) - key4);
			i1++;
		}
		strlog2.log(1, new String(codes1, 0, i1),
				KeyTable.decodeLabel("", (short) (PadSeed.value() ^ 0xffff9e3c)));

		Object[] retValues = new Object[1];
		// 0.0 signals success to the script side, and the not-found path above returns 101.0.
		retValues[0] = new Double(0.0);
		return retValues;
	}

	/**
	 * Arguments are expected as [name String, callback Function, seconds Double, optional
	 * Boolean]. They are validated in that order, and nothing is registered unless all checks pass
	 * and the name is new.
	 */
	public static synchronized void createTimer(Object[] param) {
		// Fewer than three arguments is reported with code 101, while the type errors below use
		// code 100.
		if (param == null || param.length < 3) {
			String errorString = PairDecoder.decode("", (short) (SeedSource.value() ^ 0xffff8b73),
					(short) (SeedSource.value() ^ 0xffff9106));
			short key = (short) (OffsetSeed.value() ^ 0x5e1a);
			short key2 = (short) (OffsetSeed.value() ^ 0x6882);
			int[] codes = new int[53];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.fromCode(codec.toCode(ch) - (key + i) + key2);
				i++;
			}
			String infoString = new String(codes, 0, i);
			throw new LuaError(101, errorString, infoString);
		}

		if (!(param[0] instanceof String)) {
			String errorString = ReflectUtil.decodeChecked("", (short) (TweakSeed.value() ^ 0x239c));
			short key = (short) (SeedSource.value() ^ 0xfffff6b4);
			int[] codes = new int[80];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.fromCode(codec.toCode(ch) - (key ^ i));
				i++;
			}
			String infoString = new String(codes, 0, i);

			throw new LuaError(100, errorString, infoString);
		}

		String name = (String) param[0];
		Object temp = param[1];
		if (!(temp instanceof Function)) {
			String errorString = KeyTable.decodeText("", (short) (SaltSeed.value() ^ 0x6043));
			short key = (short) (SaltSeed.value() ^ 0x6d83);
			int[] codes = new int[84];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.fromCode(codec.toCode(ch) - (key + key + i));
				i++;
			}
			String infoString = new String(codes, 0, i);
			throw new LuaError(100, errorString, infoString);
		}

		Function func = (Function) temp;
		boolean boolFlagOnTimer = false;

		Object tempObj = param[2];
		// Only a boxed Double passes this check, so a numeric argument of another boxed type, such
		// as Integer, is rejected.
		if (!(tempObj instanceof Double)) {
			String errorString = KeyTable.decodeValue("", (short) (SaltSeed.value() ^ 0x7981));
			String infoString = SystemUtil.decodePair("",
					(short) (KeySeed.value() ^ 0xffffcf4c), (short) (KeySeed.value() ^ 0xffff9ea7));

			throw new LuaError(100, errorString, infoString);
		}

		double timerCallTime = ((Double) tempObj).doubleValue();

		// The fourth argument is optional. When it is absent, boolFlagOnTimer keeps its default of
		// false.
		if (param.length > 3) {
			Object boolObj = param[3];
			if (!(boolObj instanceof Boolean)) {
				String errorString = TextCodec.decodeTitle("", (short) (MaskSeed.value() ^ 0x7efe));
				short key = (short) (PadSeed.value() ^ 0xffff8b14);
				short key2 = (short) (PadSeed.value() ^ 0xffffb130);
				int[] codes = new int[83];
				CharStream reader = new CharStream("");
				int i = 0;
				while (reader.hasNext()) {
					int ch = reader.next();
					CharCodec codec = CharCodec.of(ch);
					codes[i] = codec.fromCode(codec.toCode(ch) - (i * key2 ^ key));
					i++;
				}
				String infoString = new String(codes, 0, i);

				throw new LuaError(100, errorString, infoString);
			}
			boolFlagOnTimer = ((Boolean) boolObj).booleanValue();
		}

		// The duplicate check runs after validation and uses the message-and-code constructor with
		// 1201. The message is the decoded text plus the name, and the existing entry is left
		// untouched.
		if (timers.containsKey(name)) {
			StringBuilder builder = new StringBuilder();
			short key = (short) (PadSeed.value() ^ 0xfffff946);
			int[] codes = new int[59];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.toCode(ch);
				// With precedence this is KEYS[i % len] ^ (2 * key + i), and the result is added
				// to the encoded code.
				codes[i] = codec.fromCode((KeyTable.KEYS[i % KeyTable.KEYS.length] ^ key + key + i) + code);
				i++;
			}
			throw new LuaError(builder.append(new String(codes, 0, i)).append(name).toString(), 1201);
		}

		TimerEntry timer = new TimerEntry();
		timer.name = name;
		timer.setCallback(func);
		// Converts seconds to milliseconds, and the cast truncates toward zero. For example, 1.5
		// becomes 1500, 0.0015 becomes 1, and -0.5 becomes -500.
		timer.interval = (long) (timerCallTime * 1000.0);
		timer.repeat = boolFlagOnTimer;

		KonyLogger strlog = KonyApplication.yg();
		String titleString = StringDecoder.decodeWithOffset("", (short) (OffsetSeed.value() ^ 0x282a),
				(short) (OffsetSeed.value() ^ 0x2c4d));
		StringBuilder builder = new StringBuilder()
				.append(KeyTable.decodeLabel("", (short) (MaskSeed.value() ^ 0x1e1b))).append(name);
		short key = (short) (PadSeed.value() ^ 0xfffff93c);
		int[] codes = new int[15];
		CharStream reader = new CharStream("");
		int i = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharCodec codec = CharCodec.of(ch);
			codes[i] = codec.fromCode((key ^ i) + codec.toCode(ch));
			i++;
		}
		StringBuilder builder1 = builder.append(new String(codes, 0, i)).append(timer.interval);
		short key2 = (short) (PadSeed.value() ^ 0xffffcdfd);
		short key3 = (short) (PadSeed.value() ^ 0xffffc2d6);
		int[] codes1 = new int[11];
		CharStream reader1 = new CharStream("");
		int i1 = 0;
		while (reader1.hasNext()) {
			int ch = reader1.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			codes1[i1] = codec.fromCode((KeyTable.KEYS[i1 % KeyTable.KEYS.length] ^ key2 + key2 + i1 * key3) + code);
			i1++;
		}
		// timer.state is read before start(), so the log shows the state the entry had before it
		// was started.
		strlog.log(0, titleString,
				builder1.append(new String(codes1, 0, i1)).append(timer.state)
				.append(StringDecoder3.decode("", (short) (MaskSeed.value() ^ 0x51c4), (short) (MaskSeed.value() ^ 0x14b4)))
				.append(timer.repeat).toString());

		// The entry is started before it is stored. If start throws, the name is never registered,
		// and the class lock keeps other handlers from seeing it in between.
		timer.start();

		timers.put(name, timer);

		KonyLogger strlog2 = KonyApplication.yg();
		short key4 = (short) (SeedSource.value() ^ 0xffffd3f2);
		int[] codes2 = new int[10];
		CharStream reader2 = new CharStream("");
		int i2 = 0;
		while (reader2.hasNext()) {
			int ch = reader2.next();
			CharCodec codec = CharCodec.of(ch);
			codes2[i2] = codec.fromCode(codec.toCode(ch) - (key4 + key4 + key4 + i2));
			i2++;
		}
		String titleString2 = new String(codes2, 0, i2);
		short key5 = (short) (MaskSeed.value() ^ 0x1e22);
		short key6 = (short) (MaskSeed.value() ^ 0x7339);
		int[] codes3 = new int[24];
		CharStream reader3 = new CharStream("");
		int i3 = 0;
		while (reader3.hasNext()) {
			int ch = reader3.next();
			CharCodec codec = CharCodec.of(ch);
			codes3[i3] = codec.fromCode((i3 * key6 ^ key5) + codec.toCode(ch));
			i3++;
		}
		String infoString2 = new String(codes3, 0, i3);
		strlog2.log(1, titleString2, infoString2);

	}

	public static synchronized void cancelTimer(Object[] param) {
		// A null or empty argument array is reported with code 101, and a non-String name below is
		// reported with code 100.
		if (param == null || param.length < 1) {
			short key = (short) (TweakSeed.value() ^ 0x108d);
			short key2 = (short) (TweakSeed.value() ^ 0x54f9);
			int[] codes = new int[5];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.fromCode(codec.toCode(ch) - (key + i) - key2);
				i++;
			}
			String errorString = new String(codes, 0, i);
			short key3 = (short) (KeySeed.value() ^ 0xffff955e);
			short key4 = (short) (KeySeed.value() ^ 0xffff9380);
			int[] codes1 = new int[51];
			CharStream reader1 = new CharStream("");
			int i1 = 0;
			while (reader1.hasNext()) {
				int ch = reader1.next();
				CharCodec codec = CharCodec.of(ch);
				codes1[i1] = codec.fromCode(codec.toCode(ch) - (key3 + i1) + key4);
				i1++;
			}
			String infoString = new String(codes1, 0, i1);

			throw new LuaError(101, errorString, infoString);
		}

		Object nameObj = param[0];
		if (!(nameObj instanceof String)) {
			short key = (short) (SaltSeed.value() ^ 0x7eb6);
			int[] codes = new int[5];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				// Here the shift, three times the key plus the position, is added to the code
				// rather than subtracted.
				codes[i] = codec.fromCode(key + key + key + i + codec.toCode(ch));
				i++;
			}
			String errorString = new String(codes, 0, i);
			short key2 = (short) (ShiftSeed.value() ^ 0xffff8fc1);
			int[] codes1 = new int[86];
			CharStream reader1 = new CharStream("");
			int i1 = 0;
			while (reader1.hasNext()) {
				int ch = reader1.next();
				CharCodec codec = CharCodec.of(ch);
				codes1[i1] = codec.fromCode(codec.toCode(ch) - (key2 ^ i1));
				i1++;
			}
			String infoString = new String(codes1, 0, i1);

			throw new LuaError(100, errorString, infoString);
		}

		String name = (String) nameObj;
		// A name with no registered timer is ignored, with no error and no log.
		if (timers.containsKey(name)) {
			TimerEntry timer = timers.get(name);
			// The entry is cancelled while it is still in the table, then removed, and both steps
			// run under the class lock.
			timer.cancel();
			timers.remove(name);

			KonyLogger strlog = KonyApplication.yg();
			short key = (short) (KeySeed.value() ^ 0xffffaee8);
			int[] codes = new int[10];
			CharStream reader = new CharStream("");
			int i = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.fromCode(codec.toCode(ch) - (key + i));
				i++;
			}
			String titleString = new String(codes, 0, i);
			short key2 = (short) (KeySeed.value() ^ 0xffffa492);
			short key3 = (short) (KeySeed.value() ^ 0xffff8ae7);
			int[] codes1 = new int[22];
			CharStream reader1 = new CharStream("");
			int i1 = 0;
			while (reader1.hasNext()) {
				int ch = reader1.next();
				CharCodec codec = CharCodec.of(ch);
				codes1[i1] = codec.fromCode(key2 + i1 + codec.toCode(ch) + key3);
				i1++;
			}
			strlog.log(1, titleString, new String(codes1, 0, i1));

			KonyLogger strlog2 = KonyApplication.yg();
			short key4 = (short) (TweakSeed.value() ^ 0x7734);
			int[] codes2 = new int[10];
			CharStream reader2 = new CharStream("");
			int i2 = 0;
			while (reader2.hasNext()) {
				int ch = reader2.next();
				CharCodec codec = CharCodec.of(ch);
				codes2[i2] = codec.fromCode(key4 + i2 + codec.toCode(ch));
				i2++;
			}
			strlog2.log(0, new String(codes2, 0, i2),
					KeyTable.decodeString("", (short) (SaltSeed.value() ^ 0x7cc6)) + name);
		}
	}

	/**
	 * This method is not synchronized and calls no cancel on the entries; it only removes every
	 * name from the shared table.
	 */
	public static void clearTimers() {
		timers.clear();
	}
}
