/*
 * Reacts to form transition animations for a KonyMain activity. On start, an entering animation
 * for a form type accepted by TransitionFactory.isAnimated hands KonyMain.hg's animation to
 * KonyMain.Xg's result. It may also remove that result from KonyMain.qg's result. For
 * FormTransitionAnimation it then binds the current form's view, its widget and its scale. On end
 * it posts an AnimationCleanupTask to the overlay view. applyAnimationResult rebinds views with
 * the density scale.
 */
package melvoRix.ui;

import android.view.View;
import android.view.animation.Animation;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;

public class WidgetAnimationListener implements Animation.AnimationListener {
    public static final int STATE_NONE = 0;
    public static final int STATE_ENTERING = 1;
    private int animationType;
    public int direction;
    public boolean removeOnEnd;
    public int formType;
    final KonyMain activity;

    public WidgetAnimationListener(KonyMain context) {
        this.activity = context;
    }

    /**
     * Static accessor that lets other classes read the private animation type.
     */
    static int getAnimationType(WidgetAnimationListener listener) {
        return listener.animationType;
    }

    public void setAnimationType(int type) {
        this.animationType = type;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Requires all three conditions. The removal inside also requires the activity to be
        // active and removeOnEnd to be set.
        if (this.animationType == 1
                && TransitionFactory.isAnimated(this.formType)
                && KonyMain.Xg(this.activity) != null) {
            KonyMain.Xg(this.activity).setAnimation(KonyMain.hg(this.activity));
            if (KonyMain.isActivityActive(this.activity)) {
                if (this.removeOnEnd) {
                    KonyMain.qg(this.activity).removeView(KonyMain.Xg(this.activity));
                }
            }
        }

        // Only FormTransitionAnimation instances get views bound. Others stop here.
        if (!(animation instanceof FormTransitionAnimation)) {
            return;
        }

        FormWidget currentForm = FormWidget.findForm(KonyMain.currentAppId);
        if (currentForm != null) {
            View decor = KonyMain.qv(this.activity).getFormView();
            LuaWidget luaWidget = FormWidget.findForm(KonyMain.currentAppId).getLuaWidget();
            View child = luaWidget != null ? luaWidget.getWidget() : null;
            // The current form's scale is passed as the third bindViews argument, unlike
            // applyAnimationResult, which passes the density scale.
            float previousScale = currentForm.getScale();
            ((FormTransitionAnimation) animation).bindViews(decor, child, previousScale);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleanup is posted to the overlay view's queue, so it runs after this callback returns
        // rather than inside it.
        KonyMain.getOverlayView(this.activity).post(new AnimationCleanupTask(this, animation));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public void applyAnimationResult(Animation animation) {
        if (!(animation instanceof FormTransitionAnimation)) {
            return;
        }
        FormWidget currentForm = FormWidget.findForm(KonyMain.pv(this.activity));
        // Binds only when removeOnEnd is false and formType is 14. currentForm must be non-null
        // here because its getLuaWidget is called.
        if (!this.removeOnEnd && this.formType == 14) {
            View decor = KonyMain.getFormOf(this.activity).getFormView();
            float density = KonyMain.getDensityScale(this.activity);
            LuaWidget luaWidget = currentForm.getLuaWidget();
            View child = luaWidget != null ? luaWidget.getWidget() : null;
            ((FormTransitionAnimation) animation).bindViews(decor, child, density);
        }
    }

    public Object NXR(int i, Object... parameters) {
        throw null;
    }
}
