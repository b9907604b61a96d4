/*
 * Binds an ItemDataSet to RecyclerView rows: each row view comes from the template widget for its
 * view type, and every bind applies data, selection state, background drawables and accessibility
 * settings. Backgrounds come from skins resolved per holder, using the widget's own skin first and
 * the model's defaults otherwise. Each drawable is cached on the FlexViewHolder together with the
 * skin it came from, so a rebind reuses it while that skin object is unchanged. Selection is
 * toggled through static helpers for same-package classes such as the click listener and
 * accessibility delegate, which are built with this adapter. Every created GestureWidget stays in
 * liveWidgets until clearWidgets.
 */
package melvoRix.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class RecyclerBaseAdapter extends RecyclerView.Adapter<FlexViewHolder>
{
    private static final String LOG_TAG = "KonyRecylerBaseAdapter";
    /**
     * Shared with subclasses and helpers; holds the items, the selection mode and flags, the
     * current selectedItem and the default skins that every resolve method falls back to.
     */
    public ItemDataSet model;
    private LuaWidget parentWidget;
    /**
     * Gains one entry per onCreateViewHolder call and is emptied only by clearWidgets;
     * cleanAnimations walks the same list.
     */
    private ArrayList<GestureWidget> liveWidgets = new ArrayList<>();
    private StateListDrawable normalStateDrawable;
    /**
     * Rebuilt from the model's default skins by rebuildBackgroundStates and handed out through
     * getBackgroundStateDrawable.
     */
    private StateListDrawable backgroundStateDrawable;
    private StateListDrawable pressedStateDrawable;
    AccessibilityDelegateCompat accessibilityDelegate = new ItemAccessibilityDelegate(this);
    /**
     * Set during binding when the row at model.positionOf(rangeStart, rangeEnd) is bound, or
     * directly through setSelectedHolder; null until then.
     */
    private FlexViewHolder selectedHolder = null;
    View.OnClickListener clickListener = new ItemClickListener(this);
    /**
     * Created in initDefaults before rebuildBackgroundStates, because the selected state of the
     * shared background list uses it.
     */
    private Drawable transparentDrawable;

    public RecyclerBaseAdapter(ItemDataSet model, LuaWidget parentWidget)
    {
        this.model = model;
        this.parentWidget = parentWidget;
        // Must run after model is assigned, since rebuildBackgroundStates reads the model's
        // default skins.
        initDefaults();
    }

    /**
     * A fresh two-element array on each call; buildNormalDrawable passes it to its fallback
     * gradient.
     */
    public static float[] defaultGradientOffsets()
    {
        return new float[]{0.0F, 1.0F};
    }


    /**
     * Same values as defaultGradientOffsets; buildDisabledDrawable passes it to its fallback
     * gradient.
     */
    public static float[] defaultGradientStops()
    {
        return new float[]{0.0F, 1.0F};
    }

    // Static accessors to the adapter's private state
    static SkinStyle focusSkinOf(RecyclerBaseAdapter adapter, FlexViewHolder holder)
    {
        return adapter.resolveFocusSkin(holder);
    }

    /**
     * May return null when no row has been marked selected yet.
     */
    static FlexViewHolder selectedHolderOf(RecyclerBaseAdapter adapter)
    {
        return adapter.selectedHolder;
    }

    /**
     * The view's tag must be the FlexViewHolder stored by onBindViewHolder, or the cast in
     * toggleSelectionByView fails.
     */
    static boolean toggleByView(RecyclerBaseAdapter adapter, View view)
    {
        return adapter.toggleSelectionByView(view);
    }

    static boolean toggleHolder(RecyclerBaseAdapter adapter, FlexViewHolder holder)
    {
        return adapter.toggleSelection(holder);
    }

    /**
     * Stores the holder without checking that it is bound or belongs to this adapter.
     */
    static void setSelectedHolder(RecyclerBaseAdapter adapter, FlexViewHolder holder)
    {
        adapter.selectedHolder = holder;
    }

    /**
     * Relies on itemView.setTag(holder) done at the end of onBindViewHolder.
     */
    private boolean toggleSelectionByView(View v)
    {
        return toggleSelection((FlexViewHolder) v.getTag());
    }

    /**
     * The widget's getSkin result wins over the model default. The pressed and disabled resolvers
     * also read getSkin, so a widget with its own skin uses that one skin for normal, pressed and
     * disabled; only focus reads getFocusSkin.
     */
    private SkinStyle resolveNormalSkin(FlexViewHolder holder)
    {
        SkinStyle entry = holder.gestureWidget.getSkin();
        return entry != null ? entry : model.defaultNormalSkin;
    }

    private SkinStyle resolvePressedSkin(FlexViewHolder holder)
    {
        SkinStyle entry = holder.gestureWidget.getSkin();
        return entry != null ? entry : model.defaultPressedSkin;
    }

    private SkinStyle resolveFocusSkin(FlexViewHolder holder)
    {
        SkinStyle entry = holder.gestureWidget.getFocusSkin();
        return entry != null ? entry : model.defaultFocusSkin;
    }

    private SkinStyle resolveDisabledSkin(FlexViewHolder holder)
    {
        SkinStyle entry = holder.gestureWidget.getSkin();
        return entry != null ? entry : model.defaultDisabledSkin;
    }

    private void initDefaults()
    {
        transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
        rebuildBackgroundStates();
    }

    /**
     * Updates the model item behind the holder's current adapter position and returns its new
     * checked state.
     */
    private boolean toggleSelection(FlexViewHolder holder)
    {
        WidgetState2 entry= null;
        try
        {
            int index = holder.getAdapterPosition();
            entry = model.getItem(index);
            // Mode 1 keeps a single checked item. Example: A is selected and B is tapped, so A is
            // unchecked, its anchor icon is reset to its caption, A's row is redrawn, B is checked
            // and becomes selectedItem. Tapping B again leaves it checked.
            if (model.mode == 1)
            {
                // single selection: unselect the previously selected item first
                if (!entry.isChecked)
                {
                    if (model.selectedItem != null)
                    {
                        WidgetState2 old = model.selectedItem;
                        old.isChecked = false;
                        // The anchor view is cast to ImageView first, so only IconView anchors get
                        // their image name reset.
                        ImageView currentView = (ImageView) old.adapterHolder.anchorView;
                        if (currentView instanceof IconView)
                        {
                            ((IconView) currentView).setImageName(old.adapterHolder.caption);
                        }

                        // The old item's position is looked up again rather than stored; -1 means
                        // it is no longer in the model, so no row is redrawn.
                        int index1 = model.indexOf(model.selectedItem);
                        if(index1 != -1)
                        	notifyItemChanged(index1);
                    }
                    entry.isChecked = true;
                }
                // Assigned even when the item was already checked, so selectedItem always names
                // the last tapped item in this mode.
                model.selectedItem = entry;
            }
            else
            {
                // Any other mode flips the item's flag independently of the others.
                entry.isChecked = !entry.isChecked ? true : false;
            }
        }
        catch (IllegalStateException ex)
        {
            // RecyclerView throws IllegalStateException when notified during layout or scrolling;
            // it is caught here, so any changes to the flags made before the throw remain.
            KonyApplication.yg().hmg(0, LOG_TAG, "caught exception - " + ex.getMessage());
        }
        // False when the item could not be fetched before the exception.
        return entry != null ? entry.isChecked : false;
    }


    /**
     * StateListDrawable uses the first state that matches, so selected shows transparent, pressed
     * shows the default selected or focus skin, and enabled shows the model's default pressed
     * skin.
     */
    public void rebuildBackgroundStates()
    {
        Drawable pressedDrawable = model.defaultPressedSkin != null ? model.defaultPressedSkin.buildDrawable() : null;
        Drawable defaultDrawable = getDefaultDrawable();
        backgroundStateDrawable = new StateListDrawable();
        backgroundStateDrawable.addState(StickyHeaderRecyclerView.STATE_SELECTED_SET, transparentDrawable);
        backgroundStateDrawable.addState(StickyHeaderRecyclerView.STATE_PRESSED_SET, defaultDrawable);
        backgroundStateDrawable.addState(StickyHeaderRecyclerView.STATE_ENABLED_SET, pressedDrawable);
    }

    /**
     * Items are bound in one of three ways. isVisible and isHidden items get data,
     * model.bindWidget and a normal or disabled background. All others get enabled state, a click
     * listener, selection-aware backgrounds and, in modes 1 and 2, the accessibility delegate.
     */
    @Override
    public void onBindViewHolder(FlexViewHolder holder, final int position)
    {
        Drawable bgDrawable = null;
        View itemView = holder.itemView;
        WidgetState2 entry = model.getItem(position);
        // With no item the view keeps whatever it showed before, and neither its tag nor
        // entry.view is updated.
        if (entry == null )
            return;
        if (itemView != null)
        {
            if (entry.isVisible)
            {
                holder.gestureWidget.setTable(LuaWidget.ATTR_WIDGET_ACCESSIBILITY_CONFIG, entry.propsTable);
                // entry.tag must be a LuaTable; its map is the binding table handed to the
                // subclass.
                bindWidgetData(holder, ((LuaTable) entry.tag).map, entry.layoutHolder);
                model.bindWidget(holder.gestureWidget);
                if (entry.propsTable != null)
                {
                    // Focusability is only ever turned on here, so a recycled view keeps it even
                    // when its next item has no propsTable.
                    itemView.setFocusable(true);
                }
                bgDrawable = buildNormalDrawable(holder, entry);
                itemView.setBackgroundDrawable(bgDrawable);

            }
            else if (entry.isHidden)
            {
                holder.gestureWidget.setTable(LuaWidget.ATTR_WIDGET_ACCESSIBILITY_CONFIG, entry.propsTable);
                bindWidgetData(holder, ((LuaTable) entry.tag).map, entry.layoutHolder);
                model.bindWidget(holder.gestureWidget);
                if (entry.propsTable != null)
                {
                    itemView.setFocusable(true);
                }
                bgDrawable = buildDisabledDrawable(holder, entry);
                itemView.setBackgroundDrawable(bgDrawable);
            }
            else
            {
                WidgetEntry dataObj = entry.adapterHolder;
                holder.gestureWidget.setTable(LuaWidget.ATTR_WIDGET_ACCESSIBILITY_CONFIG, entry.propsTable);
                bindWidgetData(holder, ((LuaTable) entry.tag).map, entry.layoutHolder);
                int mode = model.mode;
                // Rows without adapter data, or whose data is selected, are enabled and clickable;
                // the other rows are disabled, and a listener set earlier is not removed.
                if (dataObj == null || dataObj.selected)
                {
                    itemView.setEnabled(true);
                    itemView.setOnClickListener(clickListener);
                    // The delegate is attached only in modes 1 and 2.
                    if(mode==2 || mode==1)
                    ViewCompat.setAccessibilityDelegate(itemView,accessibilityDelegate);
                }
                else
                {
                    itemView.setEnabled(false);
                }
                // Built first so it is available as the fallback on every branch below.
                bgDrawable = buildBackgroundDrawable(holder, entry);
                // In mode 1 with a range set, only the checked row at positionOf(rangeStart,
                // rangeEnd) gets the focus skin and becomes selectedHolder. In mode 2 every
                // checked row gets the focus skin. All other rows get the state list.
                if (model.multiSelect && entry.isChecked)
                {
                    if (mode == 1 && model.rangeStart != -1 && model.rangeEnd != -1)
                    {
                        int itemIndex = model.positionOf(model.rangeStart, model.rangeEnd);
                        if (itemIndex == position)
                        {
                            selectedHolder = holder;
                            SkinStyle focusSkin = resolveFocusSkin(holder);
                            if (focusSkin != null)
                            {
                                Drawable drawable = focusSkin.buildBackground();
                                itemView.setBackgroundDrawable(drawable);
                            }
                            else
                            {
                                itemView.setBackgroundDrawable(bgDrawable);
                            }
                        }
                        else
                        {
                            itemView.setBackgroundDrawable(bgDrawable);
                        }
                    }
                    else
                    {
                        if (mode == 2)
                        {
                            SkinStyle focusSkin = resolveFocusSkin(holder);
                            if (focusSkin != null)
                            {
                                Drawable drawable = focusSkin.buildBackground();
                                itemView.setBackgroundDrawable(drawable);
                            }
                            else
                            {
                                itemView.setBackgroundDrawable(bgDrawable);
                            }
                        }
                        else
                        {
                            itemView.setBackgroundDrawable(bgDrawable);
                        }
                    }
                }
                else
                {
                    itemView.setBackgroundDrawable(bgDrawable);
                }
            }
            // Links the item to its current view, and the view back to its holder for
            // toggleByView.
            entry.view = itemView;
            itemView.setTag(holder);
            if (entry.propsTable != null){
                // The hidden flag comes from the accessibility config inside propsTable.
                setAccessibilityHidden(itemView, entry.propsTable.getTable(LuaWidget.ATTR_WIDGET_ACCESSIBILITY_CONFIG_A11Y_HIDDEN));
            }
        }
    }

    /**
     * True for the items that onBindViewHolder binds without a click listener; the item must
     * exist, since its fields are read directly.
     */
    public boolean isItemLocked(int item)
    {
        WidgetState2 child = model.getItem(item);
        return child.isVisible || child.isHidden;
    }

    /**
     * Both flat positions are converted to index paths first; if either conversion returns null,
     * nothing is swapped and RecyclerView is not notified.
     */
    public void moveItem(int before, int after)
    {
        int[] indices = model.getIndexPath(before);
        int[] indices2 = model.getIndexPath(after);
        if (indices != null && indices2 != null)
        {
            model.swapIndices(indices, indices2);
            notifyItemMoved(before, after);

        }
    }

    private void setAccessibilityHidden(View view, Object isHidden){
        // Any value other than LuaNil.nil must be a Boolean, because the cast unboxes it; a false
        // value or nil takes the else branch.
        if (isHidden != LuaNil.nil && (boolean) isHidden) {
            if (KonyMain.zy >= 16) {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                // The second call replaces the first, so the view and its descendants are both
                // excluded.
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            } else {
                // When KonyMain.zy is below 16, the row is hidden only by clearing its content
                // description.
                view.setContentDescription("");
            }
        } else {
            if (KonyMain.zy >= 16) {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    /**
     * Returns the normal background and caches it in holder.normalDrawable. A touchHandler skin
     * from the adapter data takes priority, and its drawable is rebuilt only when a different skin
     * object arrives, since the check is by identity.
     */
    private Drawable buildNormalDrawable(FlexViewHolder holder, WidgetState2 entry)
    {

        Drawable drawable = null;
        WidgetEntry adapterHolder = entry.adapterHolder;
        SkinStyle touchHandler = adapterHolder != null ? adapterHolder.touchHandler : null;
        if (touchHandler != null)
        {
            if (touchHandler != holder.lastNormalSkin)
            {
                drawable = touchHandler.buildBackground();
                holder.normalDrawable = drawable;
                holder.lastNormalSkin = touchHandler;
            }
            else
            {
                return holder.normalDrawable;
            }
        }
        else
        {
            SkinStyle skin = resolveNormalSkin(holder);
            // Reuses the cache when it was built from this same skin, or when it is the fallback
            // gradient and the model still has no default normal skin.
            if (holder.normalDrawable != null && holder.lastNormalSkin == skin
                    || holder.normalDrawable != null && holder.lastNormalSkin == null && model.defaultNormalSkin == null)
            {
                return holder.normalDrawable;
            }
            if (skin != null || holder.normalDrawable == null)
            {
                if (skin != null)
                {
                    drawable = skin.buildDrawable();
                }
                else
                {
                    // The fallback gradient uses angle 180, two fixed colours and the default
                    // offsets. lastNormalSkin stays null, so the second reuse clause above matches
                    // on the next bind.
                    drawable = new AngledGradientDrawable(180, new int[]{0xFF0000FF,0xFFffffff},defaultGradientOffsets());
                    holder.lastNormalSkin = null;
                }
                holder.normalDrawable = drawable;
            }
            // Recorded so the next bind can compare skins by identity.
            holder.lastNormalSkin = skin;
        }
        return drawable;
    }

    /**
     * Same caching scheme as buildNormalDrawable, kept in the holder's separate disabled fields so
     * the two caches do not overwrite each other.
     */
    private Drawable buildDisabledDrawable(FlexViewHolder holder, WidgetState2 entry)
    {
        Drawable drawable = null;
        WidgetEntry adapterHolder = entry.adapterHolder;
        SkinStyle touchHandler = adapterHolder != null ? adapterHolder.touchHandler : null;
        if (touchHandler != null)
        {
            if (touchHandler != holder.lastDisabledSkin)
            {
                drawable = touchHandler.buildBackground();
                holder.disabledDrawable = drawable;
                holder.lastDisabledSkin = touchHandler;
            }
            else
            {
                return holder.disabledDrawable;
            }
        }
        else
        {
            SkinStyle skin = resolveDisabledSkin(holder);
            if (holder.disabledDrawable != null && holder.lastDisabledSkin == skin
                    || holder.disabledDrawable != null && holder.lastDisabledSkin == null && model.defaultNormalSkin == null)
            {
                return holder.disabledDrawable;
            }
            if (skin != null || holder.disabledDrawable == null)
            {
                if (skin != null)
                {
                    drawable = skin.buildDrawable();
                }
                else
                {
                    drawable = new AngledGradientDrawable(180, new int[]{0xFF0000FF,0xFFffffff},defaultGradientStops());
                    holder.lastDisabledSkin = null;
                }
                holder.disabledDrawable = drawable;
            }
            holder.lastDisabledSkin = skin;
        }
        return drawable;
    }

    /**
     * Assembles a three-state list (selected, pressed, enabled) for clickable rows. Each part is
     * rebuilt only when its skin object differs from the one recorded on the holder.
     */
    private StateListDrawable buildBackgroundDrawable(FlexViewHolder holder, WidgetState2 entry)
    {
        StateListDrawable selectedState;
        Drawable stateEnabled = null;
        Drawable statePressed;
        Drawable stateSelected = null;
        WidgetEntry adapterHolder = entry.adapterHolder;
        SkinStyle touchHandler = adapterHolder != null ? adapterHolder.touchHandler : null;
        // The touchHandler drawable is built only when that skin changed; otherwise stateEnabled
        // stays null and the cached list is used below.
        if (touchHandler != null && touchHandler != holder.lastSelectedSkin)
        {
            stateEnabled = touchHandler.buildDrawable();
        }
        Drawable baseDrawable = holder.baseDrawable;
        if (baseDrawable == null)
        {
            // Transparent colour used in place of any missing skin drawable.
            baseDrawable = new ColorDrawable(0);
        }
        SkinStyle skin = resolvePressedSkin(holder);
        // Clearing holder.pressedState forces a new list below whenever the pressed skin changed.
        if (skin != holder.lastPressedSkin || holder.pressedState == null)
        {
            statePressed = skin != null ? skin.buildDrawable() : baseDrawable;
            holder.pressedState = null;
        }
        else
        {
            // Null signals that the pressed part is unchanged and the cached list can be returned.
            statePressed = null;
        }
        SkinStyle focusSkin = resolveFocusSkin(holder);
        if (focusSkin != holder.lastFocusSkin)
        {
            stateSelected = focusSkin != null ? focusSkin.buildDrawable() : baseDrawable;
        }
        if (touchHandler != null)
        {
            // Lists built for a touchHandler are cached in holder.selectedState, and the others in
            // holder.pressedState, so switching between the two kinds does not reuse the wrong
            // list.
            if (stateEnabled != null || holder.lastSelectedSkin == null)
            {
                selectedState = new StateListDrawable();
                selectedState.addState(StickyHeaderRecyclerView.STATE_SELECTED_SET, baseDrawable);
                selectedState.addState(StickyHeaderRecyclerView.STATE_PRESSED_SET, stateSelected);
                selectedState.addState(StickyHeaderRecyclerView.STATE_ENABLED_SET, stateEnabled);
                holder.selectedState = selectedState;
            }
            else
            {
                selectedState = holder.selectedState;
            }
        }
        else if (statePressed != null || holder.pressedState == null)
        {
            selectedState = new StateListDrawable();
            selectedState.addState(StickyHeaderRecyclerView.STATE_SELECTED_SET, baseDrawable);
            selectedState.addState(StickyHeaderRecyclerView.STATE_PRESSED_SET, stateSelected);
            selectedState.addState(StickyHeaderRecyclerView.STATE_ENABLED_SET, statePressed);
            holder.pressedState = selectedState;
        }
        else
        {
            selectedState = holder.pressedState;
        }
        // Recorded on every call, so the next bind compares against the skins seen this time.
        holder.lastPressedSkin = skin;
        holder.lastFocusSkin = focusSkin;
        holder.lastSelectedSkin = touchHandler == holder.lastSelectedSkin ? holder.lastSelectedSkin : touchHandler;
        holder.baseDrawable = baseDrawable == holder.baseDrawable ? holder.baseDrawable : baseDrawable;
        // Keeps the list last applied to this holder.
        holder.currentState = selectedState;
        return selectedState;
    }

    protected abstract void updateItemState(int section, int row, boolean state);

    protected abstract View createSelectedView(WidgetState2 state);

    protected abstract View createFocusedView(WidgetState2 state);

    protected abstract View createDisabledView(WidgetState2 state);

    protected abstract String resolveText(Object text, String defaultFont);

    /**
     * Receives the row's binding map and its template widget (entry.layoutHolder), in that order.
     */
    protected abstract void bindWidgetData(FlexViewHolder holder, Hashtable bindings, GestureWidget widget);

    /**
     * The template for the view type is resolved against parentWidget and must yield a
     * GestureWidget.
     */
    @Override
    public FlexViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        GestureWidget gestureWidget;
        WidgetState2 entry = model.getItemForType(viewType);
        gestureWidget = (GestureWidget) (entry.layoutHolder.hitTest(parentWidget));
        if (gestureWidget instanceof DragHandler)
        {
            // Touch flags are read only while the widget has no registration value yet; flags[0]
            // and flags[1] must be non-null, since they are unboxed.
            if (gestureWidget.hasTemplateTouch_Dolayout_Registered == null)
            {
                Boolean[] flags = JsCloneHelper.getTouchFlags(gestureWidget);
                entry.isEnabled = flags[0];
                entry.isFocused = flags[1];
            }

            if (entry.isFocused)
            {
                // Native clones are created only for items whose focus flag is set.
                JsCloneHelper.createNativeClones(gestureWidget, parentWidget, false);
            }
        }
        View widget = gestureWidget.getWidget();

        // Kept so clearWidgets can clean it up later.
        liveWidgets.add(gestureWidget);
        return new FlexViewHolder(this, widget, gestureWidget);
    }

    @Override
    public int getItemCount()
    {
        return model.getCount();
    }

    @Override
    public int getItemViewType(int position)
    {
        // An empty model reports -1 instead of asking the model for a type.
        if (model.getCount() == 0)
        {
            return -1;
        }
        return model.getViewType(position);
    }

    /**
     * Calls cleanup on every tracked widget. Those with JS object clones are collected and passed
     * together with parentWidget to CommonUtil.Lv, and then the list is emptied.
     */
    public void clearWidgets()
    {
        ArrayList<LuaWidget> nuked = null;
        Iterator<GestureWidget> iterator = null;
        for (iterator = liveWidgets.iterator(); iterator.hasNext(); )
        {
            GestureWidget item = iterator.next();
            item.cleanup();
            if (item.isJsObjectCloneCreated())
            {
                if (nuked == null)
                {
                    nuked = new ArrayList<>();
                }
                nuked.add(item);
            }
        }
        if (nuked != null)
        {
            CommonUtil.Lv(parentWidget, nuked);
        }
        liveWidgets.clear();
        try
        {
            // The count comes from the model as it stands now; a notification during layout is
            // caught and its message passed on with LOG_TAG.
            notifyItemRangeRemoved(0, getItemCount());
        }
        catch (IllegalStateException ex)
        {
            KonyApplication.yg().hmg(0, LOG_TAG, "caught exception - " + ex.getMessage());
        }
    }

    /**
     * Maps the row and column to a flat position. For example, if positionOf returns 7, items 7 to
     * 7+count-1 are announced as inserted; -1 falls back to a full refresh.
     */
    protected void notifyRangeInserted(int row, int col, int count)
    {
        int pos = model.positionOf(row, col);
        if (pos != -1)
        {
            notifyItemRangeInserted(pos, count);
        }
        else
        {
            notifyDataSetChanged();    
        }
    }

    /**
     * Takes an already flattened position; -1 again means a full refresh.
     */
    protected void notifyRangeRemoved(int pos, int count)
    {
        if (pos != -1)
        {
            notifyItemRangeRemoved(pos, count);
        }
        else
        {
            notifyDataSetChanged();    
        }
    }

    /**
     * Same mapping and fallback as notifyRangeInserted, for changed items.
     */
    protected void notifyRangeChanged(int row, int col, int count)
    {
        int pos = model.positionOf(row, col);
        if (pos != -1)
        {
            notifyItemRangeChanged(pos, count);
        }
        else
        {
            notifyDataSetChanged();
        }
    }

    /**
     * Passes true to each live widget, including those no longer attached to a row.
     */
    public void cleanAnimations()
    {
        for (final GestureWidget widget : liveWidgets)
        {
            widget.cleanAnimations(true);
        }

    }

    /**
     * parentWidget must be a CollectionView, and isAutogrowWidget must return a Boolean, which is
     * unboxed.
     */
    public boolean canItemRemove(int position)
    {
        WidgetState2 entry = model.getItem(position);
        return (Boolean) ((CollectionView) parentWidget).isAutogrowWidget(entry.layoutHolder);
    }

    public WidgetLayoutParams getItemAt(int item)
    {
        // Delegates to the parent, which must be a CollectionView.
        return (WidgetLayoutParams) ((CollectionView) parentWidget).createFlexParams(item);
    }

    /**
     * The id comes from the item's template widget, so rows that share a template object report
     * the same value.
     */
    public long getRowId(int pos){
    	WidgetState2 state2 = this.model.getItem(pos);
    	return state2.layoutHolder.getDefaultUnitFlag();
    
    }

    protected StateListDrawable getBackgroundStateDrawable()
    {
        return backgroundStateDrawable;
    }

    protected StateListDrawable getNormalStateDrawable()
    {
        return normalStateDrawable;
    }


    /**
     * Prefers the model's default selected skin, then its default focus skin, and builds a new
     * drawable on each call; returns null when neither is set.
     */
    protected Drawable getDefaultDrawable()
    {
        Drawable dr = null;
        SkinStyle skin;
        if (model.defaultSelectedSkin != null)
        {
            skin = model.defaultSelectedSkin;
        }
        else if (model.defaultFocusSkin != null)
        {
            skin = model.defaultFocusSkin;
            
        }
        else
        {
            return dr;
        }
        return skin.buildDrawable();
    }

}
