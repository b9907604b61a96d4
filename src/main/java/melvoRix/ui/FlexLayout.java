package melvoRix.ui;

/**
 * Abstract ViewGroup exposing only the Context constructor; ViewGroup's onLayout remains abstract.
 */
public abstract class FlexLayout extends android.view.ViewGroup {
    public FlexLayout(android.content.Context context) {
        super(context);
    }

}
