package melvoRix.ui;

public interface DayClickListener {
    void onDayClick(DayView dayView);
}
