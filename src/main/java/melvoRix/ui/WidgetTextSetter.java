/*
 * Sets a text-box widget's text for automation while holding the lock of
 * WidgetBridge2.getResult(), and notifies on that lock so a waiting thread can resume. run calls
 * invokeInternal with a fixed selector. invokeInternal does nothing unless the selector passes a
 * modulus check, and it throws LuaError 208 when the widget type is neither of the two accepted
 * ones.
 */
package melvoRix.ui;

import android.widget.TextView;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class WidgetTextSetter implements Runnable{
    final LuaWidget widget;
    final String text;

    WidgetTextSetter(LuaWidget widget, String text) {
        this.widget = widget;
        this.text= text;
    }

    private Object invokeInternal(int selector, Object... args) {
        // Work happens only when the selector modulo the derived divisor equals 4237. Otherwise
        // null is returned without touching the lock or the widget.
        if (selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        synchronized (WidgetBridge2.getResult()) {
            if(widget != null) {
                String type = widget.getType().intern();
                if (!Objects.equals(type, KeyTable.decodeType("", (short) (KeyVault.getCachedValue() ^ 0x540b)))
                        && !Objects.equals(type, ReflectUtil.decodeChecked("", (short) (PcgRandom.getSeedValue() ^ 0xffff9797)))) {
                    // Waiters are notified before the error is thrown, so they are not left
                    // blocked.
                    WidgetBridge2.getResult().notify();
                    String exceptionType = ReflectUtil.decodePlain("", (short) (KeyVault.getCachedValue() ^ 0x3cda));
                    String message = Reflector.decode("", (short) (ErrorKeyProvider.getKey() ^ 0xffffc879), (short) (ErrorKeyProvider.getKey() ^ 0xffff9fdc));
                    throw new LuaError(208, exceptionType, message);
                }
                // The automation view must be a TextBoxLayout, or the cast throws
                // ClassCastException while the lock is held.
                TextBoxLayout view = (TextBoxLayout) widget.getViewForAutomation();
                TextView editText = view.getEditText();
                char[] chars = this.text.toCharArray();
                String su = "";
                if(chars.length == 0){
                    editText.setText("");
                }else {
                    // Types the text one character at a time
                    for(int  i = 0; i < chars.length; i++) {
                        su+= chars[i]+"";
                        editText.setText(su);
                    }
                }
                WidgetBridge2.getResult().notify();
            }
            return null;
        }
    }

    public Object invoke(int selector, Object... args) {
        return invokeInternal(selector, args);
    }


    @Override
    public void run() {
        this.invokeInternal(404767);
    }
}
