package melvoRix.ui;

/** Ends an item's add animation: the add-side counterpart of RemoveFinishedTask. */
public class FinishAddAction extends RemoveFinishedTask {
    public FinishAddAction(CustomItemAnimator animator, CalendarAction action) {
        super(animator, action);
    }

    @Override
    public void complete() {
        this.owner.endAdd(((CalendarAction) this.info).holder);
        this.owner.dispatchAddFinished(((CalendarAction) this.info).holder);
    }
}
