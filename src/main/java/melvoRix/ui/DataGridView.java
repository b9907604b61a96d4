/*
 * An abstract View subclass whose only constructor passes the context to View.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class DataGridView extends android.view.View {
    public DataGridView(android.content.Context context) {
        super(context);
    }

}
