/*
 * Passes a string result to ScriptRunner.deliverResult along with the host's owner and pending
 * result, but only while a result is pending.
 */
package melvoRix.ui;

class ResultCallbackForwarder implements StringCallback2 {

  final DelayedCallback delayed;

  ResultCallbackForwarder(DelayedCallback paramDelayedCallback) {
    this.delayed = paramDelayedCallback;
  }

  @Override
  public void onStringResult(String paramString) {
    if (delayed.host.result != null) {
      ScriptRunner.deliverResult(delayed.host.owner, paramString, null, delayed.host.result);
    }
    // Clearing the pending result means a second call for the same host delivers nothing.
    delayed.host.result = null;
  }
}
