/*
 * Resolves a string result through ReleaseOwner.resolveResult. When the result is neither nil nor
 * null, it posts a Message with what=1 carrying the result, with the owner under key0, through
 * KonyMain.wg(); otherwise nothing is sent.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

class ResultDispatcher2 implements StringCallback {
    final ReleaseOwner owner;

    ResultDispatcher2(ReleaseOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String value) {
        Object result = ReleaseOwner.resolveResult(this.owner, value);
        if (result != LuaNil.nil && result != null) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = result;
            Bundle bundle = new Bundle(1);
            bundle.putSerializable("key0", this.owner);
            message.setData(bundle);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(message);
        }

    }
}
