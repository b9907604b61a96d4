package melvoRix.ui;

public class AddAnimation extends CalendarAction {
    public AddAnimation() {
    }

    public AddAnimation(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        super(viewHolder);
    }
}
