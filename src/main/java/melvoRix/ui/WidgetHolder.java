package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solvavo.android.KonyMain;

import java.util.ArrayList;

/**
 * The adapter base of a segment widget shown in an item row (the cover flow): one item per entry of
 * the owner's flatItems, in order. An entry whose value is a section (ScopeFrame) is its header,
 * made by createItemView, or createEmptyView when that makes none; an entry whose value is a row
 * (ModuleBinding) shows its row widget's view. The row backgrounds come from the slot skins:
 * left the row skin, right the selected row's skin, top the section header skin, bottom the
 * footer skin. The view types are the row templates (a row's depth), then one for the headers.
 */
abstract class WidgetHolder extends BaseAdapter {

    final SegUIBase segment;
    final ArrayList<Object> templateKeys;

    WidgetHolder(SegUIBase segment, ArrayList<Object> templateKeys) {
        this.segment = segment;
        this.templateKeys = templateKeys;
    }

    /** The view of a section header; null when the section shows none. */
    protected abstract View createItemView(ScopeFrame item);

    /** The view shown for a section that has no header view of its own; null for none. */
    protected abstract View createEmptyView(ScopeFrame item);

    public SkinStyle getLeftSlot() {
        return null;
    }

    public SkinStyle getRightSlot() {
        return null;
    }

    public SkinStyle getTopSlot() {
        return null;
    }

    public SkinStyle getBottomSlot() {
        return null;
    }

    /** The background drawn behind the items; null for none. */
    public Drawable getPageBackground() {
        return null;
    }

    /**
     * Told by the view as it scrolls: the item at position moved by pixels in direction, and
     * whether it is still visible.
     */
    protected void onPageScrolled(int position, int direction, int pixels, boolean visible) {
    }

    @Override
    public int getCount() {
        return this.segment.flatItems != null ? this.segment.flatItems.size() : 0;
    }

    @Override
    public Object getItem(int index) {
        return this.segment.flatItems.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getViewTypeCount() {
        // One type per row template, and one for the headers.
        return Math.max(1, this.templateKeys.size()) + 1;
    }

    @Override
    public int getItemViewType(int index) {
        ScanState entry = this.segment.flatItems.get(index);
        if (entry.value instanceof ScopeFrame) {
            return Math.max(1, this.templateKeys.size());
        }
        // A row's depth is the number of its template among the owner's template keys.
        return entry.depth >= 0 && entry.depth < this.templateKeys.size() ? entry.depth : 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ScanState entry = this.segment.flatItems.get(index);
        View view;
        if (entry.value instanceof ScopeFrame) {
            ScopeFrame section = (ScopeFrame) entry.value;
            view = createItemView(section);
            if (view == null) {
                view = createEmptyView(section);
            }
            if (view == null) {
                // The view still needs an item here: an empty one of no size.
                view = convertView != null && !(convertView instanceof ViewGroup) ? convertView : new View(KonyMain.getActContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                return view;
            }
            SkinStyle header = getTopSlot();
            if (header != null) {
                view.setBackgroundDrawable(header.buildDrawable());
            }
        } else {
            ModuleBinding row = (ModuleBinding) entry.value;
            view = row.handler.getWidget();
            // A row widget's view lives in one parent at a time.
            if (view.getParent() instanceof ViewGroup && view.getParent() != parent) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            SkinStyle normal = getLeftSlot();
            SkinStyle selected = getRightSlot();
            if (normal != null || selected != null) {
                StateListDrawable background = new StateListDrawable();
                if (selected != null) {
                    background.addState(CoverFlowView2.STATE_SELECTED_SET, selected.buildDrawable());
                }
                if (normal != null) {
                    background.addState(new int[0], normal.buildDrawable());
                }
                view.setBackgroundDrawable(background);
            }
        }
        return view;
    }
}
