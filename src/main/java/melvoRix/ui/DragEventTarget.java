/*
 * Abstract LuaWidget subclass that declares no members of its own.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class DragEventTarget extends LuaWidget {
}
