package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * One row of a DataGrid: a horizontal layout holding one label cell per column of the grid's
 * header model, the texts and skins given for its cells, and whether it is selected. The row
 * layout's tag is the row itself, which is how the grid finds the row of a clicked or focused
 * view.
 */
public class GridRow {
    final DataGrid grid;
    private final DataTable model;
    /** Position of the row in the grid; kept up to date by the grid. */
    int index;
    /** Text of each cell, by column name. */
    final Hashtable<String, String> cellTexts = new Hashtable<>();
    private final Hashtable<String, SkinStyle> cellSkins = new Hashtable<>();
    /** The label of each cell, by column name; null until the row view is built. */
    private Hashtable<String, TitleLabel> cellViews;
    LinearLayout rowLayout;
    /** Skin given for this row only; null to use the grid's (alternate) row skin. */
    private SkinStyle rowSkin;
    /** The skin last applied by applyNormalSkin; null forces the next call to apply again. */
    private SkinStyle appliedSkin;
    private boolean selected;

    public GridRow(DataGrid grid, DataTable model) {
        this.grid = grid;
        this.model = model;
    }

    static boolean isSelected(GridRow row) {
        return row.selected;
    }

    static void setSelected(GridRow row, boolean selected) {
        row.selected = selected;
    }

    /** A selected row keeps its selected look when it gains or loses focus. */
    static boolean isHandled(GridRow row) {
        return row.selected;
    }

    static SkinStyle getRowSkin(GridRow row) {
        return row.rowSkin;
    }

    static void setRowSkin(GridRow row, SkinStyle skin) {
        row.rowSkin = skin;
    }

    static void setAppliedSkin(GridRow row, SkinStyle skin) {
        row.appliedSkin = skin;
    }

    static Hashtable<String, SkinStyle> getCellSkins(GridRow row) {
        return row.cellSkins;
    }

    static Hashtable<String, TitleLabel> getCellViews(GridRow row) {
        return row.cellViews;
    }

    public Hashtable<String, TitleLabel> getCellViews() {
        return this.cellViews;
    }

    public DataTable getRowModel() {
        return this.model;
    }

    /** The row's layout, built on first use with one label per column of the model. */
    public View getRowView() {
        if (this.rowLayout != null) {
            return this.rowLayout;
        }
        this.rowLayout = new LinearLayout(this.grid.context);
        this.rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.rowLayout.setTag(this);
        this.rowLayout.setFocusable(true);
        this.rowLayout.setClickable(true);
        this.rowLayout.setOnClickListener(this.grid.rowFactory);
        this.rowLayout.setOnFocusChangeListener(this.grid.rowFactory);
        this.cellViews = new Hashtable<>();
        ArrayList<ColumnInfo> columns = this.model != null ? this.model.getColumns() : null;
        if (columns != null) {
            for (ColumnInfo column : columns) {
                TitleLabel cell = new TitleLabel(this.grid.context);
                cell.setWeight(column.getIndex());
                String text = this.cellTexts.get(column.getName());
                cell.setTextValue(text != null ? text : "");
                cell.setContainerGravity(column.getLength());
                cell.setTextGravity(column.getLength());
                cell.setDuplicateParentState(true);
                cell.attachToContainer();
                this.cellViews.put(column.getName(), cell);
                this.rowLayout.addView(cell.getContainerView());
            }
        }
        this.appliedSkin = null;
        this.applyNormalSkin();
        return this.rowLayout;
    }

    public void setCellText(String column, String text) {
        if (text == null) {
            this.cellTexts.remove(column);
        } else {
            this.cellTexts.put(column, text);
        }
        TitleLabel cell = this.cellViews != null ? this.cellViews.get(column) : null;
        if (cell != null) {
            cell.setTextValue(text != null ? text : "");
        }
    }

    public void setCellSkin(String column, SkinStyle skin) {
        if (skin == null) {
            this.cellSkins.remove(column);
        } else {
            this.cellSkins.put(column, skin);
        }
        TitleLabel cell = this.cellViews != null ? this.cellViews.get(column) : null;
        if (cell != null) {
            this.applyCellStyle(column, cell, this.normalSkin());
        }
    }

    /** The row's own skin, else the alternate row skin on odd rows, else the grid's row skin. */
    private SkinStyle normalSkin() {
        if (this.rowSkin != null) {
            return this.rowSkin;
        }
        SkinStyle alternate = DataGrid.getAlternateRowSkin(this.grid);
        if (alternate != null && this.index % 2 == 1) {
            return alternate;
        }
        return DataGrid.getRowSkin(this.grid);
    }

    private void applyCellStyle(String column, TitleLabel cell, SkinStyle rowStyle) {
        SkinStyle style = this.cellSkins.get(column);
        if (style == null) {
            style = rowStyle;
        }
        if (style != null) {
            style.applyTextViewAttributes(cell);
        } else {
            ActionHandler.applyTextStyleToView(cell);
        }
    }

    private void applyStyle(SkinStyle style) {
        if (this.cellViews == null) {
            return;
        }
        for (String column : this.cellViews.keySet()) {
            this.applyCellStyle(column, this.cellViews.get(column), style);
        }
    }

    /** Shows the row unselected, with its normal skin. */
    public void applyNormalSkin() {
        if (this.rowLayout == null) {
            return;
        }
        SkinStyle skin = this.normalSkin();
        if (skin != null && skin == this.appliedSkin) {
            return;
        }
        this.rowLayout.setBackgroundDrawable(skin != null ? skin.buildDrawable() : null);
        this.applyStyle(skin);
        this.appliedSkin = skin;
    }

    /** Shows the row selected or focused, with the grid's focus skin. */
    public void applySelectedSkin() {
        if (this.rowLayout == null) {
            return;
        }
        SkinStyle focus = DataGrid.getSkin(this.grid);
        this.rowLayout.setBackgroundDrawable(focus != null ? focus.buildDrawable()
                : DataGrid.getSeparatorDrawable(this.grid));
        this.applyStyle(focus != null ? focus : this.normalSkin());
        this.appliedSkin = null;
    }

    public void handleFocusGained() {
        this.applySelectedSkin();
    }

    public void handleFocusLost() {
        this.applyNormalSkin();
    }

    public void release() {
        if (this.rowLayout != null) {
            this.rowLayout.setOnClickListener(null);
            this.rowLayout.setOnFocusChangeListener(null);
            this.rowLayout.setTag(null);
            this.rowLayout.removeAllViews();
            this.rowLayout = null;
        }
        if (this.cellViews != null) {
            this.cellViews.clear();
            this.cellViews = null;
        }
        this.appliedSkin = null;
        this.selected = false;
    }
}
