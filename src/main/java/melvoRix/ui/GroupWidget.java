package melvoRix.ui;

/** A container widget of the group kind; its children are laid out by GestureWidget. */
public abstract class GroupWidget extends GestureWidget {
}
