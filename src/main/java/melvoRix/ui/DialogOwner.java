/*
 * Holds a dialog object and an int button type, each read through a plain getter.
 */
package melvoRix.ui;

public class DialogOwner {
    public Object dialog;
    public int buttonType;

    public Object getDialog() {
        return dialog;
    }

    public int getButtonType() {
        return buttonType;
    }
}
