package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class DataWidget extends LuaWidget {
    public static Object getRenderer(DataWidget arg0) {
        return null;
    }
}
