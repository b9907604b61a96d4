/*
 * Script library where the String-keyed execute runs addOverlayWidgets and removeOverlayWidgets
 * directly on the calling thread and passes any other name to KonyMain.Eo wrapped in a
 * DeferredCall6. Both overlay calls require args[0] to be a LuaWidgetController and forward the
 * whole args array to it. The static callOverlayApi and setLastResult let other classes in the
 * package reach a given instance's private call path and stored result. execute returns whatever
 * lastResult holds when it finishes.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class OverlayWidgetLibrary extends JSLibrary {

    /**
     * Overwritten by each overlay call and by setLastResult; otherwise it carries over from one
     * execute call to the next.
     */
    private Object[] lastResult = null;

    OverlayWidgetLibrary() {
    }

    static Object[] callOverlayApi(OverlayWidgetLibrary library, String name, Object[] args) {
        return library.invokeOverlayApi(name, args);
    }

    static void setLastResult(OverlayWidgetLibrary library, Object[] result) {
        library.lastResult = result;
    }

    @Override
    public String[] getMethods() {
        // getMethods returns null and the int-keyed execute returns an empty array; only the
        // String-keyed execute does any work.
        return null;
    }

    @Override
    public Object[] execute(int arg0, Object[] arg1) {
        return new Object[0];
    }

    @Override
    public String getNameSpace() {
        return "Image2";
    }

    @Override
    public Object[] execute(String argStr, Object[] args) {
        argStr = argStr.intern();

        if (Objects.equals(argStr, "addOverlayWidgets") || Objects.equals(argStr, "removeOverlayWidgets")) {
            // invokeOverlayApi returns null on success, so after either overlay call lastResult is
            // null. Other names leave lastResult untouched here.
            lastResult = invokeOverlayApi(argStr, args);
        } else {
            KonyMain.Eo(new DeferredCall6(this, argStr, args));
        }

        return lastResult;
    }

    private Object[] invokeOverlayApi(String argStr, Object[] args) {
        if (Objects.equals(argStr, "addOverlayWidgets")) {
            // A null args or a first argument that is not a LuaWidgetController raises LuaError
            // 11001, with the API name in the message.
            if ((args == null) || (!(args[0] instanceof LuaWidgetController))) {
                throw new LuaError("Invalid number of arguments or invalid type of arguments to " + argStr + " API ", 11001);
            } else {
                LuaWidgetController controller = (LuaWidgetController) args[0];
                controller.addOverlayWidgets(args);
                return null;
            }

        } else if (Objects.equals(argStr, "removeOverlayWidgets")) {
            if ((args == null) || (!(args[0] instanceof LuaWidgetController))) {
                throw new LuaError("Invalid number of arguments or invalid type of arguments to " + argStr + " API ", 11001);
            } else {
                LuaWidgetController controller = (LuaWidgetController) args[0];
                controller.removeOverlayWidgets(args);
                return null;
            }

        }
        return null;
    }
}
