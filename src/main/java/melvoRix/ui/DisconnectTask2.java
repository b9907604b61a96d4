/*
 * Runnable that closes an HttpRequest's connection. run passes a fixed selector to dispatch, whose
 * body acts only when the selector modulo MersenneTwisterRandom.nextInt() xor a constant equals
 * 4237. In that case, if a connection exists, it disconnects, marks the request disconnected and
 * passes the stream to CommonUtil.kv.
 */
package melvoRix.ui;

import com.solvavo.api.util.CommonUtil;

class DisconnectTask2 implements Runnable {
   final HttpRequest request;

   private Object dispatch(int selector, Object... args) {
      if (selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
         return null;
      } else {
         if (HttpRequest.getConnection(this.request) != null) {
            HttpRequest.getConnection(this.request).disconnect();
            HttpRequest.setDisconnected(this.request, true);
            CommonUtil.kv(HttpRequest.getStream(this.request));
         }

         return null;
      }
   }

   /**
    * Forwards any selector, ignores args and always returns null.
    */
   public Object invoke(int selector, Object... args) {
      return this.dispatch(selector, args);
   }

   DisconnectTask2(HttpRequest request) {
      this.request = request;
   }

   public void run() {
      this.dispatch(507467);
   }
}
