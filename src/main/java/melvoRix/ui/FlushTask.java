/*
 * Runnable whose run passes a fixed selector to dispatch. The HttpConnection is closed only when
 * that selector modulo MersenneTwisterRandom.nextInt() xor a constant equals 4237. invoke forwards
 * any selector and always returns null.
 */
package melvoRix.ui;

class FlushTask implements Runnable {
   final HttpConnection connection;

   private Object dispatch(int selector, Object... args) {
      if (selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
         return null;
      } else {
         this.connection.closeConnection();
         return null;
      }
   }

   FlushTask(HttpConnection connection) {
      this.connection = connection;
   }

   public Object invoke(int selector, Object... args) {
      return this.dispatch(selector, args);
   }

   public void run() {
      this.dispatch(497197);
   }
}
