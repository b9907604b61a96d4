/*
 * Wires the segment's rows to a RecyclerView: getWidget() lazily builds the
 * StickyHeaderRecyclerView with a vertical LinearLayoutManager and a ListTouchListener, and
 * setDataSource() builds a new ItemAdapter over a WidgetDataModel, attaching it to the view if one
 * exists, so the two calls may come in either order. The SegUIBase hooks act on that view and
 * adapter and do nothing or return a default while they are absent. Package-level static accessors
 * let helper classes read and set the private fields directly. cleanup() detaches the adapter and
 * drops the view-side references, after which getWidget() would build a fresh view.
 */
package melvoRix.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The segment widget in list mode: its rows are shown in a StickyHeaderRecyclerView through an
 * ItemAdapter over the segment's data model, with section headers kept on top while scrolling.
 * The segment data itself (sections, rows, selection) is kept by SegUIBase.
 */
public class ListWidget extends SegUIBase {
    /**
     * Tag for this widget's log lines, handed to helpers in the package through getLogTag().
     */
    private static final String LOG_TAG = "KonySegUIList";

    // Scroll and touch events reported to the script's scrolling callbacks.
    public static final String SCROLL_START = "onScrollStart";
    public static final String SCROLLING = "onScrolling";
    public static final String SCROLL_END = "onScrollEnd";
    public static final String TOUCH_END = "onTouchEnd";
    public static final String TOUCH_RELEASE = "onTouchRelease";

    // The life-cycle callbacks table and its functions (see ListWidgetStateCallback).
    public static final String callbacksKey = "lifeCycleCallbacks";
    public static final String onCreateKey = "onCreate";
    public static final String onPauseKey = "onPause";
    public static final String onStopKey = "onStop";
    public static final String onDestroyKey = "onDestroy";

    /**
     * Values of the state field: it starts at startState, and isActiveOf() is true only while it
     * equals activeState (1).
     */
    public static final int startState = 0;
    public static final int activeState = 1;
    public static final int inactiveState = 2;

    /**
     * Row and section index keys, handed out by keyRow() and keyCol(); keyCol() returns the
     * section key.
     */
    private static final String KEY_ROW = "rowIndex";
    private static final String KEY_SECTION = "sectionIndex";
    /**
     * Template property names; isRowTemplate() and isHeaderTemplate() test whether the widget
     * table holds anything other than LuaNil.nil under them.
     */
    private static final String KEY_ROW_TEMPLATE = "rowTemplate";
    private static final String KEY_HEADER_TEMPLATE = "sectionHeaderTemplate";

    /** Where the widget is in its life cycle: startState, activeState or inactiveState. */
    public int state = startState;

    /**
     * Null until getWidget() runs with an activity context and again after cleanup(), so each
     * method here checks it before use.
     */
    private StickyHeaderRecyclerView recyclerView;
    /**
     * Created together with recyclerView and cleared with it; getSelectedIndex() returns -1 while
     * it is null.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Replaced on each setDataSource() call and null when no model is given; the refresh hooks
     * skip their work while it is null.
     */
    private ItemAdapter listAdapter;
    private WidgetDataModel dataSource;
    /**
     * Set only through setInputMethodManager() and cleared by cleanup().
     */
    private InputMethodManager inputMethodManager;
    /** A refresh asked for while the list was scrolling, run once it settles. */
    private Object pendingRefresh;
    /** The section holders, by section key. */
    private final Hashtable<Object, ItemHolder> sections = new Hashtable<>();

    /**
     * Neither constructor builds a view: SegUIBase receives the tables and form id, and
     * getWidget() creates the view on first use.
     */
    public ListWidget(LuaTable table, LuaTable props, LuaTable platformProps, long formId) {
        super(table, props, platformProps, formId);
    }

    public ListWidget(LuaTable table, long formId) {
        super(table, formId);
    }

    static String getLogTag() {
        return LOG_TAG;
    }

    static String keyRow() {
        return KEY_ROW;
    }

    static String keyCol() {
        return KEY_SECTION;
    }

    /**
     * These accessors return the live objects, not copies, so a helper that changes the returned
     * sections table or adapter changes this widget; all but sectionsOf may give null before
     * getWidget() or setDataSource() and after cleanup().
     */
    static StickyHeaderRecyclerView getRecyclerView(ListWidget widget) {
        return widget.recyclerView;
    }

    static RecyclerView.LayoutManager getLayoutManager(ListWidget widget) {
        return widget.layoutManager;
    }

    static ItemAdapter getListAdapter(ListWidget widget) {
        return widget.listAdapter;
    }

