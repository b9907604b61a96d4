/*
 * Implements a script-callable function that forwards to its owner's onHideCustomView while
 * holding its own monitor, then returns no values.
 */
package melvoRix.ui;

import com.solvavo.vm.Function;

class HideCustomViewFunction extends Function {
  final GeoPermissionHost owner;

  HideCustomViewFunction(GeoPermissionHost owner) {
    this.owner = owner;
  }

  @Override
  public Object[] execute(Object[] args) throws Exception {
    synchronized (this) {
      owner.onHideCustomView();
      return null;
    }
  }
}
