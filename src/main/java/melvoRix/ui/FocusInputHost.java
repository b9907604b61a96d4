package melvoRix.ui;

/**
 * Abstract LuaWidget subtype with no fields or methods beyond those it inherits.
 */
public abstract class FocusInputHost extends com.solvavo.api.ui.LuaWidget {
}
