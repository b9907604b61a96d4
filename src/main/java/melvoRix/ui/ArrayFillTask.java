/*
 * Answers a batch of keys with one fixed value per key and hands both arrays to the listener.
 */
package melvoRix.ui;

import java.util.Arrays;

class ArrayFillTask implements Runnable {

    final String[] keys;
    final IntListener listener;

    ArrayFillTask(String[] keys2, IntListener query) {
        this.keys = keys2;
        this.listener = query;
    }

    public void run() {
        int[] retVal = new int[this.keys.length];
        Arrays.fill(retVal, 50001);
        // Other listener types receive nothing.
        if (this.listener instanceof ResultForwarder) {
            ((ResultForwarder) this.listener).reportResults(this.keys, retVal);
        }
    }
}
