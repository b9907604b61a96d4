/*
 * Thread that calls ResourceCleaner.release and then notifies one waiter on ResourceCleaner's
 * lock, both while holding that lock, provided the selector passes the modulo check.
 */
package melvoRix.ui;

class MonitorReleaseThread
   extends Thread {

   private Object releaseMonitor(final int i, Object... a) {
      // only the expected selector releases the monitor
      if ((i % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) != 4237) {
         return null;
      }
      synchronized (ResourceCleaner.getLock()) {
         ResourceCleaner.release();
         ResourceCleaner.getLock().notify();
         return null;
      }
   }

   public Object dispatch(final int i, Object... a) {
      return releaseMonitor(i, a);
   }

   @Override
   public void run() {
      releaseMonitor(235312);
   }
}
