package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;

/**
 * Scrolls a widget's two-dimensional scroll view by 100 units in a direction picked by mode,
 * either when run or through runScroll with a call code. The work happens while holding the
 * TouchSimulator lock and ends with notify on it, so a thread waiting on that lock wakes once the
 * scroll animation has been started.
 */
class ScrollRunnable implements Runnable {
	final LuaWidget widget;
	final int mode;

	ScrollRunnable(LuaWidget widget, int mode) {
		this.widget = widget;
		this.mode = mode;
	}

	// Runs only for call codes that pass the guard check
	private Object scrollWidget(int code, Object... params) {
		if (code % (GuardSeed.get() ^ 0xda93f36f) != 4237) {
			return null;
		}
		synchronized (TouchSimulator.getLock()) {
			View androidWidget = (View) widget
					.getWidget();
			// For a FormLayout, the view to scroll is the content view of the widget's automation
			// view.
			if (androidWidget instanceof FormLayout) {
				androidWidget = ((FormLayout) widget
						.getViewForAutomation()).getContentView();
			}
			int dx = 0;
			int dy = 0;
			// Mode 2 gives dy 100, mode 1 dy -100, mode 3 dx -100 and mode 4 dx 100; any other
			// mode leaves both at zero.
			if (mode == 2) {
				dy = 100;
			} else if (mode == 1) {
				dy = -100;
			} else if (mode == 3) {
				dx = -100;
			} else if (mode == 4) {
				dx = 100;
			}
			
			// Only a TwoDScrollView is scrolled, either directly or as a PullPushLayout's content;
			// for other views nothing scrolls, but the lock is still notified.
			if (androidWidget instanceof TwoDScrollView) {
				((TwoDScrollView) androidWidget).smoothScrolling = true;
				((TwoDScrollView) androidWidget).animateScrollBy(dx, dy);
			} else if (androidWidget instanceof PullPushLayout) {
				final View localView = ((PullPushLayout) androidWidget)
						.getContentView();
				if (localView instanceof TwoDScrollView) {
					((TwoDScrollView) localView).smoothScrolling = true;
					((TwoDScrollView) localView).animateScrollBy(dx, dy);
				}
			}
			// notify needs the monitor, which the enclosing synchronized block holds.
			TouchSimulator.getLock().notify();
			return null;
		}
	}
    
    public Object runScroll(int code, Object... params) {
		return scrollWidget(code, params);
	}

	@Override
	public void run() {
    	this.scrollWidget(230177);
	}
}
