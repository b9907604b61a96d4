/*
 * Handles a dialog button click by dismissing the dialog, then reporting true to the builder's
 * listener if it has one.
 */
package melvoRix.ui;

import android.content.DialogInterface;

class DialogDismissListener3 implements android.content.DialogInterface.OnClickListener {
	final AlertDialogBuilder builder;
	
	DialogDismissListener3(AlertDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
    	dialoginterface.dismiss();
        // The listener is read at click time, so one set after construction is still notified, and
        // a null listener only skips the callback.
        if (builder.listener != null) {
        	builder.listener.onResult(true);
        }
	}
}
