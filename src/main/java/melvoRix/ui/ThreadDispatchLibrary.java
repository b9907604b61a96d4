/*
 * Exposes script-callable list operations on CollectionView objects and makes each one run on a
 * looper's thread. A call enters through execute, which checks whether the caller is already on
 * that looper's thread. If it is, invokeOnTarget runs at once; otherwise the call is wrapped in
 * runnables, posted to a Handler, and the caller blocks until it finishes. invokeOnTarget picks
 * the operation by comparing the function name with names built once in the static initializer,
 * checks argument counts and types, turns script numbers from Double into int and forwards them to
 * the view. Values come back through the instance field result, which execute reads after the
 * wait, and every argument failure is raised as LuaError with code 11001.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Its function names live in static fields that are filled once when the class loads, so result is
 * the only instance field and the only per-instance state a call can change.
 */
public class ThreadDispatchLibrary extends JSLibrary {
	/**
	 * Assigned by the last loop of the static block. getNameSpace does not read this field and
	 * builds its own string on each call.
	 */
	public static final String namespace;
	/**
	 * invokeOnTarget matches each of these names against the interned function name. All of them
	 * are assigned only inside the static block below.
	 */
	private static  String zRvWithOffsetName;
	private static  String getTableName;
	private static  String zNgName;
	private static  String getRootTableName;
	private static  String dGgName;
	private static  String bSvOrHUgName;
	private static  String zUgName;
	private static  String yGgName;
	private static  String bindTableName;
	private static  String gNgName;
	private static  String oGgOrQGgName;
	private static  String sSvName;
	private static  String gRvOrVRvName;

