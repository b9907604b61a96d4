/*
 * On a grid-index result, posts a message naming the pager row that was hit and whether it is
 * selected, only when the pager's item data is not Lua nil.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;

class SelectionNotifier implements ResultCallback5 {
	final PagerWidget pager;
	private SegmentIndexMapper indexMapper;
	int[] indexPair;
	SelectionNotifier(PagerWidget pager) {
		super();
		this.pager = pager;
		this.indexPair = new int[2];
		this.indexMapper = pager.indexMapper;
	}
	@Override
	public void onResult(int gridIndex) {
		if ((PagerWidget.getItemData(this.pager) != (LuaNil.nil))) {
			 // The mapper splits the grid index into segment and row indices, which pick the row
			 // whose selected flag is sent.
			 int[] segmentInfo = this.indexMapper.getSelectableInfo(gridIndex, this.indexPair);
			 int segmentIndex = segmentInfo[0];
			 int segmentItemIndex = segmentInfo[1];
			 boolean selected = ((ModuleBinding) this.pager.sections.get(segmentIndex).rows.get(segmentItemIndex)).itemState.selected;
			 // Keys key0 to key3 carry pager, segment index, row index and selected flag; obj
			 // carries the item data to the KonyMain.wg() handler.
			 Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = PagerWidget.getItemData(this.pager);
			Bundle bundle = new Bundle(4);
			bundle.putSerializable("key0", this.pager);
			bundle.putSerializable("key1", CommonUtil.Ug(segmentIndex));
			bundle.putSerializable("key2", CommonUtil.Ug(segmentItemIndex));
			bundle.putSerializable("key3", selected);
			msg.setData(bundle);
			KonyMain.getActContext();
			KonyMain.wg().sendMessage(msg);
		}
		return;
	}
}
