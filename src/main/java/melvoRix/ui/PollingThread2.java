/*
 * When run, this thread polls ResourceCleaner.isRunning every 500 ms and reports through
 * finished[0], a one-element array shared with the caller. The flag is set false at the start and
 * becomes true only when a poll finds the cleaner stopped. An interrupt leaves it false, and one
 * that arrives as an InterruptedException is logged with its stack trace.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;

class PollingThread2 extends Thread {

    final Boolean[] finished;


    PollingThread2(Boolean[] finished) {
        this.finished = finished;
    }


    private Object call(int code, Object... objArr) {
        // The body runs only when code modulo a computed divisor equals 4237. run passes 307202,
        // and any code that fails the test returns null at once.
        if (code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        try {
            this.finished[0] = Boolean.valueOf(false);
            // The interrupt flag is checked before each poll. An interrupt already set when this
            // check runs ends the loop without logging, while one during sleep throws and is
            // logged.
            while (!isInterrupted()) {
                if (!ResourceCleaner.isRunning()) {
                    this.finished[0] = Boolean.valueOf(true);
                    break;
                }
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            // Decode the log message
            short base = (short) (SeedProvider.getSeed() ^ 0x4c3b);
            short offset = (short) (SeedProvider.getSeed() ^ 0x1c84);
            int[] codePoints = new int[16];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharMapper mapper = CharMapper.forChar(c);
                codePoints[i] = mapper.fromIndex(base + i + mapper.toIndex(c) - offset);
                i++;
            }
            KonyApplication.yg().log(2, new String(codePoints, 0, i), Log.getStackTraceString(e));
        }
        return null;
    }


    /**
     * Gives other classes the same code-gated entry into call.
     */
    public Object dispatch(int code, Object... objArr) {
        return call(code, objArr);
    }


    @Override
    public void run() {
        call(307202);
    }

}
