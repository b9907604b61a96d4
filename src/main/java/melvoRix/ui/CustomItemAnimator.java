/*
 * Queues add, remove and move animations built by a subclass and starts them on a later animation
 * frame, with delays so that removals play first, moves after them and adds last. animateAdd,
 * animateRemove and animateMove each call the matching prepare hook and put the created action in
 * the pending list; remove and move also bump a counter. runPendingAnimations moves each pending
 * action into the running list and posts a runnable for it on the holder's itemView. endAnimation
 * and endAnimations cancel actions through cancelAnimation, which ends them, adjusts the counters
 * and reports completion to RecyclerView.
 */
package melvoRix.ui;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Extended {@link androidx.recyclerview.widget.SimpleItemAnimator} that runs
 * add, move and remove animations created by subclasses.
 */
public abstract class CustomItemAnimator extends SimpleItemAnimator {

    public static final int FLAG_NONE = 0;
    public static final int FLAG_ADD = 1;
    public static final int FLAG_CHANGE = 2;
    public static final int FLAG_REMOVE = 3;
    public static final int FLAG_MOVE = 4;
    public static final int FLAG_SWAP = 5;

    /**
     * Both lists are CopyOnWriteArrayList, so the endAnimation loops can remove an element while
     * iterating: each loop walks a snapshot taken when it began.
     */
    private List<CalendarAction> pendingAnimations = new CopyOnWriteArrayList<>();
    private List<CalendarAction> runningAnimations = new CopyOnWriteArrayList<>();

    /**
     * Counts of queued removes and moves; runPendingAnimations reads them to delay later stages,
     * and cancelAnimation decrements them.
     */
    private int pendingRemovals;
    private int pendingMoves;

    /**
     * Dispatches the finished callback once no animation is running.
     */
    private void dispatchIfFinished() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    public abstract AddAnimation createAddAnimation(FlexViewHolder rowViewHolder);

    public abstract void prepareAdd(FlexViewHolder rowViewHolder);

    public abstract void endAdd(FlexViewHolder rowViewHolder);


    public abstract RowViewHolder createRemoveAnimation(FlexViewHolder rowViewHolder);

    public abstract void prepareRemove(FlexViewHolder rowViewHolder);

    public abstract void endRemove(FlexViewHolder rowViewHolder);


    public abstract ItemViewHolder createMoveAnimation(FlexViewHolder rowViewHolder,
                                                       int fromX, int fromY, int toX, int toY);

    public abstract void prepareMove(FlexViewHolder rowViewHolder);

    public abstract void clearPrepared(FlexViewHolder rowViewHolder);


    @Override
    public boolean isRunning() {
        return !runningAnimations.isEmpty();
    }

