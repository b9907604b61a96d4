/*
 * An ImageView that clips every draw to a stored rectangle, set through setClipBounds, before the
 * normal image drawing runs.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ClippedImageView extends ImageView {
  /**
   * Starts empty, so until setClipBounds stores a rectangle the clip is empty and nothing is
   * drawn.
   */
  private final Rect clipRect = new Rect();

  public ClippedImageView(final Context context) {
    super(context);
  }

  public ClippedImageView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public ClippedImageView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setClipBounds(final int left, final int top, final int right, final int bottom) {
    // Calls are ignored when there is no drawable or before layout gives the view a positive width
    // and height, leaving the previous rectangle in place.
    if (getDrawable() == null) {
      return;
    }
    final int viewWidth = getWidth();
    final int viewHeight = getHeight();
    if (viewWidth <= 0 || viewHeight <= 0) {
      return;
    }
    clipRect.set(left, top, right, bottom);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.clipRect(clipRect);
    super.onDraw(canvas);
  }
}
