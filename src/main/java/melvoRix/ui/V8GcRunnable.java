/*
 * Asks a JavaScript VM to run V8 garbage collection. run and dispatch both go through dispatchGc,
 * which calls notifyV8GC only when the condition modulo a key-derived divisor equals 4237.
 */
package melvoRix.ui;

import com.solvavo.vmintf.KonyJavaScriptVM;

public class V8GcRunnable implements Runnable {

  final KonyJavaScriptVM vm;

  public V8GcRunnable(KonyJavaScriptVM vm) {
    this.vm = vm;
  }

  private Object dispatchGc(int condition, Object... args) {
    if (condition % (DispatchKeyProvider.getKey() ^ 0xda93f36f) != 4237) {
      return null;
    }
    vm.notifyV8GC();
    return null;
  }

  public Object dispatch(int condition, Object... args) {
    return dispatchGc(condition, args);
  }

  @Override
  public void run() {
    dispatchGc(486927);
  }
}
