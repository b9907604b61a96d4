package melvoRix.ui;

public class BaseLayoutHelper {
    public static BaseLayoutHelper forMode(int arg0) {
        return null;
    }

    public void measure(FlexLayoutView arg0) {
    }

    public static BaseLayoutHelper create(int arg0) {
        return null;
    }

    public void relayoutView(FlexLayoutManager arg0, android.view.View arg1, int arg2, int arg3) {
    }

    public Object layoutAfterChange(FlexLayoutManager arg0, androidx.recyclerview.widget.RecyclerView.Recycler arg1, androidx.recyclerview.widget.RecyclerView.State arg2, android.graphics.Rect arg3, java.util.ArrayList arg4, android.util.SparseArray arg5, int arg6, int arg7, int[] arg8) {
        return null;
    }

    public Object layoutAll(FlexLayoutManager arg0, androidx.recyclerview.widget.RecyclerView.Recycler arg1, androidx.recyclerview.widget.RecyclerView.State arg2, android.graphics.Rect arg3, java.util.ArrayList arg4, android.util.SparseArray arg5) {
        return null;
    }

    public void relayoutPosition(FlexLayoutManager arg0, androidx.recyclerview.widget.RecyclerView.Recycler arg1, android.graphics.Rect arg2, android.util.SparseArray arg3, int arg4, java.util.ArrayList arg5) {
    }

    // Per-child hooks the layout helpers override (params, previous sibling, reference size).
    protected void measureHorizontal(ChildContainer container, android.view.View view, WidgetLayoutParams params, android.view.View previous, long units) {
    }

    protected void positionVertical(ChildContainer container, android.view.View view, WidgetLayoutParams params, android.view.View previous, long units) {
    }

    protected void computeVerticalOffset(ChildContainer container, android.view.View view, WidgetLayoutParams params, android.view.View previous, long units) {
    }

    protected void applyBounds(ChildContainer container, android.view.View view, WidgetLayoutParams params, android.view.View previous, long units) {
    }

    protected void computeWidthSpec(ChildContainer container, android.view.View view, WidgetLayoutParams params, long units) {
    }

    protected void computeHeightSpec(ChildContainer container, android.view.View view, WidgetLayoutParams params, long units) {
    }

    protected void computeRightEdge(ChildContainer container, android.view.View view, WidgetLayoutParams params, android.view.View previous, long units) {
    }

    // Units that a child's dimensions are resolved in: the container's base unit.
    protected long getReferenceSize(ChildContainer container, android.view.View child) {
        return container.getBaseId();
    }

    // Computes the child's width and height specs, then has the container measure it.
    protected void measureChild(ChildContainer container, android.view.View child, WidgetLayoutParams params, long units) {
        computeWidthSpec(container, child, params, units);
        computeHeightSpec(container, child, params, units);
        container.measureChild(child, params);
    }

    // A height given in percent depends on the parent's height, so the parent cannot wrap it.
    protected boolean fillsParentHeight(ChildContainer container, android.view.View child, WidgetLayoutParams params, long units) {
        if (params.marginRight == 9221120237041090560L) {
            return false;
        }
        long unit = ViewDimensions.getUnit(params.marginRight);
        return unit == ViewDimensions.PERCENT_UNIT || (unit == 0L && units == ViewDimensions.PERCENT_UNIT);
    }

    // Attaches a recycled item view to the list and measures it.
    public void addAndMeasureView(FlexLayoutManager host, android.view.View view, WidgetLayoutParams params, long units) {
        host.addView(view);
        measureChild(host, view, params, units);
    }

    // Places an item view at its cached bounds.
    public void layoutView(FlexLayoutManager host, android.view.View view, WidgetLayoutParams params, android.graphics.Rect bounds) {
        host.layoutDecorated(view, bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void layoutStart(FlexLayoutView arg0) {
    }

    public void layoutEnd(FlexLayoutView arg0) {
    }

    public int adjustHeight(FlexLayoutView arg0, int arg1) {
        return arg1;
    }
}
