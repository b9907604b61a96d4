/*
 * Sets the owner's video capture label text, then its accessibility text from hint using the
 * capture view's facing.
 */
package melvoRix.ui;

class TextUpdate implements Runnable {
  final ElapsedTimerTask owner;
  final String text;
  final String hint;

  TextUpdate(ElapsedTimerTask owner, String text, String hint) {
    this.owner = owner;
    this.text = text;
    this.hint = hint;
  }

  public void run() {
    VideoCaptureView.getLabelButton(owner.owner).setText(text);
    VideoCaptureView.getLabelButton(owner.owner).setAccessibilityText(hint, VideoCaptureView.getFacing(owner.owner));
  }
}
