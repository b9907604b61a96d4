/*
 * Supplies the info window for markers on a Huawei map. getInfoContents always returns null.
 * getInfoWindow returns a view only when the tile provider produces one; otherwise it may pan the
 * camera and show a dialog filled with the marker's text. The dialog is built once per map view
 * and kept on it. Building it looks up a resource id by reflection and falls back to the
 * constructor without an id when the lookup gives 0. Any throwable, including checked ones, is
 * rethrown unchanged.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.solvavo.api.util.CommonUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class MarkerInfoWindowAdapter implements HuaweiMap.InfoWindowAdapter {

    final HostContainer mapView;

    MarkerInfoWindowAdapter(HostContainer huaweiMapView) {
        this.mapView = huaweiMapView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here gives no custom contents, so the map's default contents apply
        // whenever getInfoWindow also returns null.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        try {
            // Without a map there is nothing to centre or anchor to, so no window is supplied.
            if (this.mapView.huaweiMap == null) {
                return null;
            }
            // The marker's tag must be a WidgetState3, because a null tag makes the field reads
            // below throw, and that throw is rethrown.
            WidgetState3 widgetState3 = (WidgetState3) marker.getTag();
            // When marker events are enabled and the state has a label, the adapter supplies
            // nothing and shows no dialog.
            if (HostContainer.markerEventsEnabledOf(this.mapView) && widgetState3.label != null) {
                return null;
            }
            // When consumeMarkerClickOf returns true, the camera centres on the marker, using
            // offsetX as latitude and offsetY as longitude.
            if (HostContainer.consumeMarkerClickOf(this.mapView)) {
                this.mapView.huaweiMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(widgetState3.offsetX, widgetState3.offsetY)));
            }
            // Only clipped or locked states get a window. Locked is cleared first, so a marker
            // that is only locked gets a window on this call but not on the next, unless locked is
            // set again.
            if (widgetState3.clipped || widgetState3.locked) {
                widgetState3.locked = false;
                View infoView = ((ContextWrapper2) this.mapView).tileProvider.createInfoView(widgetState3.attributes);
                // A provider view replaces the dialog and is made clickable; a null view falls
                // through to the dialog path.
                if (infoView != null) {
                    infoView.setClickable(true);
                    return infoView;
                }
                // The dialog is built only when none is stored yet, and later markers reuse it.
                if (HostContainer.dialogOf(this.mapView) == null) {
                    // The resource lookup goes through reflection with names decoded at runtime
                    Context context = ((ContextWrapper2) this.mapView).context;
                    Class<?> resourcesHolderClass = Class.forName(StringDecoder.decode("",
                            (short) (PrimarySeed.get() ^ 0xfffff779)));
                    Class[] noParams = new Class[0];
                    Object[] noArgs = new Object[0];
                    Method resourcesMethod = resourcesHolderClass.getMethod(PairKeyDecoder.decode("",
                            (short) (PrimarySeed.get() ^ 0xffffe98f),
                            (short) (PrimarySeed.get() ^ 0xffffccc3)), noParams);
                    Object resourcesResult;
                    try {
                        resourcesMethod.setAccessible(true);
                        resourcesResult = resourcesMethod.invoke(context, noArgs);
                    } catch (InvocationTargetException e) {
                        // Unwrapping rethrows the invoked method's own exception instead of the
                        // reflection wrapper.
                        throw e.getCause();
                    }
                    // The first reflective call's result serves as the Resources used for the
                    // identifier lookup below.
                    Resources resources = (Resources) resourcesResult;

                    Context packageContext = ((ContextWrapper2) this.mapView).context;
                    short classBase = (short) (SecondarySeed.get() ^ 0x53c3);
                    short classOffset = (short) (SecondarySeed.get() ^ 0x6b44);
                    // The class name, resource name and type are rebuilt one code point per input
                    // code point into fixed arrays of 23, 19 and 5 slots, so each result is
                    // limited to that length.
                    int[] classCodePoints = new int[23];
                    CodePointReader classReader = new CodePointReader("");
                    int classLength = 0;
                    while (classReader.hasNext()) {
                        int codePoint = classReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        classCodePoints[classLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (classBase + classLength) + classOffset);
                        classLength++;
                    }
                    Class<?> packageNameHolderClass = Class.forName(new String(classCodePoints, 0, classLength));
                    Class[] noPackageParams = new Class[0];
                    Object[] noPackageArgs = new Object[0];
                    Method packageNameMethod = packageNameHolderClass.getMethod(ShiftDecoder.decode("",
                            (short) (TertiarySeed.get() ^ 0x36a1)), noPackageParams);
                    Object packageNameResult;
                    try {
                        packageNameMethod.setAccessible(true);
                        packageNameResult = packageNameMethod.invoke(packageContext, noPackageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The second reflective call's String result becomes the package name passed
                    // to getIdentifier.
                    String resourcePackage = (String) packageNameResult;

                    short nameKey = (short) (PrimarySeed.get() ^ 0xffffea7c);
                    short nameStep = (short) (PrimarySeed.get() ^ 0xffffb6fb);
                    int[] nameCodePoints = new int[19];
                    CodePointReader nameReader = new CodePointReader("");
                    int nameLength = 0;
                    while (nameReader.hasNext()) {
                        int codePoint = nameReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        nameCodePoints[nameLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (nameLength * nameStep ^ nameKey));
                        nameLength++;
                    }
                    String resourceName = new String(nameCodePoints, 0, nameLength);

                    short typeBase = (short) (PrimarySeed.get() ^ 0xffff9159);
                    short typeOffset = (short) (PrimarySeed.get() ^ 0xffffb5a2);
                    int[] typeCodePoints = new int[5];
                    CodePointReader typeReader = new CodePointReader("");
                    int typeLength = 0;
                    while (typeReader.hasNext()) {
                        int codePoint = typeReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        typeCodePoints[typeLength] = mapper.fromIndex(typeBase + typeLength + mapper.toIndex(codePoint) - typeOffset);
                        typeLength++;
                    }
                    // getIdentifier returns 0 when no resource matches this name, type and
                    // package, and that 0 selects the dialog built without an id.
                    int identifier = resources.getIdentifier(resourceName, new String(typeCodePoints, 0, typeLength), resourcePackage);
                    if (identifier != 0) {
                        HostContainer.setDialogOf(this.mapView,
                                new ImageDialog2(this.mapView, ((ContextWrapper2) this.mapView).context, identifier));
                    } else {
                        HostContainer.setDialogOf(this.mapView,
                                new ImageDialog2(this.mapView, ((ContextWrapper2) this.mapView).context));
                    }
                }
                // A null mode sets empty text, so a message from an earlier marker never stays on
                // the reused dialog.
                HostContainer.dialogOf(this.mapView).messageView.setText(widgetState3.mode != null ? widgetState3.mode : "");
                // The dialog is shown only when a style name or a mode is present; with both null,
                // only the message text is reset.
                if (widgetState3.styleName != null || widgetState3.mode != null) {
                    HostContainer.dialogOf(this.mapView).setTitle(widgetState3.styleName != null ? widgetState3.styleName : "");
                    if (((ContextWrapper2) this.mapView).luaContext == null) {
                        // Without a Lua context the right icon is hidden; 8 is View.GONE.
                        HostContainer.dialogOf(this.mapView).rightIcon.setVisibility(8);
                    }
                    CommonUtil.Fv(HostContainer.dialogOf(this.mapView));
                    HostContainer.dialogOf(this.mapView).show();
                }
            }
            // The dialog paths also return null, so only a tile provider view is ever returned as
            // the info window.
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reflective calls without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
