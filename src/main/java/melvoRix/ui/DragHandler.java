package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

import java.util.Vector;

public abstract class DragHandler extends GestureWidget {
    public Object container;
    public Object childWidgets;
    public Object idleHandler;
    public Object hostView;
    public Object stateRestorer;
    /** The handlers nested in this one (CommonUtil.initTree/finishTree walk them); empty for a leaf. */
    public Vector<DragHandler> children = new Vector<>();

    public Vector<DragHandler> getChildren() {
        return children;
    }

    /** Called before this handler's children when the tree is refreshed; finish() is called after. */
    public void init() {
    }

    public void finish() {
    }

    public void updateWidget(com.solvavo.api.ui.LuaWidget arg0, Object arg1, int arg2) {
    }

    public Object handleDrop(Object arg0, boolean arg1) {
        return null;
    }


    public static boolean acceptsTouch(DragHandler arg0, int arg1, int arg2) {
        return false;
    }

    public static void restoreWidget(DragHandler arg0, Object[] arg1) {
    }
}
