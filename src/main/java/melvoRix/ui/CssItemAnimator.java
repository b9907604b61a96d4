/*
 * Item animator for a list widget that either hands row events to a script-supplied custom
 * animation function or applies the row's own animation table. Add and remove requests build
 * per-row holder objects and record in animationType which kind came last. Move requests offset
 * the row by a clamped delta, unless a custom animation is set after an add. Adapter positions are
 * converted to section and row pairs through the index mapper, and the first and last visible rows
 * are reported the same way. Change events go either to the custom function with mode 3 or to the
 * table-driven path.
 */
package melvoRix.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

class CssItemAnimator extends BaseItemAnimator {
    private static final String LOG_TAG = "KonyCSSItemAnimator";
    private static String ROW_INDEX_KEY = "rowIndex";
    /**
     * Maps a flat adapter position to a {section, row} pair. It is used for the row passed to the
     * custom function and for the visible range.
     */
    private WidgetDataModel indexMapper;
    /**
     * Script function run for row animations. While it is null, dispatchCustomAnimation does
     * nothing and dispatchChange takes the table-driven path.
     */
    private Object customAnimation = null;
    // 0 after an add animation was created, 1 after a remove animation, -1 before either
    private int animationType = -1;
    final private RecyclerView recyclerView;
    private final int MODE_SHOW = 0;
    private final int MODE_HIDE = 1;

    private final int MODE_NONE = -1;
    private final ListWidget widget;
    /**
     * Stored through setAnimator and read back through getAnimator. startAnimator copies timing
     * from whichever animator it is given, not from this field.
     */
    private ValueAnimator animator = null;
    private static String SECTION_INDEX_KEY = "sectionIndex";

    /**
     * The widget is cast to ListWidget, so any other LuaWidget type throws ClassCastException
     * here. Change animations are switched off on the base animator.
     */
    public CssItemAnimator(LuaWidget listBoxHandler, RecyclerView recyclerView, WidgetDataModel indexMapper) {
        super();
        this.widget = (ListWidget) listBoxHandler;
        this.indexMapper = indexMapper;
        this.recyclerView = recyclerView;
        this.setSupportsChangeAnimations(false);
    }

    /**
     * Static accessors that give other classes in the package access to the private animator
     * field, the animation type and startAnimator.
     */
    static void setAnimator(CssItemAnimator itemAnimator, final ValueAnimator anim) {
        itemAnimator.animator = anim;
    }

    /**
     * Builds an ObjectAnimator on the row's item view with no property values, so it changes
     * nothing visible and only fires the given listener after the copied timing. For example, a
     * duration of 300, a start delay of 100 and a repeat count of 0 end after about 400 ms.
     */
    private void startAnimator(final AbstractViewHolderBinder holder, final ValueAnimator animator, final AnimatorRemover animatorListenerAdapter) {
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(holder.viewHolder.itemView);
        animator2.setDuration(animator.getDuration());
        animator2.addListener(animatorListenerAdapter);
        animator2.setStartDelay(animator.getStartDelay());
        animator2.setRepeatCount(animator.getRepeatCount());
        animator2.start();
    }

    static void runAnimator(CssItemAnimator itemAnimator, AbstractViewHolderBinder holder, ValueAnimator animator, AnimatorRemover animatorListenerAdapter) {
        itemAnimator.startAnimator(holder, animator, animatorListenerAdapter);
    }

    static ValueAnimator getAnimator(CssItemAnimator itemAnimator) {
        return itemAnimator.animator;
    }

    static int getAnimationType(CssItemAnimator itemAnimator) {
        return itemAnimator.animationType;
    }

