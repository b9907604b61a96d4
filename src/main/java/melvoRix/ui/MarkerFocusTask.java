/*
 * A Runnable that, under the lock of the shared WidgetBridge2 result object, moves a map widget's
 * camera to a stored location matching the given coordinates. run passes a fixed id to dispatch,
 * which acts for only one selector value. If the widget is missing or has the wrong type, or no
 * location matches, it wakes the waiting thread and throws LuaError 208. On a match it starts a
 * camera animation with a MarkerCameraCallback and returns without notifying.
 */
package melvoRix.ui;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.ArrayList;
import java.util.Objects;

class MarkerFocusTask implements Runnable {
    final LuaWidget widget;
    final float lat;
    final float lng;

    MarkerFocusTask(final LuaWidget widget, final float lat, final float lng) {
        this.widget = widget;
        this.lat = lat;
        this.lng = lng;
    }

    // Selects the action from the call id and the runtime key.
    private Object dispatch(final int n, final Object... args) {
        // Any other selector, whether it comes from run or from invoke, returns null without
        // taking the lock.
        if (n % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        synchronized (WidgetBridge2.getResult()) {
            final LuaWidget widget = this.widget;
            // The type is compared to a decoded name. A null widget short-circuits the check
            // before getType is called.
            if (widget == null || !Objects.equals(widget.getType().intern(), ReflectionHelper.decodeString("", (short)(ConstantKeys.getKey() ^ 0xFFFF8120), (short)(ConstantKeys.getKey() ^ 0xFFFFBF74)))) {
                // The notify comes before the throw so the waiting thread is not left blocked. The
                // monitor is released as the exception leaves the synchronized block.
                WidgetBridge2.getResult().notify();
                final String message = StringDecoder.decodeWithOffset("", (short)(SeedProvider.getSeed() ^ 0x6AD6), (short)(SeedProvider.getSeed() ^ 0x6BEB));
                final String detail = StringDecoder.decodeWithShift("", (short)(KeyProviderA.getKey() ^ 0xFFFF9030));
                throw new LuaError(208, message, detail);
            }
            final AutomationView automationView = (AutomationView)this.widget.getViewForAutomation();
            final ArrayList<WidgetState3> locations = ((ContextWrapper2)automationView).getLocations();
            int i;
            // A linear search with exact equality, lat against offsetX and lng against offsetY, so
            // values that differ by any rounding do not match. The first match wins.
            for (i = 0; i < locations.size(); ++i) {
                final WidgetState3 location = locations.get(i);
                if (location.offsetX == this.lat && location.offsetY == this.lng) {
                    automationView.getMap().animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.offsetX, location.offsetY)), new MarkerCameraCallback(this, location, automationView));
                    break;
                }
            }
            // i equals the size only when no break happened. With three locations, a match at
            // index 1 leaves i = 1 and returns, while no match leaves i = 3 and falls through to
            // the error.
            if (i != locations.size()) {
                return null;
            }
            WidgetBridge2.getResult().notify();
            // Decode the protected error texts.
            final short base = (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFF8FCC);
            final short step = (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFFD923);
            final int[] chars = new int[16];
            final CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.next();
                final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Because + binds tighter than ^, the amount is keys[i % keys.length] ^ (i * step
                // + base).
                chars[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (KeyTable.keys[length % KeyTable.keys.length] ^ length * step + base));
                length++;
            }
            final String message = new String(chars, 0, length);
            final short offset = (short)(RandomSource.nextInt2() ^ 0x1701);
            final int[] detailChars = new int[48];
            final CodePointReader detailReader = new CodePointReader("");
            int detailLength = 0;
            while (detailReader.hasNext()) {
                final int codePoint = detailReader.next();
                final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Here the shift is 3 * offset + position.
                detailChars[detailLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (offset + offset + offset + detailLength));
                detailLength++;
            }
            final String detail = new String(detailChars, 0, detailLength);
            throw new LuaError(208, message, detail);
        }
    }

    public Object invoke(final int n, final Object... args) {
        return this.dispatch(n, args);
    }

    @Override
    public void run() {
        this.dispatch(14507);
    }
}
