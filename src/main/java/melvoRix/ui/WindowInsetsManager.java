/*
 * Keeps system bar settings in static fields shared by the whole process and turns them into tasks
 * handed to KonyMain.Eo. Each public setter stores a value, sets its own bit in a pending field
 * and asks ActiveScreenManager's instance, if there is one, to refresh that bar. The clear methods
 * zero the value and the bit. The apply methods read those bits to choose between an override and
 * a fallback value. On API 30 and up, visibility codes map to an inset type mask, a context kind
 * and whether a listener is attached to the window's decor view.
 */
package melvoRix.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.solvavo.android.KonyMain;

public class WindowInsetsManager {
    /**
     * Codes for applyVisibility and applyWindowTypeInsets: 0 to 7 use kind 0, 8 to 13 kind 1, and
     * 14 to 19 kind 2.
     */
    public static final int CODE_EIGHT = 8, CODE_NINETEEN = 19, CODE_NINE = 9, CODE_FIVE = 5, CODE_THREE = 3,
            CODE_SEVENTEEN = 17, CODE_ONE = 1, CODE_SEVEN = 7, CODE_FOUR = 4, CODE_THIRTEEN = 13, CODE_FIFTEEN = 15,
            CODE_EIGHTEEN = 18, CODE_SIXTEEN = 16, CODE_TWELVE = 12, CODE_TWO = 2, CODE_ZERO = 0, CODE_ELEVEN = 11,
            CODE_TEN = 10, CODE_FOURTEEN = 14, CODE_SIX = 6;
    /**
     * Bit masks for the pending fields: 8 marks a visibility override, 1 a status color override,
     * 2 a navigation color override and 4 a light status override.
     */
    private static final int CODE_EIGHT_PRIVATE = 8, CODE_FOUR_PRIVATE = 4, CODE_TWO_PRIVATE = 2, CODE_ONE_PRIVATE = 1;

    private static int visibilityValue;
    private static int appearanceValue;
    private static int statusBarColorValue;
    /**
     * Override set by setStatusColorValue; statusBarColorValue is the fallback used while bit 1 is
     * clear.
     */
    private static int statusColorValue;
    private static int navAppearanceValue;
    /**
     * Override set by setNavigationAppearance; navAppearanceValue is the fallback used while bit 2
     * is clear.
     */
    private static int navColorValue;
    private static int pendingVisibilityFlags;
    private static int pendingAppearanceFlags;
    private static int pendingColorFlags;
    private static int pendingNavFlags;
    private static boolean lightAppearance;
    /**
     * Non-null only while a DecorInsetsListener is installed; this makes attachInsetsListener
     * idempotent.
     */
    private static View.OnApplyWindowInsetsListener insetsListener;

    // --- Visibility / appearance helpers ---

    public static void setSystemBarVisibility(int val) {
        visibilityValue = val;
        // The bit, not the value, marks the override, so a value of 0 still counts as an explicit
        // choice that reapplyVisibility applies.
        pendingVisibilityFlags |= CODE_EIGHT_PRIVATE;
        ActiveScreenManager screen = ActiveScreenManager.getInstance();
        if (screen != null) {
            // With no active screen the value is only stored, and later apply calls pick it up.
            screen.refreshSystemBarVisibility();
        }
    }

    public static void clearSystemBarsHidden() {
        visibilityValue = 0;
        pendingVisibilityFlags &= ~CODE_EIGHT_PRIVATE;
        ActiveScreenManager screen = ActiveScreenManager.getInstance();
        if (screen != null) {
            screen.refreshSystemBarVisibility();
        }
    }

    public static void setStatusColorValue(int val) {
        statusColorValue = val;
        pendingColorFlags |= CODE_ONE_PRIVATE;
        ActiveScreenManager screen = ActiveScreenManager.getInstance();
        if (screen != null) {
            screen.refreshStatusBarColor();
        }
    }

    public static void clearStatusBarColor() {
        statusColorValue = 0;
        // Setting bit 1 and then toggling it always leaves it clear, the same as masking it out.
        pendingColorFlags = (pendingColorFlags | CODE_ONE_PRIVATE) ^ CODE_ONE_PRIVATE;
        ActiveScreenManager screen = ActiveScreenManager.getInstance();
        if (screen != null) {
            screen.refreshStatusBarColor();
        }
    }

    public static void setNavigationAppearance(int val) {
        navColorValue = val;
        pendingNavFlags |= CODE_TWO_PRIVATE;
        ActiveScreenManager screen = ActiveScreenManager.getInstance();
        if (screen != null) {
            screen.refreshNavigationBarColor();
        }
    }

