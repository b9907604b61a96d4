/*
 * Abstract base that passes a RecyclerView view holder unchanged to its binder superclass.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends AbstractViewHolderBinder {

    public AbstractViewHolder(RecyclerView.ViewHolder viewHolder) {
        super(viewHolder);
    }

}
