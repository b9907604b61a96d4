package melvoRix.ui;

import android.view.View;

import com.solvavo.android.KonyApplication;

/**
 * Click on a row of a recycler list: toggles the row's selection in the selectable modes, redraws
 * it and reports the new state of its section and row to the adapter.
 */
class ItemClickListener implements View.OnClickListener {
    final RecyclerBaseAdapter adapter;

    ItemClickListener(RecyclerBaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        boolean selected = false;
        try {
            // onBindViewHolder stores the holder as the row view's tag.
            FlexViewHolder holder = (FlexViewHolder) view.getTag();
            view.sendAccessibilityEvent(1);
            int position = holder.getAdapterPosition();
            int mode = this.adapter.model.mode;
            if (mode == 1 || mode == 2) {
                selected = RecyclerBaseAdapter.toggleHolder(this.adapter, holder);
                this.adapter.notifyItemChanged(position);
            }
            int[] indexPath = this.adapter.model.getIndexPath(position);
            if (indexPath != null) {
                this.adapter.updateItemState(indexPath[0], indexPath[1], selected);
            }
            if (this.adapter.model.multiSelect && selected) {
                SkinStyle focusSkin = RecyclerBaseAdapter.focusSkinOf(this.adapter, holder);
                if (focusSkin != null) {
                    holder.itemView.setBackgroundDrawable(focusSkin.buildBackground());
                }
                RecyclerBaseAdapter.setSelectedHolder(this.adapter, holder);
            }
        } catch (IllegalStateException ex) {
            KonyApplication.yg().hmg(0, "KonyRecylerBaseAdapter", "caught exception - " + ex.getMessage());
        }
    }
}
