/*
 * Runnable that runs the form function found for the callback's owner, passing that owner as its
 * only argument, and turns failures into LuaError.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;

class FormMenuClickTask implements Runnable {
    final ReflectiveCallback source;

    FormMenuClickTask(ReflectiveCallback callback) {
        this.source = callback;
    }

    @Override
    public void run() {
        try {
            ((Function) FormWidget.getForm(this.source.owner)).execute(new Object[]{this.source.owner});
        } catch (Exception e) {
            // Every exception is logged first. An existing LuaError is rethrown unchanged;
            // anything else is wrapped with code 605 and its message kept.
            KonyApplication.yg().log(0, "", "" + e.getMessage());
            if (e instanceof LuaError) {
                throw ((LuaError) e);
            }
            throw new LuaError("Error in form OnDeviceMenuClick. " + e.getMessage(), 605);
        }
    }
}
