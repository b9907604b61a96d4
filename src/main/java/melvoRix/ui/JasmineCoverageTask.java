/*
 * Runnable that looks up the script function generateJasmineCodeCoverageReport and calls it with
 * no arguments. A missing function throws RuntimeException out of run on whatever thread runs it.
 * An exception from the call itself is caught and only reported, with code 2.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

class JasmineCoverageTask implements Runnable {
   final AutomationHost library;

   public void run() {
      Function function;
      if ((function = KonyMain.Ov().findFunction("generateJasmineCodeCoverageReport")) == null) {
         throw new RuntimeException("generateJasmineCodeCoverageReport Function not found");
      } else {
         try {
            function.yJg(function.getJSCallback(), new Object[0], 0L);
         } catch (Exception e) {
            KonyApplication.yg()
                    .hmg(2, "JSAutomationLib", "Exeception occured" + e.getMessage());
         }

      }
   }

   JasmineCoverageTask(AutomationHost library) {
      this.library = library;
   }
}
