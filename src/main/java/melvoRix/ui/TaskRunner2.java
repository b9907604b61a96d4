/*
 * Runnable that closes an HttpConnection. runTask acts only when its integer passes a remainder
 * check against a generated value; it then notifies closure, disposes the connection's persistent
 * VM object and stores 0 through an accessor. run and invokeTask are the two ways in.
 */
package melvoRix.ui;

import com.solvavo.vmintf.KonyJSVM;

class TaskRunner2 implements Runnable {

    final HttpConnection connection;

    TaskRunner2(HttpConnection httpConnection) {
        this.connection = httpConnection;
    }

    private Object runTask(int i, Object... objArr) {
        // Any argument whose remainder differs from 4237 returns null without touching the
        // connection.
        if (i % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        HttpConnection.notifyClosed(this.connection);
        KonyJSVM.disposePersistent(HttpConnection.access$3800(this.connection));
        HttpConnection.access$3600(this.connection, 0L);
        return null;
    }

    public Object invokeTask(int i, Object... objArr) {
        return runTask(i, objArr);
    }

    @Override // java.lang.Runnable
    public void run() {
        // run always passes this fixed value and no extra arguments.
        runTask(389362, new Object[0]);
    }
}
