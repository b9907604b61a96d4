/*
 * A click listener that calls stopPreview() on the current KonyMain activity, and does nothing
 * when getActContext() returns null.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.android.KonyMain;

class InputFieldClickHandler implements View.OnClickListener {
	final InputFieldHost host;

	InputFieldClickHandler(InputFieldHost host) {
		this.host = host;
	}

	public void onClick(View view) {
		KonyMain activity;
		if ((activity = KonyMain.getActContext()) != null) {
			activity.stopPreview();
		}

	}
}
