package com.solvavo.api.ui;

import android.view.View;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;

/**
 * The base of the widgets an application brings itself: the subclass makes the view and answers
 * for its properties; an event of the view calls the script callback the widget holds under the
 * event's name. The last property value read is kept in zg.
 */
public abstract class KonyCustomWidget extends LuaWidget {
    /** The value of the last property read. */
    public Object zg;
    protected View customView;

    /** The value of a property of the widget's view. */
    public abstract Object onPropertyGet(View view, Object property);

    /** The widget's own view. */
    public static View zg(KonyCustomWidget widget) {
        return widget.customView;
    }

    /** Calls the script callback the widget keeps under the event's name, with the event. */
    public void handleEvent(Object event, Object eventObject) {
        Object callback = getTable(event);
        if (callback instanceof Function) {
            try {
                ((Function) callback).execute(new Object[]{this, eventObject});
            } catch (Exception e) {
                KonyApplication.yg().log(2, "KonyCustomWidget", String.valueOf(e));
            }
        }
    }

    @Override
    public View getWidget() {
        return this.customView;
    }
}
