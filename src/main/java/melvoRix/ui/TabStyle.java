package melvoRix.ui;

/** Prepares a list item before its expand or collapse animation runs. */
public interface TabStyle {
    void prepare(ListItemWidget item);
}
