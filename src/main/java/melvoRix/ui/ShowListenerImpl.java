package melvoRix.ui;

import android.content.DialogInterface;

// Tells the sheet's owner that the sheet dialog is now shown.
class ShowListenerImpl implements DialogInterface.OnShowListener {
    final SheetDialog dialog;

    ShowListenerImpl(SheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Refreshable2 handler = SheetDialog.getDismissHandler(this.dialog);
        if (handler != null) {
            handler.refresh();
        }
    }
}
