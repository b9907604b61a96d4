/*
 * Draws one tab of a TabContainer as an optional centred icon and an optional bottom-aligned
 * single-line title over the container's selector background. As the drawable state changes, the
 * title takes the pressed, selected or enabled text skin. When this tab is the host's current tab,
 * the state is also copied to the indicator's background. release drops the drawable callbacks and
 * the background.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavo.android.KonyMain;

import java.util.Objects;

class TabIndicatorView extends RelativeLayout {
    final TabContainer container;
    private StateListDrawable selectorDrawable = null;
    Drawable iconDrawable = null;

    public TabIndicatorView(TabContainer tabContainer, Context context, TabEntry tabEntry) {
        super(context);
        container = tabContainer;
        // Zero width with weight 1 lets a horizontal LinearLayout give every tab an equal share.
        setLayoutParams(new LinearLayout.LayoutParams(ActionHandler.dpToPx(0), TabContainer.getTabHeight(tabContainer), 1.0f));
        if (TabEntry.getIcon(tabEntry) != null) {
            // A String icon is resolved through the activity context, and any other value is
            // wrapped by ActionHandler.wrapBitmapDrawable.
            iconDrawable = TabEntry.getIcon(tabEntry) instanceof String ? KonyMain.getActContext().lv((String) TabEntry.getIcon(tabEntry)) : ActionHandler.wrapBitmapDrawable(TabEntry.getIcon(tabEntry));
            ImageView imageView = new ImageView(KonyMain.getActContext());
            imageView.setImageDrawable(iconDrawable);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(CENTER_HORIZONTAL);
            addView(imageView, layoutParams);
        }
        // Null or empty text adds no title, and updateTextStyle then finds nothing to style.
        if (!(TabEntry.getText(tabEntry) == null || Objects.equals(TabEntry.getText(tabEntry), ""))) {
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            titleLayoutParams.addRule(CENTER_HORIZONTAL);
            titleLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
            TextView textView = new TextView(KonyMain.getActContext());
            // This fixed id is how updateTextStyle finds the title again.
            textView.setId(android.R.id.title);
            textView.setText(TabEntry.getText(tabEntry));
            if (tabContainer.enabledSkin != null) {
                tabContainer.enabledSkin.applyTextViewAttributes(textView);
            }
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setHorizontallyScrolling(true);
            addView(textView, titleLayoutParams);
        }
        selectorDrawable = TabContainer.selectorOf(tabContainer);
        setBackgroundDrawable(selectorDrawable);
        updateMargins();
    }

    private void updateTextStyle() {
        View titleView = findViewById(android.R.id.title);
        if (titleView != null) {
            ActionHandler actionStyle;
            // Pressed takes priority over selected. If the tab is pressed but has no pressed skin,
            // the selected check runs next, and otherwise the enabled skin applies, or nothing if
            // it is null.
            if (container.pressedSkin != null && isPressed()) {
                actionStyle = container.pressedSkin;
            } else if (container.selectedSkin == null || !isSelected()) {
                if (container.enabledSkin == null) {
                    return;
                }
                actionStyle = container.enabledSkin;
            } else {
                actionStyle = container.selectedSkin;
            }
            actionStyle.applyTextViewAttributes((TextView) titleView);
        }
    }

    public void release() {
        Drawable drawable = selectorDrawable;
        if (drawable != null) {
            // Clearing the callbacks stops the drawables from holding a reference back to this
            // view.
            drawable.setCallback(null);
            selectorDrawable = null;
        }
        Drawable icon = iconDrawable;
        if (icon != null) {
            icon.setCallback(null);
            iconDrawable = null;
        }
        setBackgroundDrawable(null);
    }

    @Override // android.view.View
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateTextStyle();
        // Only the current tab pushes its state to the shared indicator.
        if (TabContainer.tabHostOf(container).getCurrentTabView() == this) {
            TabContainer.tabHostOf(container).findViewById(container.indicatorId).getBackground().setState(getDrawableState());
        }
    }

    public void updateMargins() {
        // The cast relies on the LinearLayout params set in the constructor, and margins apply
        // only when the container margin is positive.
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        if (container.margin > 0 && marginLayoutParams != null) {
            marginLayoutParams.setMargins(container.margin, 0, container.margin, 0);
        }
    }
}
