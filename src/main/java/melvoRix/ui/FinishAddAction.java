package melvoRix.ui;

public class FinishAddAction {
    public CustomItemAnimator customItemAnimator;
    public CalendarAction calendarAction;

    public FinishAddAction() {
    }

    public FinishAddAction(CustomItemAnimator customItemAnimator, CalendarAction calendarAction) {
        this.customItemAnimator = customItemAnimator;
        this.calendarAction = calendarAction;
    }
}
