package melvoRix.ui;

import android.view.MenuItem;

/** The calendar's "Clear" context menu item: clears the selected date. */
class MenuItemClearListener implements MenuItem.OnMenuItemClickListener {
    final PopupCalendar calendar;

    MenuItemClearListener(PopupCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.calendar.clear();
        return true;
    }
}
