/*
 * Table widget that keeps an ordered list of GridRow objects alongside its child views. An
 * optional header view sits at child 0, so a row's child position is its row index plus one.
 * Selection works in single mode, tracked by selectedView, or multi mode, tracked by selectedRows,
 * and a valid add, insert or remove clears it before indices shift. Cells made by createCell and
 * createHeaderCell are kept in cells so that the style and color setters can restyle existing
 * ones. Padding is stored unscaled and rescaled by setLevel, and the layout parameters collected
 * by the setters are attached by initialize.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

public class DataGrid extends TableLayout implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener, TimeRange, ViewStateControl {
    public static final int GRAVITY_TOP_END = 53;
    public static final int GRAVITY_BOTTOM_START = 83;
    private static final String DOTTED_STYLE = "dotted";
    public static final int GRAVITY_CENTER_START = 19;
    public static final int GRAVITY_BOTTOM_END = 85;
    public static final int GRAVITY_TOP_START = 51;
    public static final int SELECTION_MULTIPLE = 2;
    public static final int GRAVITY_CENTER = 17;
    public static final int GRAVITY_TOP_CENTER = 49;
    public static final int GRAVITY_CENTER_BOTTOM = 81;
    private static final String LOG_TAG = "KonyDataGrid";
    public static final int GRAVITY_CENTER_END = 21;
    public static final int SELECTION_SINGLE = 1;
    /**
     * In single mode this is the selected row's layout; in multi mode it is the row most recently
     * toggled, whether or not it is still selected.
     */
    private LinearLayout selectedView;
    private int rowBackgroundColor;
    private int scalePercent;
    /**
     * Every LineView made by createCell or createHeaderCell, so that setRowStyle and
     * setRowBackgroundColor can update cells already on screen.
     */
    private ArrayList<LineView> cells;
    private ArrayList<LinearLayout> selectedRows;
    TouchListener touchListener;
    private DataTable header;
    android.view.View.OnClickListener rowClickListener;
    private SkinStyle skin = null;
    private SkinStyle rowSkin = null;
    private SkinStyle alternateRowSkin = null;
    private Drawable separatorDrawable = null;
    private Drawable separatorDrawableAlt = null;
    /**
     * Padding in effect, in left, top, right, bottom order: basePadding scaled by the last
     * setLevel percentage.
     */
    private int[] padding = new int[]{0, 0, 0, 0};
    /**
     * Unscaled padding from setPadding; while it is null, setLevel leaves padding unchanged.
     */
    private Rect basePadding = null;
    private Vector<MenuEntry> contextMenuItems = new Vector();
    private Dispatchable menuListener = null;
    private ArrayList<GridRow> rows = new ArrayList();
    /**
     * 1 matches SELECTION_SINGLE and 2 matches SELECTION_MULTIPLE.
     */
    private int selectionMode = 1;
    boolean initialized = false;
    private int borderStyle = 0;
    /**
     * Written by setVisibleFlag and returned by isActive.
     */
    private boolean scrollable = false;
    Context context;
    FocusClickListener rowFactory;
    /**
     * Edited in place by the layout setters and attached to this view only in initialize.
     */
    private LayoutParams layoutParams;

    public DataGrid(Context ctx) {
        super(ctx);
        this.context = ctx;
        this.rowFactory = new FocusClickListener(this);
        this.setOnCreateContextMenuListener(this);
        // -2 is WRAP_CONTENT for both width and height.
        this.layoutParams = new LayoutParams(-2, -2);
        this.separatorDrawable = new RoundedShapeDrawable(-7829368);
        this.separatorDrawableAlt = new RoundedShapeDrawable(-7829368);
    }

    // Accessors used by the row and header classes.
    static int[] getPadding(DataGrid grid) {
        return grid.padding;
    }

    static View newHeaderCell(DataGrid grid) {
        return grid.createHeaderCell();
    }

    static SkinStyle getAlternateRowSkin(DataGrid grid) {
        return grid.alternateRowSkin;
    }

    static View newCell(DataGrid grid, int row) {
        return grid.createCell(row);
    }

    static SkinStyle getRowSkin(DataGrid grid) {
        return grid.rowSkin;
    }

    static void toggleRowSelection(DataGrid grid, View view) {
        grid.toggleSelection(view);
    }

    static SkinStyle getSkin(DataGrid grid) {
        return grid.skin;
    }

    static Drawable getSeparatorDrawableAlt(DataGrid grid) {
        return grid.separatorDrawableAlt;
    }

    static Drawable getSeparatorDrawable(DataGrid grid) {
        return grid.separatorDrawable;
    }

    /**
     * Unmarks and repaints the current selection. Single mode touches only selectedView, while
     * multi mode walks selectedRows, so it needs the list created by setSelectionMode(true).
     */
    private void clearSelection() {
        if (this.selectionMode == 1) {
            if (this.selectedView != null) {
                // Each row layout carries its GridRow as its view tag, which is how the selection
                // fields map back to rows.
                GridRow row = (GridRow)this.selectedView.getTag();
                row.applyNormalSkin();
                GridRow.setSelected(row, false);
                this.selectedView = null;
            }
        } else {
            this.selectedView = null;
            Iterator layoutIterator = this.selectedRows.iterator();

            while(layoutIterator.hasNext()) {
                LinearLayout ll = (LinearLayout)layoutIterator.next();
                GridRow row = (GridRow)ll.getTag();
                row.applyNormalSkin();
                GridRow.setSelected(row, false);
            }

            this.selectedRows.clear();
        }

    }

    /**
     * Creates a LineView with the current border style and row color, registers it in cells for
     * later restyling, and returns its container view.
     */
    private View createCell(int row) {
        LineView rowView = new LineView(this.context);
        if (this.cells == null) {
            this.cells = new ArrayList();
        }

        this.cells.add(rowView);
        rowView.setOrientation(2);
        // A row color of 0 means unset and falls back to the same default color the separators
        // start with.
        rowView.setColor(this.rowBackgroundColor == 0 ? -7829368 : this.rowBackgroundColor);
        rowView.setThickness(1);
        rowView.setDashed(this.borderStyle);
        rowView.attach();
        return rowView.getContainer();
    }

    /**
     * In multi mode a selected row is removed from selectedRows and repainted normal, and an
     * unselected row is added and painted selected. In single mode, tapping the selected row does
     * nothing, and tapping another row first unmarks the previous one. Example: in single mode
     * with row 2 selected, tapping row 5 repaints row 2 normal, and selectedView becomes row 5.
     */
    private void toggleSelection(View row) {
        GridRow gRow = (GridRow)row.getTag();
        if (GridRow.isSelected(gRow)) {
            if (this.selectionMode == 2) {
                this.selectedRows.remove(row);
                gRow.applyNormalSkin();
                GridRow.setSelected(gRow, false);
                this.selectedView = (LinearLayout)row;
            }
        } else {
            if (this.selectionMode == 2) {
                this.selectedRows.add((LinearLayout)row);
            } else if (this.selectedView != null) {
                GridRow prev = (GridRow)this.selectedView.getTag();
                GridRow.setSelected(prev, false);
                prev.applyNormalSkin();
            }

            this.selectedView = (LinearLayout)row;
            gRow.applySelectedSkin();
            GridRow.setSelected(gRow, true);
        }

    }

    /**
     * Like createCell but with orientation 1 and full width; used for header cells.
     */
    private View createHeaderCell() {
        LineView rowView = new LineView(this.context);
        if (this.cells == null) {
            this.cells = new ArrayList();
        }

        this.cells.add(rowView);
        rowView.setOrientation(1);
        rowView.setColor(this.rowBackgroundColor == 0 ? -7829368 : this.rowBackgroundColor);
        rowView.setThickness(1);
        rowView.setDashed(this.borderStyle);
        rowView.setFullWidth(true);
        rowView.attach();
        return rowView.getContainer();
    }

    /**
     * true gives MATCH_PARENT (-1), false gives WRAP_CONTENT (-2).
     */
    public void setWidthMatchParent(boolean value) {
        this.layoutParams.width = value ? -1 : -2;
    }

    /**
     * Returns the long resource "DataGridHeight" for the TimeRange interface.
     */
    @Override
    public long getStart() {
        return ResourceSettings.lookupLongResource("DataGridHeight");
    }

    /**
     * Only the exact string "dotted" selects dashed style 1. Any other value, including null,
     * gives 0, and every cell already created is updated.
     */
    public void setRowStyle(String style) {
        this.borderStyle = 0;
        if (Objects.equals(style, "dotted")) {
            this.borderStyle = 1;
        }

        if (this.cells != null) {
            Iterator cellIterator = this.cells.iterator();

            while(cellIterator.hasNext()) {
                LineView o = (LineView)cellIterator.next();
                o.setDashed(this.borderStyle);
            }
        }

    }

    public void setMenuListener(Dispatchable eventListener) {
        this.menuListener = eventListener;
    }

    public void setHeightMatchParent(boolean value) {
        this.layoutParams.height = value ? -1 : -2;
    }

    /**
     * Copies the first four entries, so the array needs at least four. The copy in basePadding is
     * what setLevel scales from, and nothing reaches the cells until applyPadding or setLevel
     * runs.
     */
    public void setPadding(int[] padding) {
        for(int i = 0; i < 4; ++i) {
            this.padding[i] = padding[i];
        }

        this.basePadding = new Rect();
        this.basePadding.left = padding[0];
        this.basePadding.top = padding[1];
        this.basePadding.right = padding[2];
        this.basePadding.bottom = padding[3];
    }

    /**
     * Selection is cleared first because row indices are about to shift. An out-of-range index
     * throws from ArrayList.remove before any view changes.
     */
    public void removeRow(int row) {
        this.clearSelection();
        GridRow gRow = (GridRow)this.rows.remove(row);
        // Renumbers from the removed position onward. Example: removing row 1 of 4 gives old rows
        // 2 and 3 the indices 1 and 2.
        this.updateRowIndices(row);
        this.removeView(gRow.getRowView());
    }

    @Override
    public String getWidgetName() {
        return "KonyDataGrid";
    }

    public void setRowBackgroundColor(int color) {
        this.rowBackgroundColor = color;
        if (this.cells != null) {
            Iterator cellIterator = this.cells.iterator();

            while(cellIterator.hasNext()) {
                LineView cell = (LineView)cellIterator.next();
                cell.setColor(color);
            }
        }

    }

    /**
     * The header goes in at child 0, which is the offset insertRow relies on.
     */
    public void setHeader(DataTable header) {
        this.header = header;
        this.addView(header.buildView(), 0);
    }

    /**
     * Needs the layout params to be present, as they are after initialize. Each TitleLabel cell
     * gets a height of width divided by its row's cell count, using integer division: 300 over 3
     * cells gives 100.
     */
    public void setColumnWidth(int width) {
        this.getLayoutParams().width = width;
        for (GridRow row : this.rows) {
            if (GridRow.getCellViews(row) == null) {
                continue;
            }
            for (View cell : (Collection<View>) GridRow.getCellViews(row).values()) {
                if (cell instanceof TitleLabel) {
                    TitleLabel label = (TitleLabel)cell;
                    label.setHeight(width / GridRow.getCellViews(row).size());
                }
            }
        }
    }

    public void addContextMenuItem(MenuEntry entry) {
        this.contextMenuItems.add(entry);
    }

    /**
     * Copies texts, the row skin and cell skins from newRow into the existing row at rowIndex;
     * newRow's own views are never added. The row's applied skin is reset as the other skin
     * setters do, and a selected row keeps its selected look.
     */
    public void replaceRow(int rowIndex, GridRow newRow) {
        GridRow srcRow = (GridRow)this.rows.get(rowIndex);
        Iterator columnIterator = newRow.cellTexts.keySet().iterator();

        while(columnIterator.hasNext()) {
            String col = (String)columnIterator.next();
            srcRow.setCellText(col, (String)newRow.cellTexts.get(col));
        }

        GridRow.setRowSkin(srcRow, GridRow.getRowSkin(newRow));
        GridRow.setAppliedSkin(srcRow, null);
        columnIterator = GridRow.getCellSkins(newRow).keySet().iterator();

        while(columnIterator.hasNext()) {
            String col = (String)columnIterator.next();
            srcRow.setCellSkin(col, (SkinStyle)GridRow.getCellSkins(newRow).get(col));
        }

        if (!GridRow.isSelected(srcRow)) {
            srcRow.applyNormalSkin();
        }

    }

    /**
     * Reapplies padding at the last scale given to setLevel.
     */
    @Override
    public void resetState() {
        this.setLevel(this.scalePercent);
    }

    /**
     * Only multi mode reports indices; single mode and an empty selection both return null. Order
     * follows selection order, not row order: selecting rows 4 then 1 gives {4, 1}.
     */
    public int[] getSelectedRowIndices() {
        if (this.selectionMode == 2) {
            int size = this.selectedRows.size();
            if (size == 0) {
                return null;
            } else {
                int[] rows = new int[size];

                for(int i = 0; i < size; ++i) {
                    GridRow row = (GridRow)((LinearLayout)this.selectedRows.get(i)).getTag();
                    rows[i] = row.index;
                }

                return rows;
            }
        } else {
            return null;
        }
    }

    public void setLayoutGravity(int value) {
        this.layoutParams.gravity = value;
    }

    public void reset() {
    }

    public void setCellText(int row, String col, String text) {
        GridRow gRow = (GridRow)this.rows.get(row);
        gRow.setCellText(col, text);
    }

    /**
     * Valid positions run from 0 to the row count inclusive; any other position is only logged,
     * and nothing changes.
     */
    public void insertRow(GridRow row, int index) {
        if (index >= 0 && index <= this.rows.size()) {
            this.clearSelection();
            row.index = index;
            this.rows.add(index, row);
            // The child position is one past the row index because of the header at child 0.
            // Renumbering also starts here, since the new row's index is already set. Example:
            // inserting at 2 into 4 rows renumbers positions 3 and 4 and adds the view at child 3.
            ++index;
            this.updateRowIndices(index);
            this.addView(row.getRowView(), index);
        } else {
            KonyApplication.yg().log(3, "KonyDataGrid", "Datagrid row index is invalid or out of bounds " + index);
        }

    }

    /**
     * Applies gravity only to TitleLabel cells; other cell types are left as they are.
     */
    public void setCellGravity(int value) {
        if (this.rows == null) {
            return;
        }

        for (GridRow row : this.rows) {
            if (GridRow.getCellViews(row) == null) {
                continue;
            }
            for (View cell : (Collection<View>) GridRow.getCellViews(row).values()) {
                if (cell instanceof TitleLabel) {
                    TitleLabel label = (TitleLabel)cell;
                    label.setGravity(value);
                }
            }
        }
    }

    /**
     * Returns -1 when nothing is selected; in multi mode this is the last toggled row.
     */
    public int getSelectedRowIndex() {
        return this.selectedView == null ? -1 : ((GridRow)this.selectedView.getTag()).index;
    }

    /**
     * Appends the row with an index equal to the previous row count, and its view becomes the last
     * child.
     */
    public void addRow(GridRow row) {
        this.clearSelection();
        row.index = this.rows.size();
        this.rows.add(row);
        this.addView(row.getRowView());
    }

    public int getRowCount() {
        return this.rows.size();
    }

    /**
     * Skins are compared by identity, so passing the same object again does nothing. Only odd
     * positions (1, 3, 5 and so on) are repainted, and rows with their own skin or that are
     * selected keep their look.
     */
    public void setAlternateRowSkin(SkinStyle style) {
        if (this.alternateRowSkin != style) {
            this.alternateRowSkin = style;
            int size = this.rows.size();

            for(int i = 1; i < size; i += 2) {
                GridRow row = (GridRow)this.rows.get(i);
                GridRow.setAppliedSkin(row, null);
                if (GridRow.getRowSkin(row) == null && !GridRow.isSelected(row)) {
                    row.applyNormalSkin();
                }
            }
        }

    }

    public Vector<MenuEntry> getContextMenuItems() {
        return this.contextMenuItems;
    }

    /**
     * Selection is cleared only when the mode actually changes, but entering multi mode always
     * starts a fresh selectedRows list.
     */
    public void setSelectionMode(boolean multi) {
        int mode = multi ? 2 : 1;
        if (this.selectionMode != mode) {
            this.clearSelection();
        }

        this.selectionMode = mode;
        if (this.selectionMode == 2) {
            this.selectedRows = new ArrayList();
        }

    }

    /**
     * Walks from the last row down to position from, setting each index to its position. When an
     * alternate skin exists, each row is also repainted, since that skin depends on position.
     * Example: with 5 rows and from 3, positions 4 and 3 are touched; a from at or beyond the size
     * changes nothing.
     */
    public void updateRowIndices(int from) {
        int size = this.rows.size();

        while(true) {
            GridRow row;
            do {
                --size;
                if (size < from) {
                    return;
                }

                row = (GridRow)this.rows.get(size);
                row.index = size;
            } while(this.alternateRowSkin == null);

            GridRow.setAppliedSkin(row, null);
            row.applyNormalSkin();
        }
    }

    /**
     * A disabled grid consumes key events so none reach its rows.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (this.isEnabled()) {
            return super.dispatchKeyEvent(event);
        } else {
            return true;
        }
    }

    /**
     * While the grid is enabled, the touch listener sees each event before normal dispatch; while
     * it is disabled, events are consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.isEnabled()) {
            if (this.touchListener != null) {
                this.touchListener.onTouch(event);
            }

            return super.dispatchTouchEvent(event);
        } else {
            return true;
        }
    }

    /**
     * A non-empty list is appended to the current items rather than replacing them; null or empty
     * clears all items.
     */
    public void setContextMenuItems(Vector<MenuEntry> items) {
        if (items != null && items.size() != 0) {
            this.contextMenuItems.addAll(items);
        } else {
            this.contextMenuItems.removeAllElements();
        }

    }

    @Override
    public void setVisibleFlag(boolean flag) {
        this.scrollable = flag;
    }

    public void setVisibilityState(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * true shows the grid (VISIBLE, 0); false hides it and frees its space (GONE, 8).
     */
    public void setVisibleFlag3(boolean flag) {
        super.setVisibility(flag ? 0 : 8);
    }

    /**
     * Pushes the current scaled padding to every row cell, then to each header cell, which also
     * refreshes its state.
     */
    public void applyPadding() {
        if (this.rows == null) {
            return;
        }

        Iterator rowIterator = this.rows.iterator();

        while(rowIterator.hasNext()) {
            GridRow row = (GridRow)rowIterator.next();
            if (GridRow.getCellViews(row) != null) {
                Iterator cellIterator = GridRow.getCellViews(row).values().iterator();

                while(cellIterator.hasNext()) {
                    View cell = (View)cellIterator.next();
                    cell.setPadding(this.padding[0], this.padding[1], this.padding[2], this.padding[3]);
                }
            }
        }

        if (this.header == null) {
            return;
        }

        Iterator headerIterator = DataTable.getCells(this.header).iterator();

        while(headerIterator.hasNext()) {
            TitleLabel cell = (TitleLabel)headerIterator.next();
            cell.setPadding5(new int[]{this.padding[0], this.padding[1], this.padding[2], this.padding[3]});
            cell.refreshState();
        }

    }

    public void setRowClickListener(android.view.View.OnClickListener listener) {
        this.rowClickListener = listener;
    }

    /**
     * The level is a percentage of the base padding, truncated by integer division: a base left of
     * 10 gives 15 at level 150 and 7 at level 75.
     */
    @Override
    public void setLevel(int level) {
        this.scalePercent = level;
        if (this.basePadding != null) {
            int baseLeft = this.basePadding.left;
            int baseTop = this.basePadding.top;
            int baseRight = this.basePadding.right;
            int baseBottom = this.basePadding.bottom;
            this.padding[0] = baseLeft * level / 100;
            this.padding[1] = baseTop * level / 100;
            this.padding[2] = baseRight * level / 100;
            this.padding[3] = baseBottom * level / 100;
        }

        this.applyPadding();
    }

    public ArrayList<GridRow> getRows() {
        return this.rows;
    }

    /**
     * Disabling also blocks focus for children (393216 is FOCUS_BLOCK_DESCENDANTS); enabling sets
     * FOCUS_AFTER_DESCENDANTS (131072).
     */
    public void setEnabledState(boolean enabled) {
        this.setClickable(enabled);
        this.setEnabled(enabled);
        this.setFocusable(enabled);
        this.setDescendantFocusability(enabled ? 131072 : 393216);
    }

    public void setCellSkin(int row, String colName, SkinStyle skin) {
        GridRow gRow = (GridRow)this.rows.get(row);
        gRow.setCellSkin(colName, skin);
    }

    /**
     * Setting the same params object again makes the view lay out anew after its params were
     * edited in place.
     */
    public void refreshLayoutParams() {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params != null) {
            this.setLayoutParams(params);
        }

    }

    /**
     * Identity check skips repeat calls. A null skin restores the default separator drawables;
     * otherwise both are built from the new skin, and the selected rows are then repainted with
     * their selected skin.
     */
    public void setSkin(SkinStyle s) {
        if (this.skin != s) {
            this.skin = s;
            if (this.skin != null) {
                this.separatorDrawable = this.skin.buildDrawable();
                this.separatorDrawableAlt = this.skin.buildDrawable();
            } else {
                this.separatorDrawable = new RoundedShapeDrawable(-7829368);
                this.separatorDrawableAlt = new RoundedShapeDrawable(-7829368);
            }

            if (this.selectionMode == 2) {
                if (this.selectedRows != null) {
                    Iterator layoutIterator = this.selectedRows.iterator();

                    while(layoutIterator.hasNext()) {
                        LinearLayout layout = (LinearLayout)layoutIterator.next();
                        GridRow row = (GridRow)layout.getTag();
                        if (GridRow.isSelected(row)) {
                            row.applySelectedSkin();
                        }
                    }
                }
            } else if (this.selectedView != null) {
                GridRow row = (GridRow)this.selectedView.getTag();
                row.applySelectedSkin();
            }

        }
    }

    /**
     * Has an effect only in multi mode. Selecting rebuilds the list in row order, and deselecting
     * leaves it empty after repainting every row normal.
     */
    public void setAllRowsSelected(boolean select) {
        if (this.selectionMode == 2) {
            this.selectedRows.clear();
            Iterator rowIterator;
            if (select) {
                rowIterator = this.rows.iterator();

                while(rowIterator.hasNext()) {
                    GridRow row = (GridRow)rowIterator.next();
                    row.applySelectedSkin();
                    GridRow.setSelected(row, true);
                    this.selectedRows.add(row.rowLayout);
                }
            } else {
                rowIterator = this.rows.iterator();

                while(rowIterator.hasNext()) {
                    GridRow row = (GridRow)rowIterator.next();
                    row.applyNormalSkin();
                    GridRow.setSelected(row, false);
                }
            }

        }
    }

    @Override
    public boolean isActive() {
        return this.scrollable;
    }

    /**
     * Adds one entry per item with its title and optional icon, each routed back to
     * onMenuItemClick on this grid.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (!this.contextMenuItems.isEmpty()) {
            for(int i = 0; i < this.contextMenuItems.size(); ++i) {
                MenuEntry item = (MenuEntry)this.contextMenuItems.elementAt(i);
                MenuItem menuItem = menu.add(item.getTitle());
                Drawable drawableIcon = item.getIcon();
                if (drawableIcon != null) {
                    menuItem.setIcon(drawableIcon);
                }

                menuItem.setOnMenuItemClickListener(this);
            }
        }

    }

    /**
     * Items are matched by title text, so with duplicate titles the first entry wins. Returns
     * false when no listener is set or no title matches.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (this.menuListener != null) {
            for(int i = 0; i < this.contextMenuItems.size(); ++i) {
                MenuEntry contextItem = (MenuEntry)this.contextMenuItems.elementAt(i);
                if (item.getTitle().toString().compareTo(contextItem.title) == 0) {
                    this.menuListener.onMenuItemSelected(contextItem);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Identity check skips repeat calls. Rows with their own skin, or that are selected, are
     * skipped, and the skip is logged.
     */
    public void setRowSkin(SkinStyle style) {
        if (this.rowSkin != style) {
            this.rowSkin = style;
            Iterator rowIterator = this.rows.iterator();

            while(rowIterator.hasNext()) {
                GridRow row = (GridRow)rowIterator.next();
                GridRow.setAppliedSkin(row, null);
                if (GridRow.getRowSkin(row) == null && !GridRow.isSelected(row)) {
                    row.applyNormalSkin();
                } else {
                    KonyApplication.yg().log(0, "KonyDataGrid", String.valueOf((new StringBuilder("Not applying row skin for the row at index ")).append(row.index).append(" since row specific skin is present")));
                }
            }
        }

    }

    /**
     * Sets gravity on the grid itself and on every TitleLabel cell.
     */
    public void setGravityAll(int value) {
        this.setGravity(value);
        this.setCellGravity(value);
    }

    /**
     * A width of 0 lets the parent share space by weight.
     */
    public void setWeight(float value) {
        this.layoutParams.width = 0;
        this.layoutParams.weight = value;
    }

    /**
     * Needs four entries in left, top, right, bottom order.
     */
    public void setMargins(int[] margins) {
        this.layoutParams.leftMargin = margins[0];
        this.layoutParams.topMargin = margins[1];
        this.layoutParams.rightMargin = margins[2];
        this.layoutParams.bottomMargin = margins[3];
    }

    /**
     * Releases every row, then drops the selection, background, cell list and touch listener
     * references.
     */
    public void destroy() {
        Iterator rowIterator = this.rows.iterator();

        while(rowIterator.hasNext()) {
            GridRow row = (GridRow)rowIterator.next();
            row.release();
        }

        this.selectedView = null;
        if (this.selectedRows != null) {
            this.selectedRows.clear();
            this.selectedRows = null;
        }

        this.setBackgroundDrawable(null);
        this.cells.clear();
        this.cells = null;
        this.touchListener = null;
    }

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Needs the layout params to be present. Each TitleLabel cell gets the total divided by the
     * row count, using integer division: 400 across 4 rows gives 100.
     */
    public void setHeight2(int value) {
        this.getLayoutParams().height = value;
        for (GridRow row : this.rows) {
            if (GridRow.getCellViews(row) == null) {
                continue;
            }
            for (View cell : (Collection<View>) GridRow.getCellViews(row).values()) {
                if (cell instanceof TitleLabel) {
                    TitleLabel label = (TitleLabel)cell;
                    label.setHeight(value / this.rows.size());
                }
            }
        }
    }

    /**
     * Returns the long resource "DataGridWidth" for the TimeRange interface.
     */
    @Override
    public long getEnd() {
        return ResourceSettings.lookupLongResource("DataGridWidth");
    }

    /**
     * removeAllViews also removes the header, so it is rebuilt from the stored header and put back
     * at child 0; this requires setHeader to have been called.
     */
    public void clearRows() {
        this.rows.clear();
        this.removeAllViews();
        this.selectedView = null;
        if (this.selectedRows != null) {
            this.selectedRows.clear();
        }

        this.addView(this.header.buildView(), 0);
    }

    /**
     * Runs once, and later calls do nothing. When KonyMain.zy is 4 or less, a GONE TextView child
     * is also added.
     */
    public void initialize() {
        if (!this.initialized) {
            this.setLayoutParams(this.layoutParams);
            if (KonyMain.zy <= 4) {
                TextView ghostView = new TextView(this.context);
                this.addView(ghostView);
                ghostView.setVisibility(8);
            }

            this.initialized = true;
        }
    }
}
