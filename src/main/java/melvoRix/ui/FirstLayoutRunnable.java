/*
 * Holds a FormLayoutListener, left null when the no-argument constructor is used.
 */
package melvoRix.ui;

public class FirstLayoutRunnable {
    public FormLayoutListener formLayoutListener;

    public FirstLayoutRunnable() {
    }

    public FirstLayoutRunnable(FormLayoutListener formLayoutListener) {
        this.formLayoutListener = formLayoutListener;
    }
}
