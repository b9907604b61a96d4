/*
 * Layout parameters for a widget, extending the platform width and height with margins, padding,
 * size limits, alignment, styling and pivot settings. Every long-valued field starts at the same
 * fixed value rather than zero. Gravity starts at -1 and the pivot at the centre (0.5, 0.5). A
 * copy can be made from another instance.
 */
package melvoRix.ui;

import android.view.ViewGroup;

public class WidgetLayoutParams extends ViewGroup.LayoutParams {
    /**
     * Because 0 is not the initial value, a field that was never assigned cannot be told apart
     * from a zero by testing for 0; compare with this initial value instead.
     */
    public long marginLeft = 9221120237041090560L;
    public long marginRight = 9221120237041090560L;
    public long marginTop = 9221120237041090560L;
    public long marginBottom = 9221120237041090560L;
    public long paddingLeft = 9221120237041090560L;
    public long paddingTop = 9221120237041090560L;
    public long paddingRight = 9221120237041090560L;
    public long paddingBottom = 9221120237041090560L;
    public long minWidth = 9221120237041090560L;
    public long minHeight = 9221120237041090560L;
    public int gravity = -1;
    public long maxWidth = 9221120237041090560L;
    public long maxHeight = 9221120237041090560L;
    public long weight = 9221120237041090560L;
    public long aspectRatio = 9221120237041090560L;
    public short horizontalAlign = 0;
    public short verticalAlign = 0;
    public short wrapMode = 0;
    public short scaleType = 0;
    public long elevation = 9221120237041090560L;
    public long cornerRadius = 9221120237041090560L;
    public long fixedHeight = 9221120237041090560L;
    public long contentWidth = 9221120237041090560L;
    public long contentHeight = 9221120237041090560L;
    public long horizontalSpacing = 9221120237041090560L;
    public long verticalSpacing = 9221120237041090560L;
    public Layoutable style;
    public StatsSnapshot border;
    public Insets2 constraints;
    public float pivotX = 0.5F;
    public float pivotY = 0.5F;

    public WidgetLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * Margins, padding, size limits, gravity, weight, aspect ratio and pivot are copied.
     * Alignment, wrap mode, scale type, elevation, corner radius, fixed height, content size and
     * spacing keep their initial values.
     */
    public WidgetLayoutParams(WidgetLayoutParams copy) {
        // The superclass copy constructor carries over the width and height from the source.
        super(copy);
        this.marginLeft = copy.marginLeft;
        this.marginRight = copy.marginRight;
        this.marginTop = copy.marginTop;
        this.marginBottom = copy.marginBottom;
        this.paddingLeft = copy.paddingLeft;
        this.paddingTop = copy.paddingTop;
        this.paddingRight = copy.paddingRight;
        this.paddingBottom = copy.paddingBottom;
        this.minWidth = copy.minWidth;
        this.minHeight = copy.minHeight;
        this.maxWidth = copy.maxWidth;
        this.maxHeight = copy.maxHeight;
        this.gravity = copy.gravity;
        this.maxWidth = copy.maxWidth;
        this.maxHeight = copy.maxHeight;
        this.weight = copy.weight;
        this.aspectRatio = copy.aspectRatio;
        this.pivotX = copy.pivotX;
        this.pivotY = copy.pivotY;

        // Constraints and border get new objects, built by the Insets2 and StatsSnapshot
        // constructors from the source's objects. A null in the source leaves the field null here.
        if (copy.constraints != null) {
            this.constraints = new Insets2(copy.constraints);
        }

        if (copy.border != null) {
            this.border = new StatsSnapshot(copy.border);
        }

        // Style is assigned by reference, so both instances point to the same Layoutable.
        this.style = copy.style;
    }

    public void setStyle(Layoutable style) {
        this.style = style;
    }
}
