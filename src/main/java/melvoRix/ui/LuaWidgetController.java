package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;

/**
 * A container widget that can show overlay widgets above its content: the script's
 * addOverlayWidgets and removeOverlayWidgets calls move the overlays' views into the container's
 * flex layout and out of it again.
 */
public abstract class LuaWidgetController extends LuaWidget {

    /** The view that holds the container's flex layout. */
    public interface ContentHost {
        /** Takes the view out of whatever parent it has. */
        void detach(View view);

        /** The flex layout the container's children are laid out in. */
        ViewGroup getLayout();
    }

    protected ContentHost contentHost;
    /** The script function told of the container's changes (see WidgetChangeListener). */
    protected Object target;
    private final ArrayList<LuaWidget> overlays = new ArrayList<>();

    public LuaWidgetController() {
        super();
    }

    static ContentHost getController(LuaWidgetController controller) {
        return controller.contentHost;
    }

    static Object getTarget(LuaWidgetController controller) {
        return controller.target;
    }

    /** The widgets of args[1]: one widget, or a table listing them. */
    private static ArrayList<LuaWidget> widgetsOf(Object[] args) {
        ArrayList<LuaWidget> widgets = new ArrayList<>();
        Object value = args.length > 1 ? args[1] : null;
        if (value instanceof LuaWidget) {
            widgets.add((LuaWidget) value);
        } else if (value instanceof LuaTable) {
            for (Object item : ((LuaTable) value).list) {
                if (item instanceof LuaWidget) {
                    widgets.add((LuaWidget) item);
                }
            }
        }
        return widgets;
    }

    /** Shows the given widgets above the container's content. */
    public void addOverlayWidgets(Object[] args) {
        for (LuaWidget widget : widgetsOf(args)) {
            if (this.overlays.contains(widget)) {
                continue;
            }
            this.overlays.add(widget);
            widget.setParent(this);
            View view = widget.getWidget();
            if (view != null && this.contentHost != null) {
                KonyMain.getActContext().runOnUiThread(new ViewActionRunnable(this, view));
            }
        }
    }

    /** Takes the given overlay widgets away again. */
    public void removeOverlayWidgets(Object[] args) {
        for (LuaWidget widget : widgetsOf(args)) {
            if (!this.overlays.remove(widget)) {
                continue;
            }
            View view = widget.getWidget();
            if (view != null && this.contentHost != null) {
                final View overlayView = view;
                KonyMain.getActContext().runOnUiThread(() -> this.contentHost.detach(overlayView));
            }
            widget.setParent(null);
        }
    }
}
