package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;
import java.util.HashMap;
import java.util.Vector;

public abstract class FormWidget extends LuaWidget {
    /** The forms the script has created, by id; a form registers itself when it is initialised. */
    static final HashMap<String, FormWidget> forms = new HashMap<>();
    public static int openPopups;
    /** When the form last came on screen (0 while it is not showing); the activity sets it on resume. */
    public long shownAt;
    public static boolean legacyMode;
    public android.view.View rootView;
    public Object view;
    public static Object FUNCTION_KEY;
    public Object contentView;
    public static Object backHandlerKey;
    public static FormWidget current;
    public Object formView;
    public Object pendingHandler;
    /** The script's handlers, read from the form's properties when an event comes and kept for it. */
    Object callback;
    Object callbackFunction;
    com.solvavo.vm.Function drawerOpenedHandler;
    com.solvavo.vm.Function drawerClosedHandler;
    com.solvavo.vm.Function drawerStateHandler;
    com.solvavo.vm.Function drawerSlideHandler;
    public static Object HANDLER_KEY;
    public static FormWidget active;
    public String formId;
    public boolean modal;
    public boolean searchable;
    public boolean reverseAnimation;
    public boolean suppressed;
    public int enterAnimation;
    public int exitAnimation;
    public float scale;
    public static Object eventTableKey;
    public static Object drawerOpenedKey;
    public static Object drawerClosedKey;
    public static Object drawerStateKey;
    public static Object drawerSlideKey;
    public Object visibleChildren;
    public Vector headers;
    public Object children;
    public Vector footers;
    public LuaWidget luaWidget;

    @Override
    public void init(LuaTable attributes, LuaTable layout, LuaTable platform) {
        super.init(attributes, layout, platform);
        Object id = getTable(ATTR_WIDGET_ID);
        if (id instanceof String) {
            formId = (String) id;
            forms.put(formId, this);
        }
    }

    public static FormWidget getActive() {
        return active;
    }

    public static FormWidget getCurrent() {
        return (FormWidget) current;
    }

    public static void releaseAll() {
    }

    public static void removeForm(String formId) {
        forms.remove(formId);
    }

    public static FormWidget get(String formId) {
        return formId == null ? null : forms.get(formId);
    }

    public static void release(String arg0) {
    }

    public String getFormId() {
        return formId;
    }

    public boolean isModal() {
        return modal;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public void setSuppressed(boolean arg0) {
        suppressed = arg0;
    }

    public boolean supportsReverseAnimation() {
        return reverseAnimation;
    }

    public int getEnterAnimation() {
        return enterAnimation;
    }

    public int getExitAnimation() {
        return exitAnimation;
    }

    public boolean shouldReleaseImmediately() {
        return false;
    }

    public void setScale(float arg0) {
        scale = arg0;
    }

    /** How long the form has been on screen since shownAt was set, in milliseconds. */
    public Long getVisibleTime() {
        return shownAt == 0L ? 0L : System.currentTimeMillis() - shownAt;
    }

    /** Shows the form with this id, if the script has created it. */
    public static void open(String formId) {
        FormWidget form = get(formId);
        if (form != null) {
            form.show();
        }
    }

    public void onResumed() {
    }

    public void onPaused() {
    }

    public void onStopped() {
    }

    public static void notifyLayout() {
    }

    public static void registerWidget(FormWidget arg0, com.solvavo.api.ui.LuaWidget arg1, Object arg2, int arg3) {
    }

    public static void setCallbackFunction(FormWidget form, Object function) {
        form.callbackFunction = function;
    }

    public static Object getCallbackFunction(FormWidget form) {
        return form.callbackFunction;
    }

    public static Object getEventTableKey() {
        return eventTableKey;
    }

    public static Object getDrawerOpenedKey() {
        return drawerOpenedKey;
    }

    public static void setDrawerOpenedHandler(FormWidget form, com.solvavo.vm.Function handler) {
        form.drawerOpenedHandler = handler;
    }

    public static Object getDrawerOpenedHandler(FormWidget form) {
        return form.drawerOpenedHandler;
    }

    public static Object getDrawerClosedKey() {
        return drawerClosedKey;
    }

    public static void setDrawerClosedHandler(FormWidget form, com.solvavo.vm.Function handler) {
        form.drawerClosedHandler = handler;
    }

    public static Object getDrawerClosedHandler(FormWidget form) {
        return form.drawerClosedHandler;
    }

    public static Object getDrawerStateKey() {
        return drawerStateKey;
    }

    public static void setDrawerStateHandler(FormWidget form, com.solvavo.vm.Function handler) {
        form.drawerStateHandler = handler;
    }

    public static Object getDrawerStateHandler(FormWidget form) {
        return form.drawerStateHandler;
    }

    public static Object getDrawerSlideKey() {
        return drawerSlideKey;
    }

    public static void setDrawerSlideHandler(FormWidget form, com.solvavo.vm.Function handler) {
        form.drawerSlideHandler = handler;
    }

    public static Object getDrawerSlideHandler(FormWidget form) {
        return form.drawerSlideHandler;
    }

    public static void setCallback(FormWidget form, Object callback) {
        form.callback = callback;
    }

    public static Object getCallback(FormWidget form) {
        return form.callback;
    }

    /** The form's property under key (the script's table). */
    public static Object fetchField(FormWidget form, Object key) {
        return form.getTable(key);
    }

    public void refresh() {
    }

    public static Object getFormHeightListeners(FormWidget arg0) {
        return null;
    }

    public static FormWidget findForm(String formId) {
        return get(formId);
    }

    public void display() {
    }

    public Object attachTo(Object arg0) {
        return null;
    }

    public void updateState(boolean arg0) {
    }

    public static FormWidget forAppId(String formId) {
        return get(formId);
    }

    public void clearCache() {
    }

    public void handleCallback() {
    }

    public static void registerCallback(ScaleStateCallback arg0) {
    }

    public Object getVisibleChildren() {
        return visibleChildren;
    }

    public android.view.View getRootView() {
        return rootView;
    }

    /** The form's own layout, its root view: widgets dragged or clipped on the form are drawn against it. */
    public FormLayout getDragLayer() {
        return (FormLayout) rootView;
    }

    public Vector getHeaders() {
        return headers;
    }

    public Object getChildren() {
        return children;
    }

    public Vector getFooters() {
        return footers;
    }

    public float getScale() {
        return scale;
    }

    public LuaWidget getLuaWidget() {
        return luaWidget;
    }

    /** The form's own table of script properties. */
    public static LuaTable getFormTable(String formId) {
        return get(formId);
    }

    public static Object getForm(ActiveScreenManager arg0) {
        return null;
    }

    public static void update(String arg0) {
    }

    public static void resetState() {
    }

    /** Makes this the current form and has the activity show it; without one it is shown when the activity comes up. */
    public void show() {
        current = this;
        KonyMain activity = KonyMain.getActContext();
        if (activity != null) {
            activity.showWidget(this, false);
        } else {
            KonyMain.currentAppId = getFormId();
        }
    }

    public static void setLayoutDone(FormWidget arg0, boolean arg1) {
    }

    public static FormWidget getCurrentForm() {
        return current;
    }
}
