/*
 * While holding the lock of a shared result object, toggles a widget's view when the widget's type
 * matches a decoded name, then notifies one waiting thread. For any other widget it notifies and
 * throws a LuaError. run dispatches with a fixed code, and call lets callers pass their own code.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class WidgetToggleTask implements Runnable {
	final LuaWidget widget;

	WidgetToggleTask(LuaWidget put) {
		this.widget = put;
	}

	@Override
	public void run() {
		handle(327742);
	}

	private Object handle(int code, Object... args) {
		// only the expected dispatch code does any work
		if (code % (KeyMask.value() ^ 0xDA93F36F) != 4237) {
			return null;
		}
		// Holding this monitor is required for notify, which otherwise throws
		// IllegalMonitorStateException.
		synchronized (WidgetBridge2.getResult()) {
			if (this.widget != null && Objects.equals(this.widget.getType().intern(), ReflectUtil.decodeChecked("", (short) (KeyMask.value() ^ 0xFFFFBE58)))) {
				((TextView2)
						this.widget.getViewForAutomation()).toggle();
				WidgetBridge2.getResult().notify();
			} else {
				// Notifying before the throw keeps a waiting thread from blocking when the toggle
				// is refused.
				WidgetBridge2.getResult().notify();
				short key = (short) (PcgRandom.value() ^ 0xFFFFF716);
				int[] message = new int[16];
				CodePointReader reader = new CodePointReader("");
				int length = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					message[length] = decoder.toCodePoint(decoder.toValue(codePoint) - (key ^ length));
					length++;
				}
				String detail = Reflector.decode("", (short) (KeyProviderA.value() ^ 0xFFFF9BA3), (short) (KeyProviderA.value() ^ 0xFFFFBDFE));
				throw new LuaError(208, new String(message, 0, length), detail);
			}
		}
		return null;
	}

	public Object call(int code, Object... args) {
		return handle(code, args);
	}
}
