package melvoRix.ui;

import android.os.SystemClock;

class PollingWorker extends Thread {

  final PollingThread owner;

  PollingWorker(PollingThread owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    //noinspection InfiniteLoopStatement
    while (true) {
      long timestamp = KeyProviderB.nextKey();
      SystemClock.sleep((timestamp & 0xa7cda152c9d231d6L) | (~timestamp & 0x58325ead362dce29L));
    }
  }
}
