package melvoRix.ui;

/** A container widget of the panel kind; its children are laid out by GestureWidget. */
public abstract class PanelWidget extends GestureWidget {
}
