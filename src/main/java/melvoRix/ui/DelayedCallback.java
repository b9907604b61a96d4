package melvoRix.ui;

class DelayedCallback implements Runnable {
   final ResultWaiter host;
   final String eventName;

   DelayedCallback(ResultWaiter host, String eventName) {
      this.host = host;
      this.eventName = eventName;
   }

   @Override
   public void run() {
      if(ScriptRunner.getRunner(this.host.owner) != null) {
         ScriptRunner.getRunner(this.host.owner).dispatch(this.eventName, new ResultCallbackForwarder(this));
      }

   }
}
