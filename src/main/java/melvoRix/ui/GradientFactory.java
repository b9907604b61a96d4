package melvoRix.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * Makes the shader of a linear gradient for a given size: colours at stops along an angle in
 * degrees (0 runs left to right, 90 bottom to top, as AngledGradientDrawable draws them).
 */
public class GradientFactory {
    private final int angle;
    private final int[] colors;
    private final float[] stops;

    private GradientFactory(int angle, int[] colors, float[] stops) {
        this.angle = angle;
        this.colors = colors;
        this.stops = stops;
    }

    public static GradientFactory createStops(int angle, int[] colors, float[] stops) {
        return new GradientFactory(angle, colors, stops);
    }

    /** A gradient from the start colour at the top to the end colour at the bottom. */
    public static GradientFactory createPair(int startColor, int endColor) {
        return new GradientFactory(270, new int[]{startColor, endColor}, null);
    }

    public static GradientFactory forGradient(int angle, int[] colors, float[] stops) {
        return createStops(angle, colors, stops);
    }

    /** A shader of one colour. */
    public static GradientFactory forColor(int color) {
        return new GradientFactory(0, new int[]{color, color}, null);
    }

    public Shader createShader(float width, float height) {
        double radians = Math.toRadians(this.angle);
        float halfX = (float) (Math.cos(radians) * width / 2.0);
        float halfY = (float) (Math.sin(radians) * height / 2.0);
        float centerX = width / 2f;
        float centerY = height / 2f;
        return new LinearGradient(centerX - halfX, centerY + halfY, centerX + halfX, centerY - halfY,
                this.colors, this.stops, Shader.TileMode.CLAMP);
    }

    public Shader createShader(int width, int height) {
        return createShader((float) width, (float) height);
    }
}
