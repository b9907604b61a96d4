/*
 * Manages a loading popup that shows an optional progress bar above an optional message, in two
 * ways. The shared instance from getInstance is set from script arguments by configure; start then
 * builds the content view and posts LoadingScreenTask to the UI thread, and stop posts
 * dismissLoading there. A holder from create goes through show, which stores the message and
 * raises the static showing flag, and then attach, which builds and shows a DialogPopup. The
 * static flags loadingShown and showing are shared by every holder. The static accessors let other
 * classes read a holder's settings and read or replace its popup.
 */
package melvoRix.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

/**
 * A loading screen: a popup with a progress indicator and a message. The script's one
 * (getInstance: configure, start, stop) and others that code opens for a while (create).
 */
public class DialogHolder {
    /** Told when the loading screen goes away. */
    public interface Listener {
        void onDismissed(DialogHolder holder);
    }

    public Object activeScreen;
    /**
     * Wraps this holder; attach hands it to the popup as the popup's event handler.
     */
    public DismissListener2 eventHandler = new DismissHandler(this);
    public Listener listener;
    /** The script's loading screen is up. */
    public static boolean loadingShown;
    /**
     * Created lazily by getInstance. dismissAll acts only on this holder, not on holders made by
     * create.
     */
    public static DialogHolder instance;
    public String message;
    /** A loading screen opened with show/attach is up. */
    public static boolean showing;

    DialogPopup popup;
    View contentView;
    /**
     * Both flags stay true unless configure receives a Boolean false in the matching slot.
     */
    boolean modal = true;
    boolean showProgress = true;
    String displayMode;
    int dimPercent = -1;
    SkinStyle style;
    LuaTable accessibilityConfig;

    /**
     * Synchronized, so two threads calling this at the same time cannot each create an instance.
     */
    public static synchronized DialogHolder getInstance() {
        if (instance == null) {
            instance = new DialogHolder();
        }
        return instance;
    }

    public static DialogHolder create() {
        return new DialogHolder();
    }

    /** Closes every loading screen that is up. */
    public static void dismissAll() {
        // When getInstance was never called, nothing happens. Otherwise stop and dismiss both post
        // work to the UI thread, and both skip silently when there is no activity.
        if (instance != null) {
            instance.stop();
            instance.dismiss();
        }
    }

    /** The script's arguments: skin, text, position, blocking, progress indicator, properties. */
    public void configure(Object[] args) {
        // Each slot is read through arg(), and a value of the wrong type also becomes null. For
        // example, args {skin, "Loading", nil} gives style=skin, message="Loading",
        // displayMode=null, modal=true, showProgress=true.
        this.style = arg(args, 0) instanceof SkinStyle ? (SkinStyle) args[0] : null;
        this.message = arg(args, 1) instanceof String ? (String) args[1] : null;
        this.displayMode = arg(args, 2) instanceof String ? (String) args[2] : null;
        // Anything other than a Boolean keeps the default true. For example, nil or "no" gives
        // true, and Boolean false gives false.
        this.modal = !(arg(args, 3) instanceof Boolean) || (Boolean) args[3];
        this.showProgress = !(arg(args, 4) instanceof Boolean) || (Boolean) args[4];
        Object properties = arg(args, 5);
        // The accessibility config is looked up in the properties table and kept only if it is
        // itself a table; otherwise the field is null.
        Object config = properties instanceof LuaTable
                ? ((LuaTable) properties).getTable(LuaWidget.ATTR_WIDGET_ACCESSIBILITY_CONFIG) : null;
        this.accessibilityConfig = config instanceof LuaTable ? (LuaTable) config : null;
    }

    private static Object arg(Object[] args, int index) {
        // A null array, an index past the end and LuaNil.nil all come back as plain null.
        return args == null || index >= args.length || args[index] == LuaNil.nil ? null : args[index];
    }

