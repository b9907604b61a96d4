package melvoRix.ui;

import android.content.DialogInterface;

import com.solvavo.js.debug.DebuggerWaitControl;

public class DebuggerCancelListener implements DialogInterface.OnCancelListener {
    public DebuggerCancelListener() {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DebuggerWaitControl.tg.onCancel();
        dialogInterface.dismiss();
    }
}
