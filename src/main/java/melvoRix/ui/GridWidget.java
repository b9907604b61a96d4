package melvoRix.ui;

/** A container widget of the grid kind; its children are laid out by GestureWidget. */
public abstract class GridWidget extends GestureWidget {
    public static final String onClickKey = "onClick";
}
