/*
 * Stores a changed form height in the static LuaWidget.Zv field, then passes that stored value to
 * each listener in the owning form's list.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

class FormHeightDispatcher implements FormHeightListener {
    final FormWidget owner;

    FormHeightDispatcher(FormWidget formWidget) {
        this.owner = formWidget;
    }

    @Override
    public void onFormHeightChanged(int updatedheight) {
        LuaWidget.Zv = updatedheight;
        // A CopyOnWriteArrayList iterator walks a snapshot, so listeners can change the list
        // during dispatch.
        Iterator<FormHeightListener2> it = ((CopyOnWriteArrayList<FormHeightListener2>) FormWidget.getFormHeightListeners(this.owner)).iterator();
        while (it.hasNext()) {
            it.next().onFormHeightChanged(LuaWidget.Zv);
        }
    }
}
