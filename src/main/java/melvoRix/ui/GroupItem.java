package melvoRix.ui;

/** A row of a section (ItemGroup): the state of the row's widget. */
public class GroupItem {
    public WidgetState2 node;

    public GroupItem(WidgetState2 node) {
        this.node = node;
    }
}
