/*
 * Moves list items in the owning ListWidget's adapter and reports the move. notifyChange stores
 * three indices, and getCurrentIndex returns the first of them. setGeometry acts by phase: 0
 * caches the start position, 1 moves an item, and 2 resolves the end position from the stored col,
 * updates the adapter's selection and, if a callback is set, posts a message to the UI handler.
 * Phase 2 needs phase 0 and notifyChange to have run first.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

class WebMessageHandler implements LayoutListener2 {

    final ListWidget owner;
    private int[] cachedEntry;
    private int[] currentEntry;
    private int state, row, col;

    WebMessageHandler(ListWidget widget) {
        this.owner = widget;
        // -1 means no index; getCurrentIndex reports -1 until notifyChange runs.
        this.state = -1;
        this.row = -1;
        this.col = -1;
        cachedEntry = null;
        currentEntry = null;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void setGeometry(int geometry, int current, int next) {
        switch (geometry) {
            case 0: {
                cachedEntry = ListWidget.getListAdapter(owner).findPosition(current);
            } break;

            case 1: {
                ListWidget.getListAdapter(owner).moveItem(current, next);
            } break;

            case 2: {
                // Clearing state first means getCurrentIndex reports -1 after phase 2, even when
                // nothing is sent.
                state = -1;
                // Uses col from the last notifyChange, not the arguments of this call.
                currentEntry = ListWidget.getListAdapter(owner).findPosition(col);
                // If phase 0 never ran, or either lookup failed, selection stays unchanged and no
                // message is sent.
                if (cachedEntry != null && currentEntry != null) {
                    ListWidget.getListAdapter(owner).selectedSection = currentEntry[0];
                    ListWidget.getListAdapter(owner).selectedRow = currentEntry[1];
                } else {
                    break;
                }

                if (ListWidget.getCallback(owner) == null) {
                    break;
                }

                LuaTable prevEntry = new LuaTable(2, 0);
                prevEntry.setTable(ListWidget.keyRow(), CommonUtil.Ug(cachedEntry[0]));
                // The second index is added only when it is not -1, so a table may hold the row
                // key alone.
                if (cachedEntry[1] != -1) {
                    prevEntry.setTable(ListWidget.keyCol(), CommonUtil.Ug(cachedEntry[1]));
                }

                LuaTable curEntry = new LuaTable(2, 0);
                curEntry.setTable(ListWidget.keyRow(), CommonUtil.Ug(currentEntry[0]));
                if (currentEntry[1] != -1) {
                    curEntry.setTable(ListWidget.keyCol(), CommonUtil.Ug(currentEntry[1]));
                }

                Message uiMsg = Message.obtain();
                uiMsg.what = 1;
                uiMsg.obj = (Function) ListWidget.getCallback(owner);

                Bundle b = new Bundle(3);
                // The receiver must read the keys key0, key1 and key2: the owner, then the start
                // entry, then the end entry.
                b.putSerializable("key" + 0, owner);
                b.putSerializable("key" + 1, prevEntry);
                b.putSerializable("key" + 2, curEntry);
                uiMsg.setData(b);

                KonyMain.getActContext();
                KonyMain.wg().sendMessage(uiMsg);
            } break;
        }
    }

    @Override
    public boolean canHandle(int next) {
        // True only when next resolves to an entry whose second index is not -1.
        int[] entry = ListWidget.getListAdapter(owner).findPosition(next);
        return entry != null && entry[1] != -1;
    }

    @Override
    public void notifyChange(int current, int next, int x) {
        state = current;
        row = next;
        col = x;
    }

    @Override
    public int getCurrentIndex() {
        return state;
    }
}
