/*
 * Forwards a ViewOutlineProvider unchanged to a RadioButton's setOutlineProvider.
 */
package melvoRix.ui;

import android.view.ViewOutlineProvider;
import android.widget.RadioButton;

public final class RadioOutlineHelper {
    public static void setOutlineProvider(RadioButton button, ViewOutlineProvider provider) {
        button.setOutlineProvider(provider);
    }
}