    /**
     * A null table returns without touching the row. Otherwise the table's definition, config and
     * callbacks are applied to the source row's widget, and the animation is prepared but not
     * started. The row's position is set to 3, and the animation is then started through
     * AnimationStarter with the table's config.
     */
    public void animateAddFromTable(Object animationJson, Object entryDetails, WidgetHolder2 viewHolderFrom, WidgetHolder2 viewHolderTo) {
        if (animationJson == null) return;
        final LuaTable anim = (LuaTable) animationJson;
        Object animationDefinition = anim.getTable("definition");
        Object callbacks = anim.getTable("callbacks");
        Object config = anim.getTable("config");
        viewHolderFrom.listener.setAnimation(animationDefinition, config, callbacks, false);
        viewHolderFrom.listener.applyAnimationButDontStart();
        AnimationBase animationToPerform = viewHolderFrom.listener.getAnimationObject();
        viewHolderFrom.position = 3;
        if (animationToPerform != null) {
            AnimationStarter.startAnimations(config, animationToPerform);
        }
    }
    /**
     * Applies one animation table to every entry in widgetRows and starts them all together.
     * Entries may be row holders or LuaWidgets. An entry of any other type leaves a null slot in
     * the array passed to AnimationStarter.
     */
    public void animateRows2(Vector<Object> widgetRows, LuaTable dict) {
        Object animation = dict.getTable("animation");
        if (animation == null || animation == LuaNil.nil) return;
        final LuaTable anim = (LuaTable) animation;
        Object animationDefinition = anim.getTable("definition");
        if (animationDefinition == LuaNil.nil) {
            throw new LuaError("Invalid type of arguments to Segment animateRows() API", 11001);
        }
        Object callbacks = anim.getTable("callbacks");
        Object config = anim.getTable("config");
        if (widgetRows.size() > 0) {
            AnimationBase[] animationObjects = new AnimationBase[widgetRows.size()];
            int animationObjectsIndex = 0;
            for (Object animatingObject : widgetRows) {
                if (animatingObject instanceof WidgetHolder2) {
                    WidgetHolder2 viewHolder = (WidgetHolder2) animatingObject;
                    viewHolder.listener.setAnimation(animationDefinition, config, callbacks, false);
                    viewHolder.listener.applyAnimationButDontStart();
                    viewHolder.position = 5;
                    animationObjects[animationObjectsIndex] = viewHolder.listener.getAnimationObject();
                } else if (animatingObject instanceof LuaWidget) {
                    LuaWidget luaWidget = (LuaWidget) animatingObject;
                    luaWidget.setAnimation(animationDefinition, config, callbacks, false);
                    luaWidget.applyAnimationButDontStart();
                    animationObjects[animationObjectsIndex] = luaWidget.getAnimationObject();
                }
                animationObjectsIndex++;
                // Callbacks are cleared after the first entry, so only the first entry's animation
                // gets the script callbacks; with three rows, rows 2 and 3 get null. If the first
                // entry is of neither type, no row gets them.
                callbacks = null;
            }
            // All animations start in a single call with the shared config, after every row has
            // been prepared.
            AnimationStarter.startAnimations(config, animationObjects);
        }
    }
    @Override
    public void prepareMove(WidgetHolder2 viewHolder) {
    }
    @Override
    public void prepareAdd(WidgetHolder2 viewHolder) {
        View view = viewHolder.itemView;
        // rows that carry data start hidden
        if (viewHolder.sectionData != null || viewHolder.rowData != null) {
            // Alpha 0 is set before any add animation runs. Rows with neither section nor row data
            // keep their current alpha.
            view.setAlpha(0);
        }
    }
    /**
     * Calls the custom function with the widget, the mode as a Double, the row's index table and
     * the first and last visible tables. The row's own indexTable is used when present; otherwise
     * one is built from its adapter position. The call is skipped when the position doesn't map or
     * either visible table is null.
     */
    void dispatchCustomAnimation(WidgetHolder2 mListener, int mode) {
        LuaTable rowData;
        if (customAnimation == null) return;
        if (mListener.indexTable == null) {
            rowData = new LuaTable();
            // convert position to section index and row index and store them under the section and row keys
            int pos = mListener.getAdapterPosition();
            int[] sectionAndRowIndex = indexMapper.getSectionAndRow(pos);
            if (sectionAndRowIndex == null) return;
            // An empty array leaves rowData without keys, and the call still proceeds. A non-empty
            // array has entries 0 and 1 read; for example, {1, 4} gives sectionIndex 1.0 and
            // rowIndex 4.0.
            if (sectionAndRowIndex.length > 0) {
                rowData.setTable(SECTION_INDEX_KEY, new Double(sectionAndRowIndex[0]));
                rowData.setTable(ROW_INDEX_KEY, new Double(sectionAndRowIndex[1]));
            }
        } else {
            rowData = mListener.indexTable;
        }
        LuaTable firstVisible = firstVisibleTable();
        LuaTable lastVisible = lastVisibleTable();
        if (firstVisible == null || lastVisible == null) return;
        try {
            ((Function) customAnimation).execute(new Object[]{widget, new Double(mode), rowData, firstVisible, lastVisible});
        } catch (Exception e) {
            // Script failures are logged with their stack trace and not rethrown, so a failing
            // custom animation does not interrupt the list.
            KonyApplication.yg().hmg(2, LOG_TAG, Log.getStackTraceString(e));
        }
    }
    /**
     * Returns {sectionIndex, rowIndex} for the last visible row, or null when there is no layout
     * manager, no visible row (-1) or an unmapped position. The manager is cast to
     * LinearLayoutManager, so any other type throws ClassCastException.
     */
    public LuaTable lastVisibleTable() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LuaTable lastVisibleTable = null;
        if (layoutManager != null) {
            int lastVisiblePos = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findLastVisibleItemPosition();
            int[] indexTarget;
            if (lastVisiblePos != -1) {
                indexTarget = indexMapper.getSectionAndRow(lastVisiblePos);
            } else {
                indexTarget = null;
            }
            if (indexTarget != null) {
                final int length = 2;
                lastVisibleTable = new LuaTable(length, 0);
                lastVisibleTable.setTable(SECTION_INDEX_KEY, new Double(indexTarget[0]));
                lastVisibleTable.setTable(ROW_INDEX_KEY, new Double(indexTarget[1]));
            }
        }
        return lastVisibleTable;
    }
    /**
     * Mirrors lastVisibleTable for the first visible row, with the same null cases and the same
     * cast.
     */
    public LuaTable firstVisibleTable() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LuaTable firstVisibleTable = null;
        if (layoutManager != null) {
            int firstVisiblePos = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
            int[] indexTarget;
            if (firstVisiblePos != -1) {
                indexTarget = indexMapper.getSectionAndRow(firstVisiblePos);
            } else {
                indexTarget = null;
            }
            if (indexTarget != null) {
                final int length = 2;
                firstVisibleTable = new LuaTable(length, 0);
                firstVisibleTable.setTable(SECTION_INDEX_KEY, new Double(indexTarget[0]));
                firstVisibleTable.setTable(ROW_INDEX_KEY, new Double(indexTarget[1]));
            }
        }
        return firstVisibleTable;
    }
    /**
     * Passing null turns off dispatchCustomAnimation and sends change events back to the
     * table-driven path.
     */
    public void setCustomAnimation(Object animation) {
        customAnimation = animation;
    }
    @Override
    public ViewHolderItem createAddAnimation(WidgetHolder2 viewHolder) {
        final View view = viewHolder.itemView;
        animationType = 0;
        AnimatingViewHolder animation = new AnimatingViewHolder(this, viewHolder);
        return animation;
    }
    @Override
    public BaseHolderWrapper createRemoveAnimation(WidgetHolder2 viewHolder) {
        View view = viewHolder.itemView;
        animationType = 1;
        AnimationHolder animation = new AnimationHolder(this, viewHolder);
        return animation;
    }
    @Override
    public AbstractViewHolder createMoveAnimation(WidgetHolder2 viewHolder, final int fromX, final int fromY, int toX, int toY) {
        final View view = viewHolder.itemView;
        int deltaX = fromX - toX;
        int deltaY = fromY - toY;
        if (deltaX < 0) {
            deltaX = 0;
        }
        if (deltaY < 0) {
            deltaY = 0;
        }

        // The check happens before the view's translation is set, so a null return leaves the
        // view's translation as it was.
        if ((customAnimation != null) && (animationType == 0)) {
            // no move animation while a custom animation handles added items
            return null;
        }
        view.setTranslationX(deltaX);
        view.setTranslationY(deltaY);

        ViewHolderAnimator2 animation = new ViewHolderAnimator2(this, viewHolder, view);
        return animation;
    }
    /**
     * Stops the row's current animator when its animation object holds one. That object is cast to
     * ValueAnimator.
     */
    public void cancelAnimation(WidgetHolder2 viewHolder) {
        /* Cancel the running animation of the row, if any. */
        AnimationBase animationBase = viewHolder.listener.getAnimationObject();
        if (animationBase != null) {
            Object tmpAnim = animationBase.getAnimatorObject();
            if (tmpAnim != null)
                ((ValueAnimator) tmpAnim).cancel();
        }
    }

    @Override
    public void prepareRemove(WidgetHolder2 viewHolder) {

    }
    public void dispatchChange(Object oldAnimationTable, Object newAnimationObject, WidgetHolder2 viewHolderFrom, WidgetHolder2 viewHolderTo) {
        /**
         * if custom animation is defined for list then start custom animation and no need to proceed for default behaviour
         * */
        if (customAnimation != null) {
            //set custom animation
            dispatchCustomAnimation(viewHolderFrom, 3);
        }else{
            // When oldAnimationTable is null, animateAddFromTable returns at once and nothing
            // runs.
            animateAddFromTable(oldAnimationTable,newAnimationObject,viewHolderFrom,viewHolderTo);
        }
    }
    @Override
    public void clearAnimation(WidgetHolder2 viewHolder) {
        View view = viewHolder.itemView;
        view.setTranslationX(0);
        view.setTranslationY(0);
    }
    @Override
    public void onAddFinished(WidgetHolder2 item) {

    }
    @Override
    public void onMoveFinished(WidgetHolder2 item) {

    }
}
