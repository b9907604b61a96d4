package melvoRix.ui;

public class FormTransitionAnimation extends android.view.animation.Animation {
}
