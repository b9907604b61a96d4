package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

/**
 * <p>
 * This class is used to change the visibility of the widget after the animation
 * ends.
 * </p>
 *
 */
class RestoreVisibilityListener implements AnimationListener {

    final AnimationPreDrawListener widget;

    RestoreVisibilityListener(AnimationPreDrawListener widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationEnd() {

        if (((LuaWidget) widget.owner.widget).gv == LuaWidget.KONY_WIDGET_RESTORE && !widget.owner.visle) {
            widget.owner.widget.setVisibility(widget.owner.visle);
        }
    }
}
