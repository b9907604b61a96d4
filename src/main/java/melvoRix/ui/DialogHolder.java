package melvoRix.ui;

public class DialogHolder {
    public Object activeScreen;
    public Object eventHandler;
    public Object listener;
    public static boolean loadingShown;
    public static DialogHolder instance;
    public String message;
    public static boolean showing;

    public static void dismissAll() {
    }

    public static Object create() {
        return null;
    }

    public void show(String arg0) {
    }

    public void attach() {
    }

    public void dismiss() {
    }

    public static boolean isLoadingShown() {
        return loadingShown;
    }

    public void dismissLoading() {
    }

    public static void setPopup(DialogHolder arg0, DialogPopup arg1) {
    }

    public static Object getPopup(DialogHolder arg0) {
        return null;
    }

    public static boolean isModal(DialogHolder arg0) {
        return false;
    }

    public static Object getContentView(DialogHolder arg0) {
        return null;
    }

    public static Object getDisplayMode(DialogHolder arg0) {
        return null;
    }

    public static int getDimPercent(DialogHolder arg0) {
        return 0;
    }

    public static Object getStyle(DialogHolder arg0) {
        return null;
    }

    public static Object getAccessibilityConfig(DialogHolder arg0) {
        return null;
    }

    public static void setLoadingShown(boolean arg0) {
        loadingShown = arg0;
    }

    public static DialogHolder getInstance() {
        return instance;
    }

    public void setMessage(String arg0) {
        message = arg0;
    }

    public void load() {
    }

    public static Object getDialog(DialogHolder arg0) {
        return null;
    }

    public static void setDialog(DialogHolder arg0, Object arg1) {
    }

    public static void setShowing(boolean arg0) {
        showing = arg0;
    }

    public static boolean isShowing() {
        return showing;
    }

    public void configure(Object[] arg0) {
    }

    public void start() {
    }
}
