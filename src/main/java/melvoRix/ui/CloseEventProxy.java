/*
 * Runnable that releases the persistent handle in the wrapped object's tg field through KonyJSVM,
 * then sets the field to zero.
 */
package melvoRix.ui;

import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vmintf.KonyJSVM;

class CloseEventProxy implements Runnable {
  final WorkerJsObject jsObject;

  CloseEventProxy(WorkerJsObject jso) {
    super();
    jsObject = jso;
  }

  public void run() {
    KonyJSVM.disposePersistent((((KonyJSObject)jsObject).tg));
    ((KonyJSObject)jsObject).tg = 0;
  }
}
