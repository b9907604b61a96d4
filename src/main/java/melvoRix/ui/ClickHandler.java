/*
 * Handles clicks for an ImageDialog2. A click on its rightIcon reports the host's selected item to
 * the host's luaContext when one is set, and every click then dismisses the dialog.
 */
package melvoRix.ui;

import android.view.View;

class ClickHandler implements View.OnClickListener {
    final ImageDialog2 dialog;

    ClickHandler(ImageDialog2 imageDialog2) {
        this.dialog = imageDialog2;
    }

    @Override
    public void onClick(View view) {
        if(view == this.dialog.rightIcon && ((AbstractMapView)this.dialog.host).luaContext != null) {
            ((AbstractMapView)this.dialog.host).luaContext.onInfoWindowClicked(HostContainer.selectedItemOf(this.dialog.host));
        }
        this.dialog.dismiss();
    }
}
