/*
 * Abstract pass-through layer that only forwards the Context to ContextWrapper2's constructor.
 */
package melvoRix.ui;

import android.content.Context;

public abstract class AutomationViewImpl extends ContextWrapper2 {
    public AutomationViewImpl(Context context) {
        super(context);
    }
}
