package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

/** What a pre-draw listener starts: the animation of a widget of a form, once the form is laid out. */
public class PreDrawTarget {
    public final LuaWidget widget;
    public final LuaWidget widgetAnimator;
    public final Object animationSpec;

    public PreDrawTarget(LuaWidget form, LuaWidget animated, Object animationSpec) {
        this.widget = form;
        this.widgetAnimator = animated;
        this.animationSpec = animationSpec;
    }
}