    public static void clearNavigationAppearance() {
        navColorValue = 0;
        pendingNavFlags &= ~CODE_TWO_PRIVATE;
        ActiveScreenManager screen = ActiveScreenManager.getInstance();
        if (screen != null) {
            screen.refreshNavigationBarColor();
        }
    }

    public static void setLightStatusBars(boolean val) {
        lightAppearance = val;
        pendingAppearanceFlags |= CODE_FOUR_PRIVATE;
        ActiveScreenManager screen = ActiveScreenManager.getInstance();
        if (screen != null) {
            screen.refreshLightStatusBars();
        }
    }

    public static void clearLightStatusBars() {
        lightAppearance = false;
        pendingAppearanceFlags &= ~CODE_FOUR_PRIVATE;
        ActiveScreenManager screen = ActiveScreenManager.getInstance();
        if (screen != null) {
            screen.refreshLightStatusBars();
        }
    }

    /**
     * Returns null when there is no activity context, and decorView passes that null on.
     */
    private static Window currentWindow() {
        Activity act = KonyMain.getActContext();
        return act != null ? act.getWindow() : null;
    }

    private static View decorView() {
        Window w = currentWindow();
        return w != null ? w.getDecorView() : null;
    }

    private static void attachInsetsListener() {
        // If no decor view exists yet the field stays null, so a later call can retry.
        if (insetsListener != null) return;
        View dv = decorView();
        if (dv != null) {
            View.OnApplyWindowInsetsListener l = new DecorInsetsListener();
            insetsListener = l;
            InsetsListenerHelper.setInsetsListener(dv, l);
        }
    }

    private static void detachInsetsListener() {
        View dv = decorView();
        if (dv != null)
            WindowInsetsHelper2.setInsetsListener(dv, null);
        // Cleared even when no decor view was found, so the next attach creates a fresh listener.
        insetsListener = null;
    }

    /** Apply light/dark + inset types for a requested context. */
    private static void applyInsetsState(boolean light, int insets, int contextKind, boolean attach) {
        // Stored here so getAppearanceValue reports the latest mask.
        appearanceValue = insets;
        if (attach) attachInsetsListener();
        else detachInsetsListener();
        // The listener change comes first; then the light flag, inset mask and kind go to
        // KonyMain.Eo in an AppearanceApplier.
        KonyMain.Eo(new AppearanceApplier(light, insets, contextKind));
    }

    public static void applyWindowTypeInsets(int type) {
        // Below API 30 this does nothing; applyVisibility sends those versions to
        // SystemUiFlagSetter instead.
        if (Build.VERSION.SDK_INT >= 30) {
            // Default mask, kept by unknown codes along with light true, kind 0 and no listener.
            int insets = StatusBarInsets.statusBarsType() | WindowInsetsTypes3.navigationBarsType();
            boolean light = true;
            int kind = 0;
            boolean attach;
            switch (type) {
                // Code 0 is the only case that sets light to false.
                case CODE_ZERO:
                    attach = false;
                    insets = StatusBarInsets.statusBarsType() | NavigationInsetsHelper.getNavigationBarsType();
                    light = false;
                    break;
                case CODE_ONE:
                    attach = false;
                    insets = SystemBarInsets.systemBarsType();
                    break;
                case CODE_TWO:
                    attach = false;
                    insets = StatusBarInsets.statusBarsType();
                    break;
                case CODE_THREE:
                    attach = false;
                    insets = InsetTypes.navigationBarsType();
                    break;
                case CODE_FOUR:
                    attach = false;
                    insets = WindowInsetsHelper6.statusBarsType() | NavigationBarInsets.navigationBarsType();
                    break;
                case CODE_FIVE:
                    attach = true;
                    insets = SystemBarInsets.systemBarsType();
                    break;
                case CODE_SIX:
                    attach = true;
                    insets = WindowInsetsTypes.navigationBarsType();
                    break;
                case CODE_SEVEN:
                    attach = true;
                    insets = StatusBarInsets.statusBarsType() | NavigationBarsType.navigationBarsType();
                    break;
                case CODE_EIGHT:
                    attach = false;
                    insets = SystemBarInsets.systemBarsType();
                    kind = 1;
                    break;
                // Example: code 9 attaches the listener, uses only the status bars type and sets
                // kind 1.
                case CODE_NINE:
                    attach = true;
                    insets = StatusBarInsets4.getStatusBarsType();
                    kind = 1;
                    break;
                case CODE_TEN:
                    attach = false;
                    insets = SystemBarInsets.systemBarsType();
                    kind = 1;
                    break;
                case CODE_ELEVEN:
                    attach = true;
                    insets = WindowInsetsTypes2.getNavigationBarsType();
                    kind = 1;
                    break;
                case CODE_TWELVE:
                    attach = false;
                    insets = InsetsTypes3.getStatusBarsType() | WindowInsetsHelper8.getNavigationBarsType();
                    kind = 1;
                    break;
                case CODE_THIRTEEN:
                    attach = true;
                    insets = StatusBarInsets.statusBarsType() | InsetsTypes2.navigationBarsType();
                    kind = 1;
                    break;
                case CODE_FOURTEEN:
                    attach = false;
                    insets = StatusBarInsetsHelper2.getStatusBarsType();
                    kind = 2;
                    break;
                case CODE_FIFTEEN:
                    attach = true;
                    insets = WindowInsetsHelper10.getStatusBarsType();
                    kind = 2;
                    break;
                case CODE_SIXTEEN:
                    attach = false;
                    insets = WindowInsetsHelper12.navigationBarsType();
                    kind = 2;
                    break;
                case CODE_SEVENTEEN:
                    attach = true;
                    insets = InsetsTypes.navigationBarsType();
                    kind = 2;
                    break;
                case CODE_EIGHTEEN:
                    attach = false;
                    insets = StatusBarInsets3.statusBarsType() | NavigationBarInsets.navigationBarsType();
                    kind = 2;
                    break;
                case CODE_NINETEEN:
                    attach = true;
                    insets = StatusBarTypes.statusBarsType() | WindowInsetsHelper5.navigationBarsType();
                    kind = 2;
                    break;
                default:
                    attach = false;
                    break;
            }
            applyInsetsState(light, insets, kind, attach);
        }
    }

