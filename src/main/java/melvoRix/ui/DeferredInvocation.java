package melvoRix.ui;

class DeferredInvocation implements Runnable {
  final CommandLibrary target;
  final String methodName;
  final Object[] args;

  DeferredInvocation(CommandLibrary target, String methodName, Object[] args) {
    this.target = target;
    this.methodName = methodName;
    this.args = args;
  }

  @Override
  public void run() {
    CommandLibrary.publish(this.target,
        CommandLibrary.invoke(this.target, this.methodName, this.args));
  }
}
