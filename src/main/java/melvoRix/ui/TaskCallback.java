/*
 * Finish callback for an item add animation. It ends the add for the target's view holder, runs
 * the base completion, reports the add as finished, and then starts the animator's pending work.
 */
package melvoRix.ui;

class TaskCallback extends ActionBase {
    final CustomItemAnimator animator;

    TaskCallback(CustomItemAnimator animator, BaseViewHolder holder) {
        super(animator, holder);
        this.animator = animator;
    }

    @Override
    public void onFinished() {
        this.animator.endAdd((FlexViewHolder) ((BaseViewHolder) this.target).viewHolder);
        super.onFinished();
        this.animator.dispatchAddFinished((FlexViewHolder) ((BaseViewHolder) this.target).viewHolder);
        CustomItemAnimator.startPending(this.animator);
    }
}
