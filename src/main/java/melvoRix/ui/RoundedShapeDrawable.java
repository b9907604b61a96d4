/*
 * Draws a ShapeDrawable filled with a solid color or a gradient, with optional rounded or pill
 * corners, an optional offset and blurred shadow beneath it, and an optional border drawn by the
 * BorderShape it installs as its shape. Each constructor sets the fill and then calls initShape,
 * so shape is set once any constructor returns. Corner, border and path setters forward to that
 * BorderShape, while onBoundsChange rebuilds the gradient shader and pill radii whenever the size
 * changes. Padding is reported only while enabled and is derived from the border width.
 */
package melvoRix.ui;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;

public class RoundedShapeDrawable extends ShapeDrawable {
	private BorderShape shape;
	private boolean paddingEnabled = false;
	private int strokeWidth;
	private Rect padding;
	private GradientFactory gradient;
	private boolean pill;
	private float cornerRadius;
	/**
	 * When non-null, draw paints the shadow first, using its getOffset as color, getWeight as blur
	 * radius, and getIndex and getCount as horizontal and vertical shifts.
	 */
	GridCell shadow;

	public RoundedShapeDrawable(final int color) {
		getPaint().setColor(color);
		initShape();
	}

	public RoundedShapeDrawable(final int gradientMode, final int[] colors, final float[] stops) {
		gradient = GradientFactory.createStops(gradientMode, colors, stops);

		initShape();
	}

	public RoundedShapeDrawable(final int startColor, final int endColor) {
		gradient = GradientFactory.createPair(startColor, endColor);

		initShape();
	}

	public Path buildPath(final int width, final int height) {
		return shape.getOffsetPath(width, height);
	}

	@Override
	public void draw(final Canvas canvas) {
		if (null != shadow) {
			final int color = shadow.getOffset();
			final float radius = shadow.getWeight();
			final int vpos = shadow.getIndex();
			final int hpos = shadow.getCount();

			final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(color);

			// A radius of zero or less draws a sharp, unblurred shadow.
			if (radius > 0f) {
				paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
			}

			final Rect bounds = getBounds();
			final RectF rect = new RectF(bounds.left + vpos, bounds.top + hpos, bounds.right + vpos,
					bounds.bottom + hpos);

			if (pill) {
				final Path path = new Path();
				// Pill corners are half the bounds height, so a 40-pixel-high drawable uses a
				// radius of 20 for its shadow.
				final float r = bounds.height() / 2f;
				path.addRoundRect(rect, new float[] { r, r, r, r, r, r, r, r }, Path.Direction.CCW);
				canvas.drawPath(path, paint);
			} else {
				// The radius is truncated to an int, so 4.7 draws as 4.
				canvas.drawRoundRect(rect, (int) cornerRadius, (int) cornerRadius, paint);
			}
		}

		// The fill is drawn after the shadow so it covers it, and the border after the fill so it
		// stays on top.
		super.draw(canvas);

		final Rect bounds = getBounds();
		final int count = canvas.save();
		// The border is drawn in coordinates relative to the bounds, so the canvas is shifted to
		// the top-left corner and restored to the saved state afterwards.
		canvas.translate(bounds.left, bounds.top);

		shape.drawBorder(canvas);

		canvas.restoreToCount(count);
	}

	@Override
	public boolean getPadding(final Rect padding) {
		// Returning false tells the caller no padding applies, which is the case until padding is
		// enabled and a Rect exists.
		if (paddingEnabled && null != this.padding) {
			padding.set(this.padding);

			return true;
		}

		return false;
	}

	public Path getPath() {
		return shape.getOuterPath();
	}

	private void initShape() {
		shape = new BorderShape();
		setShape(shape);
	}

	@Override
	protected void onBoundsChange(final Rect bounds) {
		final BorderShape shape = (BorderShape) getShape();

		// setPill only sets the flag, so pill radii appear when bounds next change.
		if (pill) {
			final float r = bounds.height() / 2f;
			shape.setCornerRadii(new float[] { r, r, r, r, r, r, r, r });
		}

		if (null != gradient) {
			// The shader depends on width and height, so it is rebuilt before the superclass
			// handles the new bounds.
			getPaint().setShader(gradient.createShader(bounds.width(), bounds.height()));
		}

		super.onBoundsChange(bounds);
	}

	public void setCornerRadii(final float[] radii) {
		shape.setCornerRadii(radii);
	}

	public void setCornerRadius(final float radius) {
		cornerRadius = radius;
		// A radius of zero or less passes null, clearing the rounding.
		final float[] radii = radius > 0 ?
				new float[] { radius, radius, radius, radius, radius, radius, radius, radius } :
				null;
		shape.setCornerRadii(radii);
	}

	public void setGradientBorder(final int width, final int type, final int[] colors, final float[] offsets) {
		if (width <= 0) {
			return;
		}

		strokeWidth = width;

		final GradientFactory gradient = GradientFactory.createStops(type, colors, offsets);

		shape.setBorder(width, gradient);

		// With padding enabled this resets every side to the stroke width alone, discarding extra
		// space added earlier by setPadding.
		if (paddingEnabled) {
			if (null == padding) {
				padding = new Rect();
			}

			padding.set(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
		}
	}

	public void setPadding(final Rect padding) {
		if (null == this.padding) {
			this.padding = new Rect();
		}

		// Extra padding is added on top of the current stroke width, so with a 2-pixel border and
		// 4 on each side every edge becomes 6; call this after the border setter or the border
		// setter will overwrite it.
		this.padding.set(strokeWidth + padding.left, strokeWidth + padding.top, strokeWidth + padding.right, strokeWidth + padding
				.bottom);
	}

	public void setPaddingEnabled(final boolean enabled) {
		paddingEnabled = enabled;

		// Enabling or disabling padding also resets the padding to the stroke width whenever a
		// border exists.
		if (strokeWidth > 0) {
			if (null == padding) {
				padding = new Rect();
			}

			padding.set(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
		}
	}

	public void setPathData(final String path, final float[] radii) {
		shape.setDashStyle(path, radii);
	}

	public void setPill() {
		pill = true;
	}

	public void setShadow(final GridCell shadow) {
		this.shadow = shadow;
	}

	public void setSolidBorder(final int width, final int color) {
		if (width <= 0) {
			return;
		}

		strokeWidth = width;

		shape.setBorderColor(width, color);

		if (paddingEnabled) {
			if (null == padding) {
				padding = new Rect();
			}

			padding.set(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
		}
	}
}
