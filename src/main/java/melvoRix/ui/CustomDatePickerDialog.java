/*
 * A date picker dialog that keeps a reference to its owning calendar view and replaces onStop with
 * an empty body.
 */
package melvoRix.ui;

import android.app.DatePickerDialog;
import android.content.Context;

class CustomDatePickerDialog extends DatePickerDialog
{
	final CalendarView owner;
	
	CustomDatePickerDialog( CalendarView _calView, Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth )
	{
		super( context, callBack, year, monthOfYear, dayOfMonth );

		this.owner = _calView;
	}

	/**
	 * Because super.onStop() is not called, none of the superclass's stop-time handling runs when
	 * this dialog stops.
	 */
	@Override
	protected void onStop()
	{
		/*
		 * Intentionally does not call super.onStop().
		 */
	}
}
