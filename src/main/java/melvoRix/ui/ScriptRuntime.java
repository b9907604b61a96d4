package melvoRix.ui;

import android.graphics.drawable.Drawable;

/**
 * The overflow-menu icon state the runtime shares: the toolbar's own icon, the icon the current
 * form asks for and the one last applied.
 */
public class ScriptRuntime {
    /** The toolbar's own overflow icon, kept before any form changes it. */
    public static Drawable overflowIcon;
    /** The icon put back when no form asks for one. */
    public static Drawable defaultOverflowIcon;
    /** The name of the icon last applied, or null. */
    public static String appliedOverflowIcon;
    private static String menuIcon;

    public static String currentMenuIcon() {
        return menuIcon;
    }

    public static void setMenuIcon(String iconName) {
        menuIcon = iconName;
    }
}
