package melvoRix.ui;

/** A view that shows a collection of items of its widget. */
public interface ItemCollection {
}
