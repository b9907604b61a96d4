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
}
