/*
 * Creates, places and removes one BlurView overlay at a time. The overlay is either inserted just
 * after an anchor view in that anchor's parent, or appended as a child of a FlexLayoutView.
 * showAnchored records popupView, anchorView and anchorParent. removePopup removes the overlay
 * from the anchorParent that showAnchored recorded, so it belongs after a showAnchored call.
 * attachTo and detachFrom also keep FormWidget.openPopups in step with the overlay they add or
 * remove.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;

import com.solvavo.android.KonyMain;

public class AnchorPopupManager {
    private BlurView popupView = null;
    private View anchorView = null;
    private ViewGroup anchorParent = null;
    /**
     * Holds the gravity from the last showAnchored call, and attachTo reuses it; before any
     * showAnchored call it is Integer.MAX_VALUE.
     */
    private int layoutGravity = Integer.MAX_VALUE;

    void markHidden() {
        this.popupView.sourceDrawn = false;
    }

    void showAnchored(View v, float value, int g) {
        this.layoutGravity = g;
        ViewGroup parent = (ViewGroup) v.getParent();
        BlurView blurView = this.popupView;
        // An earlier overlay is removed from the new anchor's parent before being replaced, so
        // only one overlay is held at a time.
        if (blurView != null) {
            parent.removeView(blurView);
        }
        this.popupView = new BlurView(this, KonyMain.getActContext());
        this.anchorView = v;
        this.anchorParent = parent;
        // The blur radius is a quarter of the given value, e.g. 20.0f gives 5.0f.
        this.popupView.setBlurRadius(value / 4.0f);
        this.popupView.setSourceView(this.anchorView);
        WidgetLayoutParams params = new WidgetLayoutParams(0, 0);
        params.gravity = this.layoutGravity;
        this.popupView.setLayoutParams(params);
        // Inserting at the anchor's index plus one puts the overlay directly after the anchor in
        // child order, e.g. an anchor at index 2 puts the overlay at 3.
        this.anchorParent.addView(this.popupView, parent.indexOfChild(v) + 1);
        ViewGroup viewGroup = this.anchorParent;
        if (viewGroup instanceof FlexLayoutView) {
            FlexLayoutView flex = (FlexLayoutView) viewGroup;
            // A flex parent's childOrderGroups is cleared whenever its child list changes, here
            // and in every other add and remove path.
            flex.childOrderGroups.clear();
        }
        this.anchorView.forceLayout();
    }

    void removePopup() {
        BlurView blurView = this.popupView;
        if (blurView != null) {
            this.anchorParent.removeView(blurView);
            this.popupView = null;
            ViewGroup viewGroup = this.anchorParent;
            if (viewGroup instanceof FlexLayoutView) {
                FlexLayoutView flex = (FlexLayoutView) viewGroup;
                flex.childOrderGroups.clear();
            }
        }
    }

    public BlurView getPopupView() {
        return this.popupView;
    }

    public void attachTo(FlexLayoutView v, float value) {
        BlurView blurView = this.popupView;
        if (blurView != null) {
            v.removeView(blurView);
            // Replacing an existing overlay lowers the count here and raises it again below, so
            // the count is unchanged on replacement.
            FormWidget.openPopups--;
        }
        this.popupView = new BlurView(this, KonyMain.getActContext());
        this.popupView.setBlurRadius(value / 4.0f);
        this.popupView.setSourceView(v);
        WidgetLayoutParams params = new WidgetLayoutParams(0, 0);
        params.gravity = this.layoutGravity;
        this.popupView.setLayoutParams(params);
        v.addView(this.popupView);
        v.childOrderGroups.clear();
        FormWidget.openPopups++;
    }

    public void detachFrom(FlexLayoutView v) {
        BlurView blurView = this.popupView;
        // The count drops only when an overlay exists, so repeated detach calls do not lower it
        // twice.
        if (blurView != null) {
            v.removeView(blurView);
            this.popupView = null;
            v.childOrderGroups.clear();
            FormWidget.openPopups--;
        }
    }

    void layoutPopup(int left, int top, int right, int bottom) {
        this.popupView.layout(left, top, right, bottom);
    }
}
