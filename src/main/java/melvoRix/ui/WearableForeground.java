/*
 * Keeps one shared Wearable API connection for the foreground app and forwards incoming data
 * changes and messages to script Functions. Callers set a callback pair for each API. The listener
 * is added at once if the client is connected and activeCount is 1; otherwise onConnected adds it
 * later. onStart connects, and onStop removes the listeners and disconnects but keeps the
 * callbacks, so the next connection registers them again. Events reach scripts as Messages
 * carrying Bundles, sent to KonyMain.wg(). Once neither callback is set, a remove call disconnects
 * and drops the singleton.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vmintf.KonyJSVM;

import java.io.Serializable;
import java.util.List;

public class WearableForeground extends WearableConnection implements DataApi.DataListener, MessageApi.MessageListener {
    private static final String LOG_TAG2 = "KonyWearableForeground.";
    /**
     * Created lazily by getInstance and set back to null on teardown, so the next getInstance
     * builds a fresh object.
     */
    private static WearableForeground instance;
    private Function dataCallback;
    private Function dataCloseCallback;
    private Function messageCallback;
    private Function messageCloseCallback;
    /**
     * These flags track whether this object is currently added as a listener, so onConnected and
     * the setters never add it twice.
     */
    private boolean dataRegistered = false;
    private boolean messageRegistered = false;

    public static WearableForeground getInstance() {
        if (instance == null) {
            instance = new WearableForeground();
        }
        return instance;
    }

    WearableForeground() {
        super(null);
        KonyMain.addActivityLifeCycleListener(this);
        // Connects right away only while exactly one activity is active; otherwise the connection
        // waits for onStart.
        if (KonyMain.activeCount == 1) {
            super.apiClient.connect();
        }
    }

    public void setDataCallbacks(Function function, Function closeFunction) {
        synchronized (this) {
            this.dataCallback = function;
            this.dataCloseCallback = closeFunction;
            // Registration also needs an existing, connected client; otherwise the callbacks are
            // only stored, for onConnected to register later.
            if (KonyMain.activeCount == 1 && super.apiClient != null && super.apiClient.isConnected() && !this.dataRegistered) {
                Wearable.DataApi.addListener(super.apiClient, this);
                this.dataRegistered = true;
            }
        }
    }

    public void setMessageCallbacks(Function function, Function closeCallback) {
        synchronized (this) {
            this.messageCallback = function;
            this.messageCloseCallback = closeCallback;
            if (KonyMain.activeCount == 1 && super.apiClient != null && super.apiClient.isConnected() && !this.messageRegistered) {
                Wearable.MessageApi.addListener(super.apiClient, this);
                this.messageRegistered = true;
            }
        }
    }

    public void removeDataListener() {
        synchronized (this) {
            // Callbacks are cleared only when the client is connected and the listener is
            // registered; otherwise dataCallback stays set and blocks the teardown below.
            if (super.apiClient != null && super.apiClient.isConnected() && this.dataRegistered) {
                Wearable.DataApi.removeListener(super.apiClient, this);
                this.dataRegistered = false;
                this.dataCallback = null;
                this.dataCloseCallback = null;
            }
            // Once both callbacks are gone, stop lifecycle updates, disconnect, and clear the
            // singleton.
            if (this.dataCallback == null && this.messageCallback == null) {
                KonyMain.removeActivityLifeCycleListener(this);
                super.disconnect();
                instance = null;
            }
        }
    }

    public void removeMessageListener() {
        synchronized (this) {
            if (super.apiClient != null && super.apiClient.isConnected() && this.messageRegistered) {
                Wearable.MessageApi.removeListener(super.apiClient, this);
                this.messageCallback = null;
                this.messageCloseCallback = null;
                this.messageRegistered = false;
            }
            if (this.messageCallback == null && this.dataCallback == null) {
                KonyMain.removeActivityLifeCycleListener(this);
                super.disconnect();
                instance = null;
            }
        }
    }

    @Override
    public void notifyCallback(int status) {
        if (this.dataCloseCallback != null) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = this.dataCloseCallback;
            Bundle bundle = new Bundle(3);
            bundle.putSerializable("key0", Integer.valueOf(status));
            bundle.putSerializable("hideProgress", true);
            bundle.putSerializable("keepVKBOpen", true);
            msg.setData(bundle);
            KonyMain.wg().sendMessage(msg);
        }
        if (this.messageCloseCallback != null) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = this.messageCloseCallback;
            Bundle bundle2 = new Bundle(3);
            bundle2.putSerializable("key0", Integer.valueOf(status));
            bundle2.putSerializable("hideProgress", true);
            bundle2.putSerializable("keepVKBOpen", true);
            msg.setData(bundle2);
            KonyMain.wg().sendMessage(msg);
        }
    }

    /**
     * Static accessor for the data callback.
     */
    static Function getDataCallback(WearableForeground wearableForeground) {
        return wearableForeground.dataCallback;
    }

    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        KonyApplication.yg().log(0, LOG_TAG2, "onDataChanged called ");
        if (this.dataCallback != null) {
            // The frozen copies outlive the buffer, which is closed before the worker threads read
            // the events.
            List<DataEvent> events = FreezableUtils.freezeIterable(dataEventBuffer);
            dataEventBuffer.close();
            for (DataEvent event : events) {
                // Type 1 is DataEvent.TYPE_CHANGED. Each changed item is handled by a
                // DataEventTask on its own new thread, and other types are ignored.
                if (event.getType() == 1) {
                    new Thread(new DataEventTask(this, event)).start();
                } else {
                    event.getType();
                }
            }
        }
    }

    public void onMessageReceived(MessageEvent messageEvent) {
        KonyApplication.yg().log(0, LOG_TAG2, "onMessageReceived is called ");
        if (this.messageCallback != null) {
            // Messages are posted directly, without a worker thread.
            sendToScript(this.messageCallback, messageEvent.getPath(), messageEvent.getData(), messageEvent.getSourceNodeId());
        }
    }

    /** Posts a callback with (path, data, node) to the script thread; the listener service posts its events so too. */
    public static void sendToScript(Function callback, String path, byte[] payload, String nodeId) {
        Bundle bundle = new Bundle(5);
        bundle.putSerializable("key0", path);
        Serializable data = null;
        // A null or empty payload sends null as key1.
        if (payload != null && payload.length > 0) {
            try {
                // The bytes are decoded with the platform default charset. If that throws
                // UnsupportedOperationException, the raw bytes are wrapped in a RawBytes script
                // object instead.
                data = new String(payload);
            } catch (UnsupportedOperationException e) {
                data = KonyJSVM.createJSObject("kony.types.RawBytes", new Object[]{payload});
            }
        }
        bundle.putSerializable("key1", data);
        bundle.putSerializable("key2", nodeId);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = callback;
        bundle.putSerializable("hideProgress", true);
        bundle.putSerializable("keepVKBOpen", true);
        msg.setData(bundle);
        KonyMain.wg().sendMessage(msg);
    }

    @Override
    public void onConnected(Bundle bundle) {
        synchronized (this) {
            if (this.dataCallback != null && !this.dataRegistered) {
                Wearable.DataApi.addListener(super.apiClient, this);
                this.dataRegistered = true;
            }
            if (this.messageCallback != null && !this.messageRegistered) {
                Wearable.MessageApi.addListener(super.apiClient, this);
                this.messageRegistered = true;
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onStart() {
        if (super.apiClient != null) {
            super.apiClient.connect();
        }
    }

    @Override
    public void onStop() {
        if (super.apiClient != null) {
            if (this.dataCallback != null) {
                Wearable.DataApi.removeListener(super.apiClient, this);
                this.dataRegistered = false;
            }
            if (this.messageCallback != null) {
                Wearable.MessageApi.removeListener(super.apiClient, this);
                this.messageRegistered = false;
            }
            super.apiClient.disconnect();
        }
    }
}
