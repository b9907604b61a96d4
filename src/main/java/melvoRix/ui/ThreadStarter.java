/*
 * When run, calls start() on the value KonyMain.Tg returns for the held main, and does nothing
 * when that value is null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

public class ThreadStarter implements Runnable {
   final KonyMain main;

   public ThreadStarter(KonyMain main) {
      this.main = main;
   }

   public Object dispatch(int code, Object... params) {
      throw null;
   }

   @Override
   public void run() {
      if(KonyMain.Tg(this.main)!=null)
      KonyMain.Tg(this.main).start();
   }
}
