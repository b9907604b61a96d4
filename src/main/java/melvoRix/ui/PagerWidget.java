/*
 * A paged segment widget: it shows the segment's rows one page at a time in a PageIndicatorView
 * fed by an AccessibilityChecker adapter. attachContent builds the view, applies the stored
 * properties and ends in setUpAdapter; onPropertyChanged later applies updates to the same view.
 * Row and section edits go through the inherited sections vector and then notifyDataChanged.
 * Several calls compare gv with the backup or restore marker and do nothing, or return a
 * placeholder, when the view is not in the matching state. The static accessors expose the dirty
 * flag, the pager, circular and the swipe value to other classes in the package.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Vector;

public class PagerWidget extends SegUIBase {

  // The segment properties the page view reacts to.
  static final String PAGE_SKIN = "rowSkin";
  static final String PAGE_FOCUS_SKIN = "rowFocusSkin";
  static final String PAGE_PADDING = LuaWidget.ATTR_WIDGET_PADDING;
  static final String PAGE_MARGIN = LuaWidget.ATTR_WIDGET_MARGIN;
  static final String ENABLED = "needPageIndicator";
  static final String OBJECT_VALUE = "pageOnDotImage";
  static final String VALUE = "pageOffDotImage";
  static final String DATA_CALLBACK = "onSwipe";
  static final String DATA = "data";
  static final String WIDGET_DATA_MAP = "widgetDataMap";
  static final String ROW_TEMPLATE = "rowTemplate";
  static final String SECTION_TEMPLATE = "sectionHeaderTemplate";
  static final String SCROLL_TO = "contentOffset";
  static final String CIRCULAR = "circular";
  static final String INDEX_ENABLED = "enableRowWrap";
  /**
   * Read-only key: getTable computes it from the current page instead of the stored table.
   */
  static final String PAGE_INFO = "contentOffsetMeasured";

  /**
   * Adapter that feeds pages to the pager. setUpAdapter creates it once and reuses it, and cleanup
   * sets it back to null, so callers check it for null first.
   */
  private AccessibilityChecker adapter2;
  private PageIndicatorView pager;
  /**
   * Set when rows are bound, when data-related properties change and in setUpAdapter; only
   * setDirty can clear it.
   */
  private boolean dirty2;
  private boolean circular;
  /**
   * The onSwipe property value; it is set when a SelectionNotifier is installed and cleared when
   * the property becomes nil.
   */
  private Object itemData;

  static void setDirty(PagerWidget pagerWidget, boolean b) {
    pagerWidget.dirty2 = b;
  }

  static boolean isDirty(PagerWidget pagerWidget) {
    return pagerWidget.dirty2;
  }

  static PageIndicatorView getPager(PagerWidget pagerWidget) {
    return pagerWidget.pager;
  }

  static boolean isCircular(PagerWidget pagerWidget) {
    return pagerWidget.circular;
  }

  static Object getItemData(PagerWidget pagerWidget) {
    return pagerWidget.itemData;
  }

  /**
   * Converts the offset to pixels against the pager's measured width and selects the page it falls
   * in. With a 1080-pixel width, 2160 pixels gives page 2 and 1500 gives page 1 by integer
   * division. Negative pages and pages past the adapter's count are ignored; before the adapter
   * exists, only the lower bound applies.
   */
  private void scrollToPage(LuaTable scrollData) {
    if(((LuaWidget) this).gv == LuaWidget.KONY_WIDGET_BACKUP) return;
    long scrollOffset = ViewDimensions.parseDimension(scrollData.getTable(""));
    int width = (this.pager).getMeasuredWidth();
    long pixels = ViewDimensions.toPixels(scrollOffset, 268435456L, width);
    int from = (int)pixels;
    int position = from / width;
    if(position < 0 || (this.adapter2 != null && position >= this.adapter2.getCount())) {
      return;
    }
    (this.pager).selectIndex(position);
  }

  /**
   * Reports the current page as a table. The horizontal offset is the page index times the
   * measured width (page 3 at 720 pixels gives 2160), the vertical offset is zero, and rowPosition
   * holds the index. It returns null in the backup state, so getTable falls back to the stored
   * value.
   */
  private LuaTable buildState() {
    if(((LuaWidget) this).gv == LuaWidget.KONY_WIDGET_BACKUP) return null;
    int selectedIndex = (this.pager).getSelectedIndex();
    int offset;
    if(selectedIndex > 0) {
      int width = (this.pager).getMeasuredWidth();
      offset = selectedIndex * width;
    } else {
      offset = 0;
    }

    LuaTable state = new LuaTable(2, 0);
    Object horizontal = CommonUtil.Wg(offset);
    state.setTable("", horizontal);
    Object vertical = CommonUtil.Wg(0);
    state.setTable("", vertical);
    state.setTable("rowPosition", Integer.valueOf(selectedIndex));
    return state;
  }

  /**
   * The first index is the row and the second the section, matching the parameter order of
   * removeRowInternal.
   */
  public void removeRowAt(int index, int rowIndex, Object options) {
    this.removeRowInternal(index, rowIndex, true);
  }

  protected void onItemBound(PendingCall holder, LuaTable data) {
    this.dirty2 = true;
    super.onItemBound(holder, data);
  }

  public void onSectionRemoved(int index, Object options) {
    this.removeSectionAt(index, true);
  }

  public PagerWidget(LuaTable table, LuaTable table1, LuaTable table2, long l) {
    super(table, table1, table2, l);
    this.circular = false;
  }

  public PagerWidget(LuaTable table, long l) {
    super(table, l);
    this.circular = false;
  }

  public LuaTable getFooterRowsTable() {
    return null;
  }

  public int removeRowsApi(Object[] args) {
    return 0;
  }

  /**
   * As with removal, index is the row and rowIndex the section, and the adapter is told of the
   * change.
   */
  public void insertRowDataAt(LuaTable data, int index, int rowIndex, Object options) {
    this.insertRowInternal(data, index, rowIndex, true);
  }

  public void setDataWithOptions(LuaTable data, Object options) {
    this.setDataInternal(data);
  }

  protected void notifyDataChanged() {
    AccessibilityChecker adapter = this.adapter2;
    if(adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  public LuaTable getFooterRows() {
    return null;
  }

  public void setHeight(int height) {
  }

  public void setWidth(int width) {
  }

  /**
   * The pager is queried only in the restore state; otherwise -1 means no selection.
   */
  protected int getSelectedIndex() {
    int selectedRow;
    if(((LuaWidget) this).gv == LuaWidget.KONY_WIDGET_RESTORE) {
      selectedRow = (this.pager).getSelectedIndex();
    } else {
      selectedRow = -1;
    }

    return selectedRow;
  }

  public void setRowDataAt(LuaTable data, int index, int rowIndex, Object options) {
    this.setRowDataInternal(data, index, rowIndex);
  }

  public ArrayList<LuaWidget> getWidgetList() {
    return null;
  }

  public void onBatchUpdate(Object[] args) {
  }

  public void addSectionAtApi(LuaTable data, int index, Object options) {
    this.addSection(data, index, true);
  }

  public void onBatchInsert(Object[] args) {
  }

  public void onBatchRemove(Object[] args) {
  }

  public void addAllRows(LuaTable data, Object options) {
    this.onUpdate(data);
  }

  public void setSectionAtApi(LuaTable data, int index, Object options) {
    this.setSectionInternal(data, index);
  }

  public View getViewForAutomation() {
    return this.pager;
  }

  /**
   * Releases the current data through onRelease when a release listener is registered, then clears
   * everything with notification.
   */
  public void setAllDataApi(Object options) {
    if(this.releaseListener != null) {
      this.onRelease();
    }

    this.clearAll(true);
  }

  /**
   * The indicator dots are cleared only in the restore state; the inherited data is cleared in
   * every case.
   */
  public void clearAll(boolean b) {
    if(((LuaWidget) this).gv == LuaWidget.KONY_WIDGET_RESTORE) {
      (this.pager).clearIndicators();
    }

    super.clearAll(b);
  }

  /**
   * Maps each changed property onto the pager. Row skins, padding and margin refresh every page.
   * The indicator flag and dot images go straight to the pager, with nil passed as null. onSwipe
   * installs or removes the notifier. Data and template keys mark the widget dirty in selection
   * modes 1 and 2 and notify the adapter. contentOffset scrolls. Any other key re-reads circular
   * from the stored table. The inherited handler runs last unless the backup check returned early.
   */
  protected void onPropertyChanged(Object key, Object value) {
    if(((LuaWidget) this).gv == LuaWidget.KONY_WIDGET_BACKUP) return;
    if(Objects.equals(key, PAGE_SKIN) || Objects.equals(key, PAGE_FOCUS_SKIN)
        || Objects.equals(key, PAGE_PADDING) || Objects.equals(key, PAGE_MARGIN)) {
      AccessibilityChecker adapter = this.adapter2;
      if(adapter != null) {
        adapter.refreshPages();
      }
    } else if(Objects.equals(key, ENABLED) && value != LuaNil.nil) {
      (this.pager).onFlagResult((Boolean)value);
    } else if(Objects.equals(key, OBJECT_VALUE)) {
      (this.pager).onObjectResult(value != LuaNil.nil ? value : null);
    } else if(Objects.equals(key, VALUE)) {
      (this.pager).onValueResult(value != LuaNil.nil ? value : null);
    } else if(Objects.equals(key, DATA_CALLBACK)) {
      SelectionNotifier notifier = null;
      if(value != LuaNil.nil) {
        this.itemData = value;
        notifier = new SelectionNotifier(this);
      } else {
        this.itemData = null;
      }
      (this.pager).onDataResult(notifier);
    } else if(Objects.equals(key, DATA) || Objects.equals(key, WIDGET_DATA_MAP)
        || Objects.equals(key, ROW_TEMPLATE) || Objects.equals(key, SECTION_TEMPLATE)) {
      if(this.selectionMode == 2 || this.selectionMode == 1) {
        this.dirty2 = true;
      }
      this.notifyDataChanged();
    } else if(Objects.equals(key, SCROLL_TO)) {
      if(value != null && value != LuaNil.nil && value instanceof LuaTable) {
        this.scrollToPage((LuaTable)value);
      }
    } else {
      Object circularValue = super.getTable(CIRCULAR);
      if(circularValue != LuaNil.nil) {
        this.circular = (Boolean)circularValue;
      }
    }

    super.onPropertyChanged(key, value);
  }

  /**
   * Only contentOffsetMeasured is computed live. Other keys, and that key when no state can be
   * built, come from the inherited table. The key must be a String for the cast.
   */
  public Object getTable(Object key) {
    String name = ((String)key).intern();
    LuaTable state = null;
    if(Objects.equals(name, PAGE_INFO)) {
      state = this.buildState();
    }

    Object result;
    if(state != null && (Object) state != LuaNil.nil) {
      result = state;
    } else {
      result = super.getTable(name);
    }

    return result;
  }

  public void addFooterWidgets(Vector<GestureWidget> widgets) {
  }

  public void addPreloadWidgets(Vector<GestureWidget> widgets) {
  }

  /**
   * Builds the pager first because every later step calls into it. It then applies the stored
   * properties: dot images only when the indicator flag is true, the row-wrap flag onto the index
   * mapper (false when absent), the swipe callback, the initial offset and circular. The adapter
   * is set up last.
   */
  protected void attachContent() {
    this.pager = new PageIndicatorView(KonyMain.getActContext(), this.isParentTypeFlex());
    this.ov = this.pager;
    (this.pager).setIndexResolver(this.indexMapper);
    Object enabledValue = super.getTable(ENABLED);
    if(enabledValue != LuaNil.nil) {
      boolean enabled = (Boolean)enabledValue;
      (this.pager).onFlagResult(enabled);
      if(enabled) {
        Object objectValue = super.getTable(OBJECT_VALUE);
        if(objectValue != LuaNil.nil) {
          (this.pager).onObjectResult(objectValue);
        }

        Object value = super.getTable(VALUE);
        if(value != LuaNil.nil) {
          (this.pager).onValueResult(value);
        }
      }
    }

    Object indexEnabledValue = super.getTable(INDEX_ENABLED);
    if(indexEnabledValue != LuaNil.nil) {
      SegmentIndexMapper indexMapper = this.indexMapper;
      Boolean indexEnabled = (Boolean)CommonUtil.Yg(indexEnabledValue, 0, false);
      indexMapper.circular = indexEnabled;
    } else {
      this.indexMapper.circular = Boolean.valueOf(false);
    }

    Object dataCallback = super.getTable(DATA_CALLBACK);
    if(dataCallback != LuaNil.nil) {
      this.itemData = dataCallback;
      SelectionNotifier listener = new SelectionNotifier(this);
      (this.pager).onDataResult(listener);
    }

    Object scrollTo = super.getTable(SCROLL_TO);
    if(scrollTo != LuaNil.nil && scrollTo instanceof LuaTable) {
      this.scrollToPage((LuaTable)scrollTo);
    }

    Object circularValue = super.getTable(CIRCULAR);
    if(circularValue != LuaNil.nil) {
      this.circular = ((Boolean)circularValue).booleanValue();
    }

    this.setUpAdapter();
  }

  protected void scrollToPosition(int position) {
    if(((LuaWidget) this).gv == LuaWidget.KONY_WIDGET_BACKUP) return;
    (this.pager).selectPage(position);
  }

  protected void rebuildLayout() {
    AccessibilityChecker adapter = this.adapter2;
    if(adapter != null) {
      this.adapter2.refreshPages();
    }
  }

  /**
   * The first call creates and attaches the adapter; later calls refresh its pages. Either way the
   * indicator count follows the adapter's page count, and the adapter is notified.
   */
  protected void setUpAdapter() {
    AccessibilityChecker adapter = this.adapter2;
    if(adapter == null) {
      this.adapter2 = new AccessibilityChecker(this);
      (this.pager).setAdapter(this.adapter2);
    } else {
      adapter.refreshPages();
    }

    (this.pager).setMaxIndicators(this.adapter2.getCount());
    this.dirty2 = true;
    this.notifyDataChanged();
  }

  /**
   * Returns the row widget only for the page currently shown. The section and row must resolve to
   * an index, and that index must be the pager's current item. The widget comes from the holder
   * tagged on the first child of that page's view, and any failed step yields null.
   */
  public LuaTable getRowsInSection(int section, int row) {
    PageIndicatorView indicatorView = this.pager;
    GestureWidget rowWidget = null;
    if(indicatorView != null) {
      int resolvedIndex = (this.pager).resolveIndex(section, row);
      if(resolvedIndex == -1) return null;
      int currentItem = (this.pager).pager.getCurrentItem();
      if(currentItem != resolvedIndex) return null;
      AccessibilityChecker pageAdapter = this.getPageAdapter();
      ViewGroup childContainer = (ViewGroup)(pageAdapter).getChildContainer();
      View childAt = (childContainer).getChildAt(resolvedIndex);
      ViewGroup pageView = (ViewGroup)childAt;
      if(pageView != null) {
        int firstChild = 0;
        View child = (pageView).getChildAt(firstChild);
        Object tag = child.getTag();
        StateDrawableHolder2 holder = (StateDrawableHolder2)tag;
        if(holder != null) {
          rowWidget = holder.config;
        }
      }
    }

    return rowWidget;
  }

  public AccessibilityChecker getPageAdapter() {
    return this.adapter2;
  }

  /**
   * The inherited cleanup runs first. The indicators are cleared before the pager reference is
   * dropped.
   */
  public void cleanup() {
    super.cleanup();
    this.adapter2 = null;
    if(this.pager != null) {
      (this.pager).clearIndicators();
      this.pager = null;
    }

  }

  /** The segment's sections, each holding its row cells, in display order. */
  public Vector<PendingCallQueue> getPageData() {
    return this.sections;
  }

  /** Adds a row at rowIndex of the section; with no sections yet the row starts the first one. */
  private void insertRowInternal(LuaTable data, int rowIndex, int sectionIndex, boolean notify) {
    if(this.sections.isEmpty()) {
      Vector<LuaTable> rows = new Vector<>(1);
      rows.add(data);
      this.addItems(rows);
    } else {
      // An out-of-range section is ignored, and no notification is sent.
      if(sectionIndex < 0 || sectionIndex >= this.sections.size()) return;
      this.insertItem(data, this.sections.get(sectionIndex).entries, rowIndex, sectionIndex);
    }
    if(notify) {
      this.notifyDataChanged();
    }
  }

  private void removeRowInternal(int rowIndex, int sectionIndex, boolean notify) {
    if(sectionIndex < 0 || sectionIndex >= this.sections.size()) return;
    Vector<PendingCall> rows = this.sections.get(sectionIndex).entries;
    if(rowIndex < 0 || rowIndex >= rows.size()) return;
    this.removeItemAt(rows, rowIndex, sectionIndex);
    if(notify) {
      this.notifyDataChanged();
    }
  }

  /** Replaces one row: the old row leaves its slot and the new data takes it. */
  private void setRowDataInternal(LuaTable data, int rowIndex, int sectionIndex) {
    if(sectionIndex < 0 || sectionIndex >= this.sections.size()) return;
    Vector<PendingCall> rows = this.sections.get(sectionIndex).entries;
    if(rowIndex < 0 || rowIndex >= rows.size()) return;
    // Removing first and then inserting at the same index leaves the other rows where they were.
    this.removeItemAt(rows, rowIndex, sectionIndex);
    this.insertItem(data, rows, rowIndex, sectionIndex);
    this.notifyDataChanged();
  }

  /** Replaces one section (its header and rows) with the given section data. */
  private void setSectionInternal(LuaTable data, int sectionIndex) {
    // The old section is removed and the new one added at the same index; each step notifies.
    if(sectionIndex < 0 || sectionIndex >= this.sections.size()) return;
    this.removeSectionAt(sectionIndex, true);
    this.addSection(data, sectionIndex, true);
  }

  /** Replaces all the data; null clears it. */
  private void setDataInternal(LuaTable data) {
    if(data == null) {
      this.clearAll(false);
    } else {
      this.onSetValue(data);
    }
  }

  public LuaWidget getChildWidget(String id) {
    return null;
  }

  public ArrayList<LuaWidget> getChildWidgets() {
    return new ArrayList<>();
  }

  /**
   * A missing or non-String id yields null.
   */
  public String getID() {
    Object id = super.getTable(LuaWidget.ATTR_WIDGET_ID);
    return id instanceof String ? (String)id : null;
  }

  public java.util.Hashtable getProperties() {
    return this.map;
  }

  public Object getProperty(String name) {
    return super.getTable(name);
  }

  public String getType() {
    return "Segment";
  }

  /**
   * Creates the view on first request, but only while an activity context exists; otherwise null
   * is returned.
   */
  public View getWidget() {
    if(this.pager == null && KonyMain.getActContext() != null) {
      this.attachContent();
    }
    return this.pager;
  }

  public int getWidth() {
    return this.pager != null ? this.pager.getMeasuredWidth() : 0;
  }

  public void setEnabled(boolean enabled) {
    if(this.pager != null) {
      this.pager.setEnabled(enabled);
    }
  }

  public void setFocus() {
    if(this.pager != null) {
      this.pager.requestFocus();
    }
  }

  public void setFontColor(Object[] colors) {
  }

  public void setWeight() {
  }
}
