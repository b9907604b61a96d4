package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The rows of a collection widget, in sections, with what its adapter needs: the row templates by
 * view type, the selection (mode 0 none, 1 single, 2 multiple), the default skins and the
 * animations of rows entering and leaving.
 */
public class ItemDataSet {
    public int mode;
    public boolean multiSelect;
    public boolean fixedHeight;
    public int rangeStart = -1;
    public int rangeEnd = -1;
    public WidgetState2 selectedItem;
    public SkinStyle defaultNormalSkin;
    public SkinStyle defaultPressedSkin;
    public SkinStyle defaultFocusSkin;
    public SkinStyle defaultDisabledSkin;
    public SkinStyle defaultSelectedSkin;
    public Object enterAnimation;
    public Object exitAnimation;
    public final ArrayList<ArrayList<WidgetState2>> sections = new ArrayList<>();
    private final ArrayList<GestureWidget> templates = new ArrayList<>();
    private final LuaWidget owner;

    public ItemDataSet(LuaWidget owner) {
        this.owner = owner;
    }

    public int getCount() {
        int count = 0;
        for (ArrayList<WidgetState2> rows : this.sections) {
            count += rows.size();
        }
        return count;
    }

    /** The section and row of a flat position, or null when it is out of range. */
    public int[] getIndexPath(int position) {
        if (position < 0) {
            return null;
        }
        int remaining = position;
        for (int section = 0; section < this.sections.size(); section++) {
            int size = this.sections.get(section).size();
            if (remaining < size) {
                return new int[]{section, remaining};
            }
            remaining -= size;
        }
        return null;
    }

    /** The flat position of a section and row, or -1. */
    public int positionOf(int section, int row) {
        if (section < 0 || section >= this.sections.size() || row < 0 || row >= this.sections.get(section).size()) {
            return -1;
        }
        int position = row;
        for (int i = 0; i < section; i++) {
            position += this.sections.get(i).size();
        }
        return position;
    }

    /** The flat position of a row, or -1 when it is no longer in the set. */
    public int indexOf(WidgetState2 item) {
        int position = 0;
        for (ArrayList<WidgetState2> rows : this.sections) {
            int row = rows.indexOf(item);
            if (row != -1) {
                return position + row;
            }
            position += rows.size();
        }
        return -1;
    }

    public WidgetState2 getItem(int position) {
        int[] path = getIndexPath(position);
        return path == null ? null : this.sections.get(path[0]).get(path[1]);
    }

    public WidgetState2 rowAt(int position) {
        return getItem(position);
    }

    /** Exchanges two rows given by section and row. */
    public void swapIndices(int[] first, int[] second) {
        if (first == null || second == null) {
            return;
        }
        if (first[0] == second[0]) {
            Collections.swap(this.sections.get(first[0]), first[1], second[1]);
        } else {
            WidgetState2 row = this.sections.get(first[0]).get(first[1]);
            this.sections.get(first[0]).set(first[1], this.sections.get(second[0]).get(second[1]));
            this.sections.get(second[0]).set(second[1], row);
        }
    }

    /** The view type of a row: the index of its template. */
    public int getViewType(int position) {
        WidgetState2 row = getItem(position);
        if (row == null) {
            return -1;
        }
        int type = this.templates.indexOf(row.layoutHolder);
        if (type < 0) {
            this.templates.add(row.layoutHolder);
            type = this.templates.size() - 1;
        }
        return type;
    }

    /** A row whose template has the view type. */
    public WidgetState2 getItemForType(int viewType) {
        if (viewType < 0 || viewType >= this.templates.size()) {
            return null;
        }
        GestureWidget template = this.templates.get(viewType);
        for (ArrayList<WidgetState2> rows : this.sections) {
            for (WidgetState2 row : rows) {
                if (row.layoutHolder == template) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Makes the collection the parent of a row's widget. */
    public void bindWidget(GestureWidget widget) {
        if (widget != null) {
            widget.setParent(this.owner);
        }
    }
}
