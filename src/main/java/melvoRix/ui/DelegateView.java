/*
 * A LinearLayout that forwards its style calls to the owning ListBoxWidget and scales that
 * widget's padding by a percentage level. It reports itself active from a visible flag and calls
 * the list box animator after each draw and layout pass when an animator is set. While
 * NativeBridge.isSecure() is true, it intercepts every touch.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.LinearLayout;

class DelegateView extends LinearLayout implements ViewStateControl {

	public DelegateView(ListBoxWidget widg, Context context) {
		super(context);
		listBox = widg;
	}

	@Override
	public String getWidgetType() {
		return "KonyListBox";
	}

	@Override
	public void resetState() {
		// Reapplies the stored level, so padding is recomputed from the original values instead of
		// compounding; before any setLevel call the level is 0, which zeroes the padding.
		setLevel(level);
	}

	@Override
	public void setDefaultStyle(SkinStyle skinStyle) {
		listBox.setDefaultStyle(skinStyle);
	}

	@Override
	public void refreshStyles() {
		listBox.refreshStyles();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (listBox.animator != null) {
			listBox.animator.afterDraw();
		}

	}

	@Override
	public void setFocusedStyle(SkinStyle skinStyle) {
		listBox.setFocusedStyle(skinStyle);
	}

	private boolean visibleFlag = false;

	@Override
	public void setVisibleFlag(boolean flag) {
		visibleFlag = flag;

	}

	private int level;

	// scales the original padding by the given percentage
	@Override
	public void setLevel(int level) {
		this.level = level;
		if (ListBoxWidget.getOriginalPadding(listBox) != null) {
			int left = ListBoxWidget.getOriginalPadding(listBox).left;
			int top = ListBoxWidget.getOriginalPadding(listBox).top;
			int right = ListBoxWidget.getOriginalPadding(listBox).right;
			int bottom = ListBoxWidget.getOriginalPadding(listBox).bottom;
			// Integer division truncates: an original left padding of 15 at level 50 gives 750 /
			// 100 = 7, and level 100 restores the original. When no original padding is recorded,
			// only the styles are refreshed.
			ListBoxWidget.getPadding(listBox).left = (left * level) / 100;
			ListBoxWidget.getPadding(listBox).top = (top * level) / 100;
			ListBoxWidget.getPadding(listBox).right = (right * level) / 100;
			ListBoxWidget.getPadding(listBox).bottom = (bottom * level) / 100;
		}
		listBox.refreshStyles();
	}

	@Override
	public boolean isActive() { return visibleFlag; }

	final ListBoxWidget listBox;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent m) {
        // Returning true takes the gesture away from the child views, so in secure mode no row
        // receives touches.
        if (NativeBridge.isSecure()) {
            return true;
        }
        return super.onInterceptTouchEvent(m);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (listBox.animator != null)
            listBox.animator.afterLayout(l, t, r, b);
    }

}
