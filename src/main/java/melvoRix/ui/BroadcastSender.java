package melvoRix.ui;

import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

/**
 * The push manager: registers the device with the push service (FCM, or Huawei's where Play
 * services are missing) and hands tokens, errors and messages to the callbacks the script set.
 */
public abstract class BroadcastSender {
    static final String TAG = "KonyPushManager";
    static final String ON_REGISTERED = "onregistered";
    static final String ON_REGISTER_FAILED = "onregisterfailed";
    static final String ON_DEREGISTERED = "onderegistered";
    static final String ON_DEREGISTER_FAILED = "onderegisterfailed";
    static final String ON_ONLINE_MESSAGE = "onlinenotification";
    static final String ON_OFFLINE_MESSAGE = "offlinenotification";

    public static BroadcastSender instance;
    /** 1 while the app's script runs and takes pushes itself; 0 before that. */
    public static int mode;
    static LuaTable callbacks;
    static String pendingToken;
    static LuaTable pendingMessage;

    public abstract void registerForRemoteNotifications(String senderId);

    public abstract void deregisterRemoteNotifications();

    public static synchronized BroadcastSender getInstance() {
        if (instance == null) {
            boolean playServices = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(KonyMain.getAppContext()) == ConnectionResult.SUCCESS;
            instance = playServices ? new FcmManager() : new HuaweiPushManager();
        }
        return instance;
    }

    public static int getMode() {
        return mode;
    }

    /** Sets the mode (1: the app is up and takes pushes) and hands on what waited for it. */
    public static void send(int newMode) {
        mode = newMode;
        if (newMode != 0 && callbacks != null) {
            if (pendingToken != null) {
                String token = pendingToken;
                pendingToken = null;
                send(token);
            }
            if (pendingMessage != null) {
                LuaTable message = pendingMessage;
                pendingMessage = null;
                call(ON_OFFLINE_MESSAGE, message);
            }
        }
    }

    /** Sets the script's push callbacks (one table); 1400/1401 for a wrong argument. */
    public static int handle(Object[] args) {
        if (args == null || args.length != 1) return 1400;
        if (!(args[0] instanceof LuaTable)) return 1401;
        callbacks = (LuaTable) args[0];
        send(mode);
        return 0;
    }

    /** Runs the job when the notification permission is granted, else reports the refusal to it. */
    public static void requestPermissionThen(StatusListener2 listener) {
        if (PermissionManager.checkGroup(PermissionManager.FLAG_1024) == PermissionManager.STATUS_GRANTED) {
            listener.onDone();
        } else {
            PermissionManager.requestGroup(PermissionManager.FLAG_1024, new PermissionCallback(listener)::reportCode);
        }
    }

    public void startService(String senderId) {
        registerForRemoteNotifications(senderId);
    }

    public void sendMessage(String senderId) {
        registerForRemoteNotifications(senderId);
    }

    public void stopService() {
        deregisterRemoteNotifications();
    }

    public void reportDone() {
        deregisterRemoteNotifications();
    }

    /** The device's push token, to the script's registration callback. */
    public static void send(String token) {
        if (callbacks == null || mode == 0) {
            pendingToken = token;
            return;
        }
        call(ON_REGISTERED, token);
    }

    public static void notifyTokenReceived(String token) {
        send(token);
    }

    public static void broadcastError(String message) {
        call(ON_REGISTER_FAILED, message);
    }

    public static void notifyTokenFailed(String message) {
        call(ON_REGISTER_FAILED, message);
    }

    public static void notifyAaidDeleted() {
        call(ON_DEREGISTERED, null);
    }

    public static void notifyAaidDeleteFailed(String message) {
        call(ON_DEREGISTER_FAILED, message);
    }

    public static void sendError(String message) {
        call(ON_DEREGISTER_FAILED, message);
    }

    public static void reportStatus(String message) {
        call(ON_DEREGISTER_FAILED, message);
    }

    /** A token that came while the app was not up: kept for the script's callback. */
    public static void showRegistrationIdNotification(android.content.Context context, String registrationId) {
        pendingToken = registrationId;
        KonyApplication.yg().log(0, TAG, "registration id kept until the app takes pushes");
    }

    /** A push message (the app takes pushes): its keys and values, to the script's message callback. */
    public static void dispatch(String[] keys, String[] values, Object unused) {
        call(ON_ONLINE_MESSAGE, toTable(keys, values));
    }

    /** A push message for the local service: handed on once the script takes pushes. */
    public static void dispatchToService(String[] keys, String[] values, Object unused) {
        LuaTable message = toTable(keys, values);
        if (callbacks == null || mode == 0) {
            pendingMessage = message;
        } else {
            call(ON_OFFLINE_MESSAGE, message);
        }
    }

    /** NotificationCompat priority (-2…2) to a channel importance. */
    public static int toImportance(int priority) {
        switch (priority) {
            case -2:
                return NotificationManager.IMPORTANCE_MIN;
            case -1:
                return NotificationManager.IMPORTANCE_LOW;
            case 1:
            case 2:
                return NotificationManager.IMPORTANCE_HIGH;
            default:
                return NotificationManager.IMPORTANCE_DEFAULT;
        }
    }

    static LuaTable toTable(String[] keys, String[] values) {
        LuaTable table = new LuaTable();
        for (int i = 0; keys != null && values != null && i < keys.length && i < values.length; i++) {
            table.setTable(keys[i], values[i]);
        }
        return table;
    }

    // Posts the callback the script set under name to the script thread, with one argument.
    static void call(String name, Object arg) {
        Object callback = callbacks == null ? null : callbacks.getTable(name);
        if (callback == null || callback == LuaNil.nil) {
            KonyApplication.yg().log(0, TAG, "push callback not set: " + name);
            return;
        }
        Message msg = Message.obtain();
        msg.what = 7;
        msg.obj = callback;
        Bundle bundle = new Bundle(1);
        if (arg instanceof LuaTable) {
            bundle.putSerializable("key0", (LuaTable) arg);
        } else if (arg != null) {
            bundle.putString("key0", arg.toString());
        }
        msg.setData(bundle);
        KonyMain.wg().sendMessage(msg);
    }
}
