package melvoRix.ui;

public interface ConnectionCallback {
   void onMessage(SocketMessage message);

   void onCode(int code);

   void onDisconnected();

   void abort();
}