    @Override
    public void runPendingAnimations() {
        // With nothing queued it returns at once and leaves the counters as they are.
        if (pendingAnimations.isEmpty()) {
            return;
        }

        for (CalendarAction animation : pendingAnimations) {
            runningAnimations.add(animation);
            // Removals are posted with no delay, so they play on the next animation frame.
            if (animation instanceof RowViewHolder) {
                ViewCompat.postOnAnimation(animation.holder.itemView, new RemoveAnimationRunnable(this, animation));
            } else if (animation instanceof AddAnimation) {
                AddAnimation add = (AddAnimation) animation;
                int delay = 0;

                // Adds wait for both earlier stages: with a move duration of 250 ms, a remove
                // duration of 120 ms and both counters above zero, delay = 0 + 250 + 120 = 370 ms.
                if (pendingMoves > 0) {
                    delay += getMoveDuration();
                }

                if (pendingRemovals > 0) {
                    delay += getRemoveDuration();
                }

                ViewCompat.postOnAnimationDelayed(add.holder.itemView, new DeferredCallback(this, animation), delay);
            } else if (animation instanceof ItemViewHolder) {
                ItemViewHolder move = (ItemViewHolder) animation;
                int delay = 0;

                // Moves wait only for pending removals, so they start as the removals end.
                if (pendingRemovals > 0) {
                    delay += getRemoveDuration();
                }

                ViewCompat.postOnAnimationDelayed(move.holder.itemView, new DispatchRunnable(this, animation), delay);
            }
        }

        // The counters and the pending list are reset only after the loop, because the delays
        // above read the counters for every action.
        pendingRemovals = 0;
        pendingMoves = 0;
        pendingAnimations.clear();
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
        FlexViewHolder rowViewHolder = (FlexViewHolder) viewHolder;

        // Only a holder in state 0 with an addTarget, or in state 2 with a changeTarget, is
        // animated; anything else is reported finished at once, and false tells RecyclerView
        // nothing was queued.
        if (!((rowViewHolder.state == 0 && rowViewHolder.addTarget != null) ||
                (rowViewHolder.state == 2 && rowViewHolder.changeTarget != null))) {
            dispatchAddFinished(viewHolder);
            return false;
        }

        prepareAdd(rowViewHolder);

        AddAnimation addAnimator = createAddAnimation(rowViewHolder);

        pendingAnimations.add(addAnimator);

        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        FlexViewHolder rowViewHolder = (FlexViewHolder) viewHolder;

        // Without a removeTarget the removal is reported finished immediately and pendingRemovals
        // stays unchanged.
        if (rowViewHolder.removeTarget == null) {
            dispatchRemoveFinished(viewHolder);
            return false;
        }

        prepareRemove(rowViewHolder);

        pendingRemovals++;

        RowViewHolder removeAnimator = createRemoveAnimation(rowViewHolder);

        pendingAnimations.add(removeAnimator);

        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder viewHolder, int fromX, int fromY, int toX, int toY) {
        FlexViewHolder rowViewHolder = (FlexViewHolder) viewHolder;

        ItemViewHolder animator = createMoveAnimation(rowViewHolder, fromX, fromY, toX, toY);

        // A null from createMoveAnimation means no move is queued; the holder is reported finished
        // and pendingMoves is left unchanged.
        if (animator == null) {
            dispatchMoveFinished(viewHolder);
            return false;
        }

        prepareMove(rowViewHolder);

        pendingMoves++;

        pendingAnimations.add(animator);

        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft,
                                 int fromTop, int toLeft, int toTop) {
        // Changes are never animated here; returning false means no change action is queued.
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder viewHolder) {
        // Only the first pending and the first running action for this holder are handled, because
        // each loop breaks after a match.
        for (CalendarAction pending : pendingAnimations) {
            if (pending.holder == viewHolder) {
                cancelAnimation(pending);
                pendingAnimations.remove(pending);
                break;
            }
        }

        for (CalendarAction running : runningAnimations) {
            if (running.holder == viewHolder) {
                running.end();
                cancelAnimation(running);
                runningAnimations.remove(running);
                break;
            }
        }

        dispatchIfFinished();
    }

    @Override
    public void endAnimations() {
        // Every pending and running action is ended and reported finished before both lists and
        // both counters are cleared.
        for (CalendarAction pending : pendingAnimations) {
            cancelAnimation(pending);
        }

        for (CalendarAction running : runningAnimations) {
            cancelAnimation(running);
        }

        pendingMoves = 0;
        pendingRemovals = 0;
        pendingAnimations.clear();
        runningAnimations.clear();

        dispatchIfFinished();
    }

    protected void removeAndCancel(CalendarAction action) {
        runningAnimations.remove(action);
        cancelAnimation(action);
    }

    protected void cancelAnimation(CalendarAction action) {
        // Sends the finished callback that matches the action's type; a CalendarAction of any
        // other type is only ended.
        action.end();

        if (action instanceof AddAnimation) {
            dispatchAddFinished(action.holder);
        } else if (action instanceof RowViewHolder) {
            pendingRemovals--;
            dispatchRemoveFinished(action.holder);
        } else if (action instanceof ItemViewHolder) {
            pendingMoves--;
            dispatchMoveFinished(action.holder);
        }
    }

    /**
     * Static access from outside the instance: startPending dispatches the all-finished callback
     * only when nothing is running, and getRunningAnimations returns the live running list itself.
     */
    static void startPending(CustomItemAnimator animator) {
        animator.dispatchIfFinished();
    }

    static List getRunningAnimations(CustomItemAnimator animator) {
        return animator.runningAnimations;
    }
}
