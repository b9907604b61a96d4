package melvoRix.ui;

class ResultCallbackForwarder implements StringCallback2 {

  final DelayedCallback delayed;

  ResultCallbackForwarder(DelayedCallback paramDelayedCallback) {
    this.delayed = paramDelayedCallback;
  }

  @Override
  public void onStringResult(String paramString) {
    if (delayed.host.callback != null) {
      ScriptRunner.invokeCallback(delayed.host.owner, paramString, null, delayed.host.callback);
    }
    delayed.host.callback = null;
  }
}
