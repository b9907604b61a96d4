/*
 * Runnable whose run passes a fixed code to handleGcMessage. That method calls notifyV8GC on the
 * held VM only when the code, taken modulo a value derived from MersenneTwisterRandom.nextInt,
 * equals one expected value. invoke routes any code through the same check.
 */
package melvoRix.ui;

import com.solvavo.vmintf.KonyJavaScriptVM;

/**
 * Runnable that calls {@link KonyJavaScriptVM#notifyV8GC()}.
 */

public class V8GcNotifier implements Runnable {
    final KonyJavaScriptVM vm;

    public V8GcNotifier(KonyJavaScriptVM vm) {
        this.vm = vm;
    }

    private Object handleGcMessage(int action, Object... args) {
        int messageId = action;

        int key = MersenneTwisterRandom.nextInt();
		if (messageId % (key ^ 0xda93f36f) == 0x108d) {
            vm.notifyV8GC();
        }
        return null;
    }

    public Object invoke(int action, Object... args) {
        return handleGcMessage(action, args);
    }

    public void run() {
        handleGcMessage(0x3FB7B);
    }
}
