/*
 * Receives a string result and, if the owner's pending request still has a value, delivers the
 * result to that request's browser widget. The value is cleared either way, so a later result for
 * the same request is dropped.
 */
package melvoRix.ui;

class ClipboardResultCallback implements StringCallback2 {
    final ServiceCallTask owner;

    ClipboardResultCallback(ServiceCallTask w) {
        this.owner = w;
    }

    @Override
    public void onStringResult(String clip) {
        if (this.owner.request.value != null) {
            BrowserWidget.deliverResult(this.owner.request.browserWidget, clip, null, this.owner.request.value);
        }
        this.owner.request.value = null;
    }
}
