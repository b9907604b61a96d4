package melvoRix.ui;

import android.animation.TypeEvaluator;

import com.solvavo.api.ui.LuaWidget;

/**
 * Evaluates one frame of a CSSObjectAnimator property between two keyframe values. Layout values
 * (types 0-6 and 21-26, in dp) are blended and written to the widget; the style values (opacity,
 * zIndex, transform, colors, anchor point, border, corner radius) go through the animator's own
 * interpolation. The animator's update listener lays the widget out after every frame.
 */
class WidgetValueEvaluator implements TypeEvaluator<DimensionValue> {
    final CSSObjectAnimator owner;
    final LuaWidget widget;

    WidgetValueEvaluator(CSSObjectAnimator owner, LuaWidget widget) {
        this.owner = owner;
        this.widget = widget;
    }

    @Override
    public DimensionValue evaluate(float t, DimensionValue start, DimensionValue end) {
        switch (start.type) {
            case 27: CSSObjectAnimator.updateOpacity(owner, start, end, t); return start;
            case 28: CSSObjectAnimator.updateZIndex(owner, start, end, t); return start;
            case 7: CSSObjectAnimator.updateTransform(owner, start, end, t); return start;
            case 29: CSSObjectAnimator.updateBackground(owner, start, end, t); return start;
            case 30: CSSObjectAnimator.updateAnchorPoint(owner, start, end, t); return start;
            case 31: CSSObjectAnimator.updateGradient(owner, start, end, t, 31); return start;
            case 32: CSSObjectAnimator.updateBorderWidth(owner, start, end, t); return start;
            case 33: CSSObjectAnimator.updateColor(owner, start, end, t, 33); return start;
            case 34: CSSObjectAnimator.updateCornerRadius(owner, start, end, t); return start;
            default: break;
        }
        float from = start.numericValue;
        float to = end.numericValue;
        if (Float.isNaN(from)) {
            from = to;
        } else if (Float.isNaN(to)) {
            to = from;
        }
        if (Float.isNaN(from)) {
            return start;
        }
        Double value = (double) (from + (to - from) * t);
        switch (start.type) {
            case 0: widget.setFlexHeight(value, -1L); break;
            case 1: widget.setFlexWidth(value, -1L); break;
            case 3: widget.setFlexTop(value, -1L); break;
            case 4: widget.setFlexLeft(value, -1L); break;
            case 5: widget.setFlexBottom(value, -1L); break;
            case 6: widget.setFlexRight(value, -1L); break;
            case 21: widget.setFlexMinWidth(value, -1L); break;
            case 22: widget.setFlexMaxWidth(value, -1L); break;
            case 23: widget.setFlexMinHeight(value, -1L); break;
            case 24: widget.setFlexMaxHeight(value, -1L); break;
            case 25: widget.setFlexCenterX(value, -1L); break;
            case 26: widget.setFlexCenterY(value, -1L); break;
            default: return start;
        }
        DimensionValue frame = new DimensionValue(start.type, value, start.metadata);
        frame.unit = DimensionValue.UNIT_DP;
        return frame;
    }
}
