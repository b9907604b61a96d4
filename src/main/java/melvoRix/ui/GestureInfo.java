package melvoRix.ui;

/** The description of a gesture handed to a widget gesture listener with its event. */
public class GestureInfo {
}
