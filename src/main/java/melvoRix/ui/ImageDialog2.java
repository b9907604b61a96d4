/*
 * Builds a cancelable dialog whose content is a rounded grey panel. The panel holds a message text
 * on the left and, on the right, a vertical column with the cancel icon above a second icon. Both
 * constructors create every view from the host's context, so the host must be a ContextWrapper2.
 * Both then run the same layout setup. The message, title and second icon are public so callers
 * can fill them in after construction.
 */
package melvoRix.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ImageDialog2 extends Dialog {
    private ImageView cancelIcon;
    private View.OnClickListener clickListener;
    private RelativeLayout container;
    /**
     * Id given to the icon column, so the message can be placed LEFT_OF it; RelativeLayout rules
     * find siblings by id.
     */
    private static final int LAYOUT_ID = 1;
    final HostContainer host;
    public TextView messageView;
    public ImageView rightIcon;
    public TextView titleView;

    public ImageDialog2(HostContainer mapView, Context contextInput) {
        super(contextInput);
        this.host = mapView;
        this.titleView = new TextView(((ContextWrapper2) mapView).context);
        this.messageView = new TextView(((ContextWrapper2) mapView).context);
        this.container = new RelativeLayout(((ContextWrapper2) mapView).context);
        this.rightIcon = new ImageView(((ContextWrapper2) mapView).context);
        this.cancelIcon = new ImageView(((ContextWrapper2) mapView).context);
        // A single ClickHandler bound to this dialog serves both icons. It is created before
        // initLayout, which attaches it to them.
        this.clickListener = new ClickHandler(this);
        initLayout();
    }

    public ImageDialog2(HostContainer mapView, Context context, int theme) {
        super(context, theme);
        this.host = mapView;
        this.titleView = new TextView(((ContextWrapper2) mapView).context);
        this.messageView = new TextView(((ContextWrapper2) mapView).context);
        this.container = new RelativeLayout(((ContextWrapper2) mapView).context);
        this.rightIcon = new ImageView(((ContextWrapper2) mapView).context);
        this.cancelIcon = new ImageView(((ContextWrapper2) mapView).context);
        this.clickListener = new ClickHandler(this);
        initLayout();
    }

    private void initLayout() {
        // Touching outside the panel or pressing back dismisses the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        this.titleView.setTextSize(10.0f);
        // Typeface style 1 is BOLD for the title, and 0 is NORMAL for the message.
        this.titleView.setTypeface(Typeface.SANS_SERIF, 1);
        // -16777217 is 0xFEFFFFFF as a signed ARGB int, which is white with alpha 254.
        this.titleView.setTextColor(-16777217);
        this.messageView.setTextSize(14.0f);
        this.messageView.setTypeface(Typeface.SANS_SERIF, 0);
        this.messageView.setTextColor(-16777217);
        // Gravity 16 is CENTER_VERTICAL, which centres the message vertically beside the taller
        // icon column.
        this.messageView.setGravity(16);
        this.rightIcon.setImageDrawable(SkinStyle.loadDrawableByName("ic_map_righticon.png"));
        this.cancelIcon.setImageDrawable(SkinStyle.loadDrawableByName("ic_map_cancelicon.png"));
        // The icons and the panel each get 4 dp of padding on every side, converted to pixels for
        // the screen density.
        int dpToPixels = ActionHandler.dpToPx(4);
        this.cancelIcon.setPadding(dpToPixels, dpToPixels, dpToPixels, dpToPixels);
        int dpPxToPx = ActionHandler.dpToPx(4);
        this.rightIcon.setPadding(dpPxToPx, dpPxToPx, dpPxToPx, dpPxToPx);
        this.rightIcon.setClickable(true);
        this.cancelIcon.setClickable(true);
        this.rightIcon.setOnClickListener(this.clickListener);
        this.cancelIcon.setOnClickListener(this.clickListener);
        int dpPhotoToPix = ActionHandler.dpToPx(4);
        this.container.setPadding(dpPhotoToPix, dpPhotoToPix, dpPhotoToPix, dpPhotoToPix);
        // -3355444 is 0xFFCCCCCC, an opaque light grey. The 4-pixel corner radius rounds the
        // panel's corners.
        PaintDrawable paintDrawable = new PaintDrawable(-3355444);
        paintDrawable.setCornerRadius(4.0f);
        this.container.setBackgroundDrawable(paintDrawable);

        LinearLayout linearLayout = new LinearLayout(((ContextWrapper2) this.host).context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(this.cancelIcon);
        linearLayout.addView(this.rightIcon);
        // -2 is WRAP_CONTENT for width and height, and the column is pinned to the panel's right
        // edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The id must be set before LEFT_OF reads it below; otherwise getId would return NO_ID and
        // the rule would not find the column.
        linearLayout.setId(LAYOUT_ID);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(-2, -2);
        messageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        messageParams.addRule(RelativeLayout.LEFT_OF, linearLayout.getId());
        this.messageView.setLayoutParams(messageParams);
        linearLayout.setLayoutParams(layoutParams);
        // The message is added before the column, but its position comes from its rules, not from
        // the order of adding.
        this.container.addView(this.messageView);
        this.container.addView(linearLayout);
        setContentView(this.container);
    }
}
