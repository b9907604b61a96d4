/*
 * Selects an entry in a list-box widget, either by numeric position or by item name, by performing
 * item clicks on its ListBoxWidget. The work runs while holding the monitor of
 * WidgetBridge2.getResult() and ends by notifying that object. If the widget is null or its type
 * does not match a computed type string, it notifies and throws LuaError 208 instead. Both run and
 * dispatch go through selectItem, which does nothing unless the id passes a modulus check.
 */
package melvoRix.ui;

import android.widget.ArrayAdapter;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class ItemSelectTask implements Runnable {
	/**
	 * Target widget; its type must match the computed type string before its view is cast to
	 * ListBoxWidget.
	 */
	final LuaWidget widget;

	/**
	 * A Double selects by position and a String selects by item name. Any other type performs no
	 * click but still notifies.
	 */
	final Object value;

	ItemSelectTask(LuaWidget widget, Object value) {
		this.widget = widget;
		this.value = value;
	}

	private Object selectItem(int id, Object... args) {
		// Work proceeds only when id modulo (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) equals
		// 4237. Otherwise null is returned and nothing is notified.
		if (id % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
			return null;
		}

		// notify() below needs this monitor to be held, or it throws IllegalMonitorStateException.
		synchronized (WidgetBridge2.getResult()) {
			LuaWidget widget = this.widget;
			if (widget != null) {
				String andMethodname = widget.getType().intern();
				short typeOffset = (short) (KeyVault.getCachedValue() ^ 0x2dc);
				short typeStep = (short) (KeyVault.getCachedValue() ^ 0xeae);
				int[] typeCodes = new int[7];
				CharCursor typeCursor = new CharCursor("");
				int typeLength = 0;
				// Builds the expected widget type one character at a time: each code index is
				// offset by a KeyTable key cycled by position, XORed with the offset doubled plus
				// position times step.
				while (typeCursor.hasMore()) {
					int ch = typeCursor.nextChar();
					CharCodec codec = CharCodec.of(ch);
					int index = codec.toIndex(ch);
					typeCodes[typeLength] = codec.fromIndex((KeyTable.keys[typeLength % KeyTable.keys.length] ^ typeOffset + typeOffset + typeLength * typeStep) + index);
					typeLength++;
				}
				if (Objects.equals(andMethodname, new String(typeCodes, 0, typeLength))) {
					ListBoxWidget listView = (ListBoxWidget) widget.getViewForAutomation();
					ArrayAdapter<NameValue> adapter = listView.getArrayAdapter();
					Object value = this.value;
					if (value instanceof Double) {
						// Truncates toward zero, so 2.7 selects position 2. A position at or above
						// the adapter count is skipped without a click.
						int position = ((Double) value).intValue();
						if (adapter.getCount() > position) {
							listView.performItemClick(adapter.getView(position, null, null), position, position);
						}
					} else if (value instanceof String) {
						String name = (String) value;
						// All items whose name matches are clicked, so duplicate names give
						// several clicks.
						for (int i = 0; i < adapter.getCount(); i++) {
							if (Objects.equals(adapter.getItem(i).name, name)) {
								listView.performItemClick(adapter.getView(i, null, null), i, i);
							}
						}
					}
					// Wakes a thread waiting on the result object once the click has been
					// performed.
					WidgetBridge2.getResult().notify();
					return null;
				}
			}
			// Notifies before the error is thrown, so a waiter is released even on a type
			// mismatch.
			WidgetBridge2.getResult().notify();
			short nameOffset = (short) (KeyProviderA.getKey() ^ 0xffffe10f);
			short nameStep = (short) (KeyProviderA.getKey() ^ 0xffff8c2f);
			int[] nameCodes = new int[16];
			CharCursor nameCursor = new CharCursor("");
			int nameLength = 0;
			while (nameCursor.hasMore()) {
				int ch = nameCursor.nextChar();
				CharCodec codec = CharCodec.of(ch);
				nameCodes[nameLength] = codec.fromIndex(codec.toIndex(ch) - (KeyTable.keys[nameLength % KeyTable.keys.length] ^ nameLength * nameStep + nameOffset));
				nameLength++;
			}
			String errName = new String(nameCodes, 0, nameLength);
			short messageOffset = (short) (PcgRandom.getSeedValue() ^ 0xffffcd23);
			int[] messageCodes = new int[82];
			CharCursor messageCursor = new CharCursor("");
			int messageLength = 0;
			while (messageCursor.hasMore()) {
				int ch = messageCursor.nextChar();
				CharCodec codec = CharCodec.of(ch);
				messageCodes[messageLength] = codec.fromIndex(codec.toIndex(ch) - (messageOffset + messageOffset + messageOffset + messageLength));
				messageLength++;
			}
			String errMessage = new String(messageCodes, 0, messageLength);
			throw new LuaError(208, errName, errMessage);
		}
	}

	/**
	 * The extra args are passed through, but selectItem does not read them.
	 */
	public Object dispatch(int id, Object... args) {
		return selectItem(id, args);
	}

	@Override
	public void run() {
		selectItem(327742);
	}
}
