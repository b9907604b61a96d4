/*
 * Static accessors take a cache instance and read or write its four bitmap slots and its pending
 * idle handler; no method here recycles, queues or frees anything.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.os.MessageQueue;

// Holds up to four bitmaps until the queue's idle handler recycles them.
public class BitmapCache {
    /**
     * Slots start null, so each getter returns null until its setter fills it.
     */
    private Bitmap first;
    private Bitmap second;
    private Bitmap third;
    private Bitmap fourth;
    /**
     * Written only through clearPending; no accessor here returns it.
     */
    private MessageQueue.IdleHandler pending;

    /**
     * Stores whatever handler is passed; passing null is what empties the field.
     */
    static void clearPending(BitmapCache cache, MessageQueue.IdleHandler handler) {
        cache.pending = handler;
    }

    static Bitmap getFirst(BitmapCache cache) {
        return cache.first;
    }

    static void setFirst(BitmapCache cache, Bitmap bitmap) {
        cache.first = bitmap;
    }

    static Bitmap getSecond(BitmapCache cache) {
        return cache.second;
    }

    static void setSecond(BitmapCache cache, Bitmap bitmap) {
        cache.second = bitmap;
    }

    static Bitmap getThird(BitmapCache cache) {
        return cache.third;
    }

    static void setThird(BitmapCache cache, Bitmap bitmap) {
        cache.third = bitmap;
    }

    static Bitmap getFourth(BitmapCache cache) {
        return cache.fourth;
    }

    static void setFourth(BitmapCache cache, Bitmap bitmap) {
        cache.fourth = bitmap;
    }
}
