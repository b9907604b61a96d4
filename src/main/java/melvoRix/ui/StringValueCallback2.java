/*
 * Stores each string delivered to this ValueCallback in the owning JsEvaluator's result field,
 * replacing any earlier one.
 */
package melvoRix.ui;

import android.webkit.ValueCallback;

class StringValueCallback2 implements ValueCallback<String> {
  final JsEvaluator owner;

  StringValueCallback2(JsEvaluator jsEvaluator) {
    this.owner = jsEvaluator;
  }

  public void onReceiveValue(String s) {
    this.owner.result = s;
  }
}
