/*
 * Global layout listener that responds to keyboard-driven layout changes while the owner's overlay
 * flag is set and an overlay callback exists. When the scroll view is gone, it unregisters the
 * owner's listener. Otherwise it notifies the callback, records the keyboard height and schedules
 * follow-up tasks on the scroll view.
 */
package melvoRix.ui;

import android.view.ViewTreeObserver;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FlexLayoutView owner;

    LayoutChangeListener(FlexLayoutView owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (FlexLayoutView.isOverlayFlag(owner) && FlexLayoutView.getOverlayCallback(owner) != null) {
            if (FlexLayoutView.getScrollView(owner) == null) {
                // Removing a listener from an observer that is no longer alive throws
                // IllegalStateException, so isAlive is checked first.
                if (owner.rootView != null && owner.rootView.getViewTreeObserver().isAlive()) {
                    owner.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(owner.globalLayoutListener);
                }
                return;
            }

            FlexLayoutView.getOverlayCallback(owner).onLayoutChanged();
            owner.keyboardHeight = FlexLayoutView.getKeyboardHeight(owner);

            // A height of zero or less means no keyboard is showing, so a ResetTask runs 100 ms
            // later.
            if (owner.keyboardHeight <= 0) {
                FlexLayoutView.getScrollView(owner).postDelayed(new ResetTask(this), 100L);
            }

            // Listener removal is scheduled on every pass that reaches here, after the same 100 ms
            // delay.
            FlexLayoutView.getScrollView(owner).postDelayed(new LayoutListenerRemover(this), 100L);
        }
    }
}
