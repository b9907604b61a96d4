/*
 * Runnable that ends a widget animation and undoes its activity state. A CustomAnimation is first
 * told to finish. Then, while KonyMain.pv returns non-null for the owner's activity, the owner's
 * animation type decides which KonyMain calls clear values and whether the FormWidget is released
 * and a view removed. Lastly KonyMain.appSettings.kHg runs, unless KonyMain.jg or KonyMain.hg
 * returns non-null.
 */
package melvoRix.ui;

import android.view.animation.Animation;

import com.solvavo.android.KonyMain;

class AnimationCleanupTask implements Runnable {
    final WidgetAnimationListener owner;
    final Animation animation;

    AnimationCleanupTask(WidgetAnimationListener listener, Animation animation) {
        this.owner = listener;
        this.animation = animation;
    }

    public Object invoke(int action, Object... args) {
        throw null;
    }

    @Override
    public void run() {
        Animation anim = this.animation;
        if (anim instanceof CustomAnimation) {
            ((CustomAnimation) anim).finish();
        }
        if (KonyMain.pv(this.owner.activity) != null) {
            // Type 1 always clears through Vl, but releases and removes only when formType is
            // non-empty and Xg returns non-null.
            if (WidgetAnimationListener.getAnimationType(this.owner) == 1) {
                KonyMain.Vl(this.owner.activity, null);
                if (!TextUtil.isEmpty(this.owner.formType)) {
                    if (KonyMain.Xg(this.owner.activity) != null) {
                        KonyMain.Yl(this.owner.activity, null);
                        FormWidget.release(KonyMain.pv(this.owner.activity));
                        KonyMain.qg(this.owner.activity).removeView(KonyMain.Xg(this.owner.activity));
                    }
                }
            } else if (WidgetAnimationListener.getAnimationType(this.owner) == 0) {
                // Type 0 calls Vl only for a non-empty direction, yet always releases and removes;
                // any other type does nothing in this block.
                if (!TextUtil.isEmpty(this.owner.direction)) {
                    KonyMain.Vl(this.owner.activity, null);
                }
                KonyMain.Yl(this.owner.activity, null);
                FormWidget.release(KonyMain.pv(this.owner.activity));
                KonyMain.qg(this.owner.activity).removeView(KonyMain.Xg(this.owner.activity));
            }
        }
        if (KonyMain.jg(this.owner.activity) != null || KonyMain.hg(this.owner.activity) != null) {
            return;
        }
        KonyMain.appSettings.kHg();
    }
}
