package melvoRix.ui;

class ViewRelayoutTask implements Runnable {

  final PullPushLayout view;

  ViewRelayoutTask(PullPushLayout view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.requestLayout();
  }
}
