/*
 * Turns two listener callbacks into messages for script events. onItemSelected looks up the
 * onReachingBeginning table and onProgress the onReachingEnd table, both inside the widget state's
 * scrolling-events table. Each callback then records a view type on the shared WidgetState and
 * posts a Message with what=1 and the event table as obj. It passes the message to sendMessage on
 * the object from KonyMain.wg(). onDismiss and onReset do nothing.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class MessageEventListener implements Listener2 {

    MessageEventListener(WidgetState eventsMap) {
        refEventsMap = eventsMap;
    }

    final WidgetState refEventsMap;

    @Override
    public void onDismiss() {
    }

    @Override
    public void onItemSelected(int position) {
        // If either lookup yields LuaNil.nil, no callback is registered and the method returns
        // without posting anything or changing state.
        Object events = refEventsMap.getTable(WidgetState.scrollingEventsKey);
        if (events != LuaNil.nil) {
            events = ((LuaTable)events).getTable(WidgetState.onReachingBeginningKey);
            if (events != LuaNil.nil) {
                // The section view type is stored on the shared state before the message is
                // posted; onProgress stores the footer type at the same point.
                refEventsMap.defaultViewTypeId=WidgetState.sectionViewType;
                Message message = Message.obtain();
                message.what=1;
                message.obj=events;
                // The bundle has three entries: key0 is the state object, key1 is the callback's
                // int autoboxed to Integer, and key2 is the scroll position read from WidgetState.
                Bundle scrollingEventParams = new Bundle(3);
                scrollingEventParams.putSerializable("key0",refEventsMap);
                int defaultViewType = position;
                scrollingEventParams.putSerializable("key1", defaultViewType);
                scrollingEventParams.putSerializable("key2", WidgetState.getScrollPositionStatic(refEventsMap));
                message.setData(scrollingEventParams);
                KonyMain.getActContext();
                KonyMain.wg().sendMessage(message);
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        // Mirrors onItemSelected, but uses the onReachingEnd key and the footer view type, and
        // places the progress value under key1.
        Object events = refEventsMap.getTable(WidgetState.scrollingEventsKey);
        if (events != LuaNil.nil) {
            events = ((LuaTable)events).getTable(WidgetState.onReachingEndKey);
            if (events != LuaNil.nil) {
                refEventsMap.defaultViewTypeId=WidgetState.footerViewType;
                Message message = Message.obtain();
                message.what=1;
                message.obj=events;
                Bundle scrollingEventParams = new Bundle(3);
                scrollingEventParams.putSerializable("key0",refEventsMap);
                int defaultViewType = progress;
                scrollingEventParams.putSerializable("key1", defaultViewType);
                scrollingEventParams.putSerializable("key2", WidgetState.getScrollPositionStatic(refEventsMap));
                message.setData(scrollingEventParams);
                KonyMain.getActContext();
                KonyMain.wg().sendMessage(message);
            }
        }
    }

    @Override
    public void onReset() {
    }

}
