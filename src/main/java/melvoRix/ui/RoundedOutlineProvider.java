/*
 * Gives a view a rounded outline inside its bounds less optional insets, shaping it as a centred
 * circle when the area is not square.
 */
package melvoRix.ui;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundedOutlineProvider extends ViewOutlineProvider {
    int radius;
    private Rect insets;

    public RoundedOutlineProvider(Rect insets, int borderRadius) {
        this.insets = insets;
        this.radius = borderRadius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int left = 0;
        int top = 0;
        int right = view.getWidth();
        int bottom = view.getHeight();

        if (this.insets != null) {
            left = this.insets.left;
            top = this.insets.top;
            right -= this.insets.right;
            bottom -= this.insets.bottom;
        }

        int w = right - left;
        int h = bottom - top;
        int halfWidth = w / 2;
        int halfHeight = h / 2;
        int squareRadius = this.radius;
        int cornerRadius = halfWidth;

        // For a 100x200 area with radius 0: cornerRadius = 50, top = 100 - 50 = 50, bottom = 150,
        // a 100-wide circle centred vertically. With radius 20: left = 30, right = 70, top = 80,
        // bottom = 120, a circle of radius 20.
        if (w < h) {
            // A radius of 0, or one above half the short side, is ignored, leaving the full-width
            // circle.
            if (squareRadius != 0 && squareRadius <= halfWidth) {
                left = halfWidth - squareRadius;
                right = halfWidth + squareRadius;
                cornerRadius = squareRadius;
            }

            top = halfHeight - cornerRadius;
            bottom = halfHeight + cornerRadius;
        } else if (w > h) {
            if (squareRadius != 0 && squareRadius <= halfHeight) {
                top = halfHeight - squareRadius;
                bottom = halfHeight + squareRadius;
                halfHeight = squareRadius;
            }

            left = halfWidth - halfHeight;
            right = halfWidth + halfHeight;
            cornerRadius = halfHeight;
        } else if (squareRadius != 0) {
            cornerRadius = squareRadius;
        }

        OutlineHelper5.setRoundRect(outline, left, top, right, bottom, cornerRadius);
        OutlineHelper3.setOutlineAlpha(outline, 0.0f);
    }
}
