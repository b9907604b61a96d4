/*
 * Maps positions in a collection view to row views. findView checks that the position lies within
 * the data set's count, converts it to a data index, shifts that by the size of the preload list
 * when one exists, and reads the row state. Invisible rows yield null. Rows without a layout
 * holder get a fresh view from the outer view; the others have their widget rebound to the row's
 * table data and given a background. Any view returned is tagged with its position, also shifted
 * by the preload count.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

class WidgetViewFactory implements ViewLookup
{
    final CollectionView outer;
    
    WidgetViewFactory(final CollectionView outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public int resolveViewId(final int n) {
        // Delegates straight to the data set's index mapping, with no bounds check, unlike
        // findView.
        return ((ItemDataSet) CollectionView.getState(this.outer)).toDataIndex(n);
    }
    
    /**
     * A new array is built on each call, so a caller that changes it affects no other drawable.
     */
    public static float[] gradientStops() {
        return new float[] { 0.0f, 1.0f };
    }
    
    @Override
    public View findView(final int n) {
        View view = null;
        Drawable background = null;
        // Negative or too-large positions skip all work and return null, as does any position when
        // the count is zero.
        if (n >= 0 && n <= ((ItemDataSet) CollectionView.getState(this.outer)).getCount() - 1) {
            final int dataIndex = ((ItemDataSet) CollectionView.getState(this.outer)).toDataIndex(n);
            // For example, with 3 preload rows, data index 2 reads row 5.
            final WidgetState2 widgetState2 = ((ItemDataSet) CollectionView.getState(this.outer)).rowAt(CollectionView.getPreloadRows(this.outer) != null ? dataIndex + ((java.util.List) CollectionView.getPreloadRows(this.outer)).size() : dataIndex);
            if (widgetState2.isVisible) {
                if (widgetState2.layoutHolder == null) {
                    view = this.outer.createRowView(widgetState2);
                }
                else {
                    final GestureWidget gestureWidget = (GestureWidget)widgetState2.layoutHolder.hitTest(this.outer);
                    gestureWidget.setTable(LuaWidget.ATTR_WIDGET_ACCESSIBILITY_CONFIG, widgetState2.propsTable);
                    CollectionView.markFlexWidgetsStatic(this.outer, gestureWidget);
                    this.outer.bindRowView(null, ((LuaTable)widgetState2.tag).map, gestureWidget);
                    view = gestureWidget.getWidget();
                    if (view instanceof FlexLayoutView) {
                        final FlexLayoutView flexLayoutView = (FlexLayoutView)view;
                        flexLayoutView.setListItem(true);
                        if (!((ItemDataSet) CollectionView.getState(this.outer)).fixedHeight) {
                            flexLayoutView.setFixedWidth(((View) CollectionView.getRecyclerView(this.outer)).getMeasuredHeight());
                        }
                    }
                    // A skin for the row's data wins. Without one, the default selected skin is
                    // used only if its selected-state drawable is a RoundedShapeDrawable, else the
                    // background is null. With no default skin, a built-in gradient is made.
                    final SkinStyle skin = this.outer.getSkinForData((LuaTable)widgetState2.tag);
                    if (skin == null) {
                        if (((ItemDataSet) CollectionView.getState(this.outer)).defaultSelectedSkin != null) {
                            final Drawable selectionDrawable = ((ItemDataSet) CollectionView.getState(this.outer)).defaultSelectedSkin.buildDrawableState(true);
                            if (selectionDrawable instanceof RoundedShapeDrawable) {
                                background = (RoundedShapeDrawable)selectionDrawable;
                            }
                        }
                        else {
                            background = new RoundedShapeDrawable(180, new int[] { -16776961, -1 }, gradientStops());
                        }
                    }
                    else {
                        background = skin.buildBackground();
                    }
                    view.setBackgroundDrawable(background);
                }
            }
            if (view != null) {
                // The tag shifts the position n, not the mapped data index, so it can differ from
                // the row index read above.
                view.setTag(new Integer(CollectionView.getPreloadRows(this.outer) != null ? n + ((java.util.List) CollectionView.getPreloadRows(this.outer)).size() : n));
            }
        }
        return view;
    }
}
