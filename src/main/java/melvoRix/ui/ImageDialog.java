/*
 * Builds a small cancelable popup whose content is a rounded panel with message text on the left
 * and a vertical column on the right holding a cancel icon above an arrow icon. Both constructors
 * create every child view from the host's context and then call buildLayout, which styles the
 * views, wires one shared click listener to both icons and sets the panel as the dialog's content.
 * The public text and icon fields let callers fill in or adjust the content after construction.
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

public class ImageDialog extends Dialog {
    /**
     * The value 1 matches the literal id that buildLayout gives the icon column and that the
     * message's LEFT_OF rule points to.
     */
    private static final int LAYOUT_ID = 1;
    final AutomationView host;
    public ImageView arrowIcon;
    public TextView titleView;
    public TextView messageView;
    private RelativeLayout container;
    private ImageView cancelIcon;
    private View.OnClickListener clickListener;

    /**
     * Child views are created from the host cast to AutomationViewImpl, not from the context
     * argument, so a host of any other AutomationView type fails with ClassCastException; the
     * context argument only goes to Dialog.
     */
    public ImageDialog(AutomationView automationView, Context context) {
        super(context);
        this.host = automationView;
        this.titleView = new TextView(((AutomationViewImpl) automationView).context);
        this.messageView = new TextView(((AutomationViewImpl) automationView).context);
        this.container = new RelativeLayout(((AutomationViewImpl) automationView).context);
        this.arrowIcon = new ImageView(((AutomationViewImpl) automationView).context);
        this.cancelIcon = new ImageView(((AutomationViewImpl) automationView).context);
        this.clickListener = new DialogDismissListener(this);
        buildLayout();
    }

    /**
     * Same as the other constructor, but passes a theme resource id on to Dialog.
     */
    public ImageDialog(AutomationView automationView, Context context, int i) {
        super(context, i);
        this.host = automationView;
        this.titleView = new TextView(((AutomationViewImpl) automationView).context);
        this.messageView = new TextView(((AutomationViewImpl) automationView).context);
        this.container = new RelativeLayout(((AutomationViewImpl) automationView).context);
        this.arrowIcon = new ImageView(((AutomationViewImpl) automationView).context);
        this.cancelIcon = new ImageView(((AutomationViewImpl) automationView).context);
        this.clickListener = new DialogDismissListener(this);
        buildLayout();
    }

    private void buildLayout() {
        // Touching outside the panel or pressing back cancels the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        this.titleView.setTextSize(10.0f);
        this.titleView.setTypeface(Typeface.SANS_SERIF, 1);
        this.titleView.setTextColor(-16777217);
        this.messageView.setTextSize(14.0f);
        this.messageView.setTypeface(Typeface.SANS_SERIF, 0);
        this.messageView.setTextColor(-16777217);
        this.messageView.setGravity(16);
        this.arrowIcon.setImageDrawable(SkinStyle.loadDrawableByName("ic_map_righticon.png"));
        this.cancelIcon.setImageDrawable(SkinStyle.loadDrawableByName("ic_map_cancelicon.png"));
        // Icons and panel each get 4 dp of padding converted to pixels by SkinStyle, while the
        // corner radius below is a raw 4 px.
        int dpToPx = SkinStyle.dpToPx(4);
        this.cancelIcon.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        int dpToPx2 = SkinStyle.dpToPx(4);
        this.arrowIcon.setPadding(dpToPx2, dpToPx2, dpToPx2, dpToPx2);
        this.arrowIcon.setClickable(true);
        this.cancelIcon.setClickable(true);
        // Both icons share one DialogDismissListener built around this dialog, so a tap on either
        // runs the same handler.
        this.arrowIcon.setOnClickListener(this.clickListener);
        this.cancelIcon.setOnClickListener(this.clickListener);
        int dpToPx3 = SkinStyle.dpToPx(4);
        this.container.setPadding(dpToPx3, dpToPx3, dpToPx3, dpToPx3);
        PaintDrawable paintDrawable = new PaintDrawable(-3355444);
        paintDrawable.setCornerRadius(4.0f);
        this.container.setBackgroundDrawable(paintDrawable);
        LinearLayout linearLayout = new LinearLayout(((AutomationViewImpl) this.host).context);
        // Orientation 1 is LinearLayout.VERTICAL, so the cancel icon sits above the arrow icon.
        linearLayout.setOrientation(1);
        linearLayout.addView(this.cancelIcon);
        linearLayout.addView(this.arrowIcon);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 11 is ALIGN_PARENT_RIGHT, pinning the icon column to the panel's right edge.
        layoutParams.addRule(11);
        // Id 1 must match the anchor in the message's LEFT_OF rule; changing one without the other
        // detaches the message from the column.
        linearLayout.setId(1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 9 (ALIGN_PARENT_LEFT) and 0 (LEFT_OF id 1) keep the message between the panel's
        // left edge and the icon column, so long text wraps before the icons.
        layoutParams2.addRule(9);
        layoutParams2.addRule(0, 1);
        this.messageView.setLayoutParams(layoutParams2);
        linearLayout.setLayoutParams(layoutParams);
        // The message is added before the column, but RelativeLayout resolves the LEFT_OF rule by
        // id, not by child order.
        this.container.addView(this.messageView);
        this.container.addView(linearLayout);
        setContentView(this.container);
    }
}
