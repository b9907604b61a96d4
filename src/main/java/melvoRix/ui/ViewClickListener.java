/*
 * Click handler that resets the recorder only when the clicked view's id is 0; other clicks do
 * nothing.
 */
package melvoRix.ui;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
	final WidgetDataRecorder recorder;
	ViewClickListener(WidgetDataRecorder recorder) {
		super();
		this.recorder = recorder;
	}
	@Override
	public void onClick(View v) {
		if ((v.getId() == 0)) WidgetDataRecorder.reset(this.recorder); return;
	}
}
