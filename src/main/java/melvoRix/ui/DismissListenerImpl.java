package melvoRix.ui;

import android.content.DialogInterface;

// Tells the sheet's dismiss callback that the sheet dialog went away.
class DismissListenerImpl implements DialogInterface.OnDismissListener {
    final SheetDialog dialog;

    DismissListenerImpl(SheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ReadyCallback callback = SheetDialog.getDismissCallback(this.dialog);
        if (callback != null) {
            callback.onReady();
        }
    }
}
