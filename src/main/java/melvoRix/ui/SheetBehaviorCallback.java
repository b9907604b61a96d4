/*
 * Relays BottomSheetBehavior events to optional listeners kept by SheetDialog. Slide offsets,
 * which run from -1 when hidden to 1 when expanded, go to the slide listener, and each state
 * change calls the listener for that state when one is set.
 */
package melvoRix.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class SheetBehaviorCallback extends BottomSheetBehavior.BottomSheetCallback {
    final SheetDialog dialog;

    SheetBehaviorCallback(SheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSlide(View view, float fraction) {
        if (SheetDialog.getSlideListener(this.dialog) != null) {
            SheetDialog.getSlideListener(this.dialog).onProgress(fraction);
        }
    }

    @Override
    public void onStateChanged(View view, int state) {
        // The cases are BottomSheetBehavior's STATE_DRAGGING (1), STATE_SETTLING (2),
        // STATE_EXPANDED (3), STATE_COLLAPSED (4) and STATE_HIDDEN (5); other states, such as
        // half-expanded, are ignored.
        switch (state) {
            case 1: {
                if (SheetDialog.getDraggingListener(this.dialog) == null) break;
                SheetDialog.getDraggingListener(this.dialog).perform();
                break;
            }
            case 2: {
                if (SheetDialog.getSettlingListener(this.dialog) == null) break;
                SheetDialog.getSettlingListener(this.dialog).refresh();
                break;
            }
            case 3: {
                if (SheetDialog.getExpandedListener(this.dialog) == null) break;
                SheetDialog.getExpandedListener(this.dialog).run();
                break;
            }
            case 4: {
                if (SheetDialog.getCollapsedListener(this.dialog) == null) break;
                SheetDialog.getCollapsedListener(this.dialog).onReady();
                break;
            }
            case 5: {
                // Hiding the sheet always dismisses the dialog, with no listener check.
                this.dialog.dismiss();
            }
        }
    }
}
