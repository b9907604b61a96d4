/*
 * Holds a FlexViewHolder field and a RecyclerView view holder, only the latter set, by the
 * one-argument constructor; end, enqueue, enqueueAction and perform do nothing.
 */
package melvoRix.ui;

public class CalendarAction {
    public FlexViewHolder holder;
    public androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;

    public CalendarAction() {
    }

    public CalendarAction(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void end() {
    }

    public void enqueue(SlideAnimatorMoveEnd arg0) {
    }

    public void enqueueAction(RemoveFinishedTask arg0) {
    }

    public void perform(RemoveFinishedTask arg0) {
    }
}
