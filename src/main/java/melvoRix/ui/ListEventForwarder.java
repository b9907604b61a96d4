/*
 * Forwards list events from a collapsible list to the owning ImageWidget. For data and index
 * changes it first updates the owner's selection. Then, only when the owner has message data, it
 * posts a Message with what=1 through KonyMain.wg(), carrying the owner, the index and, for data
 * changes, a flag. Refresh events go straight to the owner's sendEvent.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;

import java.util.ArrayList;

class ListEventForwarder implements DataCallback {
    final ImageWidget owner;

    ListEventForwarder(ImageWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onDataChanged(ListItemWidget item, boolean flag) {
        // Finds the changed item's position by a linear equals scan over the list's items; if no
        // item matches, neither the selection nor any message changes.
        ArrayList items = ((CollapsibleWidget) this.owner.listWidget).getItems();
        int index = 0;

        while (index < items.size()) {
            if (((ListItemWidget) items.get(index)).equals(item)) {
                this.owner.selectIndex(index);
                // The selection is updated even when there is no message data; only the posting is
                // skipped.
                if (ImageWidget.getMessageData(this.owner) == null) {
                    return;
                }

                Message message = Message.obtain();
                message.what = 1;
                message.obj = ImageWidget.getMessageData(this.owner);
                Bundle bundle = new Bundle(1);
                // Bundle layout: key0 is the owner, key1 the index as a double (index 3 becomes
                // 3.0), key2 the flag.
                bundle.putSerializable("key0", this.owner);
                bundle.putDouble("key1", (double) index);
                bundle.putBoolean("key2", flag);
                message.setData(bundle);
                KonyMain.getActContext();
                KonyMain.wg().sendMessage(message);
                // Stops at the first match, so a duplicate later in the list is never selected.
                break;
            }

            ++index;
        }

    }

    @Override
    public void onIndexChanged(int index) {
        // Same path as onDataChanged, but the index is given directly and the bundle has no key2
        // entry.
        this.owner.selectIndex(index);
        if (ImageWidget.getMessageData(this.owner) == null) {
            return;
        }

        Message message = Message.obtain();
        message.what = 1;
        message.obj = ImageWidget.getMessageData(this.owner);
        Bundle bundle = new Bundle(2);
        bundle.putSerializable("key0", this.owner);
        bundle.putDouble("key1", (double) index);
        message.setData(bundle);
        KonyMain.getActContext();
        KonyMain.wg().sendMessage(message);
    }

    @Override
    public void onRefresh() {
        this.owner.sendEvent();
    }
}
