/*
 * Holds a WearableManager, a string and a script Function for a Runnable task; the three-argument
 * constructor sets all three, the empty one leaves them null.
 */
package melvoRix.ui;

public class CapabilityTask implements Runnable {
    public WearableManager wearableManager;
    public String arg1;
    public com.solvavo.vm.Function function;

    public CapabilityTask() {
    }

    public CapabilityTask(WearableManager wearableManager, String arg1, com.solvavo.vm.Function function) {
        this.wearableManager = wearableManager;
        this.arg1 = arg1;
        this.function = function;
    }
}
