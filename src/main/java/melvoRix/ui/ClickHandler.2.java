package melvoRix.ui;

import android.view.View;

import com.solvavo.android.KonyMain;

class ClickHandler implements View.OnClickListener {
	final InputFieldHost host;

	ClickHandler(InputFieldHost host) {
		this.host = host;
	}

	public void onClick(View view) {
		KonyMain activity;
		if ((activity = KonyMain.getActContext()) != null) {
			activity.vo();
		}

	}
}
