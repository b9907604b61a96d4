/*
 * A checkable row in a CollapsibleWidget. createView builds, once, a vertical layout holding a
 * RelativeLayout container with an icon and a title, plus an optional accessory view below them.
 * setSelected uses the checked flag to pick the icon value, swap the container between two
 * state-list backgrounds, restyle the title with the selected or disabled ActionHandler, and show
 * or hide the accessory. The three action setters may run before createView, because the
 * background and layout updates return early while container is null. Package-level static methods
 * expose private state, and destroy drops views and drawables.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ListItemWidget {
    /**
     * Icon values for the unchecked (primary) and checked (secondary) states; a String goes to
     * setImageName and anything else to setImageSource.
     */
    private Object primaryValue;
    private Object secondaryValue;
    public String key;
    private String label;
    private AccessoryView accessory;
    /**
     * 1 pins the icon to the parent's right edge and 0 to its left; any other value leaves the
     * title with only its centering rule.
     */
    private int alignMode;
    /**
     * Set by setNormalAction and read only through getPendingAction.
     */
    private ActionHandler pendingAction;
    private boolean checked;
    /**
     * 19 puts the title on the left side, 21 on the right side and 17 in the centre; when the icon
     * is on that side, the title goes next to it instead.
     */
    private int layoutMode;
    private LinearLayout rootLayout;
    private ActionHandler selectedAction;
    private ActionHandler disabledAction;
    private Object tagValue;
    /**
     * activeDrawable comes from the selected action, normalDrawable from the normal action and
     * focusDrawable from the disabled action. Each is built by
     * ActionHandler.buildBackgroundDrawable, or is null when there is no action.
     */
    private Drawable activeDrawable;
    private Drawable normalDrawable;
    private Drawable focusDrawable;
    private View.OnClickListener clickListener;
    private RelativeLayout container;
    private IconView iconView;
    private DataCallback listener;
    private TitleLabel titleView;
    /**
     * Rebuilt from the three drawables above; selectedBackground is the container background while
     * checked, and normalBackground otherwise.
     */
    private StateListDrawable selectedBackground;
    private StateListDrawable normalBackground;
    final CollapsibleWidget host;
    // the states of a row's backgrounds: a checked row shows its active look unless touched, an
    // unchecked one its focus look while pressed, focused or selected
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    private static final int[] STATE_IDLE = {-android.R.attr.state_pressed, -android.R.attr.state_focused, -android.R.attr.state_selected};
    private static final int[] STATE_ANY = {};
    ActionHandler sharedAction;

    /**
     * value becomes tagValue, the icon fallback when primaryValue is null; no views exist until
     * createView.
     */
    public ListItemWidget(CollapsibleWidget listHost, String key, String label, Object value) {
        this.host = listHost;
        this.container = null;
        this.layoutMode = 19;
        this.alignMode = 1;
        this.checked = false;
        this.selectedBackground = null;
        this.normalBackground = null;
        this.sharedAction = new ActionHandler();
        this.clickListener = new ClickForwarder(this);
        this.key = key;
        this.label = label;
        this.tagValue = value;
    }

    /**
     * StateListDrawable shows the first entry whose states match, so the empty STATE_ANY entry
     * must come last or it would hide the other three; with normalDrawable null, every state shows
     * activeDrawable. The old list's callback is cleared so it stops reporting to the view it was
     * set on.
     */
    private void updateSelectedBackground() {
        if (this.selectedBackground != null) {
            this.selectedBackground.setCallback(null);
        }

        this.selectedBackground = new StateListDrawable();
        if (this.normalDrawable != null) {
            this.selectedBackground.addState(STATE_PRESSED, this.normalDrawable);
            this.selectedBackground.addState(STATE_SELECTED, this.normalDrawable);
            this.selectedBackground.addState(STATE_FOCUSED, this.normalDrawable);
        }

        if (this.activeDrawable != null) {
            this.selectedBackground.addState(STATE_ANY, this.activeDrawable);
        }

    }

    /**
     * The same ordering holds: the idle entry, which matches only when none of pressed, focused or
     * selected is set, precedes the catch-all focusDrawable entry.
     */
    private void updateNormalBackground() {
        if (this.normalBackground != null) {
            this.normalBackground.setCallback(null);
        }

        this.normalBackground = new StateListDrawable();
        if (this.normalDrawable != null) {
            this.normalBackground.addState(STATE_IDLE, this.normalDrawable);
            this.normalBackground.addState(STATE_IDLE, this.normalDrawable);
            this.normalBackground.addState(STATE_IDLE, this.normalDrawable);
        }

        if (this.focusDrawable != null) {
            this.normalBackground.addState(STATE_ANY, this.focusDrawable);
        }

    }

    /**
     * Needs iconView, so a non-null value here requires createView to have run. A null value
     * leaves the current image in place, and unlike createView there is no fallback to tagValue.
     */
    private void applyValue() {
        Object value;
        if (this.checked) {
            value = this.secondaryValue;
            if (value == null) {
                return;
            }

            if (value instanceof String) {
                this.iconView.setImageName((String)value);
                return;
            }
        } else {
            value = this.primaryValue;
            if (value == null) {
                return;
            }

            if (value instanceof String) {
                this.iconView.setImageName((String)value);
                return;
            }
        }

        this.iconView.setImageSource(value);
    }

    /**
     * Takes effect at once only when the views exist; before createView the mode is just stored.
     */
    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
        this.layoutViews();
    }

    /**
     * Only this item changes; deselectOthers is what unchecks the other items.
     */
    public void setSelected(boolean isSelected) {
        this.checked = isSelected;
        this.applyValue();
        this.applyBackground(this.checked);
        if (this.accessory != null) {
            this.accessory.setShown(isSelected);
        }

    }

    /**
     * Does nothing before createView or after destroy. The title is restyled only when the
     * matching action is non-null, so after an action is cleared the title keeps its previous
     * style.
     */
    private void applyBackground(boolean isSelected) {
        if (this.container == null) {
            return;
        }

        if (isSelected) {
            this.container.setBackgroundDrawable(this.selectedBackground);
            if (this.selectedAction == null) {
                return;
            }

            this.selectedAction.applyTo(this.titleView);
        } else {
            this.container.setBackgroundDrawable(this.normalBackground);
            if (this.disabledAction == null) {
                return;
            }

            this.disabledAction.applyTo(this.titleView);
        }

    }

    public void setTagValue(String newTagValue) {
        this.tagValue = newTagValue;
    }

    public void setListener(DataCallback listener) {
        this.listener = listener;
    }

    /**
     * focusDrawable is used only by the normal list, so only that list is rebuilt before the
     * current background is reapplied.
     */
    public void setDisabledAction(ActionHandler disabledAction) {
        this.disabledAction = disabledAction;
        this.focusDrawable = disabledAction != null ? ActionHandler.buildBackgroundDrawable(disabledAction) : null;
        this.updateNormalBackground();
        this.applyBackground(this.checked);
    }

    /**
     * Removing all views first lets the mode setters call this repeatedly without adding the icon
     * and title twice. containerLayoutParams is used for the icon, whose id 200 is what the
     * title's LEFT_OF and RIGHT_OF rules point at.
     */
    private void layoutViews() {
        if (this.container == null) {
            return;
        }

        this.container.removeAllViews();
        // -2 is WRAP_CONTENT for both width and height.
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        RelativeLayout.LayoutParams titleContainerLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        titleContainerLayoutParams.setMargins(ActionHandler.dpToPx(2), ActionHandler.dpToPx(2), ActionHandler.dpToPx(2), ActionHandler.dpToPx(2));
        View iconContainerLayout = null;
        if (this.iconView != null) {
            iconContainerLayout = this.iconView.getView();
            iconContainerLayout.setId(200);
        }

        // Rule 13 (CENTER_IN_PARENT) is always set; the branches add 9 (ALIGN_PARENT_LEFT), 11
        // (ALIGN_PARENT_RIGHT), 0 (LEFT_OF) or 1 (RIGHT_OF). Example: alignMode 1 with layoutMode
        // 21 puts the icon on the right and the title just left of it, and without an icon that
        // case adds nothing.
        titleContainerLayoutParams.addRule(13);
        if (this.alignMode == 1) {
            containerLayoutParams.addRule(11);
            if (this.layoutMode == 19) {
                titleContainerLayoutParams.addRule(9);
            } else if (this.layoutMode == 21 && iconContainerLayout != null) {
                titleContainerLayoutParams.addRule(0, iconContainerLayout.getId());
            } else if (this.layoutMode == 17) {
                titleContainerLayoutParams.addRule(13);
            }
        } else if (this.alignMode == 0) {
            containerLayoutParams.addRule(9);
            if (this.layoutMode == 19 && iconContainerLayout != null) {
                titleContainerLayoutParams.addRule(1, iconContainerLayout.getId());
            } else if (this.layoutMode == 21) {
                titleContainerLayoutParams.addRule(11);
            } else if (this.layoutMode == 17) {
                titleContainerLayoutParams.addRule(13);
            }
        }

        if (iconContainerLayout != null) {
            this.container.addView(iconContainerLayout, containerLayoutParams);
        }

        if (this.titleView != null) {
            this.container.addView(this.titleView.getContainerView(), titleContainerLayoutParams);
        }

    }

    public void setPrimaryValue(Object primaryValue) {
        this.primaryValue = primaryValue;
    }

    /**
     * Afterwards container is null, so applyBackground and layoutViews do nothing and a later
     * createView would build new views. Each drawable's callback is cleared before
     * ActionHandler.releaseDrawable receives it, while the state lists are only unhooked and
     * dropped.
     */
    public void destroy() {
        this.container = null;
        if (this.titleView != null) {
            this.titleView.reset();
        }

        this.titleView = null;
        if (this.iconView != null) {
            this.iconView.release();
        }

        this.iconView = null;
        this.rootLayout = null;
        if (this.accessory != null) {
            this.accessory.detach();
            this.accessory = null;
        }

        if (this.activeDrawable != null) {
            this.activeDrawable.setCallback(null);
        }

        ActionHandler.releaseDrawable(this.activeDrawable);
        if (this.normalDrawable != null) {
            this.normalDrawable.setCallback(null);
        }

        ActionHandler.releaseDrawable(this.normalDrawable);
        if (this.focusDrawable != null) {
            this.focusDrawable.setCallback(null);
        }

        ActionHandler.releaseDrawable(this.focusDrawable);
        if (this.selectedBackground != null) {
            this.selectedBackground.setCallback(null);
        }

        this.selectedBackground = null;
        if (this.normalBackground != null) {
            this.normalBackground.setCallback(null);
        }

        this.normalBackground = null;
        this.activeDrawable = null;
        this.normalDrawable = null;
        this.focusDrawable = null;
    }

    public void setAccessory(AccessoryView accessory) {
        this.accessory = accessory;
    }

    /**
     * While container is set, the existing root is returned, so repeated calls hand back the same
     * views.
     */
    public View createView() {
        if (this.container != null) {
            return this.rootLayout;
        } else {
            this.rootLayout = new ItemLayout(this, this.host.getContext());
            // Orientation 1 is VERTICAL; the container is added at full width (-1) and wrapped
            // height, so the accessory sits below it.
            this.rootLayout.setOrientation(1);
            LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            this.container = new ItemContainer(this, this.host.getContext());
            this.titleView = new TitleLabel(this.host.getContext());
            this.titleView.setId(android.R.id.title);
            this.iconView = new IconView(this.host.getContext());
            this.iconView.setInsets(new int[]{ActionHandler.dpToPx(2), ActionHandler.dpToPx(1), ActionHandler.dpToPx(2), ActionHandler.dpToPx(1)});
            // The icon source is primaryValue, or else tagValue, which goes to setImageSource even
            // when it is null.
            if (this.primaryValue != null) {
                if (!(this.primaryValue instanceof String)) {
                    this.iconView.setImageSource(this.primaryValue);
                } else {
                    this.iconView.setImageName((String)this.primaryValue);
                }
            } else if (!(this.tagValue instanceof String)) {
                this.iconView.setImageSource(this.tagValue);
            } else {
                this.iconView.setImageName((String)this.tagValue);
            }

            this.titleView.setText(this.label != null ? this.label : "");
            this.container.setOnClickListener(this.clickListener);
            this.container.setFocusable(true);
            this.updateSelectedBackground();
            this.updateNormalBackground();
            this.container.setBackgroundDrawable(this.normalBackground);
            this.titleView.attachToContainer();
            this.iconView.initialize();
            this.layoutViews();
            if (this.selectedAction != null) {
                this.selectedAction.applyTo(this.titleView);
            }

            this.rootLayout.addView(this.container, containerLayoutParams);
            // The accessory view is added under the container and, unless the item is checked,
            // hidden with visibility 8 (GONE).
            if (this.accessory != null) {
                if (this.accessory.getView() != null) {
                    this.rootLayout.addView(this.accessory.getView());
                }

                if (this.checked) {
                    this.accessory.setShown(this.checked);
                } else {
                    this.accessory.getView().setVisibility(8);
                }
            }

            return this.rootLayout;
        }
    }

    /**
     * These static methods give other classes in the package access to private members and
     * behaviour.
     */
    static void callDeselectOthers(ListItemWidget item) {
        item.deselectOthers();
    }

    static boolean isChecked(ListItemWidget item) {
        return item.checked;
    }

    static void callApplyBackground(ListItemWidget item, boolean isSelected) {
        item.applyBackground(isSelected);
    }

    static AccessoryView accessoryOf(ListItemWidget item) {
        return item.accessory;
    }

    /**
     * Changes only the flag; the icon, background and accessory stay as they are until
     * callApplyValue, callApplyBackground or setSelected updates them.
     */
    static void setCheckedState(ListItemWidget item, boolean isChecked) {
        item.checked = isChecked;
    }

    public void setSelectedAction(ActionHandler selectedAction) {
        this.selectedAction = selectedAction;
        this.activeDrawable = selectedAction != null ? ActionHandler.buildBackgroundDrawable(selectedAction) : null;
        this.updateSelectedBackground();
        this.applyBackground(this.checked);
    }

    public String getKey() {
        return this.key;
    }

    static void callApplyValue(ListItemWidget item) {
        item.applyValue();
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Calls setSelected(false) on each other item of host.getItems() that is still checked.
     */
    private void deselectOthers() {
        for (ListItemWidget next : this.host.getItems()) {
            if (next != this && next.checked) {
                next.setSelected(false);
            }
        }

    }

    public AccessoryView getAccessory() {
        return this.accessory;
    }

    static DataCallback getListener(ListItemWidget item) {
        return item.listener;
    }

    static TitleLabel getTitleView(ListItemWidget item) {
        return item.titleView;
    }

    static ActionHandler getSelectedAction(ListItemWidget item) {
        return item.selectedAction;
    }

    static ActionHandler getDisabledAction(ListItemWidget item) {
        return item.disabledAction;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Casts tagValue, so a non-String value from the constructor throws ClassCastException here;
     * null returns null.
     */
    public String getTagString() {
        return (String)this.tagValue;
    }

    public void setSecondaryValue(Object secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    /**
     * normalDrawable appears in both state lists, so both lists are rebuilt.
     */
    public void setNormalAction(ActionHandler action) {
        this.pendingAction = action;
        this.normalDrawable = action != null ? ActionHandler.buildBackgroundDrawable(action) : null;
        this.updateSelectedBackground();
        this.updateNormalBackground();
        this.applyBackground(this.checked);
    }

    /**
     * As with setLayoutMode, the change is applied at once only when the views exist.
     */
    public void setAlignMode(int alignMode) {
        this.alignMode = alignMode;
        this.layoutViews();
    }

    static ActionHandler getPendingAction(ListItemWidget item) {
        return item.pendingAction;
    }

    static RelativeLayout getContainer(ListItemWidget item) {
        return item.container;
    }
}
