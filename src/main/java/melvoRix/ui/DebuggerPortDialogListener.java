/*
 * Handles the click on the debugger port dialog: it reads the port typed into an EditText, passes
 * it to DebuggerWaitControl and reports a connection change, or cancels when the text is not a
 * number. It then obtains an InputMethodManager by reflectively calling a method on the current
 * KonyMain activity with a run-time built argument, hides the soft keyboard if the manager is
 * active, and dismisses the dialog.
 */
package melvoRix.ui;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solvavo.android.KonyMain;
import com.solvavo.js.debug.DebuggerWaitControl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DebuggerPortDialogListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    try {
      // The EditText is looked up in the view returned by DebuggerWaitControl.tg() under the id
      // from zg().
      EditText childView = (EditText) DebuggerWaitControl.tg().findViewById(DebuggerWaitControl.zg());
      try {
        // Integer.parseInt accepts only an optionally signed decimal int, so "8080" gives 8080
        // while an empty field, spaces or a value beyond int range lands in the cancel branch.
        DebuggerWaitControl.Tg(Integer.parseInt(childView.getText().toString()));
        DebuggerWaitControl.tg.onConnectionChanged(DebuggerWaitControl.yg());
      } catch (NumberFormatException e) {
        // After a cancel the keyboard is still hidden and the dialog still dismissed below.
        DebuggerWaitControl.tg.onCancel();
      }
      KonyMain actContext = KonyMain.getActContext();
      String arg = KeyTable.decodeText("", (short) (SaltValue.get() ^ 0x6562));
      short key = (short) (SeedValue.get() ^ 0xffffae89);
      int[] chars = new int[23];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        chars[n] = mapper.fromOffset(key + key + key + n + mapper.toOffset(codePoint));
        n++;
      }
      // The class, the single parameter type and the method name are all built from code points
      // shifted by keys derived at run time; the method is then called with arg.
      Class<?> contextClass = Class.forName(new String(chars, 0, n));
      Class[] paramTypes = new Class[1];
      short key2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb31f);
      int[] chars2 = new int[16];
      CodePointReader reader2 = new CodePointReader("");
      int n2 = 0;
      while (reader2.hasNext()) {
        int codePoint = reader2.next();
        CharMapper mapper = CharMapper.of(codePoint);
        chars2[n2] = mapper.fromOffset(mapper.toOffset(codePoint) - (key2 ^ n2));
        n2++;
      }
      paramTypes[0] = Class.forName(new String(chars2, 0, n2));
      Object[] args = {arg};
      short key3 = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffa43);
      short key4 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffeaf7);
      int[] chars3 = new int[16];
      CodePointReader reader3 = new CodePointReader("");
      int n3 = 0;
      while (reader3.hasNext()) {
        int codePoint = reader3.next();
        CharMapper mapper = CharMapper.of(codePoint);
        chars3[n3] = mapper.fromOffset(mapper.toOffset(codePoint) - (key3 + n3) - key4);
        n3++;
      }
      Method method = contextClass.getMethod(new String(chars3, 0, n3), paramTypes);
      Object result;
      try {
        method.setAccessible(true);
        // An exception thrown by the invoked method is unwrapped and rethrown as itself.
        result = method.invoke(actContext, args);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      InputMethodManager imm = (InputMethodManager) result;
      // Hiding is attempted only while the manager reports it is active; flag 0 asks for no
      // special hide behaviour.
      if (imm.isActive()) {
        imm.hideSoftInputFromWindow(childView.getWindowToken(), 0);
      }
      dialog.dismiss();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Lets any Throwable, including checked ones, leave onClick, which declares none, without
   * wrapping.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
