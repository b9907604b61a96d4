/*
 * Draws one straight line through the vertical centre of a View that sits inside its own
 * LinearLayout container, which callers place through getContainer. Setters adjust two sets of
 * LayoutParams and a shared Paint: containerParams size the container, and lineParams size this
 * view inside it. setThickness converts dp to px and sizes the line along the current orientation.
 * attach has to run for the view to enter its container. During layout the stroke width is set to
 * the view's height, and any GradientFactory shader is rebuilt whenever the size changes.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

public class LineView extends View implements TimeRange, CanvasComponent {
    public static final int DASH_MODE_ON = 1;
    public static final int GRAVITY_49 = 0x31;
    public static final int GRAVITY_81 = 0x51;
    public static final int GRAVITY_21 = 0x15;
    public static final int ORIENTATION_HORIZONTAL = 1;
    /**
     * Holds the thickness last passed to setThickness, still in dp, so setOrientation can re-apply
     * it along the new axis.
     */
    private int lastSize;
    public static final int GRAVITY_19 = 0x13;
    private LinearLayout.LayoutParams containerParams = null;
    private LinearLayout.LayoutParams lineParams = null;
    private LinearLayout container = null;
    private Paint paint;
    private Context context;
    /**
     * Holds the pixel thickness recorded while dashing was off, which setDashed restores when
     * dashes are turned off.
     */
    private int defaultThickness;
    private Rect bounds;
    public static final int GRAVITY_85 = 0x55;
    private GradientFactory shader;
    public static final int ORIENTATION_VERTICAL = 2;
    /**
     * setThickness records defaultThickness only while this is DASH_MODE_OFF.
     */
    private int dashMode;
    public static final int DASH_MODE_OFF = 0;
    boolean attached = false;
    /**
     * With the vertical default, setThickness makes the thickness the width and makes the heights
     * FILL_PARENT.
     */
    private int orientation = LineView.ORIENTATION_VERTICAL;
    public static final int GRAVITY_17 = 0x11;
    public static final int GRAVITY_51 = 0x33;
    public static final int GRAVITY_83 = 0x53;
    public static final int GRAVITY_53 = 0x35;

    public LineView(Context context) {
        super( context );
        this.context = context;
        this.container = new LinearLayout( context );
        this.containerParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        this.lineParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        this.paint = new Paint();
        this.paint.setStyle( Paint.Style.FILL_AND_STROKE );
        this.paint.setDither( true );
        this.paint.setAntiAlias( true );
    }

    /**
     * Two-unit dashes and two-unit gaps. DashPathEffect needs an even number of entries, at least
     * two.
     */
    public static float[] dashIntervals() {
        return (new float[] {2.0F, 2.0F, 2.0F, 2.0F });
    }

    /**
     * The array needs at least four entries, read as left, top, right and bottom. The whole array
     * is passed to MarginHelper for the container.
     */
    public void applyMargins( int[] margins ) {
        int left = margins[0];
        int top = margins[1];
        int right = margins[2];
        int bottom = margins[3];

        MarginHelper.applyPaddingOrMargins( margins, container, containerParams );
    }

    @Override
    public long getStart() {
        // Reads the long resource "LineHeight" from ResourceSettings, while getEnd reads
        // "LineWidth".
        return ResourceSettings.lookupLongResource( "LineHeight" );
    }

    public void attach() {
        // Makes attach idempotent. Adding this view to the container a second time would throw
        // IllegalStateException, because it would already have a parent.
        if( attached == true ) {
            return;
        }
        this.container.setLayoutParams( this.containerParams );
        this.container.addView( this, this.lineParams );
        attached = true;
    }

    public void setWeight( float weight ) {
        // A zero width together with a weight lets the parent LinearLayout share out horizontal
        // space by weight.
        containerParams.width = 0;
        containerParams.weight = weight;
    }

    @Override
    public String getName() {
        return "KonyLine";
    }

    public void refresh() {
    }

    public View getContainer() {
        return this.container;
    }

    public void setOrientation( int orientation ) {
        this.orientation = orientation;
        // Re-applying the saved thickness moves it onto the new axis. For example, 3 dp becomes
        // the height for horizontal lines and the width for vertical ones.
        setThickness( this.lastSize );
    }

    public void setShader( GradientFactory shader ) {
        this.shader = shader;

        // Before attach, only the factory is stored; onSizeChanged builds the shader once real
        // dimensions are known.
        if( this.attached && shader != null ) {
            this.paint.setShader( shader.createShader( getWidth(), getHeight() ) );
            invalidate();
        }
    }

    public void setColor( int color ) {
        this.paint.setColor( color );
        invalidate();
    }

    public void setGravity( int gravity ) {
        this.containerParams.gravity = gravity;
        this.container.setGravity( gravity );
    }

    public void setHeight( int height ) {
        this.containerParams.height = height;
        setThickness( height );
    }

    public void setFullWidth( boolean width ) {
        // true makes both the container and the line fill their parent's width, and false sets
        // both back to WRAP_CONTENT.
        this.containerParams.width = width ? LinearLayout.LayoutParams.FILL_PARENT
                                          : LinearLayout.LayoutParams.WRAP_CONTENT;
        this.lineParams.width = width ? LinearLayout.LayoutParams.FILL_PARENT
                                        : LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    public void setFullHeight( boolean height ) {
        this.lineParams.height = height ? LinearLayout.LayoutParams.FILL_PARENT
                                          : LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    public void setContainerVisible( boolean visible ) {
        this.container.setVisibility( visible ? View.VISIBLE : View.GONE );
    }

    public void setDashed( int dashed ) {
        // Turning dashes on forces a 1 dp stroke. Because dashMode is already on at that point,
        // the earlier thickness stays in defaultThickness, and turning dashes off restores it. Any
        // other value only invalidates.
        if( dashed == DASH_MODE_ON ) {
            dashMode = DASH_MODE_ON;
            setThickness( 1 );
            this.paint.setPathEffect( new DashPathEffect( LineView.dashIntervals(), 1 ) );
        } else if( dashed == DASH_MODE_OFF ) {
            this.paint.setPathEffect( null );
            // Setting as Default
            this.setThickness( defaultThickness );
        }
        invalidate();
    }

    public void setVisibility2( int visibility ) {
        setVisibility( visibility );
        this.container.setVisibility( visibility );
    }

    @Override
    protected void onDraw( Canvas canvas ) {
        // The line runs from x 0 to the measured width at half the measured height. Since onLayout
        // sets the stroke to the view's height, the stroke covers the view's full height.
        canvas.drawLine( 0, this.getMeasuredHeight() / 2f, this.getMeasuredWidth(), this.getMeasuredHeight() / 2f, this.paint );
    }

    @Override
    protected void onLayout( boolean changed, int left, int top, int right, int bottom ) {
        if( this.bounds != null ) {
            this.bounds.set( left, top, right, bottom );
        } else {
            this.bounds = new Rect( left, top, right, bottom );
        }
        // The stroke width follows the laid-out height and replaces the value set by setThickness.
        // For example, a view laid out 6 px tall draws a 6 px stroke.
        this.paint.setStrokeWidth( bottom - top );
        super.onLayout( changed, left, top, right, bottom );
    }

    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh ) {
        super.onSizeChanged( w, h, oldw, oldh );

        if( this.shader != null ) {
            // The shader is sized to the new width and height so a gradient spans the whole line.
            this.paint.setShader( this.shader.createShader( w, h ) );
        }
    }

    public void applyLayoutParams() {
        this.container.setLayoutParams( this.containerParams );
    }

    public void setThickness( int width ) {
        this.lastSize = width;
        // lastSize keeps the dp value, while the paint and the params get the value converted by
        // SkinStyle.dpToPx.
        width = SkinStyle.dpToPx( width );
        if( dashMode == DASH_MODE_OFF ) {
            defaultThickness = width;
        }
        this.paint.setStrokeWidth( width );

        // For horizontal lines the thickness sets the line's height and both widths fill the
        // parent. Otherwise the thickness sets both widths, and both heights fill the parent.
        if( this.orientation == LineView.ORIENTATION_HORIZONTAL ) {
            this.lineParams.height = width;
            this.lineParams.width = LinearLayout.LayoutParams.FILL_PARENT;
            this.containerParams.width = LinearLayout.LayoutParams.FILL_PARENT;
        } else {
            this.lineParams.width = width;
            this.lineParams.height = LinearLayout.LayoutParams.FILL_PARENT;
            this.containerParams.height = LinearLayout.LayoutParams.FILL_PARENT;
            this.containerParams.width = width;
        }
    }

    @Override
    public long getEnd() {
        return ResourceSettings.lookupLongResource( "LineWidth" );
    }
}