    public static void applyVisibility(int val) {
        if (Build.VERSION.SDK_INT < 30) {
            final int s = val;
            final int v = Build.VERSION.SDK_INT;
            KonyMain.Eo(new SystemUiFlagSetter(s, v));
        } else {
            applyWindowTypeInsets(val);
        }
    }

    public static void reapplyVisibility() {
        if (KonyMain.zy < 14) return;
        // With bit 8 set the stored value is applied again; otherwise any installed listener is
        // removed.
        if ((pendingVisibilityFlags & CODE_EIGHT_PRIVATE) == CODE_EIGHT_PRIVATE) applyVisibility(visibilityValue);
        else if (insetsListener != null) detachInsetsListener();
    }

    public static void applyStatusBarColor() {
        if (KonyMain.zy < 21) return;
        // For example, after setStatusColorValue(5) and then clearStatusBarColor, bit 1 is clear,
        // so statusBarColorValue is posted.
        int color = (pendingColorFlags & CODE_ONE_PRIVATE) == CODE_ONE_PRIVATE ? statusColorValue : statusBarColorValue;
        postStatusBarColor(color);
    }

    public static void applyNavigationBarColor() {
        if (KonyMain.zy < 21) return;
        int color = (pendingNavFlags & CODE_TWO_PRIVATE) == CODE_TWO_PRIVATE ? navColorValue : navAppearanceValue;
        postNavigationBarColor(color);
    }

    public static void applyLightStatusBars() {
        if (KonyMain.zy < 19) return;
        // Without an override the light state posted is false.
        boolean light = (pendingAppearanceFlags & CODE_FOUR_PRIVATE) == CODE_FOUR_PRIVATE ? lightAppearance : false;
        postLightStatusBars(light);
    }

    public static void postStatusBarColor(int color) {
        // The same threshold is checked again because this public method can be called directly.
        if (KonyMain.zy < 21) return;
        final int c = color;
        KonyMain.Eo(new StatusBarColorTask(c));
    }

    public static void postNavigationBarColor(int color) {
        if (KonyMain.zy < 21) return;
        final int c = color;
        KonyMain.Eo(new WindowFlagSetter(c));
    }

    /**
     * Sets only the fallback and triggers no refresh; it is used on the next applyStatusBarColor
     * while bit 1 is clear.
     */
    public static void setStatusBarColorValue(int v) {
        statusBarColorValue = v;
    }

    public static void setNavAppearanceValue(int v) {
        navAppearanceValue = v;
    }

    public static void postLightStatusBars(boolean light) {
        if (KonyMain.zy < 19) return;
        final boolean l = light;
        KonyMain.Eo(new SystemUiRunnable(l));
    }

    /**
     * Package-private access to the same lookups used inside this class.
     */
    static Window getWindow() {
        return currentWindow();
    }

    static View getDecorView() {
        return decorView();
    }

    static int getAppearanceValue() {
        return appearanceValue;
    }
}
