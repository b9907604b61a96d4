package melvoRix.ui;

import android.content.Context;

// The alert dialog used to report an error: one button (acknowledge) or two (confirm/cancel).
public class ErrorDialog extends AlertDialogBuilder {
    public ErrorDialog(Context context) {
        super(context);
    }

    public void setButtonCount(int count) {
        setButtonMode(count == 2 ? MODE_CONFIRM : MODE_ALERT);
    }
}
