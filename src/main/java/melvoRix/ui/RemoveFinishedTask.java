/*
 * Completes a remove animation for one item: ends the remove on its holder, runs the base
 * completion, reports the finished remove, then starts pending animations.
 */
package melvoRix.ui;

class RemoveFinishedTask extends ActionBase {

    final CustomItemAnimator owner;

    RemoveFinishedTask(CustomItemAnimator animator, CalendarAction info) {
        super(animator, info);
        this.owner = animator;
    }

    @Override
    public void complete() {
        this.owner.endRemove(((CalendarAction) this.info).holder);
        super.complete();
        this.owner.dispatchRemoveFinished(((CalendarAction) this.info).holder);
        CustomItemAnimator.startPending(this.owner);
    }
}
