/*
 * Turns a Lua-side property table into a RippleDrawable. The private constructor, reached through
 * create, reads ripple colours, content layers, an optional mask layer and a padding mode, and
 * uses the widget to convert layer padding to screen pixels. Each layer is kept as a
 * BackgroundHolder that makes its own Drawable. buildDrawable assembles content, mask and a colour
 * state list from these holders and then passes the padding mode to DrawableTint.
 */
package melvoRix.ui;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;

public class RippleDrawableBuilder {
    private static final int MODE_FIXED = 2;
    private static final int MODE_FLOATING = 3;
    /**
     * Index 0 is the pressed colour and index 1 the normal one, matching the state order in
     * buildDrawable; it stays null if rippleColor is neither a String nor a LuaTable.
     */
    private int[] rippleColors = null;
    private ArrayList<BackgroundHolder> layers = new ArrayList<>();
    private BackgroundHolder maskLayer = null;
    private int paddingMode = 0;

    private RippleDrawableBuilder(Hashtable userdata, LuaWidget widget) {
        Object colorObj = userdata.get("rippleColor");
        // A plain string gives the same colour to both states.
        if (colorObj instanceof String) {
            int color = ColorParser.parseColor(colorObj);
            this.rippleColors = new int[]{color, color};
        } else if (colorObj instanceof LuaTable) {
            LuaTable rippleColorTable = (LuaTable) colorObj;
            Hashtable map = rippleColorTable.map;
            int color2 = ColorParser.parseColor(map.get("normal"));
            this.rippleColors = new int[]{ColorParser.parseColor(map.get("pressed")), color2};
        }
        Object layerTableObj = userdata.get("contentLayers");
        // An absent or Lua nil value skips all layers; otherwise every list entry must be a
        // LuaTable, or the casts throw ClassCastException.
        if (layerTableObj != null && layerTableObj != LuaNil.nil) {
            LuaTable layerTable = (LuaTable) layerTableObj;
            for (Object obj : layerTable.list) {
                LuaTable layerObj = (LuaTable) obj;
                Hashtable layerProps = layerObj.map;
                Object backgroundObj = layerProps.get("background");
                String background = backgroundObj != null ? (String) backgroundObj : null;
                int backgroundType = 0;
                Object backgroundTypeObj = layerProps.get("backgroundType");
                if (backgroundTypeObj != null) {
                    // Lua numbers arrive as Double and intValue truncates, so 2.7 becomes 2.
                    backgroundType = ((Double) backgroundTypeObj).intValue();
                }
                Boolean maskBool = (Boolean) layerProps.get("mask");
                boolean isMask = maskBool != null ? maskBool.booleanValue() : false;
                Object paddingObj = layerProps.get("padding");
                LuaTable padding = paddingObj != null ? (LuaTable) paddingObj : null;
                Object paddingInPixelObj = layerProps.get("paddingInPixel");
                boolean isPaddingInPixel = paddingInPixelObj != null ? ((Boolean) paddingInPixelObj).booleanValue() : false;
                Rect padding2 = null;
                if (padding != null) {
                    // The padding is converted relative to the parent and read as left, top, right
                    // and bottom for the Rect.
                    int[] p = widget.convertToScreenPixels(padding, widget.getParent(), isPaddingInPixel);
                    padding2 = new Rect(p[0], p[1], p[2], p[3]);
                }
                // Only one mask is kept: a later mask entry overwrites the first one's path, type,
                // visibility and padding, so the last mask wins, while non-mask layers are
                // appended in table order.
                if (isMask) {
                    BackgroundHolder backgroundHolder = this.maskLayer;
                    if (backgroundHolder != null) {
                        BackgroundHolder.setPath(backgroundHolder, background);
                        this.maskLayer.type = backgroundType;
                        BackgroundHolder.setVisible(this.maskLayer, isMask);
                        BackgroundHolder.setPadding4(this.maskLayer, padding2);
                    } else {
                        this.maskLayer = new BackgroundHolder(this, background, backgroundType, isMask, padding2);
                    }
                } else {
                    this.layers.add(new BackgroundHolder(this, background, backgroundType, isMask, padding2));
                }
            }
        }
        Object paddingModeObj = userdata.get("paddingMode");
        // Absent or nil gives 1, a value of 2 gives 0, and any other number gives 1.
        this.paddingMode = (paddingModeObj == null || paddingModeObj == LuaNil.nil) ? 1 : ((Double) paddingModeObj).intValue() != 2 ? 1 : 0;
    }

    public static RippleDrawableBuilder create(Hashtable userdata, LuaWidget widget) {
        return new RippleDrawableBuilder(userdata, widget);
    }

    public Drawable buildDrawable() {
        int layerCount = this.layers.size();
        Drawable[] layerDrawables = null;
        Drawable contentDrawable = null;
        // With no layers the content stays null, a single layer is used directly, and two or more
        // are stacked in list order in a LayerDrawable.
        if (layerCount > 0) {
            if (layerCount == 1) {
                BackgroundHolder layer0 = this.layers.get(0);
                contentDrawable = layer0.createDrawable();
            } else {
                layerDrawables = new Drawable[layerCount];
                for (int i = 0; i < layerCount; i++) {
                    layerDrawables[i] = this.layers.get(i).createDrawable();
                }
                contentDrawable = new LayerDrawable(layerDrawables);
            }
        }
        // ColorStateList takes the first state set that matches, so pressed is tested before
        // enabled, and the colours are indexed to match.
        ColorStateList csl = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_enabled}}, this.rippleColors);
        BackgroundHolder backgroundHolder = this.maskLayer;
        Drawable mask = backgroundHolder != null ? backgroundHolder.createDrawable() : null;
        RippleDrawable drawable = new RippleDrawable(csl, contentDrawable, mask);
        // The padding mode is applied only after the ripple has been built.
        DrawableTint.apply(drawable, this.paddingMode);
        return drawable;
    }
}
