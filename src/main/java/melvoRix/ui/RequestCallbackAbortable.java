package melvoRix.ui;

/** A pending request that a script may abort. */
public interface RequestCallbackAbortable {
    void abort();
}
