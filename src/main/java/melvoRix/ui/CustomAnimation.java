/*
 * An Animation subclass that adds nothing to the platform Animation class.
 */
package melvoRix.ui;

public class CustomAnimation extends android.view.animation.Animation {
}
