/*
 * Abstract CalendarAction subtype that hands a RecyclerView.ViewHolder to its superclass.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder extends CalendarAction {
    public ItemViewHolder(RecyclerView.ViewHolder holder) {
        super(holder);
    }
}
