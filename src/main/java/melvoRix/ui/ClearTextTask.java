/*
 * Empties a text box widget on behalf of script code. run passes a fixed key to clearText. Once
 * past its gate, clearText holds the WidgetBridge2 result lock and checks the widget type against
 * two accepted values. On a match it empties the EditText inside the TextBoxLayout and notifies
 * the lock. Any other type notifies the lock and then raises a LuaError with code 208.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class ClearTextTask implements Runnable {
    final LuaWidget widget;

    ClearTextTask(LuaWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        // 35047 is the fixed key that the gate in clearText checks.
        clearText(35047);
    }

    private Object clearText(int opaqueArg, Object... args) {
        // Continues only when opaqueArg modulo the masked MersenneTwisterRandom.nextInt() value
        // equals 4237; otherwise it returns null without locking or notifying.
        if (opaqueArg % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }

        synchronized (WidgetBridge2.getResult()) {
            LuaWidget widget = this.widget;
            if (widget != null) {
                // intern makes equal type strings share one instance, but Objects.equals below
                // still compares them by value.
                String widgetType = widget.getType().intern();

                // Only the two supported widget types may be cleared
                if (Objects.equals(widgetType, ReflectUtil.decodeChecked("", (short) (KeyProviderD.value() ^ 0x1560)))
                        || Objects.equals(widgetType, ReflectUtil.decodeAlternate("", (short) (KeyProviderD.value() ^ 0x12bd)))) {
                    ((TextBoxLayout) this.widget.getViewForAutomation()).getEditText().setText("");
                    WidgetBridge2.getResult().notify();
                } else {
                    // The notify comes before the throw, so a waiter is woken even when the type
                    // is rejected.
                    WidgetBridge2.getResult().notify();

                    throw new LuaError(208,
                            TextDecoder.decode("",
                                    (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff4bd), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffeae0)),
                            MessageDecoder.decode("",
                                    (short) (KeyProviderA.value() ^ 0xffff8bd0), (short) (KeyProviderA.value() ^ 0xffff9c6a)));
                }
            }
            return null;
        }
    }

    public Object dispatch(int opaqueArg, Object... args) {
        return clearText(opaqueArg, args);
    }
}
