package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class ActiveScreenManager extends LuaWidget {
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
    public static ActiveScreenManager active;
    public static Object currentScreen;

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

    public static void setHandler(ActiveScreenManager arg0, Object arg1) {
    }

    public static Object getHandler(ActiveScreenManager arg0) {
        return null;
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

    public static void setCallback(ActiveScreenManager arg0, Object arg1) {
    }

    public static Object getCallback(ActiveScreenManager arg0) {
        return null;
    }

    public static boolean isBusy(ActiveScreenManager arg0) {
        return false;
    }

    public static Object getCurrentScreen() {
        return currentScreen;
    }

    public static Object getPendingState(ActiveScreenManager arg0) {
        return null;
    }

    public static ActiveScreenManager find(String arg0) {
        return null;
    }

    public void refresh() {
    }
}
