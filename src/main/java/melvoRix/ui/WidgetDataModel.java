package melvoRix.ui;

import java.util.ArrayList;

/**
 * The rows of a list widget (ListWidget and its recycler adapters), in sections: each section has
 * an optional header row and its item rows, all in one flat run of adapter positions (the header
 * first). A header's position maps to row -1 of its section. Besides the rows it keeps what the
 * adapters read: the templates by view type, the selection (selectionBehavior 0 none, 1 single,
 * 2 multiple), the row skins and the animations of rows coming into view.
 */
public class WidgetDataModel {
    /** One section: its header row (or null) and its item rows. */
    public static class Section {
        public WidgetState header;
        public final ArrayList<WidgetState> rows = new ArrayList<>();
    }

    public final ArrayList<Section> sections = new ArrayList<>();
    private final ArrayList<GestureWidget> templates = new ArrayList<>();

    /** 0 no selection, 1 a single selected row, 2 any number of selected rows. */
    public int selectionBehavior;
    /** The row selected last in single selection. */
    public WidgetState lastSelectedItem;
    public boolean highlightFocusedRow;
    /** The row the focus skin stays on while highlightFocusedRow is set; -1 when none. */
    public int focusedSection = -1;
    public int focusedRow = -1;
    /** Rows hidden from accessibility while their animator runs. */
    public boolean accessibilityHideEnabled;
    /** Rows keep a fixed height: the item views are not re-measured to the list's height. */
    public boolean initialized;
    /** The animations of a row coming into view (first) and leaving it (second). */
    public Object firstKey;
    public Object secondKey;
    /** Passed to a template's findGestureTarget when a row view is made from it. */
    public boolean templateContext;

    public SkinStyle rowSkin;
    public SkinStyle alternateRowSkin;
    public SkinStyle focusSkin;
    public SkinStyle pressedSkin;
    public SkinStyle sectionHeaderSkin;

    /** The number of adapter positions: every header and every row. */
    public int getTotalCount() {
        int count = 0;
        for (Section section : this.sections) {
            count += (section.header != null ? 1 : 0) + section.rows.size();
        }
        return count;
    }

    /** The section and row of a flat position (row -1 for a section header), or null when out of range. */
    public int[] getSectionAndRow(int position) {
        if (position < 0) {
            return null;
        }
        int remaining = position;
        for (int index = 0; index < this.sections.size(); index++) {
            Section section = this.sections.get(index);
            if (section.header != null) {
                if (remaining == 0) {
                    return new int[]{index, -1};
                }
                remaining--;
            }
            int size = section.rows.size();
            if (remaining < size) {
                return new int[]{index, remaining};
            }
            remaining -= size;
        }
        return null;
    }

    /** The flat position of a section's row (row -1: its header), or -1 when there is none. */
    public int getFlatPosition(int section, int row) {
        if (section < 0 || section >= this.sections.size()) {
            return -1;
        }
        int position = 0;
        for (int i = 0; i < section; i++) {
            Section before = this.sections.get(i);
            position += (before.header != null ? 1 : 0) + before.rows.size();
        }
        Section target = this.sections.get(section);
        if (row == -1) {
            return target.header != null ? position : -1;
        }
        if (row < 0 || row >= target.rows.size()) {
            return -1;
        }
        return position + (target.header != null ? 1 : 0) + row;
    }

    /** The header or row at a flat position, or null. */
    public WidgetState getItemAt(int position) {
        int[] path = getSectionAndRow(position);
        if (path == null) {
            return null;
        }
        Section section = this.sections.get(path[0]);
        return path[1] == -1 ? section.header : section.rows.get(path[1]);
    }

    public WidgetState getItem(int position) {
        return getItemAt(position);
    }

    /** The flat position of a header or row, or -1 when it is no longer in the model. */
    public int indexOf(WidgetState item) {
        int position = 0;
        for (Section section : this.sections) {
            if (section.header != null) {
                if (section.header == item) {
                    return position;
                }
                position++;
            }
            int row = section.rows.indexOf(item);
            if (row != -1) {
                return position + row;
            }
            position += section.rows.size();
        }
        return -1;
    }

    /** Moves a row, given by section and row, to another place; headers do not move. */
    public void moveData(int[] from, int[] to) {
        if (from == null || to == null || from[1] < 0 || to[1] < 0) {
            return;
        }
        WidgetState row = this.sections.get(from[0]).rows.remove(from[1]);
        this.sections.get(to[0]).rows.add(to[1], row);
    }

    /** The view type of a position: the index of its row's template. */
    public int getViewType(int position) {
        WidgetState item = getItemAt(position);
        if (item == null) {
            return -1;
        }
        int type = this.templates.indexOf(item.layoutHelper);
        if (type < 0) {
            this.templates.add(item.layoutHelper);
            type = this.templates.size() - 1;
        }
        return type;
    }

    /** A header or row whose template has the view type. */
    public WidgetState getItemForViewType(int viewType) {
        if (viewType < 0 || viewType >= this.templates.size()) {
            return null;
        }
        GestureWidget template = this.templates.get(viewType);
        for (Section section : this.sections) {
            if (section.header != null && section.header.layoutHelper == template) {
                return section.header;
            }
            for (WidgetState row : section.rows) {
                if (row.layoutHelper == template) {
                    return row;
                }
            }
        }
        return null;
    }
}
