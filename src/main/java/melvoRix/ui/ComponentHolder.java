package melvoRix.ui;

import java.util.ArrayDeque;

// The thread that runs the database's queued transactions one after another; it ends when the
// queue is empty, and DatabaseBridge starts a new one for the next transaction.
public class ComponentHolder extends Thread {
    private final ArrayDeque<SqlTransaction> queue = new ArrayDeque<>();

    public void enqueue(SqlTransaction transaction) {
        synchronized (DatabaseBridge.callbacks) {
            this.queue.add(transaction);
        }
    }

    @Override
    public void run() {
        while (true) {
            SqlTransaction transaction;
            synchronized (DatabaseBridge.callbacks) {
                transaction = this.queue.poll();
                if (transaction == null) {
                    return;
                }
            }
            transaction.flush();
        }
    }
}
