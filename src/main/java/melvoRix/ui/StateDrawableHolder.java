/*
 * Holds the drawable state for a button-like widget: plain drawables, four state-list backgrounds
 * and an action handler. It also keeps the ButtonHost it belongs to, fixed at construction, and a
 * private gesture widget. That widget can be reached only through static accessors that take the
 * instance as an argument.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

class StateDrawableHolder extends BaseDrawableState
{
	protected Drawable backgroundDrawable;
	protected Drawable thumbDrawable;
	protected Drawable iconDrawable;
	protected Drawable defaultDrawable;

	protected StateListDrawable pressedBackground;
	protected StateListDrawable focusedBackground;
	protected StateListDrawable disabledBackground;
	protected StateListDrawable selectedBackground;
	protected ActionHandler frameHolder;
	private GestureWidget holder;
	
	final ButtonHost host;
	
	StateDrawableHolder( ButtonHost _host )
	{
		this.host = _host;
	}
	
	static void setHolder( StateDrawableHolder _this, GestureWidget _holder)
	{
		_this.holder = _holder;
	}

	static GestureWidget getHolder( StateDrawableHolder _this )
	{
		return _this.holder;
	}
}
