package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class FrameWidget extends LuaWidget {
    public static Object VALUE_KEY;
    public static Object logTag;

    public static Object getFocusHandler(FrameWidget arg0) {
        return null;
    }

    public static Object getFocusArgs(FrameWidget arg0) {
        return null;
    }

    public static boolean isRawMode(FrameWidget arg0) {
        return false;
    }

    public static Object getLogTag() {
        return logTag;
    }

    public static Object getInputHost(FrameWidget arg0) {
        return null;
    }

    public static Object getRawBytes(FrameWidget arg0) {
        return null;
    }

    public static void setRawBytes(FrameWidget arg0, com.solvavo.api.io.RawBytes arg1) {
    }

    public static Object getEventListener(FrameWidget arg0) {
        return null;
    }

    public static Object getWidgetKey(FrameWidget arg0) {
        return null;
    }

    public static Object getJsRawBytes(FrameWidget arg0) {
        return null;
    }

    public static void setJsBytes(FrameWidget arg0, com.solvavo.api.io.RawBytes arg1) {
    }

    public static Object getCallback(FrameWidget arg0) {
        return null;
    }
}
