package melvoRix.ui;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the script objects that native code holds on to, each until its time runs out, and
 * lets them go after library calls, on request or when more are held than the limit allows.
 */
public final class ResourceCleaner {
    private static final Object LOCK = new Object();
    private static final LinkedHashMap<Long, Object[]> tracked = new LinkedHashMap<>();
    private static long nextId = 1L;
    private static int limit = Integer.MAX_VALUE;
    private static volatile boolean running;

    private ResourceCleaner() {
    }

    public static Object getLock() {
        return LOCK;
    }

    public static boolean isRunning() {
        return running;
    }

    public static void setLimit(int max) {
        synchronized (LOCK) {
            limit = max > 0 ? max : Integer.MAX_VALUE;
            trim();
        }
    }

    /** Holds table for lifetime milliseconds (0: until released); returns its id. */
    public static Object track(Object table, long lifetime) {
        synchronized (LOCK) {
            long id = nextId++;
            long expiry = lifetime > 0 ? System.currentTimeMillis() + lifetime : Long.MAX_VALUE;
            tracked.put(id, new Object[]{table, expiry});
            trim();
            return (double) id;
        }
    }

    public static void untrack(Object table) {
        synchronized (LOCK) {
            tracked.values().removeIf(entry -> entry[0] == table);
        }
    }

    public static Object release(long id) {
        synchronized (LOCK) {
            return tracked.remove(id) != null;
        }
    }

    public static void clearAll() {
        synchronized (LOCK) {
            tracked.clear();
        }
    }

    /** Lets go of the objects held longer than age milliseconds past their time; returns how many. */
    public static Object purge(long age) {
        return (double) expire(System.currentTimeMillis() - age);
    }

    /** Lets go of every object whose time has run out; returns how many are still held. */
    public static Object collect() {
        synchronized (LOCK) {
            expire(System.currentTimeMillis());
            return (double) tracked.size();
        }
    }

    public static void release() {
        expire(System.currentTimeMillis());
    }

    public static Object clean(Object scope) {
        return (double) expire(System.currentTimeMillis());
    }

    public static void release(Object scope) {
        clean(scope);
    }

    public static void releaseAll(Object scope) {
        clean(scope);
    }

    public static void cleanUp(Object scope) {
        clean(scope);
    }

    private static int expire(long now) {
        synchronized (LOCK) {
            running = true;
            int removed = 0;
            for (Iterator<Object[]> it = tracked.values().iterator(); it.hasNext(); ) {
                if ((Long) it.next()[1] <= now) {
                    it.remove();
                    removed++;
                }
            }
            running = false;
            return removed;
        }
    }

    private static void trim() {
        Iterator<Map.Entry<Long, Object[]>> it = tracked.entrySet().iterator();
        while (tracked.size() > limit && it.hasNext()) {
            it.next();
            it.remove();
        }
    }
}
