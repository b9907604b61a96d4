/*
 * Runnable that calls refresh on the owner of its ImageLoadTask.
 */
package melvoRix.ui;

class RefreshTask2 implements Runnable {
    final ImageLoadTask owner;

    RefreshTask2(ImageLoadTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        this.owner.owner.refresh();
    }
}
