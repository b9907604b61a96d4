package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

/** A widget that belongs to the application rather than to one form. */
public abstract class GlobalWidget extends LuaWidget {
}
