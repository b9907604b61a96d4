/*
 * Forwards network availability changes to the connection listeners held by a KonyMain instance.
 * On availability it gets a ConnectivityManager through a reflective call on that instance and
 * reports Wi-Fi or cellular transport to each listener. On loss it tells each listener it is
 * disconnected. Both paths lock the listener collection while iterating it.
 */
package melvoRix.ui;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

	/**
	 * The KonyMain instance that owns the notified listener collection and receives the reflective
	 * call.
	 */
	final KonyMain main;

	public NetworkStateCallback(KonyMain main) {
		this.main = main;
	}

	public Object invokeCall(int methodID, Object...args) {
		throw null;
	}

	@Override
	public void onAvailable(Network network) {
		try {
			super.onAvailable(network);
			// Builds a string argument, a class name and a parameter type from CodeReader codes,
			// then calls a method resolved by reflection on main with that argument and casts the
			// result to ConnectivityManager.
			KonyMain target = this.main;
			short argumentKey = (short) (BuildInfo.value() ^ 0xfffff0f7);
			int[] argumentCodes = new int[12];
			CodeReader argumentReader = new CodeReader("");
			int argumentLength = 0;
			while (argumentReader.hasNext()) {
				int code = argumentReader.nextCode();
				CharCodec codec = CharCodec.forCode(code);
				argumentCodes[argumentLength] = codec.fromValue(argumentKey + argumentKey + argumentKey + argumentLength + codec.toValue(code));
				argumentLength++;
			}
			String argument = new String(argumentCodes, 0, argumentLength);
			short classKey = (short) (KeyMask.value() ^ 0x4bcb);
			int[] classCodes = new int[23];
			CodeReader classReader = new CodeReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				int code = classReader.nextCode();
				CharCodec codec = CharCodec.forCode(code);
				classCodes[classLength] = codec.fromValue(codec.toValue(code) - (classKey ^ classLength));
				classLength++;
			}
			Class<?> ownerClass = Class.forName(new String(classCodes, 0, classLength));
			Class[] parameterTypes = new Class[1];
			short typeKey = (short) (KeySalt.value() ^ 0xffff9a05);
			short typeShift = (short) (KeySalt.value() ^ 0xffffa095);
			int[] typeCodes = new int[16];
			CodeReader typeReader = new CodeReader("");
			int typeLength = 0;
			while (typeReader.hasNext()) {
				int code = typeReader.nextCode();
				CharCodec codec = CharCodec.forCode(code);
				typeCodes[typeLength] = codec.fromValue(codec.toValue(code) - (typeKey + typeLength) - typeShift);
				typeLength++;
			}
			parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
			Object[] methodArgs = {argument};
			Method method = ownerClass.getMethod(FieldNameBuilder.decodeString("", (short) (BuildInfo.value() ^ 0xffff9157),
					(short) (BuildInfo.value() ^ 0xffffef5d)), parameterTypes);
			Object result;
			try {
				method.setAccessible(true);
				result = method.invoke(target, methodArgs);
			} catch (InvocationTargetException e) {
				// Rethrowing the cause surfaces the invoked method's own exception instead of the
				// reflection wrapper.
				throw e.getCause();
			}
			ConnectivityManager connManager = (ConnectivityManager) result;
			if (KonyMain.getConnectionListeners(main) != null) {
				// Vector's own methods lock on the vector itself, so adds or removals through them
				// wait until this walk ends.
				synchronized (KonyMain.getConnectionListeners(main)) {
					Iterator <ConnectionListener> listeners = ((Vector <ConnectionListener>)KonyMain.getConnectionListeners(main)).iterator();
					while (listeners.hasNext()) {
						ConnectionListener cl = (ConnectionListener) listeners.next();
						if (cl != null) {
							// Capabilities are queried again for each listener. Wi-Fi is checked
							// before cellular, so a network with both reports only TRANSPORT_WIFI,
							// and null capabilities or neither transport reports nothing.
							NetworkCapabilities networkCapabilities = NetworkCapsHelper.capabilitiesOf(connManager, network);
							if (networkCapabilities != null && NetworkTransportUtils.hasTransport(networkCapabilities, NetworkCapabilities.TRANSPORT_WIFI)) {
								cl.onConnectionState(NetworkCapabilities.TRANSPORT_WIFI);
							}
							else if (networkCapabilities != null && NetworkCapabilitiesUtil.hasTransport(networkCapabilities, NetworkCapabilities.TRANSPORT_CELLULAR)){
								cl.onConnectionState(NetworkCapabilities.TRANSPORT_CELLULAR);
							}

						}
					}
				}
			}
		} catch (Throwable thrown) {
			// Passes any Throwable through unchanged, checked exceptions included, without a
			// throws clause.
			throw rethrow(thrown);
		}
	}

	@Override
	public void onLost(Network network) {

		// Every non-null listener gets onDisconnected, with no transport check.
		super.onLost(network);
		if (KonyMain.getConnectionListeners(main) != null) {
			synchronized (KonyMain.getConnectionListeners(main)) {
				Iterator <ConnectionListener> listeners = ((Vector <ConnectionListener>)KonyMain.getConnectionListeners(main)).iterator();
				while (listeners.hasNext()) {
					ConnectionListener cl = (ConnectionListener) listeners.next();
					if (cl != null) {
						cl.onDisconnected();
					}
				}
			}
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
