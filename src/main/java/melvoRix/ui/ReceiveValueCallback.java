/*
 * Adapts a WebView ValueCallback<Boolean> by forwarding each received result to the owning
 * BooleanCallback2.
 */
package melvoRix.ui;

import android.webkit.ValueCallback;

public class ReceiveValueCallback implements ValueCallback<Boolean> {
  final BooleanCallback2 owner;

  public ReceiveValueCallback(BooleanCallback2 callback) {
    owner = callback;
  }

  @Override
  public void onReceiveValue(Boolean result) {
    owner.onResult(result);
  }
}