    /** Shows the script's loading screen on the UI thread. */
    public void start() {
        Activity activity = KonyMain.getActContext();
        // Without an activity, start does nothing and loadingShown is left as it was.
        if (activity == null) {
            return;
        }
        // The view is built now from the current message and showProgress, so configure must run
        // before start for its settings to take effect. getContentView exposes this view.
        this.contentView = createContentView(activity);
        activity.runOnUiThread(new LoadingScreenTask(this));
    }

    public void stop() {
        Activity activity = KonyMain.getActContext();
        if (activity != null) {
            // dismissLoading runs on the UI thread. When there is no activity, nothing is posted.
            activity.runOnUiThread(this::dismissLoading);
        }
    }

    public void dismissLoading() {
        // When there is no popup, only the flag is cleared, so a second call just clears it again.
        if (this.popup != null) {
            this.popup.dismiss();
            this.popup = null;
        }
        // loadingShown is cleared even when no popup was up.
        setLoadingShown(false);
    }

    public void show() {
        show(this.message);
    }

    /** Opens a loading screen with the message; it is shown on the screen by attach. */
    public void show(String text) {
        this.message = text;
        // showing is static, so one show() raises it for every holder; attach checks it.
        setShowing(true);
    }

    /** Puts the loading screen opened with show on the screen (UI thread). */
    public void attach() {
        Activity activity = KonyMain.getActContext();
        // Returns early when there is no activity, when the showing flag is not set, or when this
        // holder already has a popup. Repeated attach calls therefore make at most one popup per
        // holder.
        if (activity == null || !isShowing() || this.popup != null) {
            return;
        }
        this.popup = new DialogPopup(activity);
        // attach builds a fresh content view rather than using the contentView field that start
        // fills.
        this.popup.addContentView(createContentView(activity));
        this.popup.setEventHandler(this.eventHandler);
        this.popup.show();
    }

    public void dismiss() {
        Activity activity = KonyMain.getActContext();
        if (activity != null) {
            // DialogDismissTask is posted to the UI thread. When there is no activity, nothing is
            // posted.
            activity.runOnUiThread(new DialogDismissTask(this));
        }
    }

    private View createContentView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The layout is vertical and centred. With showProgress false and a null or empty message,
        // it is returned empty.
        if (this.showProgress) {
            layout.addView(new ProgressBar(context));
        }
        if (this.message != null && this.message.length() > 0) {
            TextView text = new TextView(context);
            text.setText(this.message);
            layout.addView(text);
        }
        return layout;
    }

    public static boolean isLoadingShown() {
        return loadingShown;
    }

    public static void setLoadingShown(boolean shown) {
        loadingShown = shown;
    }

    public static void setShowing(boolean value) {
        showing = value;
    }

    public static boolean isShowing() {
        return showing;
    }

    public void setMessage(String text) {
        message = text;
    }

    /**
     * setPopup and setDialog write the same popup field, and getPopup and getDialog read it.
     */
    public static void setPopup(DialogHolder holder, DialogPopup popup) {
        holder.popup = popup;
    }

    public static DialogPopup getPopup(DialogHolder holder) {
        return holder.popup;
    }

    public static DialogPopup getDialog(DialogHolder holder) {
        return holder.popup;
    }

    public static void setDialog(DialogHolder holder, DialogPopup popup) {
        holder.popup = popup;
    }

    public static boolean isModal(DialogHolder holder) {
        return holder.modal;
    }

    public static View getContentView(DialogHolder holder) {
        return holder.contentView;
    }

    public static String getDisplayMode(DialogHolder holder) {
        return holder.displayMode;
    }

    public static int getDimPercent(DialogHolder holder) {
        return holder.dimPercent;
    }

    public static SkinStyle getStyle(DialogHolder holder) {
        return holder.style;
    }

    public static LuaTable getAccessibilityConfig(DialogHolder holder) {
        return holder.accessibilityConfig;
    }
}
