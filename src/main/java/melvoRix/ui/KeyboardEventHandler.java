/*
 * Turns keyboard events into queued script callbacks. Each of the five listener methods fetches
 * its callback from the owning FocusListenerHolder and hands it to dispatchEvent with an event
 * label. dispatchEvent logs and drops anything that is not a Function. Otherwise it queues a
 * what=1 Message on KonyMain.wg() carrying the callback and a Bundle with the owner under key0 and
 * hideProgress set.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

import java.util.Objects;

class KeyboardEventHandler implements KeyboardEventListener {

    final FocusListenerHolder owner;

    KeyboardEventHandler(FocusListenerHolder holder) {
        this.owner = holder;
    }


    private void dispatchEvent(Object obj, String str) {
        if (!(obj instanceof Function)) {
            KonyApplication.yg().log(0, (String) FocusListenerHolder.logTag(), str + " callback is not a function instance");
            return;
        }
        KonyApplication.yg().log(0, (String) FocusListenerHolder.logTag(), "raised keyboard callback " + str);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = obj;
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("key0", this.owner);
        bundle.putSerializable("hideProgress", true);
        // keepVKBOpen is added only for the labels "about to open" and "opened", so the label
        // strings passed below must match these exactly or the flag is lost.
        if (Objects.equals(str, "about to open") || Objects.equals(str, "opened")) {
            bundle.putSerializable("keepVKBOpen", true);
        }
        message.setData(bundle);
        KonyMain.wg().sendMessage(message);
    }

    @Override
    public void onOpened() {
        dispatchEvent(FocusListenerHolder.getOnOpened(this.owner), "opened");
    }

    @Override
    public void onBackKeyPressed() {
        dispatchEvent(FocusListenerHolder.getOnBackKeyPressed(this.owner), "back key pressed");
    }

    @Override
    public void onClosed() {
        dispatchEvent(FocusListenerHolder.getOnClosed(this.owner), "closed");
    }

    @Override
    public void onAboutToClose() {
        dispatchEvent(FocusListenerHolder.getOnAboutToClose(this.owner), "about to close");
    }

    @Override
    public void onAboutToOpen() {
        dispatchEvent(FocusListenerHolder.getOnAboutToOpen(this.owner), "about to open");
    }
}
