/*
 * Pools event objects that carry an event type, subtype, form id and widget id, reusing up to 30
 * released instances. The obtain methods and currentFormId pass fixed codes to create. Depending
 * on the remainder, create takes an instance from the pool or builds one, fills its fields, or
 * looks up the current form id through the activity context. Callers give an event back with
 * recycle, which clears the string fields and releases the object so a later obtain can return it.
 */
package com.solvavo.apm;

import androidx.core.util.Pools;

import com.solvavo.android.KonyMain;

import melvoRix.ui.MersenneTwisterRandom;

public class KonyAPMEvent {
    /**
     * Thread-safe pool holding at most 30 idle events; a release while it is full drops the
     * instance.
     */
    private static final Pools.SynchronizedPool<KonyAPMEvent> eventPool = new Pools.SynchronizedPool<>(30);
    public String eventType;
    public String flowTag;
    public String formId;
    public String metaData;
    public String subEventType;
    public Object target;
    public String widgetId;

    // Clears the event and returns it to the pool
    private Object reset(int code, Object ... args) {
        // Only remainder 1 falls through to clearing; every other remainder returns at once and
        // leaves the event untouched.
        switch (code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
            default: {
                return null;
            }
            case 1: 
        }
        this.eventType = null;
        this.subEventType = null;
        this.formId = null;
        this.widgetId = null;
        this.flowTag = null;
        this.metaData = null;
        // androidx pools throw IllegalStateException if this instance is already in the pool, so
        // an event may be recycled only once per obtain.
        eventPool.release(this);
        return null;
    }

    // The operation is selected by the remainder of the code
    public static Object create(int code, Object ... args) {
        KonyMain konyMain;
        KonyAPMEvent konyAPMEvent;
        Object object = null;
        switch (code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
            default: {
                object = null;
                break;
            }
            case 7: {
                String widgetId = (String)args[0];
                String eventType = (String)args[1];
                String subEventType = (String)args[2];
                // Going through obtain() does the pooling and the form id lookup first; the three
                // given values then overwrite the cleared fields.
                konyAPMEvent = KonyAPMEvent.obtain();
                konyAPMEvent.widgetId = widgetId;
                konyAPMEvent.eventType = eventType;
                konyAPMEvent.subEventType = subEventType;
                object = konyAPMEvent;
                break;
            }
            case 6: {
                String eventType = (String)args[0];
                String subEventType = (String)args[1];
                konyAPMEvent = KonyAPMEvent.obtain();
                konyAPMEvent.eventType = eventType;
                konyAPMEvent.subEventType = subEventType;
                object = konyAPMEvent;
                break;
            }
            case 5: {
                // acquire returns null when the pool is empty, and a fresh instance is built;
                // either way formId is refreshed from the current activity.
                konyAPMEvent = eventPool.acquire();
                if (konyAPMEvent == null) {
                    konyAPMEvent = new KonyAPMEvent();
                }
                konyAPMEvent.formId = KonyAPMEvent.currentFormId();
                object = konyAPMEvent;
                break;
            }
            case 4: {
                konyMain = KonyMain.getActivityContext();
                // With no activity context, the form id stays null.
                if (konyMain == null) break;
                object = konyMain.qv();
            }
        }
        return object;
    }

    public static KonyAPMEvent obtain() {
        return (KonyAPMEvent)KonyAPMEvent.create(446750, new Object[0]);
    }

    public static KonyAPMEvent obtain(String eventType, String subEventType) {
        return (KonyAPMEvent)KonyAPMEvent.create(267026, eventType, subEventType);
    }

    public static KonyAPMEvent obtain(String widgetId, String eventType, String subEventType) {
        return (KonyAPMEvent)KonyAPMEvent.create(169462, widgetId, eventType, subEventType);
    }

    private static String currentFormId() {
        return (String)KonyAPMEvent.create(472424, new Object[0]);
    }

    public Object dispatch(int code, Object ... args) {
        return reset(code, args);
    }

    public void recycle() {
        this.reset(169456, new Object[0]);
    }

    /**
     * Private, so instances come only through the pooling path in create.
     */
    private KonyAPMEvent() {
    }
}
