/*
 * A RadioGroup that creates one RadioButton per added RadioItem and wraps itself in a LinearLayout
 * container, which is what callers place in their layouts. Checked and unchecked ActionHandler
 * styles supply text attributes and backgrounds; focus changes restyle items through
 * updateSelectionStyles. Item padding is each button's default padding plus the largest border
 * width of the two styles plus extra padding, and setLevel later rescales the extra part. An
 * optional AnchorPopupManager follows the group's layout and drawing, and is dropped on
 * dismissPopup or releaseResources.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvavo.android.KonyMain;

import java.util.ArrayList;
import java.util.Objects;

public class KonyRadioGroup extends RadioGroup implements ViewStateControl {
    public static final int GRAVITY_CENTER = Gravity.CENTER;
    /**
     * Each GRAVITY constant combines one vertical and one horizontal Gravity flag for use with
     * setContainerGravity.
     */
    public static final int GRAVITY_CENTER_LEFT = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    public static final int GRAVITY_CENTER_RIGHT = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    public static final int GRAVITY_BOTTOM_LEFT = Gravity.BOTTOM | Gravity.LEFT;
    public static final int GRAVITY_BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public static final int GRAVITY_BOTTOM_RIGHT = Gravity.BOTTOM | Gravity.RIGHT;
    public static final int GRAVITY_TOP_LEFT = Gravity.TOP | Gravity.LEFT;
    public static final int GRAVITY_TOP_CENTER = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    public static final int GRAVITY_TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;
    public static final String WIDGET_NAME = "KonyRadioGroup";

    private Context context;
    private Drawable uncheckedDrawable;
    private Drawable checkedDrawable;
    private Drawable checkedBackground;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private LinearLayout container;
    TouchListener touchListener;
    /**
     * Guards attachContainer so the group is added to its container only once.
     */
    boolean attached;
    private boolean visibleFlag;
    private boolean fillWidth;
    /**
     * Holds -1 until the first addItem, which replaces it with maxBorderSize at that moment; later
     * style changes do not update it.
     */
    private int baseOffset;
    ArrayList<RadioItem> items;
    private LinearLayout.LayoutParams containerParams;
    private LinearLayout.LayoutParams groupParams;
    private ActionHandler uncheckedStyle;
    private ActionHandler checkedStyle;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Padding taken from the most recently created button, in setPadding order left, top, right,
     * bottom; only applyItemPadding fills it.
     */
    private int[] basePadding;
    /**
     * Last percentage passed to setLevel, reapplied by resetState.
     */
    private int scalePercent;
    private int orientation;
    private int[] extraPadding;
    private int[] margins;
    private float weight;
    AnchorPopupManager popupManager;
    private RadioItem selectedItem;

    public KonyRadioGroup(Context context) {
        super(context);
        this.containerParams = null;
        this.groupParams = null;
        this.uncheckedStyle = null;
        this.checkedStyle = null;
        this.checkedBackground = null;
        this.margins = new int[]{0, 0, 0, 0};
        this.extraPadding = new int[]{0, 0, 0, 0};
        this.basePadding = new int[]{0, 0, 0, 0};
        this.container = null;
        this.weight = 0.0F;
        this.selectedItem = null;
        this.popupManager = null;
        this.baseOffset = -1;
        this.checkedListener = new RadioCheckListener(this);
        this.attached = false;
        this.visibleFlag = false;
        this.context = context;
        this.container = new LinearLayout(context);
        // Both layout params start as WRAP_CONTENT (-2) in each dimension; the group is not put in
        // the container until attachContainer.
        this.containerParams = new LinearLayout.LayoutParams(-2, -2);
        this.groupParams = new LinearLayout.LayoutParams(-2, -2);
        this.items = new ArrayList<>();
    }

    /**
     * Copies the recorded paddings into basePadding and sets each side to base plus border plus
     * extra, e.g. base 10, border 2, extra 4 gives 16.
     */
    private void applyItemPadding(RadioItem item, int borderOffset) {
        if (item != null) {
            basePadding[0] = paddingLeft;
            basePadding[2] = paddingRight;
            basePadding[1] = paddingTop;
            basePadding[3] = paddingBottom;
            item.radioButton.setPadding((basePadding[0] + borderOffset) + extraPadding[0], (basePadding[1] + borderOffset) + extraPadding[1], (basePadding[2] + borderOffset) + extraPadding[2], (basePadding[3] + borderOffset) + extraPadding[3]);
        }
    }

    public void applyTextStyle(final TextView tv, final ActionHandler actionHandler) {
        if (actionHandler != null) {
            tv.setTypeface(actionHandler.getTypeface(), actionHandler.getTextStyle());
            tv.setTextColor(actionHandler.getTextColor());
            tv.setTextSize(actionHandler.getTextSize());
        }
    }

    public void setUncheckedDrawable(final Object uncheckedDrawable) {
        if (uncheckedDrawable instanceof String) {
            this.uncheckedDrawable = ActionHandler.loadDrawableByName((String) uncheckedDrawable);
        } else {
            this.uncheckedDrawable = ActionHandler.wrapBitmapDrawable(uncheckedDrawable);
        }
    }

    public void showPopup(final float n, final float n2) {
        if (this.popupManager == null) {
            this.popupManager = new AnchorPopupManager();
        }
        // The y coordinate is truncated to an int while x is passed as a float.
        this.popupManager.showAnchored(this, n, (int) n2);
    }

    @Override
    public String getWidgetName() {
        return "KonyRadioGroup";
    }

    public void setItemsHeight(final int n) {
        this.containerParams.height = n;
        final int size = this.items.size();
        if (this.getOrientation() == LinearLayout.VERTICAL) {
            for (int i = 0; i < size; ++i) {
                // Vertical items share the height by integer division, e.g. 100 over 3 items gives
                // 33 each. With no items the loop body never runs, so there is no division by
                // zero.
                this.items.get(i).radioButton.setHeight(n / size);
            }
        } else {
            for (int j = 0; j < size; ++j) {
                this.items.get(j).radioButton.setHeight(n);
            }
        }
    }

    public void setContainerVisible(final boolean b) {
        this.container.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * The array must hold at least four values, ordered left, top, right, bottom. Padding is
     * reapplied using the current maxBorderSize, not baseOffset.
     */
    public void setExtraPadding(final int[] array) {
        for (int i = 0; i < 4; ++i) {
            this.extraPadding[i] = array[i];
        }
        final int size = this.items.size();
        if (size > 0) {
            final int maxBorderSize = this.maxBorderSize();
            for (int j = 0; j < size; ++j) {
                this.applyItemPadding(this.items.get(j), maxBorderSize);
            }
        }
    }

    @Override
    public void resetState() {
        this.setLevel(this.scalePercent);
    }

    public void clearItems() {
        // Removes the buttons but keeps the popup and styles; the checked id is not cleared here.
        this.removeAllViews();
        this.items.clear();
        this.selectedItem = null;
    }

    public ActionHandler getUncheckedStyle() {
        return this.uncheckedStyle;
    }

    @Override
    public void setOrientation(final int orientation) {
        this.orientation = orientation;
        super.setOrientation(orientation);
    }

    public void setContainerGravity(final int gravity) {
        this.containerParams.gravity = gravity;
        this.container.setGravity(gravity);
    }

    public void attachContainer() {
        if (this.attached) {
            return;
        }
        // Without the attached check, a second addView would fail, because the group would already
        // have a parent.
        this.container.setLayoutParams(this.containerParams);
        this.container.addView(this, this.groupParams);
        this.attached = true;
    }

    public void applyUncheckedStyle(final TextView textView) {
        if (this.uncheckedStyle != null) {
            this.uncheckedStyle.applyTextViewAttributes(textView);

            // The tag is the RadioItem stored by addItem; its icon, built from the unchecked
            // style, becomes the background.
            final RadioItem radioItem = (RadioItem) textView.getTag();
            if (radioItem != null) {
                textView.setBackgroundDrawable(radioItem.icon);
            }
        }
    }

    @Override
    public void setUncheckedStyle(final ActionHandler uncheckedStyle) {
        this.uncheckedStyle = uncheckedStyle;
    }

    @Override
    public void refreshFocusState() {
        this.updateSelectionStyles(this.isFocused());
    }

    public void releaseResources() {
        // Icons are dropped before the items are cleared, then each drawable's callback is cut
        // before release so it holds no reference back to a view.
        if (this.items != null) {
            for (int size = this.items.size(), i = 0; i < size; ++i) {
                final RadioItem radioItem = this.items.get(i);
                if (radioItem != null) {
                    radioItem.icon = null;
                }
            }
        }
        this.clearItems();
        if (this.uncheckedDrawable != null) {
            this.uncheckedDrawable.setCallback(null);
            ActionHandler.releaseDrawable(this.uncheckedDrawable);
        }
        if (this.checkedDrawable != null) {
            this.checkedDrawable.setCallback(null);
            ActionHandler.releaseDrawable(this.checkedDrawable);
        }
        if (this.checkedBackground != null) {
            this.checkedBackground.setCallback(null);
            ActionHandler.releaseDrawable(this.checkedBackground);
        }
        this.touchListener = null;
        this.dismissPopup();
    }

    public void setAccessibilityText(String contentDescription) {
        if (contentDescription != null) {
            this.setContentDescription(contentDescription);
            this.setFocusable(true);
            // setImportantForAccessibility runs only when the stored level is at least JELLY_BEAN;
            // otherwise an empty description is set instead.
            if (KonyMain.zy >= Build.VERSION_CODES.JELLY_BEAN) {
                this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            if (KonyMain.zy >= Build.VERSION_CODES.JELLY_BEAN) {
                this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                this.setContentDescription("");
            }
            this.setFocusable(false);
        }
    }

    public void selectByValue(final String s) {
        // A null value clears any current check; clearCheck is called only when something is
        // checked.
        if (s == null) {
            if (this.getCheckedRadioButtonId() != -1) {
                this.clearCheck();
            }
            return;
        }
        for (int i = 0; i < this.items.size(); ++i) {
            final RadioItem radioItem = this.items.get(i);
            // Objects.equals tolerates a null itemValue. Only the first matching item is checked,
            // and with no match the selection stays as it was.
            if (Objects.equals(radioItem.itemValue, s)) {
                radioItem.radioButton.setChecked(true);
                break;
            }
        }
    }

    /**
     * A negative unchecked border counts as 0, and the checked border wins when it is at least
     * that value. For example, unchecked 3 and checked 5 give 5, and unchecked -1 and checked -2
     * give 0.
     */
    public int maxBorderSize() {
        int borderSize = 0;
        if (this.uncheckedStyle != null) {
            final int borderSize2 = this.uncheckedStyle.getBorderSize();
            if (borderSize2 >= 0) {
                borderSize = borderSize2;
            }
        }
        if (this.checkedStyle != null) {
            final int borderSize3 = this.checkedStyle.getBorderSize();
            if (borderSize3 >= borderSize) {
                return borderSize3;
            }
        }
        return borderSize;
    }

    /**
     * When unfocused, every item's icon is rebuilt from the unchecked style and every item except
     * the checked one is restyled. When focused, only the checked item receives the checked style.
     */
    public void updateSelectionStyles(final boolean b) {
        if (!b) {
            for (int size = this.items.size(), i = 0; i < size; ++i) {
                final RadioItem radioItem = this.items.get(i);
                if (radioItem != null) {
                    radioItem.icon = ((this.uncheckedStyle != null) ? this.uncheckedStyle.buildDrawable() : null);
                    final RadioItem checkedItem = this.getCheckedItem();
                    if (checkedItem == null || checkedItem.radioButton != radioItem.radioButton) {
                        this.applyUncheckedStyle(radioItem.radioButton);
                    }
                }
            }
            return;
        }
        final RadioItem checkedItem2 = this.getCheckedItem();
        if (checkedItem2 != null) {
            this.applyCheckedStyle(checkedItem2.radioButton);
        }
    }

    public ArrayList<RadioItem> getItems() {
        return this.items;
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.popupManager != null) {
            // Runs after the children are drawn, on every draw pass.
            this.popupManager.markHidden();
        }
    }

    public void setCheckedDrawable(final Object checkedDrawable) {
        if (checkedDrawable instanceof String) {
            this.checkedDrawable = ActionHandler.loadDrawableByName((String) checkedDrawable);
        } else {
            this.checkedDrawable = ActionHandler.wrapBitmapDrawable(checkedDrawable);
        }
    }

    @Override
    public void setCheckedStyle(final ActionHandler checkedStyle) {
        // The checked background is built once here and shared by applyCheckedStyle; calling this
        // again rebuilds it.
        this.checkedBackground = (this.checkedStyle = checkedStyle).buildDrawable();
    }

    public void setItemsWidth(final int n) {
        this.containerParams.width = n;
        final int size = this.items.size();
        if (this.getOrientation() == LinearLayout.HORIZONTAL) {
            for (int i = 0; i < size; ++i) {
                // Horizontal items share the width by integer division, mirroring setItemsHeight.
                this.items.get(i).radioButton.setWidth(n / size);
            }
        } else {
            for (int j = 0; j < size; ++j) {
                this.items.get(j).radioButton.setWidth(n);
            }
        }
    }

    @Override
    public void setVisibleFlag(final boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }

    public void applyCheckedStyle(final TextView textView) {
        if (this.checkedStyle != null) {
            this.checkedStyle.applyTextViewAttributes(textView);
            textView.setBackgroundDrawable(this.checkedBackground);
        }
    }

    @Override
    public void setLevel(final int scalePercent) {
        this.scalePercent = scalePercent;
        final int[] array = {0, 0, 0, 0};
        for (int i = 0; i < 4; ++i) {
            array[i] = extraPadding[i] * scalePercent / 100;
        }
        final int baseOffset = this.baseOffset;
        array[0] += baseOffset + basePadding[0];
        array[1] += baseOffset + basePadding[1];
        array[2] += baseOffset + basePadding[2];
        array[3] += baseOffset + basePadding[3];

        this.applyPaddingToChildren(array);
    }

    public void setTouchListener(final TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public View getContainer() {
        return this.container;
    }

    public void setMargins(final int[] array) {
        for (int i = 0; i < 4; ++i) {
            this.margins[i] = array[i];
        }
        MarginHelper.applyPaddingOrMargins(this.margins, this.container, this.containerParams);
    }

    public RadioItem getCheckedItem() {
        // When nothing is checked the id is -1, and findViewById returns null for it.
        final View viewById = this.findViewById(this.getCheckedRadioButtonId());
        return (viewById == null) ? null : ((RadioItem) viewById.getTag());
    }

    @Override
    public boolean isActive() {
        return this.visibleFlag;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // While isSecure returns true, every touch is consumed here, so the buttons get no events
        // and touchListener is not notified.
        if (NativeBridge.isSecure()) {
            return true;
        }
        if (this.touchListener != null) {
            this.touchListener.onTouch(motionEvent);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
        if (this.popupManager != null) {
            // Hands the new bounds to the popup after the group itself has been laid out.
            this.popupManager.layoutPopup(n, n2, n3, n4);
        }
    }

    /**
     * Re-setting the checked style rebuilds its background; the unchecked style takes effect
     * through the icons that updateSelectionStyles rebuilds.
     */
    public void refreshStyles() {
        if (this.uncheckedStyle != null) {
            this.setUncheckedStyle(this.uncheckedStyle);
        }
        if (this.checkedStyle != null) {
            this.setCheckedStyle(this.checkedStyle);
        }
        this.updateSelectionStyles(this.isFocused());
    }

    public void addItem(final RadioItem item) {
        if (this.baseOffset == -1) {
            this.baseOffset = this.maxBorderSize();
        }
        this.items.add(item);
        item.radioButton = new RadioButton(this.context);
        item.radioButton.setText(item.caption);
        // Each added item overwrites these fields with its own button's default padding, so the
        // last item's values are the ones kept.
        this.paddingLeft = item.radioButton.getPaddingLeft();
        this.paddingRight = item.radioButton.getPaddingRight();
        this.paddingBottom = item.radioButton.getPaddingBottom();
        this.paddingTop = item.radioButton.getPaddingTop();
        if (item.text != null) {
            item.radioButton.setContentDescription(item.text);
        } else if (KonyMain.zy >= Build.VERSION_CODES.JELLY_BEAN) {
            item.radioButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        if (this.uncheckedStyle != null) {
            item.icon = this.uncheckedStyle.buildDrawable();
        }
        item.radioButton.setTag(item);
        item.radioButton.setOnCheckedChangeListener(this.checkedListener);
        // A state drawable is built only if at least one button image was set beforehand; images
        // set later do not reach existing buttons.
        if (this.checkedDrawable != null || this.uncheckedDrawable != null) {
            item.radioButton.setButtonDrawable(this.buildButtonDrawable());
        }
        this.applyUncheckedStyle(item.radioButton);
        this.applyItemPadding(item, this.baseOffset);
        if (this.fillWidth) {
            // In fill mode, horizontal items get width 0 and weight 1 so they split the row
            // equally, and vertical items match the parent width (-1); otherwise items wrap their
            // content.
            this.addView(item.radioButton, (this.orientation == LinearLayout.HORIZONTAL) ? new RadioGroup.LayoutParams(0, -2, 1.0f) : new RadioGroup.LayoutParams(-1, -2));
        } else {
            this.addView(item.radioButton, new RadioGroup.LayoutParams(-2, -2));
        }
    }

    // Button image switching between the checked and unchecked drawables.
    public Drawable buildButtonDrawable() {
        // newDrawable gives each button its own instance that shares the constant state.
        // StateListDrawable uses the first matching entry, so the checked state is listed before
        // the unchecked one.
        final StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable constantState = this.checkedDrawable;
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, constantState != null ? constantState.getConstantState().newDrawable() : null);
        constantState = this.uncheckedDrawable;
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, constantState != null ? constantState.getConstantState().newDrawable() : null);
        return stateListDrawable;
    }

    @Override
    public void setElevation(final float n) {
        // The elevation goes to each item button, not to the group, since super is not called.
        for (int size = this.items.size(), i = 0; i < size; ++i) {
            ElevationHelper.setElevation(this.items.get(i).radioButton, n);
        }
    }

    @Override
    public void setOutlineProvider(final ViewOutlineProvider viewOutlineProvider) {
        for (int size = this.items.size(), i = 0; i < size; ++i) {
            RadioOutlineHelper.setOutlineProvider(this.items.get(i).radioButton, viewOutlineProvider);
        }
    }

    public void applyContainerParams() {
        this.container.setLayoutParams(this.containerParams);
    }

    public void setGroupHeightMatchParent(final boolean b) {
        this.groupParams.height = (b ? -1 : -2);
    }

    public void setFillWidth(final boolean fillWidth) {
        // Only items added after this call pick up the changed fillWidth layout.
        this.groupParams.width = (fillWidth ? -1 : -2);
        this.containerParams.width = (fillWidth ? -1 : -2);
        this.fillWidth = fillWidth;
    }

    public void setWeight(final float n) {
        // A zero width with a weight lets the container's LinearLayout parent divide the space.
        this.containerParams.width = 0;
        this.containerParams.weight = n;
    }

    public ActionHandler getCheckedStyle() {
        return this.checkedStyle;
    }

    public void setVisibilityState(final int visibility) {
        this.setVisibility(visibility);
        // The group and its container are both updated so they stay in step.
        this.container.setVisibility(visibility);
    }

    public void applyPaddingToChildren(final int[] array) {
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChildAt(i).setPadding(array[0], array[1], array[2], array[3]);
        }
    }

    public void setItemsEnabled(final boolean enabled) {
        for (int i = 0; i < this.items.size(); ++i) {
            this.items.get(i).radioButton.setEnabled(enabled);
        }
    }

    public void dismissPopup() {
        if (this.popupManager != null) {
            this.popupManager.removePopup();
            // Clearing the reference makes the next showPopup create a fresh manager.
            this.popupManager = null;
        }
    }
}
