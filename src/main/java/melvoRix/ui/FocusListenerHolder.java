package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class FocusListenerHolder extends LuaWidget {
    public static Object logTag() {
        return null;
    }

    public static Object getOnOpened(FocusListenerHolder arg0) {
        return null;
    }

    public static Object getOnBackKeyPressed(FocusListenerHolder arg0) {
        return null;
    }

    public static Object getOnClosed(FocusListenerHolder arg0) {
        return null;
    }

    public static Object getOnAboutToClose(FocusListenerHolder arg0) {
        return null;
    }

    public static Object getOnAboutToOpen(FocusListenerHolder arg0) {
        return null;
    }

    public static Object getFocusValue(FocusListenerHolder arg0) {
        return null;
    }

    public static Object getBlurValue(FocusListenerHolder arg0) {
        return null;
    }

    public static Object getWidgetId(FocusListenerHolder arg0) {
        return null;
    }
}
