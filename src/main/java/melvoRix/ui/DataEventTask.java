/*
 * Pairs a WearableForeground with one wearable DataEvent in public fields. The two-argument
 * constructor sets both, and the empty constructor leaves them null.
 */
package melvoRix.ui;

public class DataEventTask implements Runnable {
    public WearableForeground wearableForeground;
    public com.google.android.gms.wearable.DataEvent dataEvent;

    public DataEventTask() {
    }

    public DataEventTask(WearableForeground wearableForeground, com.google.android.gms.wearable.DataEvent dataEvent) {
        this.wearableForeground = wearableForeground;
        this.dataEvent = dataEvent;
    }
}
