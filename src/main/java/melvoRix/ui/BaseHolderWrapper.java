/*
 * Adapts a RecyclerView view holder by passing it to AbstractViewHolderBinder's constructor.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolderWrapper extends AbstractViewHolderBinder{
	public BaseHolderWrapper(RecyclerView.ViewHolder vh){
		super(vh);
	}
}
