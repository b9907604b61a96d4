/*
 * Abstract holder that wraps a RecyclerView ViewHolder by passing it to CalendarAction.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowViewHolder extends CalendarAction {
    public RowViewHolder(RecyclerView.ViewHolder viewHolder) {
        super(viewHolder);
    }
}
