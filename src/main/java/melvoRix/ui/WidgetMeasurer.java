/*
 * Measures a widget inside a flex parent and writes its width and height into a Lua table. It acts
 * only when the widget is in the restore state, its parent is a flex layout and the size argument
 * is a Lua table; otherwise the target is left untouched. Requested sizes are converted to pixels
 * against the parent flex layout and turned into measure specs. The final size then comes from a
 * TimeRange widget's end and start, or from a real measure pass.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaTable;

public class WidgetMeasurer implements Runnable {
	final LuaWidget widget;
	final LuaTable target;
	final Object sizeValue;

	public WidgetMeasurer(LuaWidget widget, Object sizeValue, LuaTable target) {
		this.widget = widget;
		this.sizeValue = sizeValue;
		this.target = target;
	}

	@Override
    public void run () {
        if (widget.gv == LuaWidget.KONY_WIDGET_RESTORE && widget.isParentTypeFlex()) {
            Object  propsMapWidth = null, propsMapHeight = null;
            if(sizeValue instanceof LuaTable) {
                LuaTable propsMap = (LuaTable) sizeValue;
                // Each dimension first goes through CommonUtil.Hg with 1. If the result is null or
                // Double.MAX_VALUE, that axis stays at 0 with mode 0, which is
                // MeasureSpec.UNSPECIFIED.
                propsMapWidth = CommonUtil.Hg(propsMap.getTable( LuaWidget.ATTR_WIDGET_WIDTH), 1);
                propsMapHeight = CommonUtil.Hg(propsMap.getTable( LuaWidget.ATTR_WIDGET_HEIGHT), 1);
                int width = 0, height = 0;
                int widthMeasureSpecMode = 0 ,heightMeasureSpecMode = 0;
                if (propsMapWidth != null && (Double) propsMapWidth != Double.MAX_VALUE) {
                    width = (int) ViewDimensions.toPixels(ViewDimensions.parseDimension(propsMapWidth), ((FlexLayoutView) widget.Qv.getWidget()).getBaseId(), ((FlexLayoutView) widget.Qv.getWidget()).getParentWidth());
                    // A pixel size of 0 gives EXACTLY, which asks for zero size. Any other size
                    // becomes an AT_MOST bound; for example, 120 px yields AT_MOST 120, so the
                    // content may come out smaller.
                    if (width == 0)
                        widthMeasureSpecMode = View.MeasureSpec.EXACTLY;
                    else
                        widthMeasureSpecMode = View.MeasureSpec.AT_MOST;
                }
                if (propsMapHeight != null && (Double) propsMapHeight != Double.MAX_VALUE) {
                    height = (int) ViewDimensions.toPixels(ViewDimensions.parseDimension(propsMapHeight), ((FlexLayoutView) widget.Qv.getWidget()).getBaseId(), ((FlexLayoutView) widget.Qv.getWidget()).getParentHeight());
                    if (height == 0)
                        heightMeasureSpecMode = View.MeasureSpec.EXACTLY;
                    else
                        heightMeasureSpecMode = View.MeasureSpec.AT_MOST;
                }
                int wSpec = View.MeasureSpec.makeMeasureSpec(width, widthMeasureSpecMode);
                int hSpec = View.MeasureSpec.makeMeasureSpec(height, heightMeasureSpecMode);
                // The specs built above are not used for a TimeRange widget. Its width comes from
                // getEnd against the parent width, and its height from getStart against the parent
                // height.
                if (widget.getWidget() instanceof TimeRange){
                    width = (int) ViewDimensions.toPixels(((TimeRange) widget.getWidget()).getEnd(),((FlexLayoutView) widget.Qv.getWidget()).getBaseId(), ((FlexLayoutView) widget.Qv.getWidget()).getParentWidth() );
                    height = (int) ViewDimensions.toPixels(((TimeRange) widget.getWidget()).getStart(),((FlexLayoutView) widget.Qv.getWidget()).getBaseId(),((FlexLayoutView) widget.Qv.getWidget()).getParentHeight());
                }
                else {
                    View view = widget.getWidget();
                    view.measure(wSpec, hSpec);
                    width = view.getMeasuredWidth();
                    height = view.getMeasuredHeight();
                }
                // Both pixel sizes pass through CommonUtil.Wg before being stored under the widget
                // width and height keys.
                target.setTable(LuaWidget.ATTR_WIDGET_WIDTH, CommonUtil.Wg(width));
                target.setTable(LuaWidget.ATTR_WIDGET_HEIGHT, CommonUtil.Wg(height));
            }
        }
    }
}
