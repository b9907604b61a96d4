/*
 * Runs a widget call and hands its outcome back through a shared array and the LuaBridge lock.
 * handle returns null at once unless code modulo a value derived from PcgRandom equals 4237.
 * Otherwise, while holding the lock, it creates a JS object from a built name with the widget as
 * argument, casts it to BitmapSource, and stores ConfigStore2.storeResult of its getRawBytes(1)
 * into result[0]. Any Throwable is logged with its stack trace instead, and the lock is then
 * notified. run uses the fixed code 399632, while dispatch forwards any code.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vmintf.KonyJSVM;

class WidgetJsRunnable implements Runnable {
  final LuaWidget widget;
  /**
   * Shared with the waiting side; only index 0 is written, so the array needs at least one
   * element.
   */
  final Object[] result;
  WidgetJsRunnable(LuaWidget widget, Object[] result) {
    super();
    this.widget = widget;
    this.result = result;
  }
  private Object handle(int code, Object... params) {
    if ((code % (PcgRandom.nextInt() ^ 0xda93f36f) != 4237)) {
      return null;
    }
    synchronized (LuaBridge.getLock()) {
      try {
        short key = (short) (TickSource.nextInt() ^ 0xffffda43);
        int[] chars = new int[16];
        CodePointIterator reader = new CodePointIterator("");
        int length = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharMapper mapper = CharMapper.forCodePoint(codePoint);
          chars[length] = mapper.fromValue(mapper.toValue(codePoint) - (key ^ length));
          length++;
        }
        Object[] callResult = {((BitmapSource) KonyJSVM.createJSObject(new String(chars, 0, length), new Object[]{widget})).getRawBytes(1)};
        this.result[0] = ConfigStore2.storeResult(callResult);
      } catch (Throwable error) {
        AppLogger logger = KonyApplication.yg();
        short base = (short) (LatchSource.nextInt() ^ 0x6131);
        short offset = (short) (LatchSource.nextInt() ^ 0x7225);
        int[] chars = new int[16];
        CodePointIterator reader = new CodePointIterator("");
        int length = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharMapper mapper = CharMapper.forCodePoint(codePoint);
          chars[length] = mapper.fromValue(mapper.toValue(codePoint) - (base + length) - offset);
          length++;
        }
        logger.log(2, new String(chars, 0, length), Log.getStackTraceString(error));
      }
      // Wake the thread waiting for the result
      LuaBridge.getLock().notify();
      return null;
    }
  }
public Object dispatch(int code, Object... params) {
    return this.handle(code, params);
  }
@Override
public void run() {
    this.handle(399632);
  }
}
