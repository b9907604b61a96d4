/*
 * An auto-complete text field that hands its skin, padding and focus look to the owning
 * TextBoxLayout. setLevel scales the owner's original padding by a percentage into the owner's
 * padding rect, then reapplies the skin; resetState replays the last percentage. The typeface
 * override fakes only the bold or italic styles that the typeface lacks. setVisibleFlag stores a
 * flag that isActive reports back.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.AutoCompleteTextView;

class AutoCompleteWidget extends AutoCompleteTextView implements TimeRange, ViewStateControl {
	/**
	 * Last percentage given to setLevel, reused by resetState; it is 0 until setLevel runs.
	 */
	private int scalePercent;
	final TextBoxLayout owner;

	public AutoCompleteWidget(TextBoxLayout owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void setTypeface(Typeface tf, int style) {
		// Only the missing style bits are faked. Example: tf is BOLD (1) and style is BOLD_ITALIC
		// (3), so need = 3 & ~1 = 2, giving no fake bold and a skew of -0.25. A null tf counts as
		// style 0, so every requested style is faked.
		if (style > 0) {
			setTypeface(tf);
			int typefaceStyle = (tf != null) ? tf.getStyle() : 0;
			// fake the bold and italic styles the typeface lacks
			int need = style & ~typefaceStyle;
			getPaint().setFakeBoldText((need & Typeface.BOLD) != 0);
			getPaint().setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
		} else {
			// Clearing the fake bold and skew first stops effects from an earlier styled call from
			// staying on the paint.
			getPaint().setFakeBoldText(false);
			getPaint().setTextSkewX(0);
			setTypeface(tf);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Each drawable state change, such as gaining focus, makes the owner refresh its focus
		// skin.
		TextBoxLayout.updateFocusSkin(owner);
	}

	@Override
	public long getStart() {
		// The height key depends on the owner's auto-complete mode at the time of the call.
		return ResourceSettings.lookupLongResource(TextBoxLayout.isAutoCompleteMode(owner) ? "TextAreaHeight" : "TextBoxHeight");
	}

	@Override
	public long getEnd() {
		return ResourceSettings.lookupLongResource("TextAreaWidth");
	}

	@Override
	public boolean isActive() {
		return flagValue;
	}

	@Override
	public void setLevel(int scalePercent) {
		this.scalePercent = scalePercent;

		// Without original padding, no scaling happens, but the skin is still reapplied. Example:
		// left 20 at 150 percent gives 30; integer division truncates, so 15 at 33 percent gives
		// 4.
		if (TextBoxLayout.getOriginalPadding(owner) != null) {
			Rect r = TextBoxLayout.getOriginalPadding(owner);
			int left = r.left;
			int top = r.top;
			int right = r.right;
			int bottom = r.bottom;

			TextBoxLayout.getPaddingRect(owner).left = (left * scalePercent) / 100;
			TextBoxLayout.getPaddingRect(owner).top = (top * scalePercent) / 100;
			TextBoxLayout.getPaddingRect(owner).right = (right * scalePercent) / 100;
			TextBoxLayout.getPaddingRect(owner).bottom = (bottom * scalePercent) / 100;
		}
		owner.applySkin();
	}

	@Override
	public String getWidgetType() {
		return "KonyTextView2";
	}

	private boolean flagValue = false;

	@Override
	public void setVisibleFlag(boolean flag) {
		this.flagValue = flag;
	}

	@Override
	public void resetState() {
		// Scaling always starts from the original padding, so repeated resets do not compound the
		// percentage.
		setLevel(scalePercent);
	}

	@Override
	public void attachHandler(SkinStyle skinStyle) {
		// The style goes to the owner's unfocused skin here and to its focused skin in
		// detachHandler; neither call reapplies the skin, notifyChanged does that.
		owner.setUnfocusedSkin(skinStyle);
	}

	@Override
	public void detachHandler(SkinStyle skinStyle) {
		owner.setFocusedSkin(skinStyle);
	}

	@Override
	public void notifyChanged() {
		owner.applySkin();
	}
}
