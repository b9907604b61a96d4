/*
 * Builds and styles one row of column titles for a DataGrid. Columns are registered with
 * addColumn, then buildView assembles a vertical container of header, a BoxLayout row of title
 * cells separated by edge cells, and footer. refreshBackground reapplies the SkinStyle, or the
 * default text style when none is set, to the row and to every cell. setVisible toggles the header
 * and the row, and dispose clears the lists and releases the views.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import java.util.ArrayList;
import java.util.Iterator;

// renders a table row between two edge views with one label cell per column, click listeners for foreign key columns, and supports visibility and skin style configuration
public class DataTable {
  private boolean visible;
  private BoxLayout table = null;
  private LinearLayout container;
  private SkinStyle renderer = null;
  private View header;
  private View footer;
  protected ArrayList<ColumnInfo> columns;
  /**
   * Holds one TitleLabel per column, in column order; only buildView fills it.
   */
  private ArrayList<TitleLabel> cells;
  final DataGrid owner;
  /**
   * Created for the first foreign-key column and shared by every such cell.
   */
  private ClickForwarder2 clickListener;

  public DataTable(DataGrid grid) {
    this.owner = grid;
    this.visible = true;
    this.columns = new ArrayList();
    this.cells = new ArrayList();
    this.clickListener = null;
  }

  /**
   * Does nothing until buildView has created the row. With no renderer, the background is cleared
   * and each cell gets the static default text style.
   */
  private void refreshBackground() {
    if(this.table != null) {
      android.graphics.drawable.Drawable dr = this.renderer == null ? null : this.renderer.buildDrawable();
      this.table.setBackgroundDrawable(dr);
      Iterator it = this.cells.iterator();

      while(it.hasNext()) {
        TitleLabel cell = (TitleLabel)it.next();
        if(this.renderer != null) {
          this.renderer.applyTextViewAttributes(cell);
        }
        else {
          SkinStyle.applyTextStyleToView(cell);
        }
      }

    }
  }

  static ArrayList getCells(DataTable dataTable) {
    return dataTable.cells;
  }

  /**
   * Matches names case-insensitively and returns the position in columns. For example, columns
   * "ID" and "Name" give 1 for "name", and a name that matches nothing gives -1.
   */
  protected int indexOfColumn(String shortName) {
    int index = 0;

    ColumnInfo columnInfo;
    for(Iterator columnItr = this.columns.iterator(); columnItr.hasNext(); ++index) {
      columnInfo = (ColumnInfo)columnItr.next();
      if(ColumnInfo.nameOf(columnInfo).equalsIgnoreCase(shortName)) {
        return index;
      }
    }

    return -1;
  }

  public void addColumn(ColumnInfo column) {
    // Duplicates are found with ArrayList.contains, which compares by equals. A column added after
    // buildView is not shown, because the built container is reused.
    if(this.columns.contains(column)) {
      throw new RuntimeException("Column already exists : " + ColumnInfo.nameOf(column));
    }
    else {
      this.columns.add(column);
    }
  }

  public boolean isVisible() {
    return this.visible;
  }

  public void dispose() {
    if(this.cells != null) {
      this.cells.clear();
      this.cells = null;
    }

    if(this.table != null) {
      this.table.releaseResources();
      this.table = null;
    }

    if(this.container != null) {
      this.container.removeAllViews();
      this.container = null;
    }

    if(this.columns != null) {
      this.columns.clear();
      this.columns = null;
    }

    this.header = null;
    this.footer = null;
  }

  protected View buildView() {
    // Repeated calls return the same container, so the row holds only the columns present on the
    // first call.
    if(this.container != null) {
      return this.container;
    }
    else {
      this.container = new LinearLayout(this.owner.context);
      this.container.setOrientation(1);
      this.header = DataGrid.newHeaderCell(this.owner);
      this.container.addView(this.header);
      this.table = new BoxLayout(this.owner.context);
      // -2 is WRAP_CONTENT in both directions, and weight 1 lets the row take spare space in the
      // vertical container.
      LinearLayout.LayoutParams currentParams = new TableLayout.LayoutParams(-2, -2);
      currentParams.weight = 1.0F;
      this.table.setLayoutParams(currentParams);
      // One edge cell opens the row and another follows each title, so 3 columns give 7 children.
      this.table.addViewToEnd(DataGrid.newCell(this.owner, 3));

      for(int currentView = 0; currentView < this.columns.size(); ++currentView) {
        final ColumnInfo column = (ColumnInfo)this.columns.get(currentView);
        final TitleLabel cell = new TitleLabel(this.owner.context);
        cell.setWeight(column.getIndex());
        cell.setTextValue(ColumnInfo.aliasOf(column));
        cell.setContainerGravity(column.getLength());
        cell.setTextGravity(column.getLength());
        cell.setPadding5(new int[]{DataGrid.getPadding(this.owner)[0], DataGrid.getPadding(this.owner)[1], DataGrid.getPadding(this.owner)[2], DataGrid.getPadding(this.owner)[3]});
        cell.attachToContainer();
        this.cells.add(cell);
        final View newView = cell.getContainerView();

        if(column.foreignKey != null) {
          if(this.clickListener == null) {
            this.clickListener = new ClickForwarder2(this);
          }

          newView.setOnClickListener(this.clickListener);
          // The shared listener sits on the cell's container view, and that view's tag carries the
          // column's ColumnInfo.
          newView.setTag(column);
        }

        this.table.addViewToEnd(newView);
        this.table.addViewToEnd(DataGrid.newCell(this.owner, 17));
      }

      // Styling runs only after all cells exist, so each cell receives the renderer's text
      // attributes.
      this.table.applyLayoutParamsOnce();
      this.refreshBackground();
      this.container.addView(this.table, currentParams);
      this.footer = DataGrid.newHeaderCell(this.owner);
      this.container.addView(this.footer);
      // If setVisible(false) came before the build, the header and row start as GONE; the footer
      // is left unchanged.
      if(!this.visible) {
        this.header.setVisibility(8);
        this.table.setVisibility(8);
      }

      return this.container;
    }
  }

  public SkinStyle getRenderer() {
    return this.renderer;
  }

  public void setRenderer(SkinStyle renderer) {
    // The reference comparison skips restyling when the same SkinStyle is set again.
    if(this.renderer != renderer) {
      this.renderer = renderer;
      this.refreshBackground();
    }

  }

  public ArrayList<ColumnInfo> getColumns() {
    return this.columns;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
    // Before buildView, only the flag is stored, and buildView applies it later.
    if(this.container != null) {
      this.header.setVisibility(visible ? 0: 8);
      this.table.setVisibility(visible ? 0: 8);
    }

  }
}
