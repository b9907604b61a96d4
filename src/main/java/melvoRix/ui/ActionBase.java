package melvoRix.ui;

public class ActionBase {
    public CustomItemAnimator customItemAnimator;
    public CalendarAction calendarAction;
    public BaseViewHolder baseViewHolder;

    public ActionBase() {
    }

    public ActionBase(CustomItemAnimator customItemAnimator, CalendarAction calendarAction) {
        this.customItemAnimator = customItemAnimator;
        this.calendarAction = calendarAction;
    }

    public ActionBase(CustomItemAnimator customItemAnimator, BaseViewHolder baseViewHolder) {
        this.customItemAnimator = customItemAnimator;
        this.baseViewHolder = baseViewHolder;
    }
}
