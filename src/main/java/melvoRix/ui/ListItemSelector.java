/*
 * Selects an entry of a radio-group widget, either by numeric index or by matching item value,
 * while holding the lock of a shared result object and notifying that object when done. run passes
 * a fixed selector to dispatchSelection, while execute lets a caller pass its own, and the work
 * happens only when the selector passes the modulus check.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.ArrayList;
import java.util.Objects;

class ListItemSelector implements Runnable {
    final LuaWidget widget;
    final Object value;

    ListItemSelector(LuaWidget widget, Object value) {
        this.widget = widget;
        this.value = value;
    }

    private Object dispatchSelection(int sel, Object... args) {
        // Only the expected selector performs the selection
        if (sel % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) == 4237) {
            synchronized (WidgetBridge2.getResult()) {
                // The widget must be non-null and its type must equal a name decoded at runtime.
                // Otherwise the waiting side is notified first, so it is not left blocked, and a
                // LuaError with code 208 is thrown.
                if (this.widget == null || !Objects.equals(this.widget.getType().intern(), SystemUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 6159), (short) (KeyVault.getCachedValue() ^ 4937)))) {
                    WidgetBridge2.getResult().notify();
                    throw new LuaError(208, KeyTable.decodeLabel("", (short) (SeedProvider.getSeed() ^ 17439)), KeyTable.decodeMessage("", (short) (MersenneTwisterRandom.nextInt() ^ (-3608))));
                }
                ArrayList<RadioItem> items = ((KonyRadioGroup) this.widget.getViewForAutomation()).getItems();
                // A Double is truncated to an index, so 2.9 selects item 2, and the value is
                // ignored when it is not below the item count.
                if (this.value instanceof Double) {
                    int index = ((Double) this.value).intValue();
                    if (items.size() > index) {
                        items.get(index).getRadioButton().setChecked(true);
                    }
                } else if (this.value instanceof String) {
                    Object obj = this.value;
                    String textualValue = (String) obj;
                    int i = 0;
                    // Every item whose value equals the string gets checked, because the loop does
                    // not stop at the first match.
                    while (i < items.size()) {
                        Object itemValue = items.get(i).itemValue;
                        if (Objects.equals(itemValue, textualValue)) {
                            items.get(i).getRadioButton().setChecked(true);
                        }
                        i++;
                    }
                }
                WidgetBridge2.getResult().notify();
            }
        }
        // Returns null every time, whether or not the selection ran.
        return null;
    }

    public Object execute(int sel, Object... args) {
        return dispatchSelection(sel, args);
    }

    @Override // java.lang.Runnable
    public void run() {
        dispatchSelection(456117, new Object[0]);
    }
}
