package melvoRix.ui;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base of the map views: the host context, the script context the map's callbacks run in and the
 * factory of its tiles.
 */
public abstract class AbstractMapView extends LinearLayout {
    public static int defaultSourceType;
    public static int defaultAnchor = 6;
    Context context;
    protected LuaContext luaContext;
    protected ViewFactory tileProvider;

    public AbstractMapView(Context context) {
        super(context);
    }

    /** Applies the view's pending layout parameters to the native map. */
    public abstract void applyLayoutParams();
}
