package melvoRix.ui;

class TaskCallback extends ActionBase {
    final CustomItemAnimator animator;

    TaskCallback(CustomItemAnimator animator, BaseViewHolder holder) {
        super(animator, holder);
        this.animator = animator;
    }

    @Override
    public void onFinished() {
        this.animator.endAdd(((BaseViewHolder) this.target).viewHolder);
        super.onFinished();
        this.animator.dispatchAddFinished(((BaseViewHolder) this.target).viewHolder);
        CustomItemAnimator.startPending(this.animator);
    }
}
