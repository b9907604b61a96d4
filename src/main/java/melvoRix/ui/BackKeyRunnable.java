package melvoRix.ui;

import android.view.KeyEvent;

import com.solvavo.android.KonyMain;

class BackKeyRunnable implements Runnable {
    // Sends a back key press and release, then wakes the thread waiting on the bridge lock.
    private Object dispatchKey(int code, Object... payload) {
        if(code % (MersenneTwisterRandom.nextInt() ^ 0xDA93F36F) != 4237) return null;
        synchronized(LuaBridge.getLock()) {
            KonyMain.getActContext().dispatchKeyEvent(new KeyEvent(0, 4));
            KonyMain.getActContext().dispatchKeyEvent(new KeyEvent(1, 4));
            LuaBridge.getLock().notify();
            return null;
        }
    }

    public Object call(int code, Object... payload) {
        return this.dispatchKey(code, payload);
    }

    @Override
    public void run() {
        this.dispatchKey(14507);
    }
}
