/*
 * Turns connectivity broadcasts into calls on the listeners from KonyMain.Yv. onReceive reads a
 * NetworkInfo extra and gets a ConnectivityManager by reflectively invoking a method on the
 * KonyMain instance with one String argument. It then compares the broadcast network's type with
 * the active network's type. When they match and the state is CONNECTED, non-null listeners get
 * onConnected with the type; when they differ, or match in state DISCONNECTED, they get
 * onDisconnected. For type 1, a listener is notified only while KonyMain.Ly() differs from
 * isConnected(), and KonyMain.Ry is called after each such notification.
 */
package melvoRix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

public class NetworkChangeReceiver extends BroadcastReceiver {
    final KonyMain konyMain;

    private NetworkChangeReceiver(KonyMain konyMain) {
        super();
        this.konyMain = konyMain;
    }

    public NetworkChangeReceiver(KonyMain konyMain, AccessMarker marker) {
        this(konyMain);
    }

    public Object dispatchCall(int id, Object... args) {
        throw null;
    }

    /**
     * Runs once per received broadcast; if the NetworkInfo extra is missing, it returns without
     * notifying anyone.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Decode the key of the extra that carries the network info
            short key = (short) (KeySeed.value() ^ 0x2079);
            short offset = (short) (KeySeed.value() ^ 0x3933);
            // One code point is written per reader code, and only the first count of them form the
            // extra's key.
            int[] codes = new int[11];
            CodeReader reader = new CodeReader("");
            int count = 0;
            while (reader.hasNext()) {
                int code = reader.nextCode();
                CodeMapper mapper = CodeMapper.of(code);
                codes[count] = mapper.encode(key + count + mapper.decode(code) - offset);
                count++;
            }
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(new String(codes, 0, count));
            if (networkInfo == null) {
                return;
            }
            KonyMain main = this.konyMain;
            short argKey = (short) (KeyMask.value() ^ 0xffffd99e);
            // The single argument for the reflected call is built the same way, into at most 12
            // code points.
            int[] argCodes = new int[12];
            CodeReader argReader = new CodeReader("");
            int argCount = 0;
            while (argReader.hasNext()) {
                int code = argReader.nextCode();
                CodeMapper mapper = CodeMapper.of(code);
                argCodes[argCount] = mapper.encode(argKey + argKey + argCount + mapper.decode(code));
                argCount++;
            }
            Object[] invokeArgs = {new String(argCodes, 0, argCount)};
            // Resolve the ConnectivityManager through reflection
            Class<?> targetClass = Class.forName(TextDecoder.decode("", (short) (KeySeed.value() ^ 0x6aa5)));
            // The class, the one parameter type and the method name all come from the decoder
            // classes as strings; getMethod finds only public methods.
            Class[] parameterTypes = {Class.forName(PairDecoder.decode("", (short) (KeyBase.value() ^ 0xffff95e0),
                    (short) (KeyBase.value() ^ 0xfffff4b6)))};
            Method method = targetClass.getMethod(MixDecoder.decode("", (short) (KeyOffset.value() ^ 0x52e6),
                    (short) (KeyOffset.value() ^ 0x164)), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(main, invokeArgs);
            } catch (InvocationTargetException e) {
                // Unwrapping makes the invoked method's own exception propagate instead of the
                // reflection wrapper, and the outer catch passes it on.
                throw e.getCause();
            }
            // A result of any other type than ConnectivityManager throws ClassCastException here.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) result).getActiveNetworkInfo();
            // Examples: a type 1 broadcast while type 0 is active, or while nothing is active,
            // counts as a disconnect even in state CONNECTED; the active type in state CONNECTING
            // notifies nobody.
            boolean isActiveType = activeNetworkInfo != null && networkInfo.getType() == activeNetworkInfo.getType();
            NetworkInfo.State state = networkInfo.getState();
            if (isActiveType && state == NetworkInfo.State.CONNECTED) {
                if (KonyMain.Yv(this.konyMain) != null) {
                    // Locking the Vector blocks its own synchronized methods, so no other thread
                    // can add or remove listeners while the loop runs.
                    synchronized (KonyMain.Yv(this.konyMain)) {
                        for (NetworkListener listener : (Vector<NetworkListener>) KonyMain.Yv(this.konyMain)) {
                            if (listener != null) {
                                // Wi-Fi changes are only reported when the stored state differs
                                if (networkInfo.getType() == 1) {
                                    if (KonyMain.Ly() != networkInfo.isConnected()) {
                                        listener.onConnected(networkInfo.getType());
                                        KonyMain.Ry(true);
                                    }
                                } else {
                                    listener.onConnected(networkInfo.getType());
                                }
                            }
                        }
                    }
                }
            } else if ((!isActiveType || isActiveType && state == NetworkInfo.State.DISCONNECTED)
                    && KonyMain.Yv(this.konyMain) != null) {
                // Same per-listener rules as the connected branch, except that onDisconnected gets
                // no type and KonyMain.Ry receives false.
                synchronized (KonyMain.Yv(this.konyMain)) {
                    for (NetworkListener listener : (Vector<NetworkListener>) KonyMain.Yv(this.konyMain)) {
                        if (listener != null) {
                            if (networkInfo.getType() == 1) {
                                if (KonyMain.Ly() != networkInfo.isConnected()) {
                                    listener.onDisconnected();
                                    KonyMain.Ry(false);
                                }
                            } else {
                                listener.onDisconnected();
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // This lets checked exceptions, such as those from Class.forName, leave onReceive
            // undeclared; the throw keyword only satisfies the compiler, since the call never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, but the cast is erased, so the original
     * throwable is thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
