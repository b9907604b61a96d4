/*
 * Receives bridge events: selections with a position, error messages, closes, and tables of named
 * values.
 */
package melvoRix.ui;

import java.util.Hashtable;

public interface BridgeCallback {
  void onSelect(Object source, Object selection, Object data, Double position);

  void onError(Object source, String message);

  void onClose(Object source);

  void onData(Hashtable<String, Object> values, Object source);
}
