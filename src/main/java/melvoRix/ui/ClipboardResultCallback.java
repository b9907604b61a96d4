package melvoRix.ui;

class ClipboardResultCallback implements StringCallback2 {
    final ClipboardTask owner;

    ClipboardResultCallback(ClipboardTask w) {
        this.owner = w;
    }

    @Override
    public void onStringResult(String clip) {
        if (this.owner.request.callback != null) {
            BrowserWidget.deliverResult(this.owner.request.browser, clip, null, this.owner.request.callback);
        }
        this.owner.request.callback = null;
    }
}
