/*
 * Finds the map marker whose location matches the stored offsets and toggles it: a shown info
 * window is hidden, otherwise the view's vm() object is dismissed. The whole action runs while
 * holding the monitor of WidgetBridge2.getResult() and calls notify on it before every return or
 * throw, so a thread waiting on that object wakes either way. Failing cases raise LuaError 208.
 * run calls dispatchAction with the fixed code 40182, and dispatchAction returns null unless the
 * code passes its modulus test.
 */
package melvoRix.ui;

import com.google.android.gms.maps.model.Marker;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.ArrayList;
import java.util.Objects;

class MarkerDismissTask implements Runnable {
  final LuaWidget widget;
  /**
   * Compared with != against each location's float offsets, so only exact equality matches.
   */
  final float offsetX;
  final float offsetY;

  MarkerDismissTask(LuaWidget luaWidget, float f, float f2) {
    this.widget = luaWidget;
    this.offsetX = f;
    this.offsetY = f2;
  }

  private Object dispatchAction(int i, Object... objArr) {
    // A code that fails this test returns null at once, without locking or touching the widget.
    if (i % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
      return null;
    }
    synchronized (WidgetBridge2.getResult()) {
      LuaWidget luaWidget = this.widget;
      if (luaWidget != null) {
        String type = luaWidget.getType().intern();
        short typeKey = (short) (WidgetKeySource.value() ^ 0xffffaf0b);
        int[] typeCodes = new int[3];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
          int codePoint = typeReader.next();
          GlyphCodec codec = GlyphCodec.of(codePoint);
          // Each code point is shifted by the key plus its position; typeCodes has room for three
          // code points.
          typeCodes[typeLength] = codec.fromOffset(typeKey + typeLength + codec.toOffset(codePoint));
          typeLength++;
        }
        // Only a widget whose type equals the built string is treated as a map; any other type
        // falls through to the error below.
        if (Objects.equals(type, new String(typeCodes, 0, typeLength))) {
          AutomationView automationView = (AutomationView) this.widget.getViewForAutomation();
          ArrayList<WidgetState3> locations = ((AbstractMapView) automationView).getLocations();
          int index = 0;
          // A linear scan in which the first exact match is handled and then ends the loop with
          // break.
          while (index < locations.size()) {
            WidgetState3 location = locations.get(index);
            if (location.offsetX != this.offsetX || location.offsetY != this.offsetY) {
              index++;
              continue;
            }
            Marker marker = (Marker) location.getPayload();
            if (marker.isInfoWindowShown()) {
              marker.hideInfoWindow();
            } else {
              // If vm() is null or not showing there is nothing to dismiss, so a LuaError is
              // thrown after notifying.
              if (automationView.vm() == null || !automationView.vm().isShowing()) {
                WidgetBridge2.getResult().notify();
                short messageKey = (short) (MessageKeySource.value() ^ 0xffffcf13);
                int[] messageCodes = new int[16];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                  int codePoint = messageReader.next();
                  GlyphCodec codec = GlyphCodec.of(codePoint);
                  messageCodes[messageLength] = codec.fromOffset(codec.toOffset(codePoint) - (messageKey + messageKey + messageLength));
                  messageLength++;
                }
                String message = new String(messageCodes, 0, messageLength);
                String detail = ReflectUtil.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbea6));
                throw new LuaError(208, message, detail);
              }
              automationView.vm().dismiss();
            }
            break;
          }
          // index equals the list size only when the scan ended without a break, meaning no
          // location matched.
          if (index == locations.size()) {
            WidgetBridge2.getResult().notify();
            String message = ReflectUtil.decodeChecked("", (short) (WidgetKeySource.value() ^ 0xffffaa94));
            String detail = Reflector.decode("", (short) (MessageKeySource.value() ^ 0xffffc1d3), (short) (MessageKeySource.value() ^ 0xffffc3da));
            throw new LuaError(208, message, detail);
          }
          WidgetBridge2.getResult().notify();
          return null;
        }
      }
      // Reached when the widget is null or its type does not match.
      WidgetBridge2.getResult().notify();
      String message = MessageDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x64b7), (short) (RandomSource.nextInt2() ^ 0x1644));
      String detail = ReflectionUtil3.decodeString("", (short) (ErrorKeySource.value() ^ 0xffffba66));
      throw new LuaError(208, message, detail);
    }
  }

  public Object callDispatch(int i, Object... objArr) {
    return dispatchAction(i, objArr);
  }

  @Override
  public void run() {
    // objArr is never read, so run passes an empty array.
    dispatchAction(40182, new Object[0]);
  }
}
