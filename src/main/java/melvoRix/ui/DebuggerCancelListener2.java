package melvoRix.ui;

import android.content.DialogInterface;

import com.solvavo.android.KonyMain;
import com.solvavo.js.debug.DebuggerWaitControl;

public class DebuggerCancelListener2 implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        DebuggerWaitControl.setCancelled(true);
        KonyMain.isStopping = true;
        dialog.dismiss();
        DebuggerWaitControl.tg.onCancel();
    }
}
