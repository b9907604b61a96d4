/*
 * run() gives the callback a new RemoveFinishedTask over this same owner and callback. Each run
 * creates a fresh task.
 */
package melvoRix.ui;

/** Starts a pending remove animation of a CustomItemAnimator. */
class RemoveAnimationRunnable implements Runnable {
    final CustomItemAnimator owner;
    final CalendarAction callback;

    RemoveAnimationRunnable(CustomItemAnimator owner, CalendarAction callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.perform(new RemoveFinishedTask(this.owner, this.callback));
    }
}