	// Decodes the names of the functions this library dispatches.
	static{

		zRvWithOffsetName = "";
		gRvOrVRvName = "";
		bindTableName = "";
		zNgName = "";
		zUgName = "";
		bSvOrHUgName = "";
		sSvName = "";
		getTableName = "";
		getRootTableName = "";
		gNgName = "";
		dGgName = "";
		oGgOrQGgName = "";
		yGgName = "";

		// The short casts keep the low 16 bits of each key. The loop adds both keys plus the
		// position to each ordinal, so the same input character at two positions gives two
		// outputs; with key 3, key2 4, ordinal 10 at index 2 the new ordinal is 3 + 2 + 10 + 4 =
		// 19.
		short key = (short)(KeyVault.getCachedValue() ^0x4035);
		short key2 = (short)(KeyVault.getCachedValue() ^0x49a0);
		// The array length caps how many code points this loop can write: a longer input overflows
		// it, and a shorter one is trimmed by passing index as the length to new String.
		int[] chars = new int[12];
		int index = 0;
		for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
			int cp = it.nextCodePoint();
			// Each code point gets its own CharDecoder, which turns it into an ordinal and back,
			// so all the key arithmetic happens on ordinals, not raw code points.
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			chars[index] = cd.fromOrdinal(key + index + cd.toOrdinal(cp) + key2);
			index++;
		}
		zRvWithOffsetName = new String(chars, 0, index);
		// Some names go through helper routines instead of an inline loop; each one takes the
		// literal plus one or two keys derived from a provider value in the same XOR-and-cast way.
		gRvOrVRvName = KeyTable.decode("", (short)(KeyProviderB.getKey() ^0xffff945b));
		bindTableName = StringDecoder.decodeWithShift("", (short)(KeyVault.getCachedValue() ^0x21a5));
		key = (short)(KeyProviderKQ.getKey() ^0x59fa);
		key2 = (short)(KeyProviderKQ.getKey() ^0x750e);
		chars = new int[19];
		index = 0;
		for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
			int cp = it.nextCodePoint();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			// Multiplication binds tighter than XOR, so the shift is (index * key2) ^ key and it
			// does not grow by a fixed step per position.
			chars[index] = cd.fromOrdinal((index * key2 ^ key) + cd.toOrdinal(cp));
			index++;
		}
		zNgName = new String(chars, 0, index);
		key = (short)(KeyProviderB.getKey() ^0xfffffef0);
		chars = new int[15];
		index = 0;
		for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
			int cp = it.nextCodePoint();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			// Here the shift is subtracted, not added: three times key plus the position, so with
			// key 2 the ordinal at index 1 drops by 7.
			chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (key + key + key + index));
			index++;
		}
		zUgName = new String(chars, 0, index);
		key = (short)(PcgRandom.getSeedValue() ^0xffff8a0b);
		key2 = (short)(PcgRandom.getSeedValue() ^0xffffc1e6);
		chars = new int[12];
		index = 0;
		for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
			int cp = it.nextCodePoint();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			// Addition binds tighter than XOR, so this is keys[i % len] ^ ((index * key2) + key).
			// The modulo cycles through the key table, so with a four-entry table index 5 reuses
			// entry 1.
			chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (KeyTable.keys[index % KeyTable.keys.length] ^ index * key2 + key));
			index++;
		}
		bSvOrHUgName = new String(chars, 0, index);
		sSvName = ReflectionHelper.decodeString("", (short)(MersenneTwisterRandom.nextInt() ^0xffffbb34), 
				(short)(MersenneTwisterRandom.nextInt() ^0xffffe002));
		key = (short)(KeyVault.getCachedValue() ^0x24d6);
		chars = new int[15];
		index = 0;
		for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
			int cp = it.nextCodePoint();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			// The position is XORed into the key before adding, so only the low bits of the key
			// change from one position to the next.
			chars[index] = cd.fromOrdinal((key ^ index) + cd.toOrdinal(cp));
			index++;
		}
		getTableName = new String(chars, 0, index);
		key = (short)(KeyVault.getCachedValue() ^0x396a);
		chars = new int[25];
		index = 0;
		for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
			int cp = it.nextCodePoint();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			// The key counts twice in the shift: with key 4 the ordinal at index 3 gains 4 + 4 + 3
			// = 11.
			chars[index] = cd.fromOrdinal(key + key + index + cd.toOrdinal(cp));
			index++;
		}
		getRootTableName = new String(chars, 0, index);
		gNgName = StringDecoder.decodeWithKey("", (short)(KeyProviderA.getKey() ^0xffffe95b), 
				(short)(KeyProviderA.getKey() ^0xfffff37c));
		key = (short)(MersenneTwisterRandom.nextInt() ^0xffffb41c);
		key2 = (short)(MersenneTwisterRandom.nextInt() ^0xffffb470);
		chars = new int[12];
		index = 0;
		for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
			int cp = it.nextCodePoint();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (index * key2 ^ key));
			index++;
		}
		dGgName = new String(chars, 0, index);
		oGgOrQGgName = ReflectionUtil2.decodeWithKey("", (short)(KeyVault.getCachedValue() ^0x3121));
		yGgName = ReflectionUtil3.decodeString("", (short)(MersenneTwisterRandom.nextInt() ^0xfffff43c), 
				(short)(MersenneTwisterRandom.nextInt() ^0xffffca9c));
		key = (short)(KeyProviderB.getKey() ^0xfffff19c);
		chars = new int[19];
		index = 0;
		for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
			int cp = it.nextCodePoint();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			chars[index] = cd.fromOrdinal(key + index + cd.toOrdinal(cp));
			index++;
		}
		namespace = new String(chars, 0, index);

	}
	/**
	 * Holds the outcome of a dispatched call. execute returns it after the posted work finishes,
	 * and invokeOnTarget returns it for every operation that yields no table of its own. It stays
	 * null until setResult stores something.
	 */
	private Object[] result = null;

	// Runs the call directly when already on the looper's thread; otherwise posts it
	// through a Handler and blocks until it has finished.
	@Override
	public Object[] execute(final String functionName, final Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// One try wraps the whole body, so reflection errors, the unwrapped causes and LuaError
		// from argument checks all leave through sneakyThrow without being wrapped again.
		try {
			final Thread currentThread = Thread.currentThread();
			short key = (short)(RandomSource.nextInt2() ^0x271c);
			short key2 = (short)(RandomSource.nextInt2() ^0x569a);
			int[] chars = new int[17];
			int index = 0;
			for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
				int cp = it.nextCodePoint();
				CharDecoder cd = CharDecoder.forCodePoint(cp);
				chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (index * key2 ^ key));
				index++;
			}
			// The class and its no-argument static method are found by name at run time. The
			// method's return value is cast to Looper below, so any other return type fails with
			// ClassCastException.
			Class<?> targetClass = Class.forName(new String(chars, 0, index));
			Class[] noParams = new Class[0];
			Object[] noArgs = new Object[0];
			Method getter = targetClass.getDeclaredMethod(StringDecoder.decodeWithKey("", (short)(RandomSource.nextInt2() ^0x6431), (short)(RandomSource.nextInt2() ^0x709c)), noParams);
			Object looper;

			try {
				getter.setAccessible(true);
				// A static method is invoked with a null receiver. Rethrowing the cause of
				// InvocationTargetException lets the caller see the original exception, not the
				// reflection wrapper.
				looper = getter.invoke(null, noArgs);
			} catch(InvocationTargetException e) {
				throw e.getCause();
			}

			// When the caller already runs on this looper's thread, the work runs inline and
			// awaitFinish is never reached, so that thread is not blocked waiting.
			if (currentThread == ((Looper) looper).getThread()) {
				return invokeOnTarget(functionName, args);
			}
			// The callback carries this library, the function name and the arguments;
			// SignalingRunnable wraps it so that awaitFinish below can wait for it to complete.
			CallbackRunnable2 callback = new CallbackRunnable2(this, functionName, args);
			SignalingRunnable signaling = new SignalingRunnable(callback);
			key = (short)(PcgRandom.getSeedValue() ^0xffffeeda);
			chars = new int[17];
			index = 0;
			for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
				int cp = it.nextCodePoint();
				CharDecoder cd = CharDecoder.forCodePoint(cp);
				chars[index] = cd.fromOrdinal(key + key + index + cd.toOrdinal(cp));
				index++;
			}
			// A second class and its static getter supply the looper whose thread will run the
			// posted work. The Handler is bound to that looper, so the work runs there whichever
			// thread posts it.
			Class<?> looperOwnerClass = Class.forName(new String(chars, 0, index));
			Class[] noParams2 = new Class[0];
			Object[] noArgs2 = new Object[0];
			key = (short)(MersenneTwisterRandom.nextInt() ^0xffffa289);
			chars = new int[13];
			index = 0;
			for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
				int cp = it.nextCodePoint();
				CharDecoder cd = CharDecoder.forCodePoint(cp);
				chars[index] = cd.fromOrdinal((key ^ index) + cd.toOrdinal(cp));
				index++;
			}
			Method looperGetter = looperOwnerClass.getDeclaredMethod(new String(chars, 0, index), noParams2);
			Object targetLooper;

			try {
				looperGetter.setAccessible(true);
				targetLooper = looperGetter.invoke(null, noArgs2);
			} catch(InvocationTargetException e) {
				throw e.getCause();
			}

			Handler handler = new Handler((Looper) targetLooper);
			key = (short)(KeyProviderKQ.getKey() ^0x72a7);
			key2 = (short)(KeyProviderKQ.getKey() ^0x74f2);
			chars = new int[18];
			index = 0;
			for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
				int cp = it.nextCodePoint();
				CharDecoder cd = CharDecoder.forCodePoint(cp);
				int ordinal = cd.toOrdinal(cp);
				chars[index] = cd.fromOrdinal((KeyTable.keys[index % KeyTable.keys.length] ^ key + key + index * key2) + ordinal);
				index++;
			}
			// The posting method is resolved by name with one parameter whose type is also loaded
			// by name. It is then invoked on the handler with the signaling runnable as its only
			// argument.
			Class<?> handlerClass = Class.forName(new String(chars, 0, index));
			Class[] postParams = new Class[1];
			key = (short)(KeyProviderA.getKey() ^0xffffec7f);
			key2 = (short)(KeyProviderA.getKey() ^0xffff95c8);
			chars = new int[18];
			index = 0;
			for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
				int cp = it.nextCodePoint();
				CharDecoder cd = CharDecoder.forCodePoint(cp);
				chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (KeyTable.keys[index % KeyTable.keys.length] ^ index * key2 + key));
				index++;
			}
			postParams[0] = Class.forName(new String(chars, 0, index));
			Object[] postArgs = new Object[]{signaling};
			key = (short)(KeyProviderA.getKey() ^0xfffff203);
			chars = new int[4];
			index = 0;
			for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
				int cp = it.nextCodePoint();
				CharDecoder cd = CharDecoder.forCodePoint(cp);
				chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (key + key + key + index));
				index++;
			}
			// Unlike getDeclaredMethod above, getMethod also finds public methods inherited from
			// superclasses.
			Method post = handlerClass.getMethod(new String(chars, 0, index), postParams);

			try {
				post.setAccessible(true);
				post.invoke(handler, postArgs);
			} catch(InvocationTargetException e) {
				throw e.getCause();
			}

			// Blocks the calling thread until the posted work has finished; only after this is
			// result read.
			signaling.awaitFinish();
			Object[] current = this.result;
			return current == null?null:current;
		} catch(Throwable thrown) {
			// The throw keyword only tells the compiler this branch ends; sneakyThrow itself
			// throws the original throwable unchanged.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Tries the names in a fixed order and falls through to return result when none matches.
	 * Numbers arrive as Double and intValue truncates toward zero, so 2.9 becomes 2 and -1.5
	 * becomes -1.
	 */
	private Object[] invokeOnTarget(String functionName, Object[] args) {
		// Interning does not change the comparisons, since Objects.equals compares contents. A
		// null functionName throws NullPointerException here.
		String name = functionName.intern();
		if(Objects.equals(name, yGgName)) {
			// Needs at least the view and a table; any shorter or null argument array is rejected
			// before the view is touched.
			if(args == null || args.length < 2) {
				String message = ReflectionUtil.decodeChecked("", (short)(MersenneTwisterRandom.nextInt() ^0xffffe441));
				throw new LuaError(message, 11001);
			}

			Object view = args[0];
			Object table;
			if(!(view instanceof CollectionView) || !((table = args[1]) instanceof LuaTable)) {
				short key = (short)(KeyProviderB.getKey() ^0xffffe83b);
				int[] chars = new int[59];
				int index = 0;
				for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
					int cp = it.nextCodePoint();
					CharDecoder cd = CharDecoder.forCodePoint(cp);
					chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (key + key + index));
					index++;
				}
				String message = new String(chars, 0, index);
				throw new LuaError(message, 11001);
			}

			// The callback is read only when exactly three arguments are passed, so with four or
			// more it is null.
			Object callback = args.length == 3 ? args[2] : null;
			((CollectionView)view).addAllRows((LuaTable)table, callback);
		} else if(Objects.equals(name, oGgOrQGgName)) {
			if(args == null || args.length < 3) {
				String message = DualKeyDecoder.decode("", (short)(KeyProviderB.getKey() ^0xffffb43e), 
						(short)(KeyProviderB.getKey() ^0xffff98ac));
				throw new LuaError(message, 11001);
			}

			// One message serves the view check and both type checks below.
			boolean isView = args[0] instanceof CollectionView;
			String message = ReflectionUtil.decodeString("", (short)(RandomSource.nextInt2() ^0x9a3));
			if(!isView) {
				throw new LuaError(message, 11001);
			}

			// Three arguments add a row at one position. Four or more insert at two positions,
			// with the callback read only when exactly five are given; for example (view, t, 2.0,
			// 5.0) calls insertRowDataAt(t, 2, 5, null).
			if(args.length == 3) {
				Object table = args[1];
				Object first;
				if(!(table instanceof LuaTable) || !((first = args[2]) instanceof Double)) {
					throw new LuaError(message, 11001);
				}

				((CollectionView)args[0]).addRowAt((LuaTable)table, ((Double)first).intValue());
			} else {
				Object table = args[1];
				Object first;
				if(!(table instanceof LuaTable) || !((first = args[2]) instanceof Double) || !(args[3] instanceof Double)) {
					throw new LuaError(message, 11001);
				}

				Object callback = args.length == 5 ? args[4] : null;
				((CollectionView)args[0]).insertRowDataAt((LuaTable)table, ((Double)first).intValue(), ((Double)args[3]).intValue(), callback);
			}
		} else if(Objects.equals(name, bindTableName)) {
			if(args == null || args.length < 2) {
				short key = (short)(MersenneTwisterRandom.nextInt() ^0xffffa27f);
				int[] chars = new int[62];
				int index = 0;
				for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
					int cp = it.nextCodePoint();
					CharDecoder cd = CharDecoder.forCodePoint(cp);
					chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (KeyTable.keys[index % KeyTable.keys.length] ^ key + index));
					index++;
				}
				String message = new String(chars, 0, index);
				throw new LuaError(message, 11001);
			}

			Object view = args[0];
			Object table;
			if(!(view instanceof CollectionView) || !((table = args[1]) instanceof LuaTable)) {
				short key = (short)(MersenneTwisterRandom.nextInt() ^0xffff986f);
				short key2 = (short)(MersenneTwisterRandom.nextInt() ^0xffffb562);
				int[] chars = new int[60];
				int index = 0;
				for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
					int cp = it.nextCodePoint();
					CharDecoder cd = CharDecoder.forCodePoint(cp);
					chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (key + index) + key2);
					index++;
				}
				String message = new String(chars, 0, index);
				throw new LuaError(message, 11001);
			}

			// As in the first branch, a callback is passed only when there are exactly three
			// arguments.
			Object callback = args.length == 3 ? args[2] : null;
			((CollectionView)view).setDataWithOptions((LuaTable)table, callback);
		} else if(Objects.equals(name, gRvOrVRvName)) {
			if(args == null || args.length < 3) {
				String message = KeyTable.unmask("", (short)(KeyProviderB.getKey() ^0xffffe7f0));
				throw new LuaError(message, 11001);
			}

			boolean isView = args[0] instanceof CollectionView;
			short key = (short)(KeyVault.getCachedValue() ^0x33cd);
			short key2 = (short)(KeyVault.getCachedValue() ^0x76f6);
			int[] chars = new int[61];
			int index = 0;
			for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
				int cp = it.nextCodePoint();
				CharDecoder cd = CharDecoder.forCodePoint(cp);
				chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (index * key2 ^ key));
				index++;
			}
			String message = new String(chars, 0, index);
			if(!isView) {
				throw new LuaError(message, 11001);
			}

			// Three arguments call setDataAt2 with one index and raise their own type message on
			// bad types. Otherwise two numeric indexes are needed, and the callback is used only
			// with exactly five arguments.
			if(args.length == 3) {
				Object table = args[1];
				Object first;
				if(!(table instanceof LuaTable) || !((first = args[2]) instanceof Double)) {
					String typeMessage = StringDecoder.decodeWithKey("", (short)(KeyVault.getCachedValue() ^0x1e19), 
							(short)(KeyVault.getCachedValue() ^0x1efc));
					throw new LuaError(typeMessage, 11001);
				}

				((CollectionView)args[0]).setDataAt2((LuaTable)table, ((Double)first).intValue());
			} else {
				Object table = args[1];
				Object first;
				if(!(table instanceof LuaTable) || !((first = args[2]) instanceof Double) || !(args[3] instanceof Double)) {
					throw new LuaError(message, 11001);
				}

				Object callback = args.length == 5 ? args[4] : null;
				((CollectionView)args[0]).setRowDataAt((LuaTable)table, ((Double)first).intValue(), ((Double)args[3]).intValue(), callback);
			}
		} else if(Objects.equals(name, sSvName)) {
			if(args == null || args.length < 1) {
				short key = (short)(KeyProviderA.getKey() ^0xffffddd8);
				short key2 = (short)(KeyProviderA.getKey() ^0xffff91c1);
				int[] chars = new int[64];
				int index = 0;
				for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
					int cp = it.nextCodePoint();
					CharDecoder cd = CharDecoder.forCodePoint(cp);
					int ordinal = cd.toOrdinal(cp);
					chars[index] = cd.fromOrdinal((KeyTable.keys[index % KeyTable.keys.length] ^ key + key + index * key2) + ordinal);
					index++;
				}
				String message = new String(chars, 0, index);
				throw new LuaError(message, 11001);
			}

			Object view = args[0];
			if(!(view instanceof CollectionView)) {
				String message = ReflectionUtil2.decodeString("", (short)(KeyProviderA.getKey() ^0xffffb04e));
				throw new LuaError(message, 11001);
			}

			// Only the view is required, and the callback is passed only when exactly two
			// arguments are given.
			Object callback = args.length == 2 ? args[1] : null;
			((CollectionView)view).setAllDataApi(callback);
		} else if(Objects.equals(name, bSvOrHUgName)) {
			if(args == null || args.length < 2) {
				short key = (short)(KeyProviderA.getKey() ^0xffff90bd);
				short key2 = (short)(KeyProviderA.getKey() ^0xfffffc0b);
				int[] chars = new int[67];
				int index = 0;
				for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
					int cp = it.nextCodePoint();
					CharDecoder cd = CharDecoder.forCodePoint(cp);
					chars[index] = cd.fromOrdinal((index * key2 ^ key) + cd.toOrdinal(cp));
					index++;
				}
				String message = new String(chars, 0, index);
				throw new LuaError(message, 11001);
			}

			boolean isView = args[0] instanceof CollectionView;
			short key = (short)(SeedProvider.getSeed() ^0x73c3);
			short key2 = (short)(SeedProvider.getSeed() ^0xadd);
			int[] chars = new int[61];
			int index = 0;
			for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
				int cp = it.nextCodePoint();
				CharDecoder cd = CharDecoder.forCodePoint(cp);
				chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (KeyTable.keys[index % KeyTable.keys.length] ^ index * key2 + key));
				index++;
			}
			String message = new String(chars, 0, index);
			if(!isView) {
				throw new LuaError(message, 11001);
			}

			// Two arguments remove a single item by index. With three or more, both indexes must
			// be numbers and count defaults to 1.
			if(args.length == 2) {
				Object row = args[1];
				if(!(row instanceof Double)) {
					throw new LuaError(message, 11001);
				}

				((CollectionView)args[0]).removeItemAt(((Double)row).intValue());
			} else {
				if(!(args[1] instanceof Double) || !(args[2] instanceof Double)) {
					throw new LuaError(message, 11001);
				}

				int count;
				// args[3] is read as the count only when exactly four arguments are passed. With
				// five, count stays 1 and args[4] becomes the callback; for example (view, 0.0,
				// 3.0, 2.0) calls removeRowsAtSection(0, 3, 2, null).
				if(args.length == 4) {
					Object countArg = args[3];
					if(!(countArg instanceof Double)) {
						String countMessage = KeyTable.unscramble("", (short)(KeyVault.getCachedValue() ^0x14d3));
						throw new LuaError(countMessage, 11001);
					}

					count = ((Double)countArg).intValue();
				} else {
					count = 1;
				}

				Object callback = args.length == 5 ? args[4] : null;
				((CollectionView)args[0]).removeRowsAtSection(((Double)args[1]).intValue(), ((Double)args[2]).intValue(), count, callback);
			}
		} else if(Objects.equals(name, dGgName)) {
			if(args == null || args.length < 3) {
				short key = (short)(RandomSource.nextInt2() ^0x53fb);
				int[] chars = new int[65];
				int index = 0;
				for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
					int cp = it.nextCodePoint();
					CharDecoder cd = CharDecoder.forCodePoint(cp);
					chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (key + index));
					index++;
				}
				String message = new String(chars, 0, index);
				throw new LuaError(message, 11001);
			}

			Object view = args[0];
			Object table;
			Object first;
			if(!(view instanceof CollectionView) || !((table = args[1]) instanceof LuaTable) || !((first = args[2]) instanceof Double)) {
				String message = StringDecoder.decodeWithShift("", (short)(PcgRandom.getSeedValue() ^0xffffc9f9));
				throw new LuaError(message, 11001);
			}

			// The callback is used only when exactly four arguments are passed.
			Object callback = args.length == 4 ? args[3] : null;
			((CollectionView)view).addSectionAtApi((LuaTable)table, ((Double)first).intValue(), callback);
		} else if(!Objects.equals(name, zUgName)) {
			if(Objects.equals(name, zRvWithOffsetName)) {
				if(args == null || args.length < 3) {
					String message = ReflectionUtil.decodeChecked("", (short)(PcgRandom.getSeedValue() ^0xffff9fa6));
					throw new LuaError(message, 11001);
				}

				Object view = args[0];
				Object table;
				Object first;
				if(!(view instanceof CollectionView) || !((table = args[1]) instanceof LuaTable) || !((first = args[2]) instanceof Double)) {
					short key = (short)(PcgRandom.getSeedValue() ^0xffffe111);
					int[] chars = new int[63];
					int index = 0;
					for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
						int cp = it.nextCodePoint();
						CharDecoder cd = CharDecoder.forCodePoint(cp);
						chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (key + key + index));
						index++;
					}
					String message = new String(chars, 0, index);
					throw new LuaError(message, 11001);
				}

				// Same callback rule as above: present only with exactly four arguments.
				Object callback = args.length == 4 ? args[3] : null;
				((CollectionView)view).setSectionAtApi((LuaTable)table, ((Double)first).intValue(), callback);
			} else {
				// Returns the view's table in a one-element array. If args[0] is not a
				// CollectionView, control falls through to return result instead of raising an
				// error.
				if(Objects.equals(name, getTableName)) {
					Object view = args[0];
					if(view instanceof CollectionView) {
						LuaTable table = ((CollectionView)view).getVisibleRowsTable();
						return new Object[]{table};
					}
				} else if(!Objects.equals(name, getRootTableName)) {
					if(Objects.equals(name, gNgName)) {
						// Needs four arguments. Both numbers are truncated and passed with the
						// table to appendLayoutDataAt, which takes no callback.
						if(args == null || args.length < 4) {
							String message = DualKeyDecoder.decode("", (short)(KeyVault.getCachedValue() ^0x3c83), 
									(short)(KeyVault.getCachedValue() ^0x4485));
							throw new LuaError(message, 11001);
						}

						boolean isView = args[0] instanceof CollectionView;
						String message = ReflectionUtil.decodeString("", (short)(MersenneTwisterRandom.nextInt() ^0xffffaebd));
						if(!isView) {
							throw new LuaError(message, 11001);
						}

						Object table = args[1];
						Object first;
						if(!(table instanceof LuaTable) || !((first = args[2]) instanceof Double) || !(args[3] instanceof Double)) {
							throw new LuaError(message, 11001);
						}

						((CollectionView)args[0]).appendLayoutDataAt((LuaTable)table, ((Double)first).intValue(), ((Double)args[3]).intValue());
					} else if(Objects.equals(name, zNgName)) {
						if(args == null || args.length < 2) {
							short key = (short)(SeedProvider.getSeed() ^0x5b7a);
							int[] chars = new int[72];
							int index = 0;
							for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
								int cp = it.nextCodePoint();
								CharDecoder cd = CharDecoder.forCodePoint(cp);
								chars[index] = cd.fromOrdinal(cd.toOrdinal(cp) - (KeyTable.keys[index % KeyTable.keys.length] ^ key + index));
								index++;
							}
							String message = new String(chars, 0, index);
							throw new LuaError(message, 11001);
						}

						// Requires a table in args[1], which is passed whole to scrollToIndex.
						Object table = args[1];
						if(!(table instanceof LuaTable)) {
							String message = ReflectionUtil3.decodeString("", (short)(MersenneTwisterRandom.nextInt() ^0xffff9edc), 
									(short)(MersenneTwisterRandom.nextInt() ^0xffffe98d));
							throw new LuaError(message, 11001);
						}

						((CollectionView)args[0]).scrollToIndex((LuaTable)table);
					}
				} else {
					// Same shape as the getTableName branch but reads getVisibleRows; a non-view
					// first argument again falls through to return result.
					Object view = args[0];
					if(view instanceof CollectionView) {
						LuaTable table = ((CollectionView)view).getVisibleRows();
						return new Object[]{table};
					}
				}
			}
		} else {
			// The message is built before the count check because it is reused for too few
			// arguments and for a non-number count.
			String message = ReflectUtil.decodeString("", (short)(SeedProvider.getSeed() ^0x4a3c), 
					(short)(SeedProvider.getSeed() ^0x21b8));
			if(args == null || args.length < 2) {
				throw new LuaError(message, 11001);
			}

			if(!(args[0] instanceof CollectionView) || !(args[1] instanceof Double)) {
				String typeMessage = KeyTable.decipher("", (short)(KeyVault.getCachedValue() ^0x4198));
				throw new LuaError(typeMessage, 11001);
			}

			int count;
			// With exactly three arguments, args[2] is the count; otherwise count is 1. With
			// exactly four, args[3] is the callback, so (view, 1.0) calls removeSectionsAt(1, 1,
			// null).
			if(args.length == 3) {
				Object countArg = args[2];
				if(!(countArg instanceof Double)) {
					throw new LuaError(message, 11001);
				}

				count = ((Double)countArg).intValue();
			} else {
				count = 1;
			}

			Object callback = args.length == 4 ? args[3] : null;
			((CollectionView)args[0]).removeSectionsAt(((Double)args[1]).intValue(), count, callback);
		}

		// Reached by every branch that returns no table. It hands back whatever result holds; this
		// method never sets result itself.
		return this.result;
	}

	/**
	 * Builds the namespace string on each call with the same per-character loop shape as the
	 * static block; it does not read the namespace field.
	 */
	@Override
	public String getNameSpace() {
		short key = (short)(KeyVault.getCachedValue() ^0x648b);
		short key2 = (short)(KeyVault.getCachedValue() ^0x4528);
		int[] chars = new int[22];
		int index = 0;
		for (CodePointIterator it = new CodePointIterator(""); it.hasNext();) {
			int cp = it.nextCodePoint();
			CharDecoder cd = CharDecoder.forCodePoint(cp);
			chars[index] = cd.fromOrdinal((index * key2 ^ key) + cd.toOrdinal(cp));
			index++;
		}
		return new String(chars, 0, index);
	}

	/**
	 * Package-level entry that runs the private dispatch on a given instance, without the thread
	 * check that execute adds.
	 */
	static Object[] dispatchCall(ThreadDispatchLibrary library, String functionName, Object[] args) {
		return library.invokeOnTarget(functionName, args);
	}

	/**
	 * Stores the value that execute reads back from result once awaitFinish returns.
	 */
	static void setResult(ThreadDispatchLibrary library, Object[] result) {
		library.result = result;
	}

	// Rethrows any throwable without it having to be declared.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased, so a checked
		// throwable passes through undeclared. The RuntimeException return type lets callers write
		// throw sneakyThrow(...).
		throw (T) thrown;
	}
}
