/*
 * Handles messages on the given looper. Messages with what 1 or 7 go to KonyMain.Ov().onMessage;
 * what 6 removes pending what-1 messages that carry the same obj. Other codes, and any Exception
 * thrown while handling, are ignored.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.api.worker.WorkerThread;

public class WorkerHandler extends Handler {
  public WorkerHandler(WorkerThread thread, Looper looper) {
    super(looper);
    this.thread = thread;
  }
  final WorkerThread thread;
  @Override
  public void handleMessage(Message message) {
    try {
      if ((((message.what == 1)) || ((message.what == 7)))) {
        KonyMain.Ov().onMessage(message);
      } else if (message.what == 6) {
        removeMessages(1, message.obj);
      }
    } catch (Exception ignored) {
      // failures while handling a message are ignored
    }
  }
}
