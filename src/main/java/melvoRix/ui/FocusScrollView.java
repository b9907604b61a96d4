package melvoRix.ui;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.solvavo.android.KonyMain;

class FocusScrollView extends HorizontalScrollView {
	final ChildViewUtils owner;

	public FocusScrollView(ChildViewUtils owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		// Requests without a focused view are ignored when KonyMain.zy is 25 or more
		if (KonyMain.zy >= 25 && focused == null) {
		}
		else {
			super.requestChildFocus(child, focused);
		}
	}
}
