package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class DataGridView extends LuaWidget {
}
