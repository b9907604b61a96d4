/*
 * Click listener for an image dialog. A click on the dialog's action button notifies the map
 * view's Lua context, if one is set. Any click then dismisses the dialog.
 */
package melvoRix.ui;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ImageDialog dialog;

    DialogDismissListener(ImageDialog imageDialog) {
        this.dialog = imageDialog;
    }

    @Override
    public void onClick(final View v) {
        if (v == this.dialog.actionButton && ((AbstractMapView) this.dialog.mapWidget).luaContext != null) {
            ((AbstractMapView) this.dialog.mapWidget).luaContext.notifyClick(AutomationView.wrapHost(this.dialog.mapWidget));
        }
        this.dialog.dismiss();
    }
}
