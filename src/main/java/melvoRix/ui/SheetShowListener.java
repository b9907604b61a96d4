/*
 * When the sheet dialog is shown, refreshes its animation manager if one exists. A dialog without
 * one is left unchanged.
 */
package melvoRix.ui;

import android.content.DialogInterface;

class SheetShowListener implements DialogInterface.OnShowListener{
     final SheetDialog dialog;
    SheetShowListener(SheetDialog dialog) {
            this.dialog = dialog;
        }
    @Override
    public void onShow(DialogInterface dialogInterface) {
            if(SheetDialog.getAnimationManager(this.dialog) != null)
                SheetDialog.getAnimationManager(this.dialog).refresh();
        }
}
