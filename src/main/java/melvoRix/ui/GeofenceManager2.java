/*
 * Registers circular geofences with the Play services GeofencingClient through one shared instance
 * and passes their transitions to a script callback. createGeofences checks each fence table
 * supplied by the script, reports each rejected fence as an ERROR event, persists accepted ids in
 * a Hashtable stored under "geoFenceRequestIds", and registers the accepted fences in one request.
 * onGeofenceIntent forwards transitions to the callback; when no callback is set and appMode is
 * not 1, it queues the events, and setGeoFenceCallbacks later replays and empties that queue.
 * clearAllGeofences removes every stored id from the client, and ensureLocationEnabled checks a
 * location provider before posting follow-up work to the app handler.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class GeofenceManager2 extends GeofenceBase {
	/**
	 * Created on the first getInstance call; onGeofenceIntent reaches the event queue through it.
	 */
	private static GeofenceManager2 instance;
	/**
	 * Events that arrive before a callback exists. Access is guarded by locking this list:
	 * onGeofenceIntent adds to it and setGeoFenceCallbacks empties it.
	 */
	protected ArrayList<GeofencingEvent> pendingEvents = new ArrayList<GeofencingEvent>();
	private GeofencingClient geofencingClient = null;

	private GeofenceManager2(){
		// The client is bound to the application context, so KonyMain.getAppContext must already
		// be set when getInstance is first called.
		this.geofencingClient = LocationServices.getGeofencingClient(KonyMain.getAppContext());
	}
	
	public static GeofenceManager2 getInstance() {
		if (instance == null)
			instance = new GeofenceManager2();

		return instance;
	}

	/**
	 * Compares against the GeofencingRequest initial-trigger constants, whose values 1 and 2 equal
	 * the ENTER and EXIT transition codes; any other code, such as dwell (4), yields null.
	 */
	private String transitionName(int transitionType) {
		String transInfo = null;

		switch (transitionType) {
		case GeofencingRequest.INITIAL_TRIGGER_ENTER:
			transInfo = "ENTER";
			break;
		case GeofencingRequest.INITIAL_TRIGGER_EXIT:
			transInfo = "EXIT";
			break;
		}
		return transInfo;
	}

	private GeofencingRequest buildRequest(ArrayList<Geofence> geofences) {
		GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

		// With an ENTER initial trigger, a fence that already contains the device fires an enter
		// transition as soon as it is registered.
		builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

		builder.addGeofences(geofences);

		return builder.build();
	}

	@Override
	public void setGeoFenceCallbacks(Object[] params) {
		KonyApplication.yg().hmg(
				0,
				GeofenceBase.TAG,
				"setGeoFenceCallbacks");
		// Null or empty params leave both the callback and the queue untouched.
		if (params != null && params.length > 0) {
			Object tmpObj = params[0];

			// A first argument that is not a Function keeps the previous callback, but the queue
			// below is still replayed.
			if (tmpObj != null && tmpObj instanceof Function)
				this.callback = (Function) tmpObj;

			if (this.hasPendingEvents) {
				synchronized (this.pendingEvents) {
					Geofence geofence = null;
					for (GeofencingEvent event : this.pendingEvents) {
						// Each triggering fence of each queued event becomes one sendGeofenceEvent
						// call that uses that event's location and transition; one event with two
						// fences gives two calls.
						for (Iterator iterator = event
								.getTriggeringGeofences().iterator(); iterator
								.hasNext(); geofence = null) {
							geofence = (Geofence) iterator.next();

							sendGeofenceEvent(geofence.getRequestId(), event
									.getTriggeringLocation()
									.getLatitude(), event
									.getTriggeringLocation()
									.getLongitude(),
									transitionName(event.getGeofenceTransition()), null,
									null);
						}
					}

					// The queue is cleared inside the lock, so an event added by onGeofenceIntent
					// waits until the replay ends and is not lost.
					this.pendingEvents.clear();
				}
				this.hasPendingEvents = false;
			}
		}
	}

	@Override
	public void clearAllGeofences(final Object[] params) {
		KonyApplication.yg().hmg(
				0,
				GeofenceBase.TAG,
				"clearAllGeofences");

		final DataStore dataStore = new DataStore(
				KonyMain.getAppContext());
		Object obj = dataStore.loadObject("geoFenceRequestIds");

		// Only a stored Hashtable is acted on; with nothing stored, no removal is requested and no
		// listener runs.
		if (obj instanceof Hashtable) {
			final Hashtable geoFenceRequestIds = (Hashtable) obj;

			try {
				if (geoFenceRequestIds.size() > 0) {
					// The table's keys are the request ids; an empty table skips the client call.
					List<String> geofenceRequestIds = Collections
							.list(geoFenceRequestIds.keys());

					// Removal runs asynchronously; RemoveGeofencesListener receives the table, the
					// store and params and runs when the removal completes.
					geofencingClient
							.removeGeofences(
									geofenceRequestIds)
							.addOnCompleteListener(new RemoveGeofencesListener(this, geoFenceRequestIds,
									dataStore, params));
				}
			} catch (Exception e) {
				// Exceptions thrown while the removal is requested are logged with their stack
				// trace and not propagated.
				KonyApplication.yg().hmg(
						2,
						GeofenceBase.TAG,
						Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * Builds a fence that never expires and reports both enter and exit. createGeofences catches
	 * any exception thrown here and reports it as error 101.
	 */
	public Geofence buildGeofence(String requestId, Double latitude, Double longitude, 
			Float radius) {
		return new Geofence.Builder()
				.setRequestId(requestId)
				.setCircularRegion(latitude, longitude, radius)
				.setExpirationDuration(Geofence.NEVER_EXPIRE)
				.setTransitionTypes(
						Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
				.build();
	}
	
	@Override
	public void ensureLocationEnabled() {
		try{
			// Builds the log message one character at a time from an EncodedStringReader with keys
			// derived from MessageSeed; the 14-slot buffer limits the text's length.
			short messageKey = (short) (MessageSeed.value() ^ 0x1ec7);
			short messageStep = (short) (MessageSeed.value() ^ 0x548e);
			int[] messageChars = new int[14];
			EncodedStringReader messageReader = new EncodedStringReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int code = messageReader.next();
				GlyphMapper mapper = GlyphMapper.of(code);
				messageChars[messageLength] = mapper.fromIndex(mapper.toIndex(code)
						- (StringKeys.KEYS[messageLength % StringKeys.KEYS.length] ^ messageLength * messageStep + messageKey));
				messageLength++;
			}
			KonyApplication.yg().hmg(
					0,
					GeofenceBase.TAG,
					new String(messageChars, 0, messageLength));

			// Decode the names and fetch the location manager through reflection
			Context appContext = KonyMain.getAppContext();
			// Builds the single string argument for the reflective call below in the same
			// character-by-character way.
			short argumentKey = (short) (ArgumentSeed.value() ^ 0xffff80d9);
			int[] argumentChars = new int[8];
			EncodedStringReader argumentReader = new EncodedStringReader("");
			int argumentLength = 0;
			while (argumentReader.hasNext()) {
				int code = argumentReader.next();
				GlyphMapper mapper = GlyphMapper.of(code);
				argumentChars[argumentLength] = mapper.fromIndex(mapper.toIndex(code)
						- (argumentKey + argumentKey + argumentKey + argumentLength));
				argumentLength++;
			}
			String argument = new String(argumentChars, 0, argumentLength);

			short classKey = (short) (ClassNameSeed.value() ^ 0x3d8c);
			short classStep = (short) (ClassNameSeed.value() ^ 0x666a);
			int[] classChars = new int[23];
			EncodedStringReader classReader = new EncodedStringReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				int code = classReader.next();
				GlyphMapper mapper = GlyphMapper.of(code);
				classChars[classLength] = mapper.fromIndex((classLength * classStep ^ classKey) + mapper.toIndex(code));
				classLength++;
			}
			// The class is resolved by name at run time; a lookup failure reaches the outer catch
			// and is rethrown unchanged.
			Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));

			Class[] parameterTypes = new Class[1];
			short parameterKey = (short) (ParameterSeed.value() ^ 0x3c0f);
			int[] parameterChars = new int[16];
			EncodedStringReader parameterReader = new EncodedStringReader("");
			int parameterLength = 0;
			while (parameterReader.hasNext()) {
				int code = parameterReader.next();
				GlyphMapper mapper = GlyphMapper.of(code);
				int index = mapper.toIndex(code);
				parameterChars[parameterLength] = mapper.fromIndex(
						(StringKeys.KEYS[parameterLength % StringKeys.KEYS.length] ^ parameterKey + parameterKey + parameterLength) + index);
				parameterLength++;
			}
			parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));

			Object[] arguments = {argument};
			// The method is looked up on targetClass and invoked on the application context, so
			// the context must be an instance of that class.
			Method method = targetClass.getMethod(
					StringKeys.decode("", (short) (MessageSeed.value() ^ 0x58c9)), parameterTypes);
			Object result;
			try {
				method.setAccessible(true);
				result = method.invoke(appContext, arguments);
			} catch (InvocationTargetException e) {
				// Unwrapping makes callers see the invoked method's own exception instead of the
				// reflection wrapper.
				throw e.getCause();
			}

			// The result is cast to LocationManager. If the provider is disabled, nothing further
			// happens and registrationDeferred keeps its old value.
			if(((LocationManager) result).isProviderEnabled(
					PairKeyDecoder.decode("", (short) (ProviderSeed.value() ^ 0xffff93c4),
							(short) (ProviderSeed.value() ^ 0xfffff92e)))){
				// If the KonyMain handler exists, a CallbackRunnable3 is passed to it through a
				// reflectively resolved method and registration is marked not deferred. Otherwise
				// a message is logged and registration is marked deferred.
				if(KonyMain.wg() != null) {
					Handler handler = KonyMain.wg();
					CallbackRunnable3 runnable = new CallbackRunnable3(this);

					short receiverKey = (short) (ArgumentSeed.value() ^ 0xffffcfe5);
					int[] receiverChars = new int[18];
					EncodedStringReader receiverReader = new EncodedStringReader("");
					int receiverLength = 0;
					while (receiverReader.hasNext()) {
						int code = receiverReader.next();
						GlyphMapper mapper = GlyphMapper.of(code);
						receiverChars[receiverLength] = mapper.fromIndex(receiverKey + receiverLength + mapper.toIndex(code));
						receiverLength++;
					}
					Class<?> receiverClass = Class.forName(new String(receiverChars, 0, receiverLength));

					Class[] postParameterTypes = new Class[1];
					short postParameterKey = (short) (ProviderSeed.value() ^ 0xffffe652);
					int[] postParameterChars = new int[18];
					EncodedStringReader postParameterReader = new EncodedStringReader("");
					int postParameterLength = 0;
					while (postParameterReader.hasNext()) {
						int code = postParameterReader.next();
						GlyphMapper mapper = GlyphMapper.of(code);
						postParameterChars[postParameterLength] = mapper.fromIndex(mapper.toIndex(code)
								- (postParameterKey + postParameterKey + postParameterLength));
						postParameterLength++;
					}
					postParameterTypes[0] = Class.forName(new String(postParameterChars, 0, postParameterLength));

					Object[] postArguments = {runnable};
					short methodKey = (short) (ProviderSeed.value() ^ 0xffff9425);
					int[] methodChars = new int[4];
					EncodedStringReader methodReader = new EncodedStringReader("");
					int methodLength = 0;
					while (methodReader.hasNext()) {
						int code = methodReader.next();
						GlyphMapper mapper = GlyphMapper.of(code);
						methodChars[methodLength] = mapper.fromIndex(methodKey + methodKey + methodKey + methodLength + mapper.toIndex(code));
						methodLength++;
					}
					Method postMethod = receiverClass.getMethod(new String(methodChars, 0, methodLength), postParameterTypes);
					try {
						postMethod.setAccessible(true);
						postMethod.invoke(handler, postArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					GeofenceBase.registrationDeferred = false;
				}else{
					KonyApplication.yg().hmg(0, GeofenceBase.TAG,
							SingleKeyDecoder.decode("", (short) (ProviderSeed.value() ^ 0xffffc353)));
					GeofenceBase.registrationDeferred = true;
				}
			}
		}catch(Throwable t) {
			// Lets checked throwables from the reflective calls leave a method that declares none.
			throw rethrow(t);
		}
	}
	
	/**
	 * Uses the base class's pending intent, so transitions are delivered through it;
	 * AddGeofencesListener handles completion. Exceptions thrown while the request is made, such
	 * as a SecurityException when location permission is missing, are only logged.
	 */
	public void addGeofences(ArrayList<Geofence> geofences) {
		try {
			geofencingClient
					.addGeofences(buildRequest(geofences), getPendingIntent()).addOnCompleteListener(new AddGeofencesListener(this));
		} catch (Exception e) {
			KonyApplication.yg().hmg(
					2,
					GeofenceBase.TAG,
					Log.getStackTraceString(e));
		}
	}

	@Override
	public void createGeofences(final Object[] params) {
		KonyApplication.yg().hmg(
				0,
				GeofenceBase.TAG,
				"createGeofences");

		final DataStore dataStore = new DataStore(
				KonyMain.getAppContext());
		// Loading the stored ids lets duplicates be caught across calls; a missing or
		// non-Hashtable value starts an empty table.
		Object obj = dataStore.loadObject("geoFenceRequestIds");
		Hashtable geoFenceRequestIds;

		if(obj instanceof Hashtable) {
			geoFenceRequestIds = (Hashtable) obj;
		} else {
			geoFenceRequestIds = new Hashtable();
		}

		// params[0] must be a LuaTable, or the cast throws. Only its list entries are read, and
		// entries that are not tables are skipped without any report.
		LuaTable fencesInfo = (LuaTable) params[0];
		ArrayList<Geofence> geofences = new ArrayList<Geofence>();

		for (Object v : fencesInfo.list) {
			if (v instanceof LuaTable) {
				LuaTable fenceInfo = (LuaTable) v;

				String reqId = null;
				Double lat = 0.0d;
				Double lon = 0.0d;
				Float radius = null;
				String errorCode = null;
				String errorMessage = null;

				// Fields are checked in the order geofenceID, lat, lon, radius; the first missing
				// one sets error 101 and stops the chain.
				obj = CommonUtil.Hg(fenceInfo.getTable("geofenceID"), 2);

				if(obj != null) {
					reqId = (String) obj;

					obj = CommonUtil.Hg(fenceInfo.getTable("lat"), 1);

					if(obj != null) {
						lat = (Double) obj;

						obj = CommonUtil.Hg(fenceInfo.getTable("lon"), 1);

						if(obj != null) {
							lon = (Double) obj;

							obj = CommonUtil.Hg(fenceInfo.getTable("radius"), 2);

							if(obj != null) {
								try {
									// The radius arrives as a string: "50" parses to 50.0f, while
									// "abc" gives error 101 and keeps the parsed lat and lon in
									// the error event.
									radius = Float.parseFloat((String)obj);
								} catch (Exception e) {
									errorCode = "101";
									errorMessage = "Invalid Parameter radius";
								}
							} else {
								errorCode = "101";
								errorMessage = "Invalid Parameter radius";
								// A missing radius, like a missing lon below, zeroes the
								// coordinates, so that error event carries 0.0 for both.
								lat = 0.0d;
								lon = 0.0d;
							}
						} else {
							errorCode = "101";
							errorMessage = "Invalid Parameter longitude";
							lat = 0.0d;
						}
					} else {
						errorCode = "101";
						errorMessage = "Invalid Parameter latitude";
					}
				} else {
					errorCode = "101";
					errorMessage = "Invalid Parameter geofenceID";
				}

				if(errorCode == null){
					// Ids accepted earlier in this same call are already in the table, so two
					// fences with id "a" give one accepted fence and one error 100.
					if(geoFenceRequestIds.containsKey(reqId)){
						errorCode = "100";
						errorMessage = "Duplicate Geofence";
					} else {
						try {
							geofences.add(buildGeofence(reqId, lat, lon, radius));

							geoFenceRequestIds.put(reqId,
											new TextStyle2(reqId, lat, lon, radius));
							// Skips the error report for an accepted fence.
							continue;
						} catch(Exception e){
							errorCode = "101";
							errorMessage = "Invalid Parameter "+e.getMessage();
						}
					}
				}

				// Each rejected fence yields exactly one ERROR event; reqId is null when the
				// geofenceID was missing.
				sendGeofenceEvent(reqId, lat, lon, "ERROR", errorCode, errorMessage);
			}
		}

		// The table is saved even when nothing was accepted, and before registration, so stored
		// ids remain even if addGeofences then fails.
		dataStore.saveObject("geoFenceRequestIds",
				geoFenceRequestIds);

		if (geofences.size() > 0) {
			addGeofences(geofences);
		}
	}

	@Override
	public void onGeofenceIntent(Intent intent) {
		final GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
		
		// Error events are logged and dropped without reaching the callback or the queue.
		if (geofencingEvent.hasError()) {
			Log.e(GeofenceBase.TAG, "geofencingEvent_Error");
			return;
		} else if (((GeofenceBase) GeofenceBase.getInstance()).callback != null) {
			for (Geofence geofence : geofencingEvent
					.getTriggeringGeofences()) {
				GeofenceBase.getInstance()
						.sendGeofenceEvent(geofence.getRequestId(), geofencingEvent
								.getTriggeringLocation()
								.getLatitude(), geofencingEvent
								.getTriggeringLocation()
								.getLongitude(),
								transitionName(geofencingEvent.getGeofenceTransition()), null, null);
			}
		} else if (KonyMain.appMode != 1){
			((GeofenceBase) GeofenceBase.getInstance()).hasPendingEvents = true;
			// With no callback and appMode other than 1, the event is queued for
			// setGeoFenceCallbacks; in appMode 1 it is dropped.
			synchronized (GeofenceManager2.getInstance().pendingEvents) {
				GeofenceManager2.getInstance().pendingEvents
						.add(geofencingEvent);
			}
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable is thrown unchanged; the
		// RuntimeException return type lets callers write throw rethrow(t).
		throw (T) thrown;
	}
}
