/*
 * Click handler for adapter rows. It finds the row's ViewHolder in the clicked view's tag, toggles
 * selection when the model allows it, and records the selection by section and row. It then moves
 * the focus skin from the previously focused row to the clicked one. An IllegalStateException
 * anywhere on this path is logged and swallowed, so a click can leave the selection updated but
 * the focus unchanged.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.android.KonyApplication;

class ItemClickListener4 implements View.OnClickListener {
    final KonyRecyclerBaseAdapter adapter;

    ItemClickListener4(KonyRecyclerBaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        boolean selected = false;
        try {
            ViewHolder holder = (ViewHolder) view.getTag();
            // Event type 1 is AccessibilityEvent.TYPE_VIEW_CLICKED.
            view.sendAccessibilityEvent(1);
            int selectionMode = KonyRecyclerBaseAdapter.getModel(adapter).selectionMode;
            int position = holder.getAdapterPosition();
            // Only selection modes 1 and 2 toggle; in any other mode selected stays false, so
            // setSelectionAt below records false.
            if (selectionMode == 2 || selectionMode == 1) {
                selected = KonyRecyclerBaseAdapter.toggleHolderSelection(adapter, holder);
                adapter.notifyItemChanged(position);
            }
            int[] sectionInfo = KonyRecyclerBaseAdapter.getModel(adapter).getSectionAndRow(position);
            if (sectionInfo != null) {
                adapter.setSelectionAt(sectionInfo[0], sectionInfo[1], selected);
            }
            if (KonyRecyclerBaseAdapter.getModel(adapter).focusSkinEnabled) {
                // On the first click no row is focused yet, so the clicked row becomes its own
                // previous row and gets its selectedBackground back before the skin is applied.
                if (KonyRecyclerBaseAdapter.getFocusedHolder(adapter) == null) {
                    KonyRecyclerBaseAdapter.setFocusedHolder(adapter, holder);
                }
                // Restore the previously focused row before moving the focus skin to the clicked one.
                KonyRecyclerBaseAdapter.getFocusedHolder(adapter).itemView.setBackgroundDrawable(KonyRecyclerBaseAdapter.getFocusedHolder(adapter).selectedBackground);
                KonyRecyclerBaseAdapter.setFocusedHolder(adapter, holder);
                if (KonyRecyclerBaseAdapter.getModel(adapter).focusSkin != null) {
                    holder.itemView.setBackgroundDrawable(KonyRecyclerBaseAdapter.getModel(adapter).focusSkin.buildDrawable());
                } else if (KonyRecyclerBaseAdapter.getModel(adapter).fallbackFocusSkin != null) {
                    holder.itemView.setBackgroundDrawable(KonyRecyclerBaseAdapter.getModel(adapter).fallbackFocusSkin.buildDrawable());
                }
            }
        } catch (IllegalStateException ex) {
            KonyApplication.yg().hmg(0, "KonyRecylerBaseAdapter", "caught exception - " + ex.getMessage());
        }
    }
}
