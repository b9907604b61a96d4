package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

/**
 * The map widget: the script's side of a map view (ContextWrapper2). It keeps the script's
 * callbacks in its table and forwards the map view's events to them (map clicks through
 * TableResultHandler, pin clicks through WidgetCallbackAdapter, the map's load through
 * MapLoadNotifier), and holds the data given before the view existed until the view is attached.
 * The script operations of its library (LuaBridgeLibrary2) are carried out by the concrete map
 * widget.
 */
public abstract class LuaWidget2 extends LuaWidget {
    /** The script function called with {lat, lon} when the map is clicked. */
    public static final String KEY_TABLE = "onClick";
    /** The script function called with the pin's table when a pin is selected. */
    public static final String tableKey = "onPinClick";
    /** The script function called once the map has loaded. */
    public static final String TABLE_KEY = "onMapLoaded";
    /** The locations loaded from the map's source table. */
    public static final String LOCATIONS_KEY = "locationData";
    public static final String MENU_ITEMS_KEY = "menuItems";
    public static final String MENU_CONFIG_KEY = "menuConfig";

    /** The map view, once created. */
    public ContextWrapper2 host;
    private boolean loaded;
    private boolean detached;
    private boolean inactive;
    /** Data given while the view was detached, applied once it is attached again. */
    private Object pendingData;
    private Object pendingArgs;

    public LuaWidget2() {
        super();
    }

    static void setLoaded(LuaWidget2 widget, boolean loaded) {
        widget.loaded = loaded;
    }

    static boolean isLoaded(LuaWidget2 widget) {
        return widget.loaded;
    }

    static void setDetached(LuaWidget2 widget, boolean detached) {
        widget.detached = detached;
    }

    static void setInactive(LuaWidget2 widget, boolean inactive) {
        widget.inactive = inactive;
    }

    static Object getPendingData(LuaWidget2 widget) {
        return widget.pendingData;
    }

    static Object getPendingArgs(LuaWidget2 widget) {
        return widget.pendingArgs;
    }

    /** Keeps data for the view until it is attached. */
    protected void setPendingData(Object data, Object args) {
        this.pendingData = data;
        this.pendingArgs = args;
    }

    /** Applies the data kept while the view was detached. */
    public void applyPendingData(Object data, Object args) {
        this.pendingData = null;
        this.pendingArgs = null;
        if (data instanceof LuaTable) {
            this.setData((LuaTable) data, args instanceof Boolean ? (Boolean) args : true);
        }
    }

    /** Posts the pin-click function with the widget and the selected pin's table. */
    static void handleEvent(LuaWidget2 widget, Object callback, WidgetState3 event) {
        if (!(callback instanceof Function) || event == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = callback;
        Bundle bundle = new Bundle(2);
        bundle.putSerializable("key0", widget);
        Object pin = event.getProperties();
        if (pin != null && pin != LuaNil.nil) {
            bundle.putSerializable("key1", (LuaTable) pin);
        }
        message.setData(bundle);
        KonyMain.getActContext();
        KonyMain.wg().sendMessage(message);
    }

    public abstract void setMenuItems(LuaTable items);

    public abstract void setMenuConfig(LuaTable config);

    // The script operations LuaBridgeLibrary2 forwards to the widget.

    public abstract void setValue(int index, boolean showCallout);

    public abstract void applyConfig(LuaTable config, boolean animate, boolean immediate);

    public abstract void updateConfig(LuaTable config, boolean refresh);

    public abstract void setText(String text);

    public abstract void open(LuaTable meta);

    public abstract Object getState();

    public abstract void reset();

    public abstract void setData(LuaTable data, boolean refresh);

    public abstract void setLabel(String label);

    public abstract void addData(LuaTable data, boolean refresh);

    public abstract void setKey(String key);

    public abstract void setStyle(LuaTable style);

    public abstract void setLayout(LuaTable layout);

    public abstract void setItems(LuaTable items);

    public abstract void setOptions(LuaTable options);

    public abstract void setProperties(LuaTable properties);

    public abstract void setEvents(LuaTable events);

    public abstract void toggle(boolean on, LuaTable config);

    public abstract void setCallback(Object event, Object callback);

    public abstract void mergeProperties(LuaTable properties);

    public abstract void removeProperties(LuaTable properties);
}
