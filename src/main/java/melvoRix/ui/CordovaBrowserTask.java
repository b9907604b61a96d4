package melvoRix.ui;

class CordovaBrowserTask implements Runnable {

  final CordovaBrowserLibrary library;
  final String methodName;
  final Object[] args;

  CordovaBrowserTask(CordovaBrowserLibrary library, String methodName, Object[] args) {
    this.library = library;
    this.methodName = methodName;
    this.args = args;
  }

  @Override
  public void run() {
    CordovaBrowserLibrary.deliverResult(library, CordovaBrowserLibrary.execute(library, methodName, args));
  }
}