    static WidgetDataModel getDataSource(ListWidget widget) {
        return widget.dataSource;
    }

    static InputMethodManager getInputMethodManager(ListWidget widget) {
        return widget.inputMethodManager;
    }

    static void setInputMethodManager(ListWidget widget, InputMethodManager manager) {
        widget.inputMethodManager = manager;
    }

    static Object getPendingRefresh(ListWidget widget) {
        return widget.pendingRefresh;
    }

    static Hashtable<Object, ItemHolder> sectionsOf(ListWidget widget) {
        return widget.sections;
    }

    /**
     * False both when the view is hidden or gone and when no view has been built yet.
     */
    static boolean isVisibleOf(ListWidget widget) {
        return widget.recyclerView != null && widget.recyclerView.getVisibility() == View.VISIBLE;
    }

    static boolean isEnabledOf(ListWidget widget) {
        return widget.recyclerView != null && widget.recyclerView.isEnabled();
    }

    static boolean isActiveOf(ListWidget widget) {
        return widget.state == activeState;
    }

    /**
     * Ready means gv, the state field reached through the LuaWidget cast, equals
     * KONY_WIDGET_RESTORE and a view exists.
     */
    static boolean isReadyOf(ListWidget widget) {
        return ((LuaWidget) widget).gv == LuaWidget.KONY_WIDGET_RESTORE && widget.recyclerView != null;
    }

    /** The script's onRowClick function, or null. */
    static Object getCallback(ListWidget widget) {
        // Any value under onRowClick that is not a Function, such as a string or a table, yields
        // null, so callers need only a null check.
        Object callback = widget.getTable("onRowClick");
        return callback instanceof Function ? callback : null;
    }

    /** Shows the list's data again after its view was restored. */
    static void restore(ListWidget widget) {
        // Rebinds every row; a no-op when no data source has been set.
        if (widget.listAdapter != null) {
            widget.listAdapter.notifyDataSetChanged();
        }
    }

    /** Marks the holder's row view with the row state: enabled, focused and pressed. */
    static void applyHolderState(ListWidget widget, ViewHolder holder, WidgetState state) {
        // A missing holder, row view or state leaves the row untouched.
        if (holder == null || holder.itemView == null || state == null) {
            return;
        }
        holder.itemView.setEnabled(state.enabled);
        holder.itemView.setPressed(state.pressed);
        // Focus is only requested, never cleared, here: a state with focused false leaves an
        // already focused row focused, and an already focused row is not asked again.
        if (state.focused && !holder.itemView.isFocused()) {
            holder.itemView.requestFocus();
        }
    }

    public boolean isRowTemplate() {
        return super.getTable(KEY_ROW_TEMPLATE) != LuaNil.nil;
    }

    public boolean isHeaderTemplate() {
        return super.getTable(KEY_HEADER_TEMPLATE) != LuaNil.nil;
    }

    /** An empty view for an item that has no template yet. */
    public View createPlaceholder(WidgetState state) {
        // Reuses the recycler's cached empty view when it has one; otherwise, or before
        // getWidget(), a bare View on the activity context is made on each call.
        View view = this.recyclerView != null ? this.recyclerView.getEmptyViewCache() : null;
        return view != null ? view : new View(KonyMain.getActContext());
    }

    /** Fills the template widget of the holder with the row's data. */
    public void bindWidgetDataInternal(ViewHolder holder, Hashtable data, GestureWidget template) {
        // A null template or null data skips the refresh entirely, leaving the template as it was.
        if (template == null || data == null) {
            return;
        }
        BaseWidget.refreshRowWidget(this, template, data);
    }

    /** Records a row selected or unselected in the list. */
    public void applySelection(int section, int index, boolean selected) {
        // Toggles only when the current selection differs, so repeated calls are harmless: with
        // row 3 of section 0 selected, applySelection(0, 3, true) does nothing and
        // applySelection(0, 3, false) calls toggleItem once.
        boolean current = this.isSelected(section, index);
        if (current != selected) {
            this.toggleItem(section, index);
        }
    }

    /** The accessibility text of an item: its accessibilityConfig a11yLabel, else the template's. */
    public String describeItem(LuaTable item, String template) {
        // Example: an item whose accessibilityConfig is {a11yLabel = "Row one"} gives "Row one"; a
        // missing config, a config that is not a table, or a label that is not a string falls back
        // to template, which may itself be null.
        if (item != null) {
            Object config = item.getTable("accessibilityConfig");
            if (config instanceof LuaTable) {
                Object label = ((LuaTable) config).getTable("a11yLabel");
                if (label instanceof String) {
                    return (String) label;
                }
            }
        }
        return template;
    }

