/*
 * Wipes between two ClippedImageViews by clipping each frame: the front view shows the region from
 * the origin up to the current fraction, and the back view shows the rest. States 0 and 2 split
 * along the height, states 1 and 3 along the width, and states 2 and 3 run time backwards. init
 * sets the views, the maximum intrinsic size and the listener, and the constructors call it. Each
 * repeat swaps the views, or with repeat mode -1 steps through the four states.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ScanAnimation extends Animation implements Animation.AnimationListener {

	public static final int REPEAT_INFINITE = -1;
	public static final int STATE_BACKWARD_REVERSED = 3;
	public static final int STATE_BACKWARD = 1;
	public static final int STATE_FORWARD = 0;
	public static final int STATE_FORWARD_REVERSED = 2;
	static String TAG = "ScanAnimation";
	ClippedImageView frontView;
	ClippedImageView backView;
	ClippedImageView firstView;
	ClippedImageView secondView;
	int maxWidth;
	int maxHeight;
	/**
	 * -1 cycles through all four states; any other value is also used by init as a fixed
	 * animationState.
	 */
	int repeatMode = 0;
	int animationState = 0;
	boolean frontIsFirst = true;

	public ScanAnimation(ClippedImageView view1, ClippedImageView view2) {
		this(-1, view1, view2);
	}

	public ScanAnimation(int animMode, ClippedImageView view1, ClippedImageView view2) {
		init(animMode, view1, view2);
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// The cycle runs 0 to 1 to 2 to 3 and back to 0, swapping front and back only when
		// entering states 1 and 3.
		if (this.repeatMode == -1) {
			switch (this.animationState) {
				case 0:
					this.animationState = 1;
					this.frontIsFirst = !this.frontIsFirst;
					break;
				case 1:
					this.animationState = 2;
					break;
				case 2:
					this.animationState = 3;
					this.frontIsFirst = !this.frontIsFirst;
					break;
				case 3:
					this.animationState = 0;
					break;
			}
		} else {
			this.frontIsFirst = !this.frontIsFirst;
		}
		// frontView and backView are reassigned from frontIsFirst after every repeat, so
		// applyTransformation clips whichever pair is current.
		if (this.frontIsFirst) {
			this.frontView = this.firstView;
			this.backView = this.secondView;
		} else {
			this.frontView = this.secondView;
			this.backView = this.firstView;
		}
	}

 @Override
protected void applyTransformation(
   float interpolatedTime, Transformation t) {

         switch(animationState)
         {

          case STATE_FORWARD_REVERSED:
           // Falls through to the forward code with time flipped. With maxHeight 200 at time 0.25,
           // forward clips the front to 0..50 and the back to 50..200, while reversed clips the
           // front to 0..150.
           interpolatedTime = 1.0f - interpolatedTime;
          case STATE_FORWARD:
           {
            frontView.setClipBounds(0, 0, maxWidth, (int)(interpolatedTime * maxHeight));
            backView.setClipBounds(0, (int)(interpolatedTime * maxHeight), maxWidth, maxHeight);
           }
           break;
          case STATE_BACKWARD_REVERSED:
           interpolatedTime = 1.0f - interpolatedTime;
          case STATE_BACKWARD:
           {
            frontView.setClipBounds(0, 0, (int)(interpolatedTime * maxWidth), this.maxHeight);
            backView.setClipBounds((int)(interpolatedTime * maxWidth), 0, maxWidth, this.maxHeight);
           }
           break;
  }

  }

	public void init(int animMode, ClippedImageView view1, ClippedImageView view2) {
		this.repeatMode = animMode;
		if (animMode != -1) {
			this.animationState = animMode;
		}
		this.firstView = view1;
		this.secondView = view2;
		Drawable drawable1 = this.firstView.getDrawable();
		Drawable drawable2 = this.secondView.getDrawable();
		// Both views need drawables here. The clip area is the larger of their intrinsic widths
		// and heights, so the smaller image is never clipped short.
		this.maxWidth = Math.max(drawable1.getIntrinsicWidth(), drawable2.getIntrinsicWidth());
		this.maxHeight = Math.max(drawable1.getIntrinsicHeight(), drawable2.getIntrinsicHeight());
		if (this.frontIsFirst) {
			this.frontView = this.firstView;
			this.backView = this.secondView;
		} else {
			this.frontView = this.secondView;
			this.backView = this.firstView;
		}
		// Registers itself as listener so that onAnimationRepeat can advance the state and swap
		// the views.
		setAnimationListener(this);
	}


}
