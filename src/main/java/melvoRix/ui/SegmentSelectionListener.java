package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;

/**
 * Turns highlight and selection events into messages for the segment's selection handler.
 */
class SegmentSelectionListener implements SegmentItemListener {
	final SegmentWidget owner;
	int[] twoDIndices;

	SegmentSelectionListener(SegmentWidget owner) {
		this.owner = owner;
		twoDIndices = new int[2];
	}

	private void notifySelection(int newIndex) {
		// No message is posted when the widget has no selection handler.
		if (SegmentWidget.getSelectionHandler(owner) != null) {
			// maps the flat index to section and row
			int[] indices = ((SegUIBase) owner).indexMapper.toSectionRow(newIndex,
					twoDIndices);
			int section = indices[0];
			int row = indices[1];
			boolean isSelected = ((ListItem) owner.sections.get(section).rows
					.get(row)).state.selected;
			Message msg = Message.obtain();
			// Receivers read what=1, the handler in obj, and key0 to key3 as widget, section, row
			// and selected state.
			msg.what = 1;
			msg.obj = SegmentWidget.getSelectionHandler(owner);
			Bundle dataBundle = new Bundle(4);
			dataBundle.putSerializable("key0", owner);
			dataBundle.putSerializable("key1", section);
			dataBundle.putSerializable("key2", row);
			dataBundle.putSerializable("key3", isSelected);
			msg.setData(dataBundle);
			KonyMain.getActContext();
			KonyMain.wg().sendMessage(msg);
		}
	}

	@Override
	public void onRefresh() {
		SegmentWidget.getRefreshHandler(owner).refresh();
	}

	@Override
	public void onItemHighlighted(int newIndex) {
		notifySelection(newIndex);
	}

	@Override
	public void onItemSelected(int newIndex) {
		notifySelection(newIndex);
	}

}
