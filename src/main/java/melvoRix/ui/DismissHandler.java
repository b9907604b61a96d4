/*
 * Dismiss callback that notifies the holder's listener, then clears that listener and the holder's
 * dialog.
 */
package melvoRix.ui;

class DismissHandler implements DismissListener2 {
    final DialogHolder holder;

    DismissHandler(DialogHolder dialogHolder) {
        this.holder = dialogHolder;
    }

    @Override
    public void onDismiss() {
        if (this.holder.listener != null) {
            this.holder.listener.onDismissed(this.holder);
            // Clearing the listener here means a second dismiss reaches no listener.
            this.holder.listener = null;
        }
        DialogHolder.setDialog(this.holder, null);
    }
}
