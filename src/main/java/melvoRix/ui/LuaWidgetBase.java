package melvoRix.ui;

import android.widget.CompoundButton;

import com.solvavo.api.ui.LuaWidget;

/**
 * The switch widget: the script's side of an on/off switch. Its selectedIndex is 0 when the
 * switch is on and 1 when it is off; sliding it stores the new index and calls the script's
 * onSlide function.
 */
public abstract class LuaWidgetBase extends LuaWidget {
    public static final String VALUE_KEY = "selectedIndex";
    public static final String ON_SLIDE_KEY = "onSlide";

    /** Told when the user slides the switch. */
    protected final CompoundButton.OnCheckedChangeListener checkListener = new SwitchCheckListener(this);

    public LuaWidgetBase() {
        super();
    }

    /** Stores a value the view already shows, without sending it back to the view. */
    static void setValue(LuaWidgetBase widget, Object key, Object value) {
        widget.setTable(key, value);
    }
}
