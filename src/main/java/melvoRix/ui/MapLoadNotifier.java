/*
 * Runs when the map reports it has loaded. It looks up a table on the widget and, unless it is
 * nil, posts message 1 to the app's shared handler. The message carries the table as its object
 * and the widget under "key0" in its data bundle.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

class MapLoadNotifier implements MapLoadListener {
    final LuaWidget2 widget;

    MapLoadNotifier(LuaWidget2 widget) {
        this.widget = widget;
    }

    @Override
    public void onMapLoaded() {
        Object obj = this.widget.getTable(LuaWidget2.TABLE_KEY);
        if (obj != LuaNil.nil) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = obj;
            Bundle bundle = new Bundle(2);
            bundle.putSerializable("key0", this.widget);
            msg.setData(bundle);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(msg);
        }
    }
}
