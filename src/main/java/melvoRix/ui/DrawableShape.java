/*
 * Base for shapes painted on a Canvas. Each instance owns one Paint set to fill-and-stroke with
 * dithering and anti-aliasing. Subclasses size and draw themselves, and setColor keeps the stored
 * color and the Paint in step.
 */
package melvoRix.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class DrawableShape {
    protected static String[] labels = new String[]{"", ""};
    public static final int DEFAULT_FLAG = 0;
    /**
     * -16777216 is 0xFF000000, opaque black as an Android color int.
     */
    static final int DEFAULT_COLOR = -16777216;
    protected Paint paint;
    /**
     * Starts as DEFAULT_COLOR but reaches the Paint only through setColor.
     */
    private int color = DEFAULT_COLOR;
    private String name;
    protected int width;

    public abstract void setSize(int width, int height);

    public int getWidth() {
        return this.width;
    }

    public abstract void draw(Canvas canvas);

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    protected void setColor(int color) {
        this.color = color;
        this.paint.setColor(color);
    }

    public DrawableShape() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
    }
}
