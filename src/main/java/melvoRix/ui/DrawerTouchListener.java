/*
 * Touch listener that can hold a FormLayout, set by the one-argument constructor and left null by
 * the other.
 */
package melvoRix.ui;

public class DrawerTouchListener implements android.view.View.OnTouchListener {
    public FormLayout formLayout;

    public DrawerTouchListener() {
    }

    public DrawerTouchListener(FormLayout formLayout) {
        this.formLayout = formLayout;
    }
}
