package melvoRix.ui;

public interface DataCallback {
    void onDataChanged(ListItemWidget listItemWidget, boolean inform);

    void onIndexChanged(int index);

    void onRefresh();
}
