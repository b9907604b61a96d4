/*
 * Runnable that asks the JavaScript VM for a V8 collection and then the JVM for one. It does so
 * only when the code it is given passes a check against a value from MersenneTwisterRandom, and
 * run supplies a fixed code.
 */
package melvoRix.ui;

import com.solvavo.vmintf.KonyJavaScriptVM;

public class GcTask implements Runnable {

    final KonyJavaScriptVM vm;

    public GcTask(KonyJavaScriptVM vm) {
        this.vm = vm;
    }

    // Collects garbage in the JavaScript VM and the JVM when the code matches.
    private Object runGcIfMatch(int code, Object... args) {
        if (code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        this.vm.v8GC();
        System.gc();
        return null;
    }

    public Object gcWithCode(int code, Object... args) {
        return this.runGcIfMatch(code, args);
    }

    @Override
    public void run() {
        this.runGcIfMatch(142882);
    }
}
