/*
 * Runs one gesture event for a widget. Under the WidgetDispatcher lock it reads the swipe trackers
 * stored under the task's index. For each tracker listener it passes that listener's function and
 * event-type table to WidgetDispatcher.dispatchFrameEvent three ways: with the primary table (flag
 * 1), with each child table (flag 2) and with the defaults table (flag 3). A missing tracker
 * array, event table or function stops the run with a LuaError of code 200. A widget that is not a
 * GestureWidget dispatches nothing, and each pass that completes ends by notifying one thread
 * waiting on the lock.
 */
package melvoRix.ui;

import android.util.SparseArray;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

class WidgetEventTask implements Runnable {
	final int index;
	final LuaWidget widget;
	/**
	 * Tables for flags 1, 2 and 3. Any of them may be null, which skips that dispatch. The list
	 * part of childHandlers gives one dispatch per element.
	 */
	final LuaTable handlers;
	final LuaTable childHandlers;
	final LuaTable defaults;

	WidgetEventTask(LuaWidget widget, int index, LuaTable luaTable, LuaTable luaTable2, LuaTable luaTable3) {
		this.widget = widget;
		this.index = index;
		this.handlers = luaTable;
		this.childHandlers = luaTable2;
		this.defaults = luaTable3;
	}

	@Override
	public void run() {
		dispatch(127477);
	}

	private Object dispatch(int i, Object... optional) {
		// Goes on only when i modulo the divisor derived from MersenneTwisterRandom.nextInt()
		// equals 4237. Any other remainder returns null without taking the lock or notifying.
		if (i % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
			return null;
		}
		// Holding this monitor is required for notify() below, which otherwise throws
		// IllegalMonitorStateException.
		synchronized (WidgetDispatcher.getLock()) {
			if (this.widget instanceof GestureWidget) {
				SparseArray sparseArray = (SparseArray) ((GestureWidget) this.widget).getSwipeTrackers().get(this.index);
				// No trackers for this index: builds a message with CharDecoder and throws
				// LuaError 200, leaving the lock without calling notify().
				if (sparseArray == null) {
					short s = (short) (PcgRandom.getSeedValue() ^ 0xffffa751);
					int[] iArr = new int[16];
					CodePointIterator it = new CodePointIterator("");
					int i2 = 0;
					while (it.hasNext()) {
						int nextCp = it.next();
						CharDecoder charDecoder = CharDecoder.forCodePoint(nextCp);
						iArr[i2] = charDecoder.toChar(charDecoder.getOffset(nextCp) - ((s + s + s) + i2));
						i2++;
					}
					String stringArg = new String(iArr, 0, i2);
					String string = StringDecoder.decodeWithOffset("", (short) (KeyProviderA.getKey() ^ 0xffffe16f), (short) (KeyProviderA.getKey() ^ 0xffffe570));
					throw new LuaError(200, stringArg, string);
				}
				int index = 0;
				// index only advances after a successful dispatch and every other path throws, so
				// this loop covers keys 0 to size()-1 or stops at the first failure.
				while (index < sparseArray.size()) {
					GestureHelper helper = (GestureHelper) sparseArray.get(index);
					GestureListener listener = helper.gestureListener;
					LuaTable table = (LuaTable) listener.handlers.get(GestureListener.EVENT_TYPE);
					if (table == null) {
						String stringArg2 = ReflectionHelper.decodeString("", (short) (KeyProviderA.getKey() ^ 0xffffd1e3), (short) (KeyProviderA.getKey() ^ 0xfffffe86));
						short hashBase = (short) (StringKeyProvider.getKey() ^ 0x318d);
						short keyBase = (short) (StringKeyProvider.getKey() ^ 16869);
						int[] iArr2 = new int[42];
						CodePointIterator it2 = new CodePointIterator("");
						int i3 = 0;
						while (it2.hasNext()) {
							int nextCp2 = it2.next();
							CharDecoder dec = CharDecoder.forCodePoint(nextCp2);
							iArr2[i3] = dec.toChar(dec.getOffset(nextCp2) - ((i3 * keyBase) + hashBase ^ KeyTable.keys[i3 % KeyTable.keys.length]));
							i3++;
						}
						String msg = new String(iArr2, 0, i3);
						throw new LuaError(200, stringArg2, msg);
					}
					Function function = (Function) listener.functions.get(GestureListener.EVENT_TYPE);
					if (function != null) {
						Double[] dArr = new Double[2];
						Double[] dArr2 = new Double[2];
						Double[] dArr3 = new Double[2];
						if (this.handlers != null) {
							WidgetDispatcher.dispatchFrameEvent(this.widget, function, table, this.index, this.handlers, dArr, dArr2, dArr3, 1);
						}
						if (this.childHandlers != null) {
							// One flag-2 dispatch per element of the child table's list, in list
							// order. Each element must be a LuaTable.
							Vector vector = this.childHandlers.list;
							for (int childIdx = 0; childIdx < vector.size(); childIdx++) {
								LuaTable childTable = (LuaTable) vector.get(childIdx);
								WidgetDispatcher.dispatchFrameEvent(this.widget, function, table, this.index, childTable, dArr, dArr2, dArr3, 2);
							}
						}
						if (this.defaults != null) {
							WidgetDispatcher.dispatchFrameEvent(this.widget, function, table, this.index, this.defaults, dArr, dArr2, dArr3, 3);
						}
						index++;
					} else {
						short hashBase2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa3dc);
						int[] iArr3 = new int[16];
						CodePointIterator it3 = new CodePointIterator("");
						int i4 = 0;
						while (it3.hasNext()) {
							int nextCp3 = it3.next();
							CharDecoder dec2 = CharDecoder.forCodePoint(nextCp3);
							iArr3[i4] = dec2.toChar((hashBase2 + hashBase2 + i4) + dec2.getOffset(nextCp3));
							i4++;
						}
						String msg2 = new String(iArr3, 0, i4);
						String code = ReflectionUtil2.decodeString("", (short) (RandomSource.nextInt2() ^ 0x4d70));
						throw new LuaError(200, msg2, code);
					}
				}
			}
			// Reached once every tracker has dispatched, or at once for a widget that is not a
			// GestureWidget.
			WidgetDispatcher.getLock().notify();
			return null;
		}
	}

	/**
	 * Forwards i to dispatch, so the same remainder guard applies. The extra arguments are not
	 * used.
	 */
	public Object invoke(int i, Object... objArr) {
		return dispatch(i, objArr);
	}
}
