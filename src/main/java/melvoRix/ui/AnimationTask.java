/*
 * Holds one WidgetAnimationListener2, set by the one-argument constructor and left null by the
 * empty one.
 */
package melvoRix.ui;

public class AnimationTask {
    public WidgetAnimationListener2 widgetAnimationListener2;

    public AnimationTask() {
    }

    public AnimationTask(WidgetAnimationListener2 widgetAnimationListener2) {
        this.widgetAnimationListener2 = widgetAnimationListener2;
    }
}
