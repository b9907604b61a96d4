package melvoRix.ui;

import com.solvavo.api.worker.WorkerThread;

public class WorkerCloser implements Runnable {
    final WorkerThread worker;

    public WorkerCloser(WorkerThread workerThread) {
        this.worker = workerThread;
    }

    @Override
    public void run() {
        this.worker.close();
    }
}
