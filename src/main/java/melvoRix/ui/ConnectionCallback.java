/*
 * Receives a connection's message, numeric code, disconnect and abort events.
 */
package melvoRix.ui;

public interface ConnectionCallback {
   void onMessage(NetworkRequestManager message);

   void onCode(int code);

   void onDisconnected();

   void abort();
}
