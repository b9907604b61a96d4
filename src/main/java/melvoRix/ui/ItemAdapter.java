/*
 * Recycler adapter for a ListWidget. It maps adapter positions to section and row pairs, takes
 * item and empty views from the owner's recycler view caches, and leaves binding, selection and
 * accessibility text to the owner. Bind fills a holder's data fields and position tag, while
 * detach and recycle clear them through resetHolder. While the list scrolls, attach and bind also
 * pass holders to the owner's scroll helper. On detach it resolves an input method manager once,
 * caches it on the owner, and hides the soft keyboard when the detached row holds focus.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

class ItemAdapter extends KonyRecyclerBaseAdapter
{
    final ListWidget owner;
    /** Section and row of the item last clicked. */
    int selectedSection = -1;
    int selectedRow = -1;
    public ItemAdapter(ListWidget owner, WidgetDataModel dataModel, LuaWidget template) {
        super(dataModel, template);
        this.owner = owner;
    }

    /** The {section, row} of the item at the adapter position. */
    int[] findPosition(int position) {
        // Delegates to the data model kept by the base adapter.
        return KonyRecyclerBaseAdapter.getModel(this).getSectionAndRow(position);
    }

    /**
     * Stops any running animation, then drops all four data references and sets the position to
     * -1, so a reused holder carries no stale row. The null check guards only the animation step,
     * and the field writes need a non-null holder.
     */
    private void resetHolder(ViewHolder holder) {
        if (holder != null && holder.listener != null && holder.listener.hasRunningAnimation()) {
            holder.listener.cleanAnimations(true);
        }
        holder.rowData = null;
        holder.itemData = null;
        holder.extraData = null;
        holder.sectionData = null;
        holder.position = -1;
    }

    @Override
    protected View createWidgetView(WidgetState state) {
        // Hands out the view cached by the owner's recycler view, or null when nothing is cached.
        StickyHeaderRecyclerView recyclerView = ListWidget.getRecyclerView(owner);
        View view = recyclerView.getWidgetViewCache();
        return view != null ? view : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void bindWidgetData(ViewHolder holder, Hashtable data, GestureWidget gesture) {
        // Binding is done entirely by the owner.
        owner.bindWidgetDataInternal(holder, data, gesture);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Applies the owner's per-holder state with no item state.
        ListWidget.applyHolderState(owner, holder,null);
        // Only while scrolling (scroll state not 0), with a scroll helper present and no animation
        // running on the holder's listener, is the holder passed to the helper with the data
        // source's two keys.
        if (ListWidget.getRecyclerView(owner).getScrollState() != 0 && ListWidget.getScrollHelper(owner) != null && holder.listener != null && !holder.listener.hasRunningAnimation()) {
            KonyApplication.yg().hmg(0, "", holder.itemView + "");
            ListWidget.getScrollHelper(owner).onItemAttached(
                    ListWidget.getDataSource(owner).firstKey,
                    ListWidget.getDataSource(owner).secondKey,
                    holder, null);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Every Throwable, including checked ones from the reflective calls, is rethrown unchanged
        // through sneakyThrow.
        try {
            super.onViewDetachedFromWindow(holder);
            resetHolder(holder);
            if (KonyMain.getActContext() != null) {
                // Resolved on the first detach only, and every later detach reuses the manager
                // stored on the owner.
                if (ListWidget.getInputMethodManager(owner) == null) {
                    // Obtains the input method service through a reflectively resolved method on the activity context.
                    KonyMain actContext = KonyMain.getActContext();
                    String serviceName = ReflectionUtil3.decodeString("", (short) (SeedSource.nextInt() ^ 0xFFFF835C), (short) (SeedSource.nextInt() ^ 0xFFFF93BD));
                    Class<?> contextClass = Class.forName(ClassNameCodec.decode("",
                            (short) (SeedTable.getSeed() ^ 0xFFFFF367)));
                    Class[] paramTypes = new Class[1];
                    short mask = (short) (KeyMaskSource.getMask() ^ 0x7b02);
                    short step = (short) (KeyMaskSource.getMask() ^ 0x4232);
                    int[] codePoints = new int[16];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    // Each code point from the reader is shifted by an amount that depends on its
                    // position, and the resulting string names the single parameter type of the
                    // method looked up below.
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharTransform transform = CharTransform.of(code);
                        codePoints[count] = transform.fromIndex(transform.toIndex(code) - (count * step ^ mask));
                        count++;
                    }
                    paramTypes[0] = Class.forName(new String(codePoints, 0, count));
                    Object[] args = {serviceName};
                    Method method = contextClass.getMethod(MethodNameCodec.decode("", (short) (SeedTable.getSeed() ^ 0xFFFFD944),
                            (short) (SeedTable.getSeed() ^ 0xFFFFD025)), paramTypes);
                    Object service;
                    // InvocationTargetException is unwrapped, so the caller sees the invoked
                    // method's own exception.
                    try {
                        method.setAccessible(true);
                        service = method.invoke(actContext, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    ListWidget.setInputMethodManager(owner, (InputMethodManager) service);
                }
                // Hides the keyboard only when input is active and focus lies inside the detached
                // item, using the current screen's root window token.
                if (ListWidget.getInputMethodManager(owner).isActive() && holder.itemView.findFocus() != null) {
                    ListWidget.getInputMethodManager(owner).hideSoftInputFromWindow(
                            ActiveScreenManager.getCurrentScreen().getRootView().getWindowToken(), 0);
                }
            }
        } catch (Throwable cause) {
            throw sneakyThrow(cause);
        }
    }

    @Override
    protected View createEmptyView(WidgetState state) {
        StickyHeaderRecyclerView recyclerView = ListWidget.getRecyclerView(owner);
        // Same as the item view: the cached empty view, or null.
        View view = recyclerView.getEmptyViewCache();
        return view != null ? view : null;
    }

    @Override
    protected View createPlaceholderView(WidgetState state) {
        return owner.createPlaceholder(state);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // A recycled holder is cleared the same way as a detached one.
        super.onViewRecycled(holder);
        resetHolder(holder);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Flex item views are marked as list items. Until the data source is initialized, their
        // fixed width is taken from the recycler view's measured height.
        if (holder.itemView instanceof FlexLayoutView) {
            FlexLayoutView flexView = (FlexLayoutView) holder.itemView;
            flexView.setListItem(true);
            if (!ListWidget.getDataSource(owner).initialized) {
                flexView.setFixedWidth(ListWidget.getRecyclerView(owner).getMeasuredHeight());
            }
        }
        WidgetState state = ListWidget.getDataSource(owner).getItem(position);
        // Only a holder with no previous position gets data here. Kind 0 puts the item tables in
        // extraData with tag 0, and any other kind puts the styles in rowData with tag 2.
        if (holder.getOldPosition() == -1) {
            int holderPosition;
            if (state.kind == 0) {
                holder.extraData = state.luaItems;
                holderPosition = 0;
            } else {
                holder.rowData = state.luaStyles;
                holderPosition = 2;
            }
            holder.position = holderPosition;
        }
        // While scrolling, state is reapplied with the current item, and the helper is notified
        // only when a listener exists and no refresh is pending.
        if (ListWidget.getRecyclerView(owner).getScrollState() != 0) {
            ListWidget.applyHolderState(owner, holder, state);
            if (ListWidget.getScrollHelper(owner) != null
                    && holder.listener != null
                    && ListWidget.getPendingRefresh(owner) == null) {
                ListWidget.getScrollHelper(owner).onItemBound(
                        ListWidget.getDataSource(owner).firstKey,
                        ListWidget.getDataSource(owner).secondKey,
                        holder, null);
            }
        }
    }

    @Override
    protected void setSelectionAt(int section, int index, boolean selected) {
        owner.applySelection(section, index, selected);
    }

    @Override
    protected String getContentDescription(Object item, String template) {
        // Lua nil and Java null both become a null table before the owner builds the description.
        LuaTable table = (item==null||item==LuaNil.nil) ?null:((LuaTable)item);
        return owner.describeItem(table, template);
    }

    /**
     * The unchecked generic cast is erased, so the original Throwable is thrown as is, and checked
     * exceptions leave methods that do not declare them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }
}
