/*
 * Holds one DialogPopup, set by the constructor or left null.
 */
package melvoRix.ui;

public class DeferredLayout {
    public DialogPopup dialogPopup;

    public DeferredLayout() {
    }

    public DeferredLayout(DialogPopup dialogPopup) {
        this.dialogPopup = dialogPopup;
    }
}
