/*
 * Runnable that, when run, releases whatever ReleaseOwner.getTarget returns for the stored owner.
 */
package melvoRix.ui;

class DeferredCall2 implements Runnable {
    final ReleaseOwner owner;

    DeferredCall2(ReleaseOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReleaseOwner.getTarget(owner).release();
    }
}
