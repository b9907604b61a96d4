package melvoRix.ui;

import android.os.Message;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;

import java.util.ArrayList;

public interface ViewListener {

    int MODE_TWO = 2;
    int MODE_ONE = 1;

    boolean isEnabled();

    void onJson(KonyJSONString json);

    void onEventA(TaskDispatcher dispatcher);

    void onWidgetsAdded(LuaWidget parent, ArrayList<LuaWidget> widgets);

    void onEventB(TaskDispatcher dispatcher);

    void onMessage(Message message);

    void onWidgetsRemoved(LuaWidget parent, ArrayList<LuaWidget> widgets);

    boolean handleJson(KonyJSONString json);

    void onWidgetMoved(LuaWidget parent, LuaWidget widget);

    long getWidgetId(LuaWidget widget, String name, boolean flag);

    void onWidgetReplaced(LuaWidget oldWidget, LuaWidget newWidget);

    void onRequest(ErrorReporter reporter);

    void onLibraryState(Library library, int state, boolean enabled);

    Function findFunction(String name);
}
