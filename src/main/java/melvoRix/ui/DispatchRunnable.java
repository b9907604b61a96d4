/*
 * When run, builds a SlideAnimatorMoveEnd from the same animator and callback and hands it to that
 * callback's enqueue, so the enqueue happens on whichever thread runs this.
 */
package melvoRix.ui;

class DispatchRunnable implements Runnable {
    final CustomItemAnimator owner;
    final CalendarAction callback;

    DispatchRunnable(CustomItemAnimator owner, CalendarAction callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.enqueue(new SlideAnimatorMoveEnd(owner, this.callback));
    }
}
