/*
 * Queues RecyclerView add, move and remove animations as binder objects and then starts them in
 * one batch. The animateAdd, animateMove and animateRemove methods call subclass hooks to prepare
 * the holder and build the animation object, then add it to pendingAnimations.
 * runPendingAnimations moves each item into runningAnimations and posts a starter to its item
 * view. Adds are delayed behind moves and removes, and moves are delayed behind removes.
 * dispatchAnimationFinished maps each finished object back to RecyclerView's per-type callback,
 * and dispatchIfIdle reports overall completion once the running list is empty.
 */
package melvoRix.ui;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseItemAnimator extends SimpleItemAnimator {
    /**
     * Holds animations queued by the animate* calls until runPendingAnimations; copy-on-write
     * iterators are snapshots, so endAnimation can remove from the list while iterating without a
     * ConcurrentModificationException.
     */
    private List<AbstractViewHolderBinder> pendingAnimations = new CopyOnWriteArrayList();
    /**
     * Holds started animations; isRunning is true exactly while this list is non-empty.
     */
    private List<AbstractViewHolderBinder> runningAnimations;
    /**
     * Counts queued removes and moves so that runPendingAnimations can delay later animations
     * behind them; dispatchAnimationFinished decrements these counts and a batch reset sets them
     * to zero.
     */
    private int pendingRemoveCount;
    private int pendingMoveCount;

    public static final int STATE_NONE = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_CHANGED = 2;
    public static final int STATE_REMOVED = 3;
    public static final int STATE_MOVED = 4;
    public static final int STATE_ANIMATING = 5;

    public BaseItemAnimator() {
        super();
        this.runningAnimations = new CopyOnWriteArrayList();
    }

    /**
     * Static entry point that lets other classes in the package trigger the idle check on an
     * animator instance.
     */
    static void finishIfIdle(BaseItemAnimator animator) {
        animator.dispatchIfIdle();
    }

    /**
     * Fires the overall "all animations finished" callback only when nothing is running, so each
     * end path can call it unconditionally.
     */
    private void dispatchIfIdle() {
        if (!this.isRunning()) {
            this.dispatchAnimationsFinished();
        }

    }

    /**
     * Returns the live list rather than a copy, so callers see and change the animator's own
     * state.
     */
    static List getRunningAnimations(BaseItemAnimator animator) {
        return animator.runningAnimations;
    }


    /**
     * The result is queued as-is, and runPendingAnimations reads its viewHolder, so it must not be
     * null.
     */
    public abstract BaseHolderWrapper createRemoveAnimation(WidgetHolder2 holder);

    /**
     * Removes one running item and reports its per-type finish, but does not check whether the
     * animator is now idle.
     */
    protected void cancelAnimation(AbstractViewHolderBinder item) {
        this.runningAnimations.remove(item);
        this.dispatchAnimationFinished(item);
    }


    public abstract void prepareMove(WidgetHolder2 holder);

    public abstract void prepareAdd(WidgetHolder2 holder);

    public abstract ViewHolderItem createAddAnimation(WidgetHolder2 holder);

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        WidgetHolder2 viewHolder = (WidgetHolder2)holder;
        if ((viewHolder.position == 0 && viewHolder.extraData != null || viewHolder.position == 2 && viewHolder.rowData != null)) {
            this.prepareAdd(viewHolder);
            this.pendingAnimations.add(this.createAddAnimation(viewHolder));
            return true;
        } else {
            this.dispatchAddFinished(holder);
            return false;
        }
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder holder2, int fromX, int fromY, int toX, int toY) {
        // Change animations are never queued, and false tells RecyclerView that no
        // runPendingAnimations call is needed for them.
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        WidgetHolder2 viewHolder = (WidgetHolder2)holder;
        // The subclass decides whether a move happens; a null animation means the holder is
        // reported finished immediately.
        AbstractViewHolder moveAnimation = this.createMoveAnimation(viewHolder, fromX, fromY, toX, toY);
        if (moveAnimation != null) {
            this.prepareMove(viewHolder);
            // Counted so that adds queued in the same batch wait for the move duration.
            ++this.pendingMoveCount;
            this.pendingAnimations.add(moveAnimation);
            return true;
        } else {
            this.dispatchMoveFinished(holder);
            return false;
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        WidgetHolder2 viewHolder = (WidgetHolder2)holder;
        // Only holders with itemData get a remove animation; the others are finished at once.
        if (viewHolder.itemData != null) {
            this.prepareRemove(viewHolder);
            ++this.pendingRemoveCount;
            this.pendingAnimations.add(this.createRemoveAnimation(viewHolder));
            return true;
        } else {
            this.dispatchRemoveFinished(holder);
            return false;
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder viewHolder) {
        // Searches the pending list first, then the running list, and handles only the first match
        // in each.
        Iterator animator = this.pendingAnimations.iterator();

        AbstractViewHolderBinder animatorAdapter;
        while(animator.hasNext()) {
            animatorAdapter = (AbstractViewHolderBinder)animator.next();
            if (animatorAdapter.viewHolder == viewHolder) {
                this.dispatchAnimationFinished(animatorAdapter);
                this.pendingAnimations.remove(animatorAdapter);
                break;
            }
        }

        animator = this.runningAnimations.iterator();

        while(animator.hasNext()) {
            animatorAdapter = (AbstractViewHolderBinder)animator.next();
            if (animatorAdapter.viewHolder == viewHolder) {
                animatorAdapter.stop();
                this.dispatchAnimationFinished(animatorAdapter);
                this.runningAnimations.remove(animatorAdapter);
                break;
            }
        }

        // After dropping this holder's animations, reports overall completion if nothing else is
        // still running.
        this.dispatchIfIdle();
    }

    @Override
    public void endAnimations() {
        // Dispatches a finish for every pending and running item before clearing the lists.
        Iterator animator = this.pendingAnimations.iterator();

        AbstractViewHolderBinder animatorAdapter;
        while(animator.hasNext()) {
            animatorAdapter = (AbstractViewHolderBinder)animator.next();
            this.dispatchAnimationFinished(animatorAdapter);
        }

        animator = this.runningAnimations.iterator();

        while(animator.hasNext()) {
            animatorAdapter = (AbstractViewHolderBinder)animator.next();
            this.dispatchAnimationFinished(animatorAdapter);
        }

        // Reset after the dispatch loops, because dispatchAnimationFinished decrements these
        // counts for each item it finishes.
        this.pendingMoveCount = 0;
        this.pendingRemoveCount = 0;
        this.pendingAnimations.clear();
        this.runningAnimations.clear();
        this.dispatchIfIdle();
    }

    public abstract void clearAnimation(WidgetHolder2 holder);

    public abstract AbstractViewHolder createMoveAnimation(WidgetHolder2 holder, int fromX, int fromY, int toX, int toY);

    @Override
    public boolean isRunning() {
        // Pending items that have not been started yet do not count as running.
        return !this.runningAnimations.isEmpty();
    }

    public abstract void prepareRemove(WidgetHolder2 holder);

    @Override
    public void runPendingAnimations() {
        // The nested while(true) loops run only once: the inner loop drains the iterator, and then
        // the method resets state and returns.
        if (!this.pendingAnimations.isEmpty()) {
            Iterator pending = this.pendingAnimations.iterator();

            while(true) {
                while(true) {
                    while(pending.hasNext()) {
                        final AbstractViewHolderBinder item = (AbstractViewHolderBinder)pending.next();
                        // Added to the running list before posting, so isRunning turns true at
                        // once and dispatchIfIdle cannot fire before the starter runs.
                        this.runningAnimations.add(item);
                        if (item instanceof BaseHolderWrapper) {
                            // Removes start on the next animation frame with no delay.
                            ViewCompat.postOnAnimation(item.viewHolder.itemView, new RemoveAnimationStarter(this, item));
                        } else {
                            int delay;
                            if (item instanceof ViewHolderItem) {
                                // With the default durations (move 250 ms, remove 120 ms), an add
                                // that has both a pending move and a pending remove waits 250 +
                                // 120 = 370 ms.
                                delay = 0;

                                // Add animations wait for pending moves and removals
                                if (this.pendingMoveCount > 0) {
                                    delay = (int)((long)delay + this.getMoveDuration());
                                }

                                if (this.pendingRemoveCount > 0) {
                                    delay = (int)((long)delay + this.getRemoveDuration());
                                }


                                ViewCompat.postOnAnimationDelayed(item.viewHolder.itemView, new AddAnimationStarter(this, item), (long)delay);
                            } else if (item instanceof AbstractViewHolder) {
                                delay = 0;



                                // A move waits only for pending removes; with a 120 ms remove
                                // duration it starts after 120 ms.
                                if (this.pendingRemoveCount > 0) {
                                    delay = (int)((long)delay + this.getRemoveDuration());
                                }

                                ViewCompat.postOnAnimationDelayed(item.viewHolder.itemView, new MoveAnimationStarter(this, item), (long)delay);
                            }
                        }
                    }

                    // The counts apply only to the batch just scheduled, so they are zeroed here.
                    this.pendingRemoveCount = 0;
                    this.pendingMoveCount = 0;
                    this.pendingAnimations.clear();
                    return;
                }
            }
        }
    }

    protected void dispatchAnimationFinished(AbstractViewHolderBinder item) {
        // Branches are tested in order, so an object matching more than one type takes the first
        // branch; an object matching none is only stopped.
        item.stop();
        if (item instanceof ViewHolderItem) {
            this.dispatchAddFinished(item.viewHolder);
        } else if (item instanceof BaseHolderWrapper) {
            --this.pendingRemoveCount;
            this.dispatchRemoveFinished(item.viewHolder);
        } else if (item instanceof AbstractViewHolder) {
            --this.pendingMoveCount;
            this.dispatchMoveFinished(item.viewHolder);
        }

    }

    public abstract void onMoveFinished(WidgetHolder2 holder);

    public abstract void onAddFinished(WidgetHolder2 holder);


}
