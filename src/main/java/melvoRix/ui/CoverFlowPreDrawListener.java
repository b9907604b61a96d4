/*
 * Before each draw, updates the popup's width and contents, then queues one ViewIdleHandler and
 * sets sizeChanged so later passes skip the queueing while the flag stays true; drawing always
 * proceeds.
 */
package melvoRix.ui;

import android.os.Looper;
import android.view.ViewTreeObserver;

class CoverFlowPreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
	final DialogPopup view;
	
	CoverFlowPreDrawListener(final DialogPopup view) {
		this.view = view;
	}
	
	@Override
	public boolean onPreDraw() {
		this.view.updateWidth();
		this.view.refresh();
		if (this.view.sizeChanged) {
			return true;
		}
		Looper.myQueue().addIdleHandler( new ViewIdleHandler(this));
		this.view.sizeChanged = true;
		return true;
	}
}
