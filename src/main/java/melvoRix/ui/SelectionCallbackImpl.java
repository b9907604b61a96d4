package melvoRix.ui;

/** Hands the sheet's slide offset to the script's onSliding callback. */
class SelectionCallbackImpl implements FloatCallback {
    final ActionHost host;

    SelectionCallbackImpl(ActionHost host) {
        this.host = host;
    }

    @Override
    public void onProgress(float progress) {
        Object callback = ActionHost.getOnSlidingCallback(this.host);
        if (callback != null) {
            ActionHost.dispatchMessageWithProgress(this.host, callback, progress);
        }
    }
}
