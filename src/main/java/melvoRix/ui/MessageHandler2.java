package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvavo.android.KonyMain;

class MessageHandler2 extends Handler {
  final WorkerJsObject owner;

  MessageHandler2(WorkerJsObject owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1 || msg.what == 7) {
      KonyMain.Ov().onMessage(msg);
    } else if (msg.what == 6) {
      WorkerJsObject.getHandler(this.owner).removeMessages(1, msg.obj);
    }
  }
}
