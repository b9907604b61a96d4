package melvoRix.ui;

import java.util.ArrayDeque;

/** Keeps up to a few finished tasks for reuse, so posting one does not allocate. */
public class ObjectPool {
    private static final int MAX_SIZE = 16;
    private final ArrayDeque<PoolableTask> free = new ArrayDeque<>();

    /** A task to reuse, or null when none is kept. */
    public synchronized PoolableTask acquire() {
        return this.free.poll();
    }

    public synchronized void release(PoolableTask task) {
        task.recycle();
        if (this.free.size() < MAX_SIZE && !this.free.contains(task)) {
            this.free.push(task);
        }
    }
}
