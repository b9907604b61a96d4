/*
 * Draws a rounded text badge near the top-right corner of a host view. The constructor sets
 * dp-based spacing, and initPaints builds the text, fill and stroke paints, with text size scaled
 * by display density. applyStyle can override the colors, size and background from a SkinStyle.
 * setText stores the string, and layoutAndDraw measures it and calls drawBadge, so text must be
 * set before the first draw.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TextBadge {

    /**
     * Opaque red in ARGB, used as the fill until a style replaces it.
     */
    private static final int DEFAULT_FILL_COLOR = 0xFFFF0000;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
    /**
     * Read once when the class initializes, so KonyMain must already hold an app context by then.
     */
    private static final Context appContext = KonyMain.getAppContext();
    public static final String EMPTY = "";
    /**
     * width and height are recomputed on each layoutAndDraw from the text metrics and the four
     * side paddings.
     */
    int width;
    int height;
    private int ascent;
    private int descent;
    private Paint textPaint;
    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Single padding that drawBadge uses around the text; it is separate from the four side
     * paddings.
     */
    private int padding;
    private String text;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int cornerRadius;
    private SkinStyle style;
    private boolean hasText;
    private int margin;
    private View view;
    private Drawable background;

    /**
     * Spacing is converted from dp to pixels once here: 5 dp padding, 2 dp margin and 6 dp corner
     * radius.
     */
    public TextBadge(View view) {
        this.style = null;
        this.hasText = false;
        this.padding = SkinStyle.dpToPx(5);
        this.margin = SkinStyle.dpToPx(2);
        this.cornerRadius = SkinStyle.dpToPx(6);
        this.view = view;
        this.initPaints();
    }

    /**
     * Creates the three paints with bold, centered white text of 12 units times the display
     * density.
     */
    private final void initPaints() {
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        try {
            // The class and the no-argument method are both resolved by name at runtime; the
            // method's result on the app context is cast to Resources to read the density.
            Class<?> targetClass = Class.forName(
                    KeyTable.decodeKey(
                            "",
                            (short) (KeyProviderB.getKey() ^ 0xffff8881)
                    )
            );
            short nameKey = (short) (KeyProviderB.getKey() ^ 0xffffc044);
            int[] nameChars = new int[12];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameLength = 0;
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.nextCodePoint();
                CharDecoder charDecoder = CharDecoder.of(codePoint);
                nameChars[nameLength] = charDecoder.decodeChar((nameKey ^ nameLength) + charDecoder.offsetOf(codePoint));
                nameLength++;
            }
            // Resolve the accessor by its decoded name and invoke it on the app context
            Method method = targetClass.getMethod(new String(nameChars, 0, nameLength), new Class<?>[0]);

            try {
                method.setAccessible(true);
                // For example, a density of 2.0 gives a 24 px text size.
                this.textPaint.setTextSize(12.0F * ((Resources) method.invoke(appContext, new Object[]{})).getDisplayMetrics().density);
            } catch (InvocationTargetException ite) {
                // Unwraps the reflective wrapper so the caller sees the exception the method
                // itself threw.
                throw ite.getCause();
            }

            // -1 is 0xFFFFFFFF, opaque white.
            this.textPaint.setColor(-1);
            this.fillPaint = new Paint();
            this.fillPaint.setAntiAlias(true);
            this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.fillPaint.setColor(DEFAULT_FILL_COLOR);
            this.strokePaint = new Paint();
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(-1);
            // The 2 px white border is drawn over the fill by drawBadge.
            this.strokePaint.setStrokeWidth(2.0F);
        } catch (Throwable t) {
            // Rethrows any checked exception from the reflection unchanged, without declaring it.
            throw sneakyThrow(t);
        }


    }

    /**
     * Text of length 0 or 1 is measured as the empty string, giving width 0, so a one-character
     * badge is exactly padding wide.
     */
    public int measureTextWidth(String text, Paint paint) {
        String measureStr = (text.length() <= 1) ? "" : text;
        Rect bounds = new Rect();
        paint.getTextBounds(measureStr, 0, measureStr.length(), bounds);
        return bounds.width();
    }

    /**
     * Places the badge box against the view's right and top edges, inset by margin, and sizes it
     * to the text bounds plus padding.
     */
    protected void drawBadge(Canvas canvas) {

        int x2 = view.getRight() - this.margin;
        // rad is the box's left edge: for example, with right edge 200, margin 4, text width 30
        // and padding 10, x2 is 196, rad is 156 and the text center x is 176.
        int rad = x2 - (this.measureTextWidth(this.text, this.textPaint) + this.padding);

        int y1 = view.getTop() + this.margin;
        int y2 = y1 + this.measureTextHeight(this.text, this.textPaint) + this.padding;

        int x = (x2 + rad) / 2;
        // Subtracting half of (descent + ascent) from the vertical midpoint puts the text baseline
        // so the glyphs sit centered in the box.
        int y = (int) ((float) ((y1 + y2) / 2) - (this.textPaint.descent() + this.textPaint.ascent()) / 2.0F);

        // When the box would start left of zero, its left edge is clamped to margin and the text
        // switches to left alignment; layoutAndDraw switches it back to center before the next
        // draw.
        if (rad < 0) {
            rad = this.margin;
            x = this.margin + this.padding;
            this.textPaint.setTextAlign(Paint.Align.LEFT);
        }

        // A skin drawable, when present, replaces the rounded-rectangle fill and border.
        if (this.background != null) {
            this.background.setBounds(new Rect(rad, y1, x2, y2));
            this.background.draw(canvas);
        } else {
            RectF rect = new RectF();
            rect.set(rad, y1, x2, y2);
            // The fill is drawn first so that the border stroke lies on top of it.
            canvas.drawRoundRect(rect, (float) this.cornerRadius, (float) this.cornerRadius, this.fillPaint);
            canvas.drawRoundRect(rect, (float) this.cornerRadius, (float) this.cornerRadius, this.strokePaint);
        }

        canvas.drawText(this.text, (float) x, (float) y, this.textPaint);
    }

    /**
     * Expects at least four values in the order left, top, right, bottom; they affect only the
     * computed width and height.
     */
    public void setPaddings(int[] p) {
        this.paddingLeft = p[0];
        this.paddingTop = p[1];
        this.paddingRight = p[2];
        this.paddingBottom = p[3];
    }

    public void setTextColor(int color) {
        this.textPaint.setColor(color);
        if (this.view != null) {
            this.view.invalidate();
        }
    }

    public String getText() {
        return this.text;
    }

    /**
     * A size change alters measurement, so layout is requested as well as a redraw.
     */
    public void setTextSize(int size) {
        this.textPaint.setTextSize((float) size);
        if (this.view != null) {
            this.view.requestLayout();
            this.view.invalidate();
        }
    }

    public boolean hasText() {
        return this.hasText;
    }

    /**
     * Recomputes the metrics and draws; text must be non-null because its length is read here.
     */
    public void layoutAndDraw(Canvas canvas) {
        this.ascent = (int) this.textPaint.ascent();
        this.descent = (int) this.textPaint.descent();
        // Font ascent is negative, so -ascent + descent is the line height: with ascent -20,
        // descent 5 and 3 px top and bottom padding, height is 31.
        this.height = -this.ascent + this.descent + this.paddingTop + this.paddingBottom;
        this.width = (int) this.textPaint.measureText(this.text) + this.paddingLeft + this.paddingRight;
        this.hasText = this.text.length() > 0;
        // Resets alignment because drawBadge may have switched it to LEFT on the previous draw.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.drawBadge(canvas);
    }

    /**
     * With a null style, only the stored style is cleared and the paints keep their values.
     * Otherwise the background drawable is replaced only when the style names an image.
     */
    public void applyStyle(SkinStyle s) {
        try {
            this.style = s;
            if (this.style != null) {
                String imageSrc = this.style.getImageSource();
                if (imageSrc != null) {
                    this.background = SkinStyle.loadDrawableByName(imageSrc);
                }

                // The style's text size is scaled by the display density, which comes from a
                // Resources object obtained reflectively in the same way as in initPaints.
                float textsize = this.style.getTextSize();
                short classKey = (short) (KeyProviderB.getKey() ^ 0xffffd339);
                short classStep = (short) (KeyProviderB.getKey() ^ 0xffffef3c);
                int[] classChars = new int[23];
                CodePointIterator classIterator = new CodePointIterator("");
                int nameLength = 0;
                int classLength = 0;
                while (classIterator.hasNext()) {
                    int codePoint = classIterator.nextCodePoint();
                    CharDecoder charDecoder = CharDecoder.of(codePoint);
                    int offset = charDecoder.offsetOf(codePoint);
                    classChars[classLength] = charDecoder.decodeChar((KeyTable.keys[classLength % KeyTable.keys.length] ^ classKey + classKey + classLength * classStep) + offset);
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                short nameBase = (short) (KeyVault.getCachedValue() ^ 0x292);
                short nameStep = (short) (KeyVault.getCachedValue() ^ 0x5cec);
                int[] nameChars = new int[12];
                CodePointIterator nameIterator = new CodePointIterator("");
                while (nameIterator.hasNext()) {
                    int codePoint = nameIterator.nextCodePoint();
                    CharDecoder charDecoder = CharDecoder.of(codePoint);
                    nameChars[nameLength] = charDecoder.decodeChar(charDecoder.offsetOf(codePoint) - (KeyTable.keys[nameLength % KeyTable.keys.length] ^ nameLength * nameStep + nameBase));
                    nameLength++;
                }
                Method method = targetClass.getMethod(new String(nameChars, 0, nameLength), new Class<?>[0]);

                try {
                    method.setAccessible(true);
                    this.textPaint.setTextSize(textsize * ((Resources) method.invoke(appContext, new Object[]{})).getDisplayMetrics().density);
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }

                this.textPaint.setColor(this.style.getTextColor());
                this.fillPaint.setColor(this.style.getBackgroundColor());
                // The border color comes from the style's getGradientOffset value, and the stroke
                // width from its border size.
                this.strokePaint.setColor(this.style.getGradientOffset());
                this.strokePaint.setStrokeWidth(this.style.getBorderSize());
            }
        } catch (Throwable t) {
            // Rethrows any checked exception from loading or reflection unchanged.
            throw sneakyThrow(t);
        }
    }

    /**
     * Uses the height of the glyphs' actual bounding box, unlike the font ascent and descent used
     * in layoutAndDraw.
     */
    public int measureTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Only stores the text; no layout or redraw is requested here.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Because of type erasure the cast is not checked, so any Throwable leaves as if unchecked;
     * the return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
