/*
 * Works out pixel offsets for a child placed relative to its container and writes them into
 * params.constraints. Horizontal placement uses the first set value among maxWidth, marginTop and
 * marginBottom. Vertical placement uses maxHeight or paddingLeft and then adds the previous
 * sibling's extent. computeVerticalOffset stacks upward from the previous sibling or from the
 * container's bottom edge. After the base pass, applyBounds copies the resolved constraints into
 * the border metrics.
 */
package melvoRix.ui;

import android.view.View;

// 9221120237041090560L is the bit pattern of NaN and marks an unset value
public class RelativeLayoutCalculator extends BaseLayoutHelper {
    public RelativeLayoutCalculator() {
    }

    @Override
    protected void measureHorizontal(ChildContainer container, View view, WidgetLayoutParams params, View previous, long units) {
        // maxWidth is resolved against the parent width, minus half of constraints.paddingRight,
        // which centres that span on the point. For example, 300 px with paddingRight 100 gives
        // marginLeft 250.
        if (params.maxWidth != 9221120237041090560L) {
            params.constraints.marginLeft = (int)(ViewDimensions.toPixels(params.maxWidth, units, container.getParentWidth()) - (long)params.constraints.paddingRight / 2L);
        } else {
            // marginTop is tried only when maxWidth is unset, and it acts as a direct offset from
            // the left edge.
            if (params.marginTop != 9221120237041090560L) {
                params.constraints.marginLeft = (int)ViewDimensions.toPixels(params.marginTop, units, container.getParentWidth());
                return;
            }

            // If none of the three values is set, marginLeft keeps whatever value it already had.
            if (params.marginBottom == 9221120237041090560L) {
                return;
            }

            // The offset is measured from the right edge. With parent width 1080, marginBottom
            // resolving to 40 and paddingRight 200, marginLeft becomes 840.
            params.constraints.marginLeft = (int)((long)container.getParentWidth() - ViewDimensions.toPixels(params.marginBottom, units, container.getParentWidth()) - (long)params.constraints.paddingRight);
        }

    }

    @Override
    protected void applyBounds(ChildContainer container, View view, WidgetLayoutParams params, View previous, long units) {
        // The base pass runs first, so the metrics below are copied from constraints as they stand
        // after it.
        super.applyBounds(container, view, params, previous, units);
        if (params.border != null) {
            params.border.metricA = params.constraints.marginLeft;
            params.border.metricB = params.constraints.marginBottom;
            // metricC is the width left over to the right of the span, and metricE and metricF are
            // the span's centre on each axis. With parent 1080, marginLeft 250 and paddingRight
            // 100, metricC is 730 and metricE is 300.
            params.border.metricC = container.getParentWidth() - (params.constraints.marginLeft + params.constraints.paddingRight);
            params.border.metricD = params.constraints.paddingTop;
            params.border.metricE = params.constraints.marginLeft + params.constraints.paddingRight / 2;
            params.border.metricF = params.constraints.marginBottom + params.constraints.paddingBottom / 2;
        }

    }

    @Override
    protected void positionVertical(ChildContainer container, View view, WidgetLayoutParams params, View previous, long units) {
        if (params.maxHeight != 9221120237041090560L) {
            // Uses the same centring rule against the parent height, with half of paddingBottom.
            // Otherwise paddingLeft gives a direct offset, and if neither is set marginBottom is
            // unchanged.
            params.constraints.marginBottom = (int)(ViewDimensions.toPixels(params.maxHeight, units, container.getParentHeight()) - (long)params.constraints.paddingBottom / 2L);
        } else if (params.paddingLeft != 9221120237041090560L) {
            params.constraints.marginBottom = (int)ViewDimensions.toPixels(params.paddingLeft, units, container.getParentHeight());
        }

        if (params.paddingTop != 9221120237041090560L) {
            // constraints.paddingTop is resolved whichever vertical rule applied above.
            params.constraints.paddingTop = (int)ViewDimensions.toPixels(params.paddingTop, units, container.getParentHeight());
        }

        // Adding the previous sibling's marginTop, paddingBottom and paddingTop pushes this child
        // past it. A sibling with null layout params or null constraints adds nothing.
        if (previous != null) {
            WidgetLayoutParams previousParams = (WidgetLayoutParams)previous.getLayoutParams();
            if (previousParams != null && previousParams.constraints != null) {
                params.constraints.marginTop = params.constraints.marginTop + (previousParams.constraints.marginTop + previousParams.constraints.paddingBottom + previousParams.constraints.paddingTop);
            }
        }

        // For example, a previous sibling with marginTop 0, paddingBottom 50 and paddingTop 10,
        // plus this child's marginBottom 20 and a marginTop starting at 0, gives marginTop 80.
        params.constraints.marginTop += params.constraints.marginBottom;
    }

    @Override
    protected void computeVerticalOffset(ChildContainer container, View view, WidgetLayoutParams params, View previous, long units) {
        // With a previous sibling, marginTop starts from its marginTop minus its marginBottom.
        // Without one, it starts from the container's bottom edge, so children stack upward. For
        // example, bottom edge 1920, paddingBottom 100 and paddingTop 20 give 1800.
        if (null != previous) {
            WidgetLayoutParams previousParams = (WidgetLayoutParams)previous.getLayoutParams();
            if (null != previousParams && null != previousParams.constraints) {
                params.constraints.marginTop = previousParams.constraints.marginTop - previousParams.constraints.marginBottom;
            }

            // This subtraction runs even when the sibling has no constraints; it then applies to
            // this child's existing marginTop.
            params.constraints.marginTop -= params.constraints.paddingBottom + params.constraints.paddingTop;
        } else {
            params.constraints.marginTop = container.getBottomEdge() - (params.constraints.paddingBottom + params.constraints.paddingTop);
        }

    }
}
