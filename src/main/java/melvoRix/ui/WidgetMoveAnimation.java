/*
 * Animation that moves a widget along one axis and pairs an interpolator with a counterpart for
 * running in reverse. The constructor fixes the axis from the start and end coordinates, and
 * applyTransformation places the widget at the negated interpolated position on that axis.
 */
package melvoRix.ui;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.solvavo.api.ui.LuaWidget;

public class WidgetMoveAnimation extends Animation implements AnimationHost {

  /**
   * FORWARD_X marks a static zero X so Y moves, and FORWARD_Y marks a static zero Y so X moves; -1
   * means neither.
   */
  private static int FORWARD_X = 1;
  private static int FORWARD_Y = 0;
  private Interpolator interpolator;
  private Interpolator accelerator;
  private int direction = -1;
  private int endX;
  private int endY;
  private int startX;
  private int startY;
  private LuaWidget widget;

  public WidgetMoveAnimation(LuaWidget paramSingleSelectListBox, int paramInt1, int paramInt2,
      int paramInt3, int paramInt4) {
    this.endX = paramInt3;
    this.endY = paramInt4;
    this.startX = paramInt1;
    this.startY = paramInt2;
    // If both axes stay at 0, the Y check runs last and wins, so X moves. If neither axis stays at
    // 0, the direction remains -1 and applyTransformation moves nothing.
    if ((paramInt1 == paramInt3) && (paramInt1 == 0))
      this.direction = FORWARD_X;
    if ((paramInt2 == paramInt4) && (paramInt2 == 0))
      this.direction = FORWARD_Y;
    this.widget = paramSingleSelectListBox;
  }

  /**
   * Keeps the given interpolator and picks a counterpart for getReverseInterpolator. Linear maps
   * to Inverting and Inverting to Linear, Accelerate and Decelerate swap, and AccelerateDecelerate
   * maps to Cosine. Any other interpolator maps to Inverting.
   */
  @Override
  public void applyInterpolator(Interpolator paramInterpolator) {
    this.accelerator = paramInterpolator;
    if ((paramInterpolator instanceof LinearInterpolator)) {
      this.interpolator = new InvertingInterpolator();
    } else if ((paramInterpolator instanceof AccelerateInterpolator)) {
      this.interpolator = new DecelerateInterpolator();
    } else if ((paramInterpolator instanceof DecelerateInterpolator)) {
      this.interpolator = new AccelerateInterpolator();
    } else if ((paramInterpolator instanceof InvertingInterpolator)) {
      this.interpolator = new LinearInterpolator();
    } else if ((paramInterpolator instanceof AccelerateDecelerateInterpolator)) {
      this.interpolator = new CosineInterpolator();
    } else
      this.interpolator = new InvertingInterpolator();

  }

  @Override
  public Animation getAnimation() {
    return this;
  }

  @Override
  public Interpolator getReverseInterpolator() {
    return this.interpolator;
  }

  @Override
  public void setDelay(long paramLong) {
    setStartOffset(paramLong);
  }

  /**
   * For start (10,0) and end (50,0), Y is static, so at t=0.5 X becomes -(10 + (int)(0.5*40)) =
   * -30.
   */
  @Override
  protected void applyTransformation(float paramFloat, Transformation paramTransformation) {
    if (this.direction == FORWARD_Y)
      this.widget.setX(-(this.startX + (int) (paramFloat * (this.endX - this.startX))));
    if (this.direction == FORWARD_X)
      this.widget.setY(-(this.startY + (int) (paramFloat * (this.endY - this.startY))));
  }

  @Override
  public Interpolator getAccelerator() {
    return this.accelerator;
  }

  @Override
  public long getDelay() {
    return getStartOffset();
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
