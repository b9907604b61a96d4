/*
 * Click handler that toggles a list item's checked state and spreads the change: it deselects
 * others when allowed, syncs the accessory view, notifies the data listener, reapplies value and
 * background, and reports the host's selected indexes.
 */
package melvoRix.ui;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final ListItemWidget owner;

    ToggleClickListener(ListItemWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When NativeBridge.isSecure() holds, the click only triggers the listener's refresh and
        // leaves the checked state unchanged.
        if (NativeBridge.isSecure()) {
            ListItemWidget.getListener(owner).onRefresh();
            return;
        }
        // Others are deselected only when the item is about to become checked and the host allows
        // it, never when unchecking.
        if (CollapsibleWidget.allowsSelection(owner.host) &&
                !ListItemWidget.isChecked(owner)) {
            ListItemWidget.callDeselectOthers(owner);
        }
        // Flips the state first, so every later isChecked call in this method sees the new value.
        ListItemWidget.setCheckedState(owner, !ListItemWidget.isChecked(owner));
        if (ListItemWidget.accessoryOf(owner) != null)
            ListItemWidget.accessoryOf(owner).setChecked(ListItemWidget.isChecked(owner));
        if (ListItemWidget.getListener(owner) != null) {
            DataCallback l = ListItemWidget.getListener(owner);
            l.onDataChanged(owner, ListItemWidget.isChecked(owner));
        }
        ListItemWidget.callApplyValue(owner);
        ListItemWidget.callApplyBackground(owner, ListItemWidget.isChecked(owner));
        // The state listener is optional; with none set, the selected indexes are not reported.
        if (owner.host.stateListener != null)
            owner.host.stateListener.updateState(ImageWidget.SELECTED_INDICES,
                    owner.host.getSelectedIndexes());
    }
}
