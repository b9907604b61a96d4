/*
 * A vertical LinearLayout of ListItemWidget rows that keeps the items list and its child views in
 * the same order, so add, insert and remove act on both. Selection lives in each item's checked
 * state: getSelectedIndexes rebuilds the index array from it, and setSelectedIndexes pushes
 * indexes back into the items. getView returns this layout, or, once forceWrap or a fixed height
 * is set, a scroll view that is built once around it and then reused. Bulk setters push one value
 * into every current item. setHeight reuses the scroll params that applyHeight creates once the
 * wrapper exists.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyMain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class CollapsibleWidget extends LinearLayout implements PlatformViewCallbacks, ItemCollection, TimeRange, CanvasComponent {
    /**
     * Created only by applyHeight, and only when the scroll wrapper already exists; setHeight
     * resizes the wrapper through it.
     */
    private LinearLayout.LayoutParams scrollParams;
    private boolean heightSet;
    /**
     * Built lazily by getView; from then on it is the view handed out instead of this layout.
     */
    private TwoDScrollView scrollView;
    private boolean enabled;
    /**
     * Positions in items, rebuilt by getSelectedIndexes and replaced by setSelectedIndexes.
     */
    int[] selectedIndexes = null;
    private boolean singleSelect = false;
    boolean locked = false;
    private Context context;
    StateStore stateListener = null;
    boolean fullHeight;
    /**
     * Same order as the child views, so an index here is also a child index for addView and
     * removeViewAt.
     */
    ArrayList<ListItemWidget> items = new ArrayList<ListItemWidget>();
    /**
     * Params this widget applies to itself in applyLayoutParams; setWeight and setFullHeight
     * change them first.
     */
    LinearLayout.LayoutParams itemParams = null;
    /**
     * Running totals for left, top, right and bottom; addPadding adds to them instead of replacing
     * them.
     */
    private int[] padding = new int[] {
            0, 0, 0, 0
    };
    private int[] margin = new int[] {
            0, 0, 0, 0
    };
    boolean layoutLocked = false;
    /**
     * -1 means no fixed height; a value of zero or more makes getView return the scroll wrapper.
     */
    private int fixedHeight = -1;
    final static public int LAYOUT_MODE_NONE = 0;
    final static public int LAYOUT_MODE_ONE = 1;
    static public int LAYOUT_MODE_TWO;
    static public int LAYOUT_MODE_FOUR;
    boolean forceWrap = false;

    static public int SELECT_MODE = 1;
    static public int ALIGN_CENTER_MODE;
    static public int sharedCounter = 0;

    static {
        CollapsibleWidget.LAYOUT_MODE_TWO = 21;
        CollapsibleWidget.LAYOUT_MODE_FOUR = 19;
        CollapsibleWidget.ALIGN_CENTER_MODE = 17;
        CollapsibleWidget.sharedCounter = 0;
    }

    public CollapsibleWidget(final Context context) {
        super(context);
        this.context = context;
        this.fullHeight = false;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
        this.itemParams = new LinearLayout.LayoutParams(-1, -2);
        // Orientation 1 is VERTICAL and gravity 48 is Gravity.TOP, so rows stack from the top.
        this.setOrientation(1);
        this.setGravity(48);
        this.setDrawingCacheEnabled(false);
    }

    @Override
    public void addMargin(final int[] array) {
        // Margins accumulate per side, so adding {2,0,2,0} twice stores {4,0,4,0}; MarginHelper
        // receives only the new increment.
        for (int i = 0; i < 4; ++i) {
            this.margin[i] += array[i];
        }
        MarginHelper.applyPaddingOrMargins(array, (View)this, this.itemParams);
    }
    @Override
    public void applyVisibility(final int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public long getStart() {
        return ResourceSettings.lookupLongResource("TabHeight");
    }
    @Override
    public void addPadding(final int[] array) {
        // Each call adds to the stored totals and then reapplies all four, so {4,4,4,4} followed
        // by {1,0,0,0} pads 5,4,4,4.
        for (int i = 0; i < 4; ++i) {
            final int[] padding = this.padding;
            padding[i] += array[i];
        }
        this.setPadding(this.padding[0], this.padding[1], this.padding[2], this.padding[3]);
    }


    @Override
    public void markForceWrap() {
        this.forceWrap = true;
    }
    @Override
    public View getView() {
        // Publishes the current selection under ImageWidget.SELECTED_INDICES every time the view
        // is requested.
        if (this.stateListener != null) {
            this.stateListener.updateState(ImageWidget.SELECTED_INDICES, this.getSelectedIndexes());
        }
        if (this.forceWrap || this.fixedHeight >= 0) {
            // Built once: this layout goes into a BoxLayout inside the scroll view, and later
            // calls return the same wrapper.
            if (this.scrollView == null) {
                this.scrollView = new TwoDScrollView(KonyMain.getActContext());
                this.scrollView.setScrollContainer(true);
                this.scrollView.setScrollMode(2);
                final ViewGroup viewGroup = new BoxLayout(this.context);
                viewGroup.addView((View)this);
                this.scrollView.addView((View)viewGroup);
            }
            return (View)this.scrollView;
        }
        return (View)this;
    }

    @Override
    public void relayout() {
        this.forceLayout();
    }

    @Override
    public void applyStyle(final SkinStyle skinStyle, final SkinStyle skinStyle2, final SkinStyle skinStyle3) {
        // The second style goes to the disabled state and the third to the normal state, so the
        // argument order is not the state order.
        for (final ListItemWidget e : this.getItems()) {
            e.setSelectedAction(skinStyle);
            e.setNormalAction(skinStyle3);
            e.setDisabledAction(skinStyle2);
        }
    }


    @Override
    public String getWidgetType() {
        return "KonyCollapsibleWidget";
    }

    public void setSingleSelect(final boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    /**
     * Reports single-select mode, in which setSelectedIndexes keeps only the first index.
     */
    static boolean allowsSelection(CollapsibleWidget widget) {
        return widget.singleSelect;
    }

    @Override
    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    @Override
    public void reset() {
    }

    public void setItemValue(final Object primaryValue) {
        // Every item gets the same value and reapplies it at once through callApplyValue.
        for (final ListItemWidget e : this.getItems()) {
            e.setPrimaryValue(primaryValue);
            ListItemWidget.callApplyValue(e);
        }
    }


    @Override
    public void setAnimated(final boolean b) {
    }



    @Override
    public void removeItem(final int index) {
        // Indexes at or past the item count are ignored. Otherwise the item leaves the list and
        // the child at the same position, and is then destroyed.
        if (index < this.getItems().size()) {
            final ListItemWidget section = this.items.remove(index);
            this.removeViewAt(index);
            section.destroy();
        }
    }

    public void insertItem(final ListItemWidget section, final int index) {
        // Null items and items already present are skipped, so each item appears only once; index
        // must lie in 0..size for both inserts.
        if (section != null && !this.items.contains(section)) {
            this.items.add(index, section);
            this.addView(section.createView(), index);
        }
    }

    public void setFullHeight(final boolean fullHeight) {
        // Only true changes the params, to a MATCH_PARENT height; false records the flag but
        // leaves the height as it was.
        if (fullHeight) {
            this.itemParams.height = -1;
        }
        this.fullHeight = fullHeight;
    }

    @Override
    public int[] getSelectedIndexes() {
        // Two passes: the first counts checked items to size the array, the second records their
        // positions. For example, checked states false, true, true give [1, 2].
        int n = 0;
        final Iterator<ListItemWidget> iterator = this.getItems().iterator();
        while (iterator.hasNext()) {
            if (ListItemWidget.isChecked(iterator.next())) {
                ++n;
            }
        }
        this.selectedIndexes = new int[n];
        int n2 = 0;
        int n3 = 0;
        for (final ListItemWidget e : this.getItems()) {
            if (ListItemWidget.isChecked(e)) {
                this.selectedIndexes[n2] = n3;
                ++n2;
            }
            ++n3;
        }
        return this.selectedIndexes;
    }

    public void applyLayoutParams() {
        // While layoutLocked is set, the stored params are never applied.
        if (this.layoutLocked) {
            return;
        }
        super.setLayoutParams((android.view.ViewGroup.LayoutParams)this.itemParams);
    }
    @Override
    public void takeFocus() {
        // Touch-mode focus is enabled just long enough for requestFocus to take effect, then
        // turned off again.
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        this.setFocusableInTouchMode(false);
    }
    @Override
    public void cleanup() {
        // Destroys each item but leaves it in the list and among the children.
        if (this.items != null) {
            final Iterator<ListItemWidget> iterator = this.items.iterator();
            while (iterator.hasNext()) {
                iterator.next().destroy();
            }
        }
    }


    @Override
    public boolean isWidgetEnabled() {
        return this.enabled;
    }

    @Override
    public void removeItemById(final String s) {
        // iterate over a copy so that removing from the list does not break the loop
        for (final ListItemWidget section : new ArrayList<ListItemWidget>(this.getItems())) {
            // Every item whose key equals the id is removed, duplicates included; Objects.equals
            // lets a null id match items with null keys.
            if (Objects.equals(section.key, s)) {
                this.items.remove(section);
                this.removeView(section.createView());
                section.destroy();
            }
        }
    }

    public void addItem(final ListItemWidget section) {
        // Appends at the end of both the list and the children; null or already-present items are
        // ignored.
        if (section != null && !this.items.contains(section)) {
            this.items.add(section);
            this.addView(section.createView());
        }
    }

    @Override
    public void setWidgetEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public long getEnd() {
        return ResourceSettings.lookupLongResource("TabWidth");
    }

    @Override
    public void setStyle(final StateStore stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Looks up the android.R.id.title TextView in item n's view and sets its text; n must be a
     * valid item index.
     */
    @Override
    public void setItemTitle(final String text, final int n) {
        ((TextView)this.items.get(n).createView().findViewById(android.R.id.title)).setText((CharSequence)text);
    }

    public ArrayList<ListItemWidget> getItems() {
        return this.items;
    }

    @Override
    public void setSelectedIndexes(final int[] selectedIndexes) {
        // In single-select mode only the first given index is kept, so the array needs at least
        // one element.
        if (this.singleSelect) {
            this.selectedIndexes = new int[] {
                selectedIndexes[0]
            };
        }
        else {
            this.selectedIndexes = selectedIndexes;
        }
        final int size = this.items.size();
        // First pass: select every index that falls inside the item range.
        for (int i = 0; i < this.selectedIndexes.length; ++i) {
            final int n = this.selectedIndexes[i];
            if (n < size) {
                this.items.get(n).setSelected(true);
            }
        }
        // Second pass: walk the items with a pointer into the indexes, which must be ascending.
        // For example, indexes [0, 2] over four items keep items 0 and 2 selected and deselect any
        // checked item 1 or 3.
        int n2 = 0;
        for (int j = 0; j < size; ++j) {
            if (n2 < this.selectedIndexes.length && j == this.selectedIndexes[n2]) {
                if (!ListItemWidget.isChecked(this.items.get(j))) {
                    this.items.get(j).setSelected(true);
                }
                ++n2;
            }
            else if (ListItemWidget.isChecked(this.items.get(j))) {
                this.items.get(j).setSelected(false);
            }
        }
    }

    @Override
    public void setHeight(final int fixedHeight) {
        // Stores the height for getView and applyHeight. If the wrapper exists, it is resized at
        // once and a LayoutRequester is posted to run after the current pass.
        this.heightSet = true;
        this.fixedHeight = fixedHeight;
        if (this.scrollView != null) {
            this.scrollParams.height = fixedHeight;
            this.scrollView.setLayoutParams((android.view.ViewGroup.LayoutParams)this.scrollParams);
            this.post((Runnable)new LayoutRequester(this));
        }
    }
    @Override
    public void setVisible(final boolean b) {
        // 8 is GONE, so a hidden widget takes no space.
        super.setVisibility(b ? 0 : 8);
    }

    @Override
    public void setWeight(final float n) {
        // Width 0 plus a weight lets the parent LinearLayout share space by weight.
        this.itemParams.width = 0;
        this.itemParams.weight = n;
    }
    @Override
    public void applyHeight() {
        this.applyLayoutParams();
        if (this.scrollView != null) {
            // Fresh params on each call: MATCH_PARENT width and the fixed height, which is -1 if
            // none was set.
            this.scrollParams = new LinearLayout.LayoutParams(-1, -2);
            this.scrollParams.height = this.fixedHeight;
            this.scrollView.setLayoutParams((android.view.ViewGroup.LayoutParams)this.scrollParams);
        }
    }

    public void setItemIndex(final int alignMode) {
        // Only items present now receive the mode; items added later keep their own.
        for (final ListItemWidget e : this.getItems()) {
            e.setAlignMode(alignMode);
        }
    }

    public void setItemExtra(final Object secondaryValue) {
        // Every item gets the same secondary value and reapplies it at once.
        for (final ListItemWidget section : this.getItems()) {
            section.setSecondaryValue(secondaryValue);
            ListItemWidget.callApplyValue(section);
        }
    }

    public void setItemHeight(final int layoutMode) {
        for (final ListItemWidget e : this.getItems()) {
            e.setLayoutMode(layoutMode);
        }
    }
}
