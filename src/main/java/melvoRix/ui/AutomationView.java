/*
 * Abstract view in the ContextWrapper2 chain that holds a GoogleMap, an untyped map object and a
 * load-state slot, plus static tags and static helpers that take the view as their first argument.
 * Only getMap, getPermissionTag and getLogTag return stored values. Every other helper or hook
 * returns null, false or 0, or does nothing, including onMapClick, invokeMethod, process and
 * processWithView. Callers therefore see, for example, isCameraLocked false and
 * buildCameraPosition null for any input.
 */
package melvoRix.ui;

public abstract class AutomationView extends AutomationViewImpl {
    public AutomationView(android.content.Context context) {
        super(context);
    }

    /**
     * googleMap is separate from the untyped map field that getMap returns; nothing here assigns
     * either field or links the two.
     */
    public com.google.android.gms.maps.GoogleMap googleMap;
    public Object mapLoaded;
    public Object map;
    public static Object permissionTag;
    public static Object logTag;

    public Object getMap() {
        return map;
    }

    public com.google.android.gms.maps.model.CameraPosition.Builder buildCameraPosition(com.solvavo.vm.LuaTable arg0) {
        return null;
    }

    public static Object isLocationEnabled(AutomationView arg0) {
        return null;
    }

    public static Object getPermissionTag() {
        return permissionTag;
    }

    public static boolean isCameraLocked(AutomationView arg0) {
        return false;
    }

    public static boolean shouldAnimateCamera(AutomationView arg0) {
        return false;
    }

    public static int getImageDialog(AutomationView arg0) {
        return 0;
    }

    public static void setImageDialog(AutomationView arg0, ImageDialog arg1) {
    }

    public static Object getLogTag() {
        return logTag;
    }

    public static void processWithView(AutomationView arg0, OverlayState arg1, android.view.View arg2) {
    }

    public static void process(AutomationView arg0, OverlayState arg1) {
    }

    public Object vm() {
        return null;
    }

    public void onMapClick(com.google.android.gms.maps.model.LatLng arg0) {
    }

    public void invokeMethod(int arg0) {
    }
}
