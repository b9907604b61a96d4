/*
 * Groups a gesture config with normal and pressed state drawables for its AccessibilityChecker
 * owner; getConfig returns null until config is assigned.
 */
package melvoRix.ui;

import android.graphics.drawable.StateListDrawable;

public class StateDrawableHolder2 extends BaseDrawableState {
	GestureWidget config;
	StateListDrawable normalDrawable;
	StateListDrawable pressedDrawable;

	final AccessibilityChecker owner;

	public StateDrawableHolder2(AccessibilityChecker owner) {
		this.owner = owner;
	}


	public GestureWidget getConfig() {
		return config;
	}
}
