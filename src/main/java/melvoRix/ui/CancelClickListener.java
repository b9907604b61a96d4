package melvoRix.ui;

import android.content.DialogInterface;

/** The debugger-wait dialog's negative button: cancels the dialog, which its cancel listener handles. */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
