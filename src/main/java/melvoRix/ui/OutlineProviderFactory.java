/*
 * Builds a ViewOutlineProvider from a Lua property table. The "shape" entry picks the provider
 * type, "bounds" gives an optional rectangle converted to screen pixels, and "radius" gives a
 * corner radius converted from dp. Missing or nil entries keep their defaults: shape 0, bounds not
 * in pixels, no rectangle and radius 0.
 */
package melvoRix.ui;

import android.graphics.Rect;
import android.view.ViewOutlineProvider;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;

import java.util.Hashtable;

public class OutlineProviderFactory {

    private static final int SHAPE_INSET = 0;
    private static final int SHAPE_INSET_RADIUS = 1;
    private static final int SHAPE_ROUNDED = 2;

    public static ViewOutlineProvider createOutlineProvider(Hashtable props, LuaWidget luaWidget) {
        int shape = 0;
        Object shapeObj = props.get("shape");
        if (shapeObj != null && shapeObj != LuaNil.nil) {
            // Lua numbers arrive as Double, and intValue truncates them, so 1.9 selects shape 1.
            shape = ((Double) shapeObj).intValue();
        }
        boolean isBoundsInPixels = false;
        Object isPixelsObj = props.get("boundsInPixel");
        if (isPixelsObj != null && isPixelsObj != LuaNil.nil) {
            // Read before the bounds because convertToScreenPixels needs to know whether the
            // bounds are already in pixels.
            isBoundsInPixels = ((Boolean) isPixelsObj).booleanValue();
        }
        Rect outlineBounds = null;
        Object bounds = props.get("bounds");
        if (bounds != null && bounds != LuaNil.nil) {
            int[] boundsVal = luaWidget.convertToScreenPixels(bounds, luaWidget.getParent(), isBoundsInPixels);
            // The converted array is read as left, top, right, bottom.
            outlineBounds = new Rect(boundsVal[0], boundsVal[1], boundsVal[2], boundsVal[3]);
        }
        int radius = 0;
        Object radiusObj = props.get("radius");
        if (radiusObj != null && radiusObj != LuaNil.nil) {
            radius = SkinStyle.dpToPx(((Double) radiusObj).intValue());
        }
        ViewOutlineProvider outlineProvider = null;
        // Shapes 0 and 1 both use InsetOutlineProvider, and shape 0 ignores any radius given. Any
        // shape other than 0, 1 or 2 returns null.
        if (shape == 0) {
            outlineProvider = new InsetOutlineProvider(outlineBounds, 0);
        } else if (shape == 1) {
            outlineProvider = new InsetOutlineProvider(outlineBounds, radius);
        } else if (shape == 2) {
            outlineProvider = new RoundedOutlineProvider(outlineBounds, radius);
        }
        return outlineProvider;
    }
}
