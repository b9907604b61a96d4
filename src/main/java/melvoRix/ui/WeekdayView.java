package melvoRix.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The name of one day of the week in the header row of a calendar grid. */
public class WeekdayView extends TextView {
    public WeekdayView(Context context, int cellWidth, int cellHeight, int cellPadding) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));
        setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        setGravity(Gravity.CENTER);
    }

    /** day is a Calendar day of the week (SUNDAY = 1 … SATURDAY = 7). */
    public void setDayOfWeek(int day) {
        setText(DateStrings.getWeekdayName(day));
    }
}
