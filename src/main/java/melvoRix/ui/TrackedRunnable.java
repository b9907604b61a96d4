package melvoRix.ui;

class TrackedRunnable implements Runnable {
  final CSSObjectAnimator owner;

  TrackedRunnable(CSSObjectAnimator owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (this.owner.animator == null) {
      return;
    }
    CSSObjectAnimator.invokeApplyEndValues(this.owner);
  }
}
