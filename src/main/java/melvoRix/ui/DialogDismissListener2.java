/*
 * When a dialog is dismissed, asks the container that ListBoxContainer.getContainer returns for
 * the listener's owner to lay itself out again.
 */
package melvoRix.ui;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnDismissListener{
    final DialogOpenListener owner;

    DialogDismissListener2(final DialogOpenListener listener) {
        this.owner = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ListBoxContainer.getContainer(this.owner.owner).requestLayout();
    }
}
