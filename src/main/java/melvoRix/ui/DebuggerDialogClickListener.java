/*
 * Dialog button handler that marks the debugger wait as cancelled, dismisses the dialog and then
 * calls onDetach on DebuggerWaitControl.tg, in that order.
 */
package melvoRix.ui;

import android.content.DialogInterface;

import com.solvavo.js.debug.DebuggerWaitControl;

public class DebuggerDialogClickListener implements DialogInterface.OnClickListener {
   @Override
   public void onClick(DialogInterface dialog, int which) {
      DebuggerWaitControl.setCancelled(true);
      dialog.dismiss();
      DebuggerWaitControl.tg.onDetach();
   }
}
