package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

/** The CSS slide of a widget's height (or width): a size animation from one extent to another. */
public class SlideAnimation extends WidgetSizeAnimation {
    public SlideAnimation(LuaWidget widget, int startWidth, int startHeight, int endWidth, int endHeight) {
        super(widget, startWidth, startHeight, endWidth, endHeight);
    }
}
