/*
 * Builds the view for one calendar date. It looks up that date's event table in the widget's
 * day-event map and reads the day template and data source from the widget. It then passes all of
 * them to CalendarWidget.buildDayView, returning null whenever a piece is missing or has the wrong
 * type.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.vm.LuaTable;

import java.util.GregorianCalendar;
import java.util.Hashtable;

class CalendarDayRenderer implements DayRenderer {

	final CalendarWidget calendarWidget;

	CalendarDayRenderer(CalendarWidget widg) {
		this.calendarWidget = widg;
	}

	@Override
	public View getViewForDate(GregorianCalendar cal) {
		// An empty event map returns null before any lookup, and a date with no entry in the map
		// also gets null.
		if (CalendarWidget.getDayEvents(calendarWidget).size() < 1)
			return null;
		final LuaTable eventsTable = (LuaTable) CalendarWidget.getDayEvents(calendarWidget).get(cal);
		if (eventsTable == null) {
			return null;
		}

		final Object template = calendarWidget.getTable(CalendarWidget.dayTemplateKey);
		if (!(template instanceof LuaTable)) {
			return null;
		}

		final Hashtable<Object, Object> templateTable = ((LuaTable) template).map;

		Object dataSource = calendarWidget.getTable(CalendarWidget.dataSourceKey);
		// A string data source is resolved to a widget through the calendar widget; if that
		// result, or any non-string value, is not a GestureWidget, the date gets no view.
		if (dataSource instanceof String) {
			dataSource = CalendarWidget.resolveWidget(calendarWidget, dataSource);
		}

		if (!(dataSource instanceof GestureWidget))
			return null;

		final GestureWidget dataSourceWidget = (GestureWidget) dataSource;
		final Hashtable<Object, Object> table = eventsTable.map;
		return CalendarWidget.buildDayView(calendarWidget, dataSourceWidget, templateTable, table, cal);
	}
}
