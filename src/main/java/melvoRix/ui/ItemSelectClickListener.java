package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

/**
 * Click on a row of a list whose view is a ViewController: stores the selected row in the owner
 * widget and calls its selection handler. (Split from ItemClickListener, which is the recycler rows'
 * click listener; both had that name.)
 */
class ItemSelectClickListener implements View.OnClickListener {
    final ReleaseOwner owner;

    ItemSelectClickListener(ReleaseOwner owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        int position = ReleaseOwner.getListView(this.owner).getSelectedPosition();
        if (position != -1) {
            LuaTable item = this.owner.items.get(position);
            ReleaseOwner.putSelectedItem(this.owner, ReleaseOwner.SELECTED_ITEM, item);
            ReleaseOwner.putSelectedData(this.owner, ReleaseOwner.SELECTED_DATA, item);
            ReleaseOwner.putSelectedIndex(this.owner, ReleaseOwner.SELECTED_INDEX, position);
            ReleaseOwner.putSelectedRow(this.owner, ReleaseOwner.SELECTED_ROW, position);
        } else {
            ReleaseOwner.clearSelectedItem(this.owner, ReleaseOwner.SELECTED_ITEM, LuaNil.nil);
            ReleaseOwner.clearSelectedData(this.owner, ReleaseOwner.SELECTED_DATA, LuaNil.nil);
            ReleaseOwner.clearSelectedIndex(this.owner, ReleaseOwner.SELECTED_INDEX, LuaNil.nil);
            ReleaseOwner.clearSelectedRow(this.owner, ReleaseOwner.SELECTED_ROW, LuaNil.nil);
        }

        ReleaseOwner.refreshSelection(this.owner);
        Object callback = this.owner.getTable(ReleaseOwner.ON_SELECTION);
        if (callback != LuaNil.nil) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = callback;
            Bundle bundle = new Bundle(1);
            bundle.putSerializable("key0", this.owner);
            message.setData(bundle);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(message);
        }

    }
}
