/*
 * Draws a rectangle or rounded rectangle with an optional solid or shader-painted border and an
 * optional dashed stroke. Setters store the border width, color, radii and dash style. onResize
 * derives three rectangles from the current size and rebuilds the fill, stroke and outer paths
 * from them, so paths reflect new settings only after a resize or a setter that rebuilds them.
 * draw fills the body with the caller's paint, drawBorder strokes the border path, and getOutline
 * and getOffsetPath expose the shape's geometry.
 */
package melvoRix.ui;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class BorderShape extends Shape {

    /**
     * Path filled by draw, built from fillBounds with the corner radii when they are set.
     */
    private Path fillPath;
    /**
     * Created together with strokePaint by the first border setter called with a positive width;
     * while null, no border is drawn.
     */
    private Path strokePath;
    private Paint strokePaint;
    private int strokeWidth;
    private GradientFactory shaderFactory;
    /**
     * Per-corner radii in the eight-value x/y form of Path.addRoundRect; the outer path and the
     * outline use only the first value as a single radius.
     */
    private float[] cornerRadii;
    /**
     * Rectangle inset by half the stroke width, so a stroke centred on it stays inside the shape;
     * it exists only after a resize with a positive stroke.
     */
    private RectF innerBounds;
    /**
     * Rectangle inset by the full stroke width, used for the outer path and getOffsetPath.
     */
    private RectF outerBounds;
    private RectF fillBounds;
    private Path outerPath;
    private float[] dashIntervals;
    private String style;


    public BorderShape() {
        fillPath = new Path();
        outerPath = new Path();
    }

    /**
     * Skips until onResize has created fillBounds, so setters called before the first resize only
     * store their values.
     */
    private void buildFillPath() {
        if (fillBounds == null) return;
        fillPath.reset();
        if (cornerRadii != null) {
            fillPath.addRoundRect(fillBounds, cornerRadii, Path.Direction.CCW);
        } else {
            fillPath.addRect(fillBounds, Path.Direction.CCW);
        }
    }

    private void buildOuterPath() {
        outerPath.reset();
        if (cornerRadii != null) {
            float[] outerRadii;
            if (strokeWidth == 0) {
                outerRadii = cornerRadii;
            } else {
                // Integer division halves the width first: a first radius of 10 with a stroke of 5
                // gives 10 - 2 = 8, applied to every corner.
                float inset = cornerRadii[0] - (strokeWidth / 2);
                outerRadii = new float[]{inset, inset, inset, inset, inset, inset, inset, inset};
            }
            outerPath.addRoundRect(outerBounds, outerRadii, Path.Direction.CCW);
        } else {
            outerPath.addRect(outerBounds, Path.Direction.CCW);
        }
    }

    private void buildStrokePath() {
        if (innerBounds == null || strokePath == null) return;
        strokePath.reset();
        if (cornerRadii != null) {
            strokePath.addRoundRect(innerBounds, cornerRadii, Path.Direction.CCW);
        } else {
            strokePath.addRect(innerBounds, Path.Direction.CCW);
        }
    }

    /**
     * Anti-aliased, dithered stroke style; the color or shader comes later from the border
     * setters.
     */
    private void initStrokePaint() {
        strokePath = new Path();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorder(int width, GradientFactory factory) {
        if (width <= 0) return;
        if (strokePath == null) {
            initStrokePaint();
        }
        strokeWidth = width;
        strokePaint.setStrokeWidth(width);
        shaderFactory = factory;
        // Before the first resize the shape has no size, so the shader is created later in
        // onResize from the stored factory.
        if (factory != null && getWidth() != 0 && getHeight() != 0) {
            strokePaint.setShader(factory.createShader(getWidth(), getHeight()));
        }
    }

    /**
     * Rebuilds only the stroke and fill paths; the outer path keeps its old radii until the next
     * resize.
     */
    public void setCornerRadii(float[] radii) {
        cornerRadii = radii;
        buildStrokePath();
        buildFillPath();
    }

    public Path getOuterPath() {
        return outerPath;
    }

    /**
     * Unlike setBorder, this rebuilds the paths at once, though the bounds still come from the
     * last resize.
     */
    public void setBorderColor(int width, int color) {
        if (width <= 0) return;
        if (strokePath == null) initStrokePaint();
        strokeWidth = width;
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(width);
        buildStrokePath();
        buildFillPath();
    }

    public void drawBorder(Canvas canvas) {
        if (strokePath != null) {
            canvas.drawPath(strokePath, strokePaint);
        }
        // The dash effect is set on the paint after the path is drawn, so it applies to the
        // paint's later draws; without a border paint nothing more happens.
        if (strokePaint == null) return;
        else if (style != null) {
            if (style.equalsIgnoreCase("dashed")) {
                strokePaint.setPathEffect(new DashPathEffect(dashIntervals, 0));
            }
        }
    }


    public void draw(Canvas canvas, Paint paint) {
        if (strokeWidth > 0) {
            // With a border, fill-and-stroke widens the filled area by half the stroke width on
            // each side, so the fill reaches under the border.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(strokeWidth);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }

        canvas.drawPath(fillPath, paint);
    }

    /**
     * Prefers the stroke rectangle and falls back to the fill rectangle; coordinates are truncated
     * to int.
     */
    @Override
    public void getOutline(Outline outline) {
        /*
          Setting outline rect from the current bounds.
         */
        if (innerBounds != null) {
            if (cornerRadii != null) {
                OutlineUtil.applyRoundRect(outline, (int) innerBounds.left, (int) innerBounds.top, (int) innerBounds.right, (int) innerBounds.bottom, cornerRadii[0]);
            } else {
                OutlineUtil2.setRect(outline, (int) innerBounds.left, (int) innerBounds.top, (int) innerBounds.right, (int) innerBounds.bottom);

            }
        } else if (fillBounds != null) {
            if (cornerRadii != null) {
                OutlineUtils.setRoundRect(outline, (int) fillBounds.left, (int) fillBounds.top,
                        (int) fillBounds.right, (int) fillBounds.bottom, cornerRadii[0]);
            } else {
                InsetOutlineHelper.setRect(outline, (int) fillBounds.left, (int) fillBounds.top,
                        (int) fillBounds.right, (int) fillBounds.bottom);
            }
        }
        super.getOutline(outline);
    }

    /**
     * Only the value dashed, in any case, has an effect, and it is applied at the next drawBorder.
     */
    public void setDashStyle(String dashStyle, float[] pattern) {
        style = dashStyle;
        dashIntervals = pattern;
    }

    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);

        // Example for a 100x60 shape with a 4-pixel border: outerBounds is 4,4-96,56 and
        // innerBounds 2,2-98,58; fillBounds copies innerBounds when corners are rounded, otherwise
        // it covers the full 0,0-100,60.
        float halfStroke = strokeWidth / 2.0f;

        if (outerBounds == null) {
            outerBounds = new RectF();
        }
        outerBounds.left = strokeWidth;
        outerBounds.top = strokeWidth;
        outerBounds.right = width - strokeWidth;
        outerBounds.bottom = height - strokeWidth;

        if (strokeWidth > 0) {
            if (innerBounds == null) {
                innerBounds = new RectF();
            }
            innerBounds.left = 0.0f + halfStroke;
            innerBounds.top = 0.0f + halfStroke;
            innerBounds.right = width - halfStroke;
            innerBounds.bottom = height - halfStroke;

            if (cornerRadii != null) {
                if (fillBounds == null) {
                    fillBounds = new RectF();
                }
                fillBounds.left = innerBounds.left;
                fillBounds.top = innerBounds.top;
                fillBounds.right = innerBounds.right;
                fillBounds.bottom = innerBounds.bottom;
            } else {
                if (fillBounds == null) {
                    fillBounds = new RectF();
                }
                fillBounds.left = 0.0f;
                fillBounds.top = 0.0f;
                fillBounds.right = width;
                fillBounds.bottom = height;
            }
        } else {
            if (fillBounds == null) {
                fillBounds = new RectF();
            }
            fillBounds.left = 0.0f;
            fillBounds.top = 0.0f;
            fillBounds.right = width;
            fillBounds.bottom = height;
        }

        buildStrokePath();
        buildFillPath();
        buildOuterPath();

        // shaderFactory is only set after setBorder has created strokePaint, so the paint is not
        // null here.
        if (shaderFactory != null) {
            strokePaint.setShader(shaderFactory.createShader(width, height));
        }
    }

    /**
     * Reuses outerPath, so the path returned earlier by getOuterPath is overwritten; without a
     * prior resize the rectangle starts as an empty rectangle at the origin before shifting.
     */
    public Path getOffsetPath(int offsetX, int offsetY) {
        outerPath.reset();

        RectF innerRect = new RectF();
        if (outerBounds != null) {
            innerRect.left = outerBounds.left;
            innerRect.top = outerBounds.top;
            innerRect.bottom = outerBounds.bottom;
            innerRect.right = outerBounds.right;
        }

        innerRect.left += offsetX;
        innerRect.top += offsetY;
        innerRect.bottom += offsetY;
        innerRect.right += offsetX;

        if (cornerRadii != null) {
            outerPath.addRoundRect(innerRect, cornerRadii, Path.Direction.CCW);
        } else {
            outerPath.addRect(innerRect, Path.Direction.CCW);
        }
        return outerPath;
    }
}
