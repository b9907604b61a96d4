package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class ActiveScreenManager extends FormWidget {
    public Object handler;
    public Object widgets;
    public static Object defaultOption;
    public static Object callbackKey;
    public boolean headerShown;
    public boolean footerShown;
    public boolean headerReserved;
    public boolean footerReserved;
    public static Object activeScreen;
    public int formDuration;
    public static ActiveScreenManager instance;
    /** The script's onHide function, read from the form's properties. */
    Object hideHandler;
    boolean busy;
    public static ActiveScreenManager active;
    public static ActiveScreenManager currentScreen;
    /** The bottom sheets open over this form (ActionHost registers each while it is shown). */
    final java.util.ArrayList<ActionHost> sheets = new java.util.ArrayList<>();

    public boolean isHeaderShown() {
        return headerShown;
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    public boolean isHeaderReserved() {
        return headerReserved;
    }

    public boolean isFooterReserved() {
        return footerReserved;
    }

    public static Object getActiveScreen() {
        return activeScreen;
    }

    public int getFormDuration() {
        return formDuration;
    }

    public static void setHandler(ActiveScreenManager form, Object onHide) {
        form.hideHandler = onHide;
    }

    public static Object getHandler(ActiveScreenManager form) {
        return form.hideHandler;
    }

    public static ActiveScreenManager getInstance() {
        return instance;
    }

    public void clearState() {
    }

    public void applyUpdate(com.solvavo.api.ui.LuaWidget arg0, Object arg1, int arg2, Object arg3) {
    }

    public void refreshSystemBarVisibility() {
    }

    public void refreshStatusBarColor() {
    }

    public void refreshNavigationBarColor() {
    }

    public void refreshLightStatusBars() {
    }

    public static ActiveScreenManager getActive() {
        return active;
    }

    public void raiseWidgetScrollLocationOnScreen(com.solvavo.api.ui.LuaWidget arg0) {
    }

    public int getWidgetIndex(com.solvavo.api.ui.LuaWidget arg0) {
        return 0;
    }

    public static Object getOption(ActiveScreenManager form, Object key) {
        return form.getTable(key);
    }

    public static boolean isBusy(ActiveScreenManager form) {
        return form.busy;
    }

    public static ActiveScreenManager getCurrentScreen() {
        return currentScreen;
    }

    /** The id of the form, kept as the one to show when no activity is up to show it now. */
    public static String getPendingState(ActiveScreenManager form) {
        return form.getFormId();
    }

    public static ActiveScreenManager find(String formId) {
        FormWidget form = get(formId);
        return form instanceof ActiveScreenManager ? (ActiveScreenManager) form : null;
    }

    /** Makes the form with this id the current screen. */
    public static void setCurrentAppId(String formId) {
        currentScreen = find(formId);
    }

    public void refresh() {
    }

    /**
     * An animation of one of the form's widgets ended: its index, recorded in kv when the animation
     * was started (AnimationRunnable), is taken off the list of animating widgets.
     */
    static void updateWidget(ActiveScreenManager form, LuaWidget widget) {
        form.kv.remove(Integer.valueOf(form.getWidgetIndex(widget)));
    }

    public void registerSheet(ActionHost sheet) {
        if (!sheets.contains(sheet)) {
            sheets.add(sheet);
        }
    }

    public void unregisterSheet(ActionHost sheet) {
        sheets.remove(sheet);
    }
}
