package melvoRix.ui;

/** Resets an AR scene on the UI thread: drops its anchors and attaches a fresh fragment. */
class RetryTask implements Runnable {
    final ArSceneLayout layout;

    RetryTask(ArSceneLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.detachAndClear();
        ArSceneLayout.attachArFragmentStatic(this.layout);
    }
}
