package melvoRix.ui;

public class BaseViewHolder {
    public Object viewHolder;
}
