package melvoRix.ui;

/**
 * Adapts the PageListener interface to failure reporting by forwarding each onPageChanged value to
 * CameraWidget.sendFailure.
 */
class FailureListenerAdapter implements PageListener {
   final CameraWidget target;

   FailureListenerAdapter(CameraWidget host) {
      this.target = host;
   }

   @Override
   public void onPageChanged(int value) {
      this.target.sendFailure(value);
   }
}