    /** Replaces the list's data; a null table clears it. */
    public void setData(LuaTable data, Object options) {
        if (data == null) {
            // clearAll(false) empties the list; any other table goes through onUpdate as the new
            // data.
            this.clearAll(false);
        } else {
            this.onUpdate(data);
        }
    }

    @Override
    protected int getSelectedIndex() {
        // Gives -1 unless the widget is in the KONY_WIDGET_RESTORE state and the layout manager
        // exists; otherwise the first fully shown row, which is itself RecyclerView.NO_POSITION
        // (-1) when no row fits entirely, e.g. one taller than the screen.
        if (((LuaWidget) this).gv != LuaWidget.KONY_WIDGET_RESTORE || this.layoutManager == null) {
            return -1;
        }
        return this.layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    protected void scrollToPosition(int position) {
        // Only the KONY_WIDGET_BACKUP state blocks scrolling here, unlike getSelectedIndex(),
        // which needs the RESTORE state; any other state scrolls once a view exists.
        if (((LuaWidget) this).gv == LuaWidget.KONY_WIDGET_BACKUP || this.recyclerView == null) {
            return;
        }
        this.recyclerView.scrollToPosition(position);
    }

    @Override
    protected void rebuildLayout() {
        // This and notifyDataChanged() both rebind the whole list rather than single items.
        if (this.listAdapter != null) {
            this.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void notifyDataChanged() {
        if (this.listAdapter != null) {
            this.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getViewForAutomation() {
        // Null before getWidget() and after cleanup().
        return this.recyclerView;
    }

    @Override
    public LuaWidget getChildWidget(String id) {
        // No child widgets are exposed: a lookup by id gives null, and getChildWidgets() returns a
        // new empty list on each call.
        return null;
    }

    @Override
    public ArrayList<LuaWidget> getChildWidgets() {
        return new ArrayList<>();
    }

    @Override
    public String getID() {
        // A widget id that is missing or not a String gives null.
        Object id = super.getTable(LuaWidget.ATTR_WIDGET_ID);
        return id instanceof String ? (String) id : null;
    }

    @Override
    public Hashtable getProperties() {
        // Returns the inherited map itself, so changes to the returned table change that map.
        return this.map;
    }

    @Override
    public Object getProperty(String name) {
        return super.getTable(name);
    }

    @Override
    public String getType() {
        return "Segment";
    }

    @Override
    public View getWidget() {
        // Built once, and only when an activity context exists; without one the method returns
        // null and a later call tries again. The adapter is attached here when setDataSource() ran
        // first.
        if (this.recyclerView == null && KonyMain.getActContext() != null) {
            this.recyclerView = new StickyHeaderRecyclerView(KonyMain.getActContext());
            this.layoutManager = new LinearLayoutManager(KonyMain.getActContext());
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.setTouchInterceptor(new ListTouchListener(this));
            if (this.listAdapter != null) {
                this.recyclerView.setAdapter(this.listAdapter);
            }
        }
        return this.recyclerView;
    }

    /** Shows the rows of the model, each built from the template. */
    public void setDataSource(WidgetDataModel model, LuaWidget template) {
        this.dataSource = model;
        // A new ItemAdapter is made on each call; a null model leaves no adapter, and the view is
        // given null, which empties it.
        this.listAdapter = model != null ? new ItemAdapter(this, model, template) : null;
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(this.listAdapter);
        }
    }

    @Override
    public int getWidth() {
        // 0 until a view exists and has been measured.
        return this.recyclerView != null ? this.recyclerView.getMeasuredWidth() : 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.recyclerView != null) {
            this.recyclerView.setEnabled(enabled);
        }
    }

    @Override
    public void setFocus() {
        if (this.recyclerView != null) {
            this.recyclerView.requestFocus();
        }
    }

    @Override
    public void setFontColor(Object[] colors) {
    }

    @Override
    public void setHeight(int height) {
    }

    @Override
    public void setWeight() {
    }

    @Override
    public void setWidth(int width) {
    }

    @Override
    public void cleanup() {
        // The base cleanup runs first, then the adapter is detached from the view before the
        // references are dropped, so the view no longer holds the old adapter; sections is cleared
        // rather than replaced because the field is final.
        super.cleanup();
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        this.listAdapter = null;
        this.layoutManager = null;
        this.inputMethodManager = null;
        this.pendingRefresh = null;
        this.sections.clear();
    }
}
