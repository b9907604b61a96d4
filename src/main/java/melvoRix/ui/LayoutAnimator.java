/*
 * Shows and hides a container ViewGroup, with a layout animation on the way in. attach stores the
 * container and builds an enter controller (fade in while sliding down from one parent height
 * above) and an exit controller (sliding up by one parent height), each 500 ms long. setShown
 * needs attach to have run first, and on its first call it lets the optional callback prepare the
 * holder. detach releases container resources for FlexLayoutView or BoxLayout and then drops the
 * container.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class LayoutAnimator {
    /**
     * Optional; prepare(holder) runs once, before the first setShown takes effect.
     */
    private TabStyle callback;
    private LayoutAnimationController exitAnimation;
    private ListItemWidget holder;
    private LayoutAnimationController enterAnimation;
    private ViewGroup container;
    /**
     * Set true by notifyCallback, not by buildAnimations; it only gates the one-time callback.
     */
    private boolean animationsBuilt;
    final CollapsibleWidget host;

    public LayoutAnimator(CollapsibleWidget host, ListItemWidget holder) {
        this.host = host;
        this.animationsBuilt = false;
        this.holder = holder;
    }

    private void buildAnimations() {
        AnimationSet enterSet = new AnimationSet(true);
        Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(500L);
        enterSet.addAnimation(fadeIn);
        // Type 2 is Animation.RELATIVE_TO_PARENT, so Y moves from -1.0 parent height to 0,
        // entering from above.
        Animation slideIn = new TranslateAnimation(2, 0.0F, 2, 0.0F, 2, -1.0F, 2, 0.0F);
        slideIn.setDuration(500L);
        enterSet.addAnimation(slideIn);
        // A delay of 0.5 means each child starts 250 ms (half of 500 ms) after the previous one.
        this.enterAnimation = new LayoutAnimationController(enterSet, 0.5F);
        AnimationSet exitSet = new AnimationSet(true);
        exitSet.addAnimation(fadeIn);
        // Moves from 0 to -1.0 parent height, leaving upward.
        Animation slideOut = new TranslateAnimation(2, 0.0F, 2, 0.0F, 2, 0.0F, 2, -1.0F);
        slideOut.setAnimationListener(new ExitAnimationListener(this));
        slideOut.setDuration(500L);
        exitSet.addAnimation(slideOut);
        this.exitAnimation = new LayoutAnimationController(exitSet, 0.5F);
    }

    private void notifyCallback() {
        if (this.callback != null) {
            this.callback.prepare(this.holder);
        }

        this.animationsBuilt = true;
    }

    static ViewGroup getContainer(LayoutAnimator animator) {
        return animator.container;
    }

    /**
     * After detach, getView returns null and setShown would fail until attach is called again.
     */
    public void detach() {
        if (this.container instanceof FlexLayoutView) {
            ((FlexLayoutView)this.container).releaseResources();
        } else if (this.container instanceof BoxLayout) {
            ((BoxLayout)this.container).releaseResources();
        }

        this.container = null;
    }

    public void attach(ViewGroup container) {
        this.container = container;
        // Each attach rebuilds both controllers from scratch.
        this.buildAnimations();
    }

    public RelativeLayout getLayout() {
        return ListItemWidget.getContainer(this.holder);
    }

    public void setCallback(TabStyle callback) {
        this.callback = callback;
    }

    public View getView() {
        return this.container;
    }

    public void setShown(boolean shown) {
        if (!this.animationsBuilt) {
            this.notifyCallback();
        }

        // Showing sets the enter controller and then VISIBLE (0); hiding sets GONE (8) right away,
        // with no animation.
        if (shown) {
            this.container.setLayoutAnimation(this.enterAnimation);
            this.container.setVisibility(0);
        } else {
            this.container.setVisibility(8);
        }

    }
}
