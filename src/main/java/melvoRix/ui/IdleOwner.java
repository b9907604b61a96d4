package melvoRix.ui;

/** What an idle task belongs to. */
public interface IdleOwner {
}
