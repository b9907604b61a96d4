package com.solvavo.api.wearable;

import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;

import melvoRix.ui.WearableForeground;

import java.util.List;

/**
 * The app's wearable listener service (declared in the manifest): it gets the data changes and
 * messages from the paired device while no activity listens (WearableForeground does that while
 * one is shown) and hands them to the script callbacks that WearableBridge set here.
 */
public class KonyWearableListenerService extends WearableListenerService {
    private static final String LOG_TAG = "KonyWearableListenerService";
    private static Function dataCallback;
    private static Function messageCallback;

    /** The script's data-change callback (WearableBridge.setDataListener); null removes it. */
    public static synchronized void yg(Function callback) {
        dataCallback = callback;
    }

    /** The script's message callback (WearableBridge.setListener); null removes it. */
    public static synchronized void zg(Function callback) {
        messageCallback = callback;
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        KonyApplication.yg().log(0, LOG_TAG, "onDataChanged called ");
        Function callback;
        synchronized (KonyWearableListenerService.class) {
            callback = dataCallback;
        }
        if (callback == null) {
            return;
        }
        List<DataEvent> events = FreezableUtils.freezeIterable(dataEventBuffer);
        for (DataEvent event : events) {
            if (event.getType() != DataEvent.TYPE_CHANGED) {
                continue;
            }
            // Given as a message is: the item's path, its data and the node it came from.
            WearableForeground.sendToScript(callback, event.getDataItem().getUri().getPath(), event.getDataItem().getData(),
                    event.getDataItem().getUri().getHost());
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        KonyApplication.yg().log(0, LOG_TAG, "onMessageReceived is called ");
        Function callback;
        synchronized (KonyWearableListenerService.class) {
            callback = messageCallback;
        }
        if (callback != null) {
            WearableForeground.sendToScript(callback, messageEvent.getPath(), messageEvent.getData(), messageEvent.getSourceNodeId());
        }
    }
}
