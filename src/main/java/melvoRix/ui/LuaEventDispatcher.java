/*
 * Turns drawer events on the owning form into messages for a Lua handler. Each of the four
 * callbacks reads the form's event table and looks up the function stored under that event's key.
 * It caches the function on the form through a static setter, reads it back and, if it is
 * non-null, posts a Message to the handler returned by wg(). The message carries the function as
 * obj and a Bundle holding the form under "key0", the event's argument under "key1" where there is
 * one, and "hideProgress" set to true.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class LuaEventDispatcher implements DrawerListener {
	
	final FormWidget owner;

    LuaEventDispatcher(final FormWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawerOpened() {
    	
        Object obj;
        Object tValue;
        obj = this.owner.getTable(FormWidget.getEventTableKey());
        // A Java null and the Lua nil both mean the form has no event table. Anything else is cast
        // to LuaTable and would throw ClassCastException if it were another type.
        if (obj != null && obj != LuaNil.nil) {
            tValue = ((LuaTable)obj).getTable(FormWidget.getDrawerOpenedKey());
            // When the key maps to nil, the form's cached handler is left as it was and nothing is
            // posted.
            if (tValue != LuaNil.nil) {
                FormWidget.setDrawerOpenedHandler(this.owner,(Function) tValue);
                // The handler is read back through the getter rather than taken from tValue, so
                // the message carries whatever the form now holds.
                if (FormWidget.getDrawerOpenedHandler(this.owner) != null) {
                    final Message message = Message.obtain();
                    // All four callbacks use the same what value of 1; the receiver tells the
                    // events apart only by the function in obj.
                    message.what = 1;
                    message.obj = FormWidget.getDrawerOpenedHandler(this.owner);
                    // The Bundle capacity is only an initial size, so the extra "hideProgress"
                    // entry still fits.
                    Bundle data = new Bundle(1);
                    data.putSerializable("key0", this.owner);
                    data.putSerializable("hideProgress", true);
                    message.setData(data);
                    KonyMain.getActContext();
                    KonyMain.wg().sendMessage(message);
                }
            }
        }
    }

    @Override
    public void onDrawerClosed() {
    	
        Object obj;
        Object tValue;
        obj = this.owner.getTable(FormWidget.getEventTableKey());
        if (obj != null && obj != LuaNil.nil) {
            tValue = ((LuaTable)obj).getTable(FormWidget.getDrawerClosedKey());
            if (tValue != LuaNil.nil) {
                FormWidget.setDrawerClosedHandler(this.owner, (Function)tValue);
                if (FormWidget.getDrawerClosedHandler(this.owner) != null) {
                    final Message message = Message.obtain();
                    message.what = 1;
                    message.obj = FormWidget.getDrawerClosedHandler(this.owner);
                    Bundle data = new Bundle(1);
                    data.putSerializable("key0", this.owner);
                    data.putSerializable("hideProgress", true);
                    message.setData(data);
                    KonyMain.getActContext();
                    KonyMain.wg().sendMessage(message);
                }
            }
        }
    }

    @Override
    public void onDrawerStateChanged(final int x) {
    	
        Object obj;
        Object tValue;
        obj = this.owner.getTable(FormWidget.getEventTableKey());
        if (obj != null && obj != LuaNil.nil) {
            tValue = ((LuaTable)obj).getTable(FormWidget.getDrawerStateKey());
            if (tValue != LuaNil.nil) {
                FormWidget.setDrawerStateHandler(this.owner, (Function)tValue);
                if (FormWidget.getDrawerStateHandler(this.owner) != null) {
                    final Message message = Message.obtain();
                    message.what = 1;
                    message.obj = FormWidget.getDrawerStateHandler(this.owner);
                    Bundle data = new Bundle(2);
                    data.putSerializable("key0", this.owner);
                    // The int state is autoboxed to an Integer, which is Serializable, so
                    // putSerializable accepts it.
                    data.putSerializable("key1", x);
                    data.putSerializable("hideProgress", true);
                    message.setData(data);
                    KonyMain.getActContext();
                    KonyMain.wg().sendMessage(message);
                }
            }
        }
    }

    @Override
    public void onDrawerSlide(final float y) {
    	
        Object obj;
        Object tValue;
        obj = this.owner.getTable(FormWidget.getEventTableKey());
        if (obj != null && obj != LuaNil.nil) {
            tValue = ((LuaTable)obj).getTable(FormWidget.getDrawerSlideKey());
            if (tValue != LuaNil.nil) {
                FormWidget.setDrawerSlideHandler(this.owner, (Function)tValue);
                if (FormWidget.getDrawerSlideHandler(this.owner) != null) {
                    final Message message = Message.obtain();
                    message.what = 1;
                    message.obj = FormWidget.getDrawerSlideHandler(this.owner);
                    Bundle data = new Bundle(2);
                    data.putSerializable("key0", this.owner);
                    // The slide offset is autoboxed to a Float for the Bundle.
                    data.putSerializable("key1", y);
                    data.putSerializable("hideProgress", true);
                    message.setData(data);
                    KonyMain.getActContext();
                    KonyMain.wg().sendMessage(message);
                }
            }
        }
    }
}
