/*
 * Turns a segment value change into a Message with what 1 and the owner's view as obj. The bundle
 * carries the owner, both counts, the flag and a DropMultipleTaps marker, and the message is sent
 * to KonyMain's handler.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;

class MessageDispatcher implements SegmentListener {
    final BaseWidget owner;

    MessageDispatcher(BaseWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(int count, int selected, boolean value) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = this.owner.view;
        // The capacity of 4 is only an initial size, and the Bundle grows to hold the fifth entry.
        Bundle msgData = new Bundle(4);
        msgData.putSerializable("key0", this.owner);
        msgData.putSerializable("key1", count);
        msgData.putSerializable("key2", selected);
        msgData.putSerializable("key3", value);
        msgData.putSerializable("DropMultipleTaps", true);
        msg.setData(msgData);
        KonyMain.wg().sendMessage(msg);
    }
}
