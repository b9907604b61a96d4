package melvoRix.ui;

import android.animation.ValueAnimator;

class AnimatorWidgetUpdater implements ValueAnimator.AnimatorUpdateListener {
  final CSSObjectAnimator owner;

  AnimatorWidgetUpdater(CSSObjectAnimator owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    ((AnimationBase)this.owner).widget.setFlexLayoutParams();
  }
}
