/*
 * Forwards each Boolean the WebView delivers to this callback straight to the owner's
 * onStatusChanged, unchanged.
 */
package melvoRix.ui;

import android.webkit.ValueCallback;

public class BooleanValueCallback implements ValueCallback<Boolean> {
   final StatusListener4 owner;

   public BooleanValueCallback(StatusListener4 owner) {
      this.owner = owner;
   }

   public void onReceiveValue(Boolean value) {
      owner.onStatusChanged(value);
   }
}
