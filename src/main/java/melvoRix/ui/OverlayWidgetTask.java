package melvoRix.ui;

class OverlayWidgetTask implements Runnable {

  final OverlayWidgetLibrary library;
  final String methodName;
  final Object[] args;

  OverlayWidgetTask(OverlayWidgetLibrary library, String methodName, Object[] args) {
    this.library = library;
    this.methodName = methodName;
    this.args = args;
  }

  @Override
  public void run() {
    OverlayWidgetLibrary.setLastResult(library, OverlayWidgetLibrary.callOverlayApi(library, methodName, args));
  }
}
