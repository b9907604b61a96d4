/*
 * When run, animates a map widget's camera to a stored latitude and longitude, while holding the
 * lock object from WidgetBridge2.getResult().
 */
package melvoRix.ui;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class MapCameraTask implements Runnable {

  final LuaWidget widget;
  final float latitude;
  final float longitude;

  /**
   * Proceeds only when code modulo a value derived from MersenneTwisterRandom.nextInt() equals
   * 4237; otherwise it returns null and does nothing. Both run and dispatchCall pass through this
   * check.
   */
  private Object dispatch(int code, Object... args) {
    if (code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) return null;
    synchronized (WidgetBridge2.getResult()) {
      // A null widget, or one whose interned type differs from the name returned by
      // KeyTable.decodeKey, wakes one waiter on the lock. It then fails with LuaError 208, whose
      // message and detail are assembled character by character.
      if (this.widget == null || !Objects.equals(this.widget.getType().intern(), KeyTable.decodeKey("", (short)(KeyProviderB.getKey() ^ 0xffff8573)))) {
        WidgetBridge2.getResult().notify();
        short messageKey = (short)(SeedProvider.getSeed() ^ 0x46c9);
        short messageStep = (short)(SeedProvider.getSeed() ^ 0x7e0b);
        int[] messageCodes = new int[16];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
          int codePoint = messageReader.next();
          CharCodec codec = CharCodec.of(codePoint);
          messageCodes[messageLength] = codec.encode((messageLength * messageStep ^ messageKey) + codec.decode(codePoint));
          messageLength++;
        }
        String message = new String(messageCodes, 0, messageLength);
        short detailKey = (short)(KeyVault.getCachedValue() ^ 0x6805);
        int[] detailCodes = new int[82];
        CodePointReader detailReader = new CodePointReader("");
        int detailLength = 0;
        while (detailReader.hasNext()) {
          int codePoint = detailReader.next();
          CharCodec codec = CharCodec.of(codePoint);
          int value = codec.decode(codePoint);
          detailCodes[detailLength] = codec.encode((KeyTable.keys[detailLength % KeyTable.keys.length] ^ detailKey + detailKey + detailLength) + value);
          detailLength++;
        }
        String detail = new String(detailCodes, 0, detailLength);
        throw new LuaError(208, message, detail);
      } else {
        AutomationView mapView = (AutomationView)this.widget.getViewForAutomation();
        // The float coordinates widen to double for LatLng, and MapClickCameraCallback receives
        // this task and the map view.
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLng(new LatLng((double)this.latitude, (double)this.longitude)), new MapClickCameraCallback(this, mapView));
        return null;
      }
    }
  }
  public Object dispatchCall(int code, Object... args) {
    return dispatch(code, args);
  }

  /**
   * Holds the target widget and coordinates; nothing is checked until run.
   */
  MapCameraTask(LuaWidget luaWidget, float lat, float lng) {
    this.widget = luaWidget;
    this.latitude = lat;
    this.longitude = lng;
  }

  public void run() {
    dispatch(415037);
  }
}
