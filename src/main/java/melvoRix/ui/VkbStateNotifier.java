/*
 * Listens for index changes and, only for index 1, looks up a table from the script runner; if
 * that table is not nil it sends a message with what set to 1 and the table as its object, plus a
 * bundle carrying the runner, the index and a keepVKBOpen flag set to true.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

class VkbStateNotifier implements IndexListener2 {

    final ScriptRunner host;

    VkbStateNotifier(ScriptRunner scriptRunner) {
        host = scriptRunner;
    }

    @Override
    public void onIndexChanged(int i) {
        Object imeOptions = LuaNil.nil;
        if(i == 1) imeOptions = host.getTable(ScriptRunner.getTableKey());
        if(imeOptions != LuaNil.nil) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = imeOptions;
            Bundle bundle = new Bundle();
            bundle.putSerializable("key0", host);
            bundle.putSerializable("key1", i);
            bundle.putSerializable("keepVKBOpen", true);
            msg.setData(bundle);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(msg);
        }
    }
}
