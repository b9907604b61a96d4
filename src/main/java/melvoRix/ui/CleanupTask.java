/*
 * Runnable whose run clears shared form state through FormWidget.resetState.
 */
package melvoRix.ui;

class CleanupTask implements Runnable {
  @Override
  public void run() {
    FormWidget.resetState();
  }
}
