package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import java.util.Vector;

public abstract class FormWidget extends LuaWidget {
    public static int openPopups;
    public Object shownAt;
    public static boolean legacyMode;
    public Object rootView;
    public Object view;
    public static Object FUNCTION_KEY;
    public Object contentView;
    public static Object backHandlerKey;
    public static Object current;
    public Object formView;
    public Object pendingHandler;
    public static Object HANDLER_KEY;
    public static Object active;
    public String formId;
    public Object modal;
    public boolean suppressed;
    public Object enterAnimation;
    public Object exitAnimation;
    public float scale;
    public Long visibleTime;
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
    public static Object currentForm;

    public static Object getActive() {
        return active;
    }

    public static FormWidget getCurrent() {
        return (FormWidget) current;
    }

    public static void releaseAll() {
    }

    public static void removeForm(String arg0) {
    }

    public static Object get(String arg0) {
        return null;
    }

    public static void release(String arg0) {
    }

    public String getFormId() {
        return formId;
    }

    public Object isModal() {
        return modal;
    }

    public void setSuppressed(boolean arg0) {
        suppressed = arg0;
    }

    public Object supportsReverseAnimation() {
        return null;
    }

    public Object getEnterAnimation() {
        return enterAnimation;
    }

    public Object getExitAnimation() {
        return exitAnimation;
    }

    public boolean shouldReleaseImmediately() {
        return false;
    }

    public void setScale(float arg0) {
        scale = arg0;
    }

    public Long getVisibleTime() {
        return visibleTime;
    }

    public static void open(String arg0) {
    }

    public void onResumed() {
    }

    public void onPaused() {
    }

    public static void notifyLayout() {
    }

    public static void registerWidget(FormWidget arg0, com.solvavo.api.ui.LuaWidget arg1, Object arg2, int arg3) {
    }

    public static void setCallbackFunction(FormWidget arg0, Object arg1) {
    }

    public static Object getCallbackFunction(FormWidget arg0) {
        return null;
    }

    public static Object getEventTableKey() {
        return eventTableKey;
    }

    public static Object getDrawerOpenedKey() {
        return drawerOpenedKey;
    }

    public static void setDrawerOpenedHandler(FormWidget arg0, com.solvavo.vm.Function arg1) {
    }

    public static Object getDrawerOpenedHandler(FormWidget arg0) {
        return null;
    }

    public static Object getDrawerClosedKey() {
        return drawerClosedKey;
    }

    public static void setDrawerClosedHandler(FormWidget arg0, com.solvavo.vm.Function arg1) {
    }

    public static Object getDrawerClosedHandler(FormWidget arg0) {
        return null;
    }

    public static Object getDrawerStateKey() {
        return drawerStateKey;
    }

    public static void setDrawerStateHandler(FormWidget arg0, com.solvavo.vm.Function arg1) {
    }

    public static Object getDrawerStateHandler(FormWidget arg0) {
        return null;
    }

    public static Object getDrawerSlideKey() {
        return drawerSlideKey;
    }

    public static void setDrawerSlideHandler(FormWidget arg0, com.solvavo.vm.Function arg1) {
    }

    public static Object getDrawerSlideHandler(FormWidget arg0) {
        return null;
    }

    public static void setCallback(FormWidget arg0, Object arg1) {
    }

    public static Object getCallback(FormWidget arg0) {
        return null;
    }

    public void refresh() {
    }

    public static Object getFormHeightListeners(FormWidget arg0) {
        return null;
    }

    public static FormWidget findForm(String arg0) {
        return null;
    }

    public void display() {
    }

    public Object attachTo(Object arg0) {
        return null;
    }

    public void updateState(boolean arg0) {
    }

    public static FormWidget forAppId(String arg0) {
        return null;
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

    public Object getRootView() {
        return rootView;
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

    public static Object getFormTable(String arg0) {
        return null;
    }

    public static Object getForm(ActiveScreenManager arg0) {
        return null;
    }

    public static void update(String arg0) {
    }

    public static void resetState() {
    }

    public void show() {
    }

    public static void setLayoutDone(FormWidget arg0, boolean arg1) {
    }

    public static Object getCurrentForm() {
        return currentForm;
    }
}
