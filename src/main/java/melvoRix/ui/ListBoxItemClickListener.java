/*
 * Handles taps in a list box dropdown. It updates the widget's selected items, notifies the state
 * listener and the owner, shows the tapped item's value in the label, and in single-choice mode
 * closes the dropdown.
 */
package melvoRix.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.solvavo.android.KonyApplication;

class ListBoxItemClickListener implements AdapterView.OnItemClickListener {

	final ListBoxWidget listBox;

	ListBoxItemClickListener(final ListBoxWidget listbox) {
		listBox = listbox;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		KonyApplication.yg().hmg(0, "KonyListBox", "LuaListBox: item select listener called - position = " + position);
		
		final NameValue clickedItem = (NameValue) ((ArrayAdapter) parent.getAdapter()).getItem(position);
		if (clickedItem == null) {
			return;
		}

		// Multiple-choice mode toggles the item. Any other mode replaces the selection with this
		// single item; tapping the item that is already selected keeps the selection but still
		// runs the steps below.
		if (listBox.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
			if (ListBoxWidget.getSelectedItemsOf(listBox).contains(clickedItem)) {
				ListBoxWidget.getSelectedItemsOf(listBox).remove(clickedItem);
			} else {
				ListBoxWidget.getSelectedItemsOf(listBox).add(clickedItem);
			}
		} else if (!ListBoxWidget.getSelectedItemsOf(listBox).contains(clickedItem)) {
			ListBoxWidget.getSelectedItemsOf(listBox).clear();
			ListBoxWidget.getSelectedItemsOf(listBox).add(clickedItem);
		}

		if (ListBoxWidget.getStateListener(listBox) != null) {
			ListBoxWidget.getStateListener(listBox).updateState(ListBoxWidget.SELECTED_KEY_VALUES_KEY, ListBoxWidget.getSelectedItemsOf(listBox));
		}

		listBox.labelView.setText(clickedItem.value);
		if (listBox.owner != null) {
			listBox.owner.onGestureEvent(listBox, clickedItem);
		}

		if (listBox.getChoiceMode() == AbsListView.CHOICE_MODE_SINGLE) {
			// Sends a synthetic back-key-up event with the dropdown dialog to the widget's key
			// listener, so the handling for a real back press runs.
			ListBoxWidget.getKeyListener(listBox).onKey(listBox.dropdownDialog, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
	}
}
