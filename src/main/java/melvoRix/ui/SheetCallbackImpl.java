package melvoRix.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Passes the sheet's slide offset to its selection handler and each settled state change to its
 * state listener; a hidden sheet closes the dialog.
 */
class SheetCallbackImpl extends BottomSheetBehavior.BottomSheetCallback {
    final SheetDialog dialog;

    SheetCallbackImpl(SheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSlide(View view, float fraction) {
        FloatCallback handler = SheetDialog.getSelectionHandler(this.dialog);
        if (handler != null) {
            handler.onProgress(fraction);
        }
    }

    @Override
    public void onStateChanged(View view, int state) {
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            this.dialog.dismiss();
            return;
        }
        Refreshable listener = SheetDialog.getStateListener(this.dialog);
        if (listener != null) {
            listener.refresh();
        }
    }
}
