/*
 * Compat accessibility delegate that keeps the recycler adapter it was built for, overriding none
 * of the delegate's behaviour.
 */
package melvoRix.ui;

public class AccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public KonyRecyclerBaseAdapter konyRecyclerBaseAdapter;

    public AccessibilityDelegate() {
    }

    public AccessibilityDelegate(KonyRecyclerBaseAdapter konyRecyclerBaseAdapter) {
        this.konyRecyclerBaseAdapter = konyRecyclerBaseAdapter;
    }
}
