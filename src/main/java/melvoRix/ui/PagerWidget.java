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

  private AccessibilityChecker adapter2;
  private PageIndicatorView pager;
  private boolean dirty2;
  private boolean circular;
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

  public void setAllDataApi(Object options) {
    if(this.releaseListener != null) {
      this.onRelease();
    }

    this.clearAll(true);
  }

  public void clearAll(boolean b) {
    if(((LuaWidget) this).gv == LuaWidget.KONY_WIDGET_RESTORE) {
      (this.pager).clearIndicators();
    }

    super.clearAll(b);
  }

  protected void onPropertyChanged(Object key, Object value) {
    if(((LuaWidget) this).gv == LuaWidget.KONY_WIDGET_BACKUP) return;
    if(Objects.equals(key, WidgetProperties.PAGE_SKIN) || Objects.equals(key, WidgetProperties.PAGE_FOCUS_SKIN)
        || Objects.equals(key, WidgetProperties.PAGE_PADDING) || Objects.equals(key, WidgetProperties.PAGE_MARGIN)) {
      AccessibilityChecker adapter = this.adapter2;
      if(adapter != null) {
        adapter.refreshPages();
      }
    } else if(Objects.equals(key, WidgetProperties.ENABLED) && value != LuaNil.nil) {
      (this.pager).onFlagResult((Boolean)value);
    } else if(Objects.equals(key, WidgetProperties.OBJECT_VALUE)) {
      (this.pager).onObjectResult(value != LuaNil.nil ? value : null);
    } else if(Objects.equals(key, WidgetProperties.VALUE)) {
      (this.pager).onValueResult(value != LuaNil.nil ? value : null);
    } else if(Objects.equals(key, WidgetProperties.DATA_CALLBACK)) {
      SelectionNotifier notifier = null;
      if(value != LuaNil.nil) {
        this.itemData = value;
        notifier = new SelectionNotifier(this);
      } else {
        this.itemData = null;
      }
      (this.pager).onDataResult(notifier);
    } else if(Objects.equals(key, WidgetProperties.DATA) || Objects.equals(key, WidgetProperties.WIDGET_DATA_MAP)
        || Objects.equals(key, WidgetProperties.ROW_TEMPLATE) || Objects.equals(key, WidgetProperties.SECTION_TEMPLATE)) {
      if(this.viewMode == 2 || this.viewMode == 1) {
        this.dirty2 = true;
      }
      this.notifyDataChanged();
    } else if(Objects.equals(key, WidgetProperties.SCROLL_TO)) {
      if(value != null && value != LuaNil.nil && value instanceof LuaTable) {
        this.scrollToPage((LuaTable)value);
      }
    } else {
      Object circularValue = super.getTable(WidgetProperties.CIRCULAR);
      if(circularValue != LuaNil.nil) {
        this.circular = (Boolean)circularValue;
      }
    }

    super.onPropertyChanged(key, value);
  }

  public Object getTable(Object key) {
    String name = ((String)key).intern();
    LuaTable state = null;
    if(Objects.equals(name, WidgetProperties.PAGE_INFO)) {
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

  protected void attachContent() {
    this.pager = new PageIndicatorView(KonyMain.getActContext(), this.Kv);
    this.attachView(this.pager);
    (this.pager).setIndexResolver(this.indexMapper);
    Object enabledValue = super.getTable(WidgetProperties.ENABLED);
    if(enabledValue != LuaNil.nil) {
      boolean enabled = (Boolean)enabledValue;
      (this.pager).onFlagResult(enabled);
      if(enabled) {
        Object objectValue = super.getTable(WidgetProperties.OBJECT_VALUE);
        if(objectValue != LuaNil.nil) {
          (this.pager).onObjectResult(objectValue);
        }

        Object value = super.getTable(WidgetProperties.VALUE);
        if(value != LuaNil.nil) {
          (this.pager).onValueResult(value);
        }
      }
    }

    Object indexEnabledValue = super.getTable(WidgetProperties.INDEX_ENABLED);
    if(indexEnabledValue != LuaNil.nil) {
      SegmentIndexMapper indexMapper = this.indexMapper;
      Boolean indexEnabled = (Boolean)CommonUtil.Yg(indexEnabledValue, 0, false);
      indexMapper.indexEnabled = indexEnabled;
    } else {
      this.indexMapper.indexEnabled = Boolean.valueOf(false);
    }

    Object dataCallback = super.getTable(WidgetProperties.DATA_CALLBACK);
    if(dataCallback != LuaNil.nil) {
      this.itemData = dataCallback;
      SelectionNotifier listener = new SelectionNotifier(this);
      (this.pager).onDataResult(listener);
    }

    Object scrollTo = super.getTable(WidgetProperties.SCROLL_TO);
    if(scrollTo != LuaNil.nil && scrollTo instanceof LuaTable) {
      this.scrollToPage((LuaTable)scrollTo);
    }

    Object circularValue = super.getTable(WidgetProperties.CIRCULAR);
    if(circularValue != LuaNil.nil) {
      this.circular = ((Boolean)circularValue).booleanValue();
    }

    super.attachContent();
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

  public LuaTable getRowsInSection(int section, int row) {
    PageIndicatorView indicatorView = this.pager;
    GestureWidget rowWidget = null;
    if(indicatorView != null) {
      int resolvedIndex = (this.pager).resolveIndex(section, row);
      if(resolvedIndex == -1) return null;
      int currentItem = (this.pager).pager.getCurrentItem();
      if(currentItem != resolvedIndex) return null;
      AccessibilityChecker pageAdapter = this.getPageAdapter();
      ViewGroup childContainer = (pageAdapter).getChildContainer();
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

  public void cleanup() {
    super.cleanup();
    this.adapter2 = null;
    if(this.pager != null) {
      (this.pager).clearIndicators();
      this.pager = null;
    }

  }
}
