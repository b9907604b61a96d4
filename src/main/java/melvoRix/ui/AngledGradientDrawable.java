/*
 * Rebuilds its shader each time the bounds change and fills the whole bounds with it, so the
 * gradient always spans the current size; alpha and colour filter go to the same paint.
 */
package melvoRix.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

// A linear gradient across the bounds at an angle in degrees (0 runs left to right, 90 bottom to
// top), with its colours at the given positions.
public class AngledGradientDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int angle;
    private final int[] colors;
    private final float[] positions;

    public AngledGradientDrawable(int angle, int[] colors, float[] positions) {
        this.angle = angle;
        this.colors = colors;
        this.positions = positions;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        double radians = Math.toRadians(this.angle);
        // Half of the gradient vector: the angle's cosine scaled by half the width, its sine by
        // half the height. For 45 degrees on 200 by 100 bounds, halfX is about 70.7 and halfY
        // about 35.4.
        float halfX = (float) (Math.cos(radians) * bounds.width() / 2.0);
        float halfY = (float) (Math.sin(radians) * bounds.height() / 2.0);
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();
        // The y offset is added at the start and taken off at the end because screen y grows
        // downward; at 90 degrees the line runs from bottom centre to top centre. CLAMP repeats
        // the end colours beyond both points, and positions may be null to spread the colours
        // evenly, otherwise it must be as long as colors.
        this.paint.setShader(new LinearGradient(centerX - halfX, centerY + halfY, centerX + halfX, centerY - halfY,
                this.colors, this.positions, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colours, so the view system does not treat it as
        // covering what lies behind.
        return PixelFormat.TRANSLUCENT;
    }
}
