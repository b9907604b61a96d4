/*
 * String callback that stores the result in the runnable's holder first and only then marks the
 * holder's timer finished, so the value is in place before the timer reports finished.
 */
package melvoRix.ui;

class TextResultListener implements StringCallback2 {

    final AsyncRequestRunnable runnable;

    TextResultListener(AsyncRequestRunnable asyncRequestRunnable) {
        this.runnable = asyncRequestRunnable;
    }

    @Override
    public void onStringResult(String str) {
        this.runnable.holder.value = str;
        this.runnable.holder.timer.markFinished();
    }
}
